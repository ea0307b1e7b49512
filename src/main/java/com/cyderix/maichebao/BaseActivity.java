package com.cyderix.maichebao;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.cyderix.maichebao.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for screens that report their pause and resume to both analytics services and share one
 * application-wide toast helper and two managed progress dialogs.
 */
public class BaseActivity extends Activity implements DialogInterface.OnCancelListener {

	private ToastUtil mToastUtil;

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Casting the application requires the manifest to declare CyderixApplication; the helper
		// exists only after that application's onCreate has run.
		mToastUtil = ((CyderixApplication) getApplication()).getToastUtil();
		StatService.setOn(this, 1);
	}

	/**
	 * Calling any toast method before onCreate leaves mToastUtil null.
	 */
	public void showMsgToast(String msg) {
		mToastUtil.showToast(msg);
	}

	public void showMsgToast(String msg, int duration) {
		mToastUtil.showToast(msg, duration);
	}

	public void showNoNetworkMsgToast() {
		mToastUtil.showNoNetworkToast();
	}

	public void showNoNetworkMsgToast(int duration) {
		mToastUtil.showNoNetworkToast(duration);
	}

	public void showNoSDcardMsgToast() {
		mToastUtil.showNoSDcardToast();
	}

	public void showNoSDcardMsgToast(int duration) {
		mToastUtil.showNoSDcardToast(duration);
	}

	public static final int DIALOG_PROGRESS = 1001;
	public static final int DIALOG_PROGRESS_NOT_CANCEL = 1002;

	/**
	 * The string resource shown by the next progress dialog. Zero means no message, because
	 * getString(0) throws and onPrepareDialog then clears the text.
	 */
	int mProgressMessageID;

	/**
	 * Show a progress dialog and stop allowing user to interact
	 * with UI.
	 */
	public void showProgressDialog() {
		showDialog(DIALOG_PROGRESS);
		mProgressMessageID = 0;
	}

	/**
	 * Show a progress dialog with message and stop allowing user to interact
	 * with UI.
	 * 
	 * @param messageId
	 *            message id in strings.xml/res
	 */
	public void showProgressDialog(int messageId) {
		// Ids of zero or below keep the previously stored message instead of clearing it.
		if (messageId > 0) {
			mProgressMessageID = messageId;
		}
		showDialog(DIALOG_PROGRESS);
	}

	public void showProgressDialogNotCancel(int messageId) {
		if (messageId > 0) {
			mProgressMessageID = messageId;
		}
		showDialog(DIALOG_PROGRESS_NOT_CANCEL);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_PROGRESS:
			ProgressDialog pd = (ProgressDialog) dialog;

			// Runs on every showDialog, so the dialog created once is reused with the current
			// message. A failed lookup shows an empty message rather than crashing.
			try {
				String message = getString(mProgressMessageID);
				pd.setMessage(message);
			} catch (Exception e) {
				pd.setMessage(null);
			}
			break;

		case DIALOG_PROGRESS_NOT_CANCEL:
			ProgressDialog npd = (ProgressDialog) dialog;
			try {
				String message = getString(mProgressMessageID);
				npd.setMessage(message);
			} catch (Exception e) {
				npd.setMessage(null);
			}
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Dismiss the current visible progress dialog.
	 */
	public void dismissProgressDialog() {
		// dismissDialog throws if this id was never shown, so an early or repeated dismiss is
		// ignored.
		try {
			dismissDialog(DIALOG_PROGRESS);
		} catch (Exception ex) {
			// Catch exception from not created dialog if we call this method
			// before that happen
		}
	}

	public void dismissProgressDialogNotCancel() {
		try {
			dismissDialog(DIALOG_PROGRESS_NOT_CANCEL);
		} catch (Exception ex) {
			// Catch exception from not created dialog if we call this method
			// before that happen
		}
	}

	/**
	 * Each dialog is built once per id and cached by the framework. Only the cancelable variant
	 * reports back and to onCancel, and a touch outside dismisses neither.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog pd;
		Dialog dialog;
		switch (id) {
		case DIALOG_PROGRESS:
			pd = new ProgressDialog(this);
			pd.setCancelable(true);
			pd.setCanceledOnTouchOutside(false);
			pd.setOnCancelListener(this);
			dialog = pd;
			break;
		case DIALOG_PROGRESS_NOT_CANCEL:
			pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			dialog = pd;
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Hook for subclasses to stop work when the user backs out of a DIALOG_PROGRESS dialog.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
