// Stand-in for the Umeng update SDK: there is no update server here, so every check answers
// "no update", later on the main thread as the SDK does.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	// 0 has update, 1 no update, 3 time out
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener mUpdateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		mUpdateListener = listener;
	}

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// the listener registered by the time the answer comes is told
				if (mUpdateListener != null) {
					mUpdateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}

	/**
	 * Never reached: this stand-in reports no update.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
