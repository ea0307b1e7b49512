// Stand-in for the Baidu map SDK's engine state callback.
package com.baidu.mapapi;

public interface MKGeneralListener {
	public void onGetNetworkState(int iError);

	public void onGetPermissionState(int iError);
}
