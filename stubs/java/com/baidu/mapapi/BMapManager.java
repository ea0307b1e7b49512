// Stand-in for the Baidu map SDK's engine manager: there is no map engine here, so it starts
// nothing and reports nothing.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public void destroy() {
	}
}
