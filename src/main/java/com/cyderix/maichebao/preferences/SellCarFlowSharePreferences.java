/*
 * Keeps one-way boolean flags in a private preferences file, one per sell-car flow key such as the
 * constants below.
 */
package com.cyderix.maichebao.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SellCarFlowSharePreferences {

	private static final String SP_NAME = "config_sell_car_flow";

	public static final String FLOW_SALE = "flow_sale";
	public static final String FLOW_AUCTION = "flow_auction";
	public static final String FLOW_CHANGE = "flow_change";
	public static final String FLOW_NET = "flow_net";
	public static final String FLOW_SUB = "flow_sub";

	private static final int MODE = Context.MODE_PRIVATE;

	public static void setFlow(Context mContext, String key) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
				MODE);
		SharedPreferences.Editor editor = sp.edit();
		// Only ever writes true; nothing here clears a flag.
		editor.putBoolean(key, true);
		editor.commit();
	}

	public static boolean getFlow(Context mContext, String key) {
		SharedPreferences sp = mContext.getSharedPreferences(SP_NAME,
				MODE);
		// A key that was never set reads false. Any string is accepted as a key, not just the
		// constants.
		return sp.getBoolean(key, false);
	}
}
