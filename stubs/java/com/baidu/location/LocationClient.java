// Stand-in for the Baidu location SDK's client: this device's network position is its province
// and city given by the system properties location.province and location.city (full names,
// e.g. "广东省", "广州市"); without them no fix is found and listeners hear nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();

	public LocationClient(Context context) {
	}

	public void setAK(String ak) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	/**
	 * Hands each registered listener one network fix, later on the main thread.
	 */
	public void start() {
		final String province = System.getProperty("location.province");
		final String city = System.getProperty("location.city");
		if (province == null || city == null) {
			return;
		}
		// the address comes with the fix only when it is asked for
		final boolean withAddr = "all".equals(mOption.mAddrType);
		final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>(mListeners);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(new BDLocation(BDLocation.TypeNetWorkLocation,
							withAddr ? province : null, withAddr ? city : null));
				}
			}
		});
	}
}
