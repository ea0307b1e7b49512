/*
 * Reads one dealer's details from the first row of a response collection into a single
 * VendorModel. The constructor throws NetException code 33 for a null collection, copies the
 * fields of the first row and then stops. An empty collection leaves the model as its own
 * constructor created it.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.VendorModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 经销商信息model
 */
public class GetNewCarVendorModel {
	/**
	 * The constructor writes into this instance; setmVendorModel can replace it afterwards.
	 */
	private VendorModel mVendorModel = new VendorModel();

	public GetNewCarVendorModel(Collection<Map<String, Object>> resultMaps)
			throws NetException {
		if (resultMaps == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		if (resultMaps != null) {
			// 只取第一条
			for (Iterator<Map<String, Object>> iterator = resultMaps.iterator(); iterator
					.hasNext();) {
				Map<String, Object> tempMap = iterator.next();
				// Integer.parseInt throws an unchecked NumberFormatException out of the
				// constructor when vendorID is absent or not an integer, since a missing key
				// arrives as the text "null".
				mVendorModel.setVendorId(Integer.parseInt(String
						.valueOf(tempMap.get(VENDOR_ID))));
				// Text fields go through String.valueOf, so an absent key is stored as the text
				// "null".
				mVendorModel.setVendorFullName(String.valueOf(tempMap
						.get(VBI_FULL_NAME)));
				mVendorModel.setVendorShortName(String.valueOf(tempMap
						.get(VBI_NAME)));
				mVendorModel.setVendorBizMode(String.valueOf(tempMap
						.get(BIZMODE)));
				mVendorModel.setVendorSaleAddr(String.valueOf(tempMap
						.get(VCI_SALEA_DDR)));
				mVendorModel.setVendorTel(String.valueOf(tempMap
						.get(VCI_SALE_TEL)));
				mVendorModel.setGoogleMapLat(String.valueOf(tempMap
						.get(GOOGLE_MAPLAT)));
				mVendorModel.setGoogleMapLng(String.valueOf(tempMap
						.get(GOOGLE_MAPLNG)));
				mVendorModel.setMainBrand(String.valueOf(tempMap
						.get(MAIN_BRAND)));
				break;
			}
		}
	}

	public VendorModel getmVendorModel() {
		return mVendorModel;
	}

	public void setmVendorModel(VendorModel mVendorModel) {
		this.mVendorModel = mVendorModel;
	}

	public static final String VENDOR_ID = "vendorID";

	public static final String VBI_FULL_NAME = "vbi_fullname";

	public static final String VBI_NAME = "vbi_name";

	public static final String AUTO_SITE_DOMAIN = "AutoSiteDomain";

	public static final String BIZMODE = "bizmode";

	public static final String VCI_SALE_TEL = "vci_SaleTel";

	public static final String VCI_SALEA_DDR = "vci_SaleAddr";

	public static final String MAIN_BRAND = "MainBrand";

	public static final String VENDOR_SHOP_PIC = "VendorShopPic";

	public static final String GOOGLE_MAPLAT = "GoogleMapLat";

	public static final String GOOGLE_MAPLNG = "GoogleMapLng";

}
