/*
 * Builds and shows a one-off phone contact dialog from R.layout.phone_dialog and wires its three
 * buttons, each of which closes the dialog first.
 */
package com.cyderix.maichebao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyderix.maichebao.R;

/**
 * 应用内的对话框
 */
public class DialogUtil {

	/**
	 * 联系电话对话框：标题title，"拨打电话"、"发送短信"和"取消"三个按钮。
	 * 点按钮先关闭对话框，再调用对应的监听。
	 */
	public static void createAlertDialogWithPhone(Context context, String title,
			final View.OnClickListener callListener, final View.OnClickListener smsListener) {
		final Dialog dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(R.layout.phone_dialog);
		// Touching outside closes the dialog without calling either listener.
		dialog.setCanceledOnTouchOutside(true);
		((TextView) dialog.findViewById(R.id.txt)).setText(title);
		dialog.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Runs after dismiss, so the dialog is closed whatever the listener does or
				// throws.
				callListener.onClick(v);
			}
		});
		dialog.findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				smsListener.onClick(v);
			}
		});
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog, and no listener is told.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
