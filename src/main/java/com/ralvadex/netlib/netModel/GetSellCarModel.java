/*
 * Keeps the Android Context given to its constructor in mContext.
 */
package com.ralvadex.netlib.netModel;

import android.content.Context;

public class GetSellCarModel {
	private Context mContext;

	public GetSellCarModel(Context context) {
		mContext = context;
	}

}
