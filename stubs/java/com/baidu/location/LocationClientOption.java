// Stand-in for the Baidu location SDK's request options.
package com.baidu.location;

public class LocationClientOption {
	String mAddrType = "";

	public void setAddrType(String addrType) {
		mAddrType = addrType;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
