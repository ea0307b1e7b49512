// Stand-in for the Baidu location SDK's location fix.
package com.baidu.location;

/**
 * Holds only a fix type, province and city, with no coordinates, unlike Baidu's fix.
 */
public class BDLocation {
	public static final int TypeNetWorkLocation = 161;

	private int mLocType;
	private String mProvince;
	private String mCity;

	BDLocation(int locType, String province, String city) {
		mLocType = locType;
		mProvince = province;
		mCity = city;
	}

	public int getLocType() {
		return mLocType;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getCity() {
		return mCity;
	}
}
