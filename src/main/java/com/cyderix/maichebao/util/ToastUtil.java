/*
 * Shows toasts built from R.layout.toast_content_view and keeps the last one, so each new message
 * cancels it first; the preset messages come from string resources.
 */
package com.cyderix.maichebao.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.cyderix.maichebao.R;

/**
 * 应用内统一样式的Toast，新提示替换正在显示的提示
 */
public class ToastUtil {

	private final Context mContext;
	/**
	 * Last shown toast, null until the first showToast call.
	 */
	private Toast mToast;

	public ToastUtil(Context context) {
		mContext = context;
	}

	public void showToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public void showToast(String msg, int duration) {
		if (mToast != null) {
			// Cancelling first makes rapid messages replace each other instead of queueing.
			mToast.cancel();
		}
		TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.toast_content_view, null);
		view.setText(msg);
		mToast = new Toast(mContext);
		mToast.setView(view);
		mToast.setDuration(duration);
		mToast.show();
	}

	public void showNoNetworkToast() {
		showNoNetworkToast(Toast.LENGTH_SHORT);
	}

	public void showNoNetworkToast(int duration) {
		showToast(mContext.getString(R.string.net_connect_error), duration);
	}

	public void showNoSDcardToast() {
		showNoSDcardToast(Toast.LENGTH_SHORT);
	}

	public void showNoSDcardToast(int duration) {
		showToast(mContext.getString(R.string.car_toast_sd), duration);
	}
}
