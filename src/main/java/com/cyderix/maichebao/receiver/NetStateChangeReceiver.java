/*
 * Reacts to a network-change broadcast by setting the application-wide setmIs2gPic flag from the
 * current network state. While either of two stored preference flags is still set, it also
 * rebroadcasts a "tip_wifi" intent and clears that flag.
 */
package com.cyderix.maichebao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyderix.maichebao.SharedPreferencesUtil;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.util.Tools;

public class NetStateChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int netState = Tools.isNetworkAvailable(context);
		// A state of 0 or 1 from Tools.isNetworkAvailable, or ismIsWifi() returning false, clears
		// the flag and skips the tips entirely.
		if (netState == 0 || netState == 1|| !CyderixApplication.getInstance().ismIsWifi()) {
			CyderixApplication.getInstance().setmIs2gPic(false);
			return;
		}
		// The first flag is checked and cleared before the second is looked at, so one broadcast
		// sends at most one tip, and the second tip waits for a later event.
		if (SharedPreferencesUtil.readIsFirstSharedPreferences()) {// 第一次提示
			SharedPreferencesUtil.writeIsFirstSharedPreferences(false);
			Intent mIntent = new Intent("tip_wifi");
			context.sendBroadcast(mIntent);
		} else if (SharedPreferencesUtil.readIsSecondSharedPreferences()) { // 第二次提示
			SharedPreferencesUtil.writeIsSecondSharedPreferences(false);
			Intent mIntent = new Intent("tip_wifi");
			context.sendBroadcast(mIntent);
		}
		// Reached on every pass past the early return, whether or not a tip was sent.
		CyderixApplication.getInstance().setmIs2gPic(true);
	}

}
