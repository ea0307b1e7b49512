/*
 * Converts the vendorlist array of a response map into a list of VendorModel objects. The
 * constructor throws NetException code 33 for a null map, then reads vendorlist only when it is
 * present and Util.isNull does not reject its text form. Each entry is converted by
 * convertToNewsModel; getLists returns the filled list, which stays empty when vendorlist is
 * missing.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.VendorModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 新车经销商列表
 */
public class GetNewCarVerdorListModel {
	private List<VendorModel> mLists = new ArrayList<VendorModel>();

	public GetNewCarVerdorListModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		if (resultMap != null&&
				resultMap.get(VENDORLIST)!=null
				&&!Util.isNull(String.valueOf(resultMap.get(VENDORLIST)))) {
			// Unchecked cast: vendorlist must be a Collection of maps, otherwise
			// ClassCastException leaves the constructor.
			Collection<Map<String, Object>> collection = (Collection<Map<String, Object>>) resultMap
					.get(VENDORLIST);
			if (collection != null) {
				for (Map<String, Object> map : collection) {
					VendorModel tempVerdorModel = new VendorModel();
					convertToNewsModel(map, tempVerdorModel);
					mLists.add(tempVerdorModel);
				}
			}
		}
	}

	/**
	 * 全部参数
	 */
	private static final String VENDORFULLNAME = "vbi_FullName";
	/**
	 * These keys differ from those in GetNewCarVendorModel (vendor_id against vendorID, Latitude
	 * against GoogleMapLat), so rows for one parser do not fit the other.
	 */
	private static final String VENDORSHORTNAME = "vbi_name";
	private static final String VENDORID = "vendor_id";
	private static final String VENDORTEL = "vci_SaleTel";
	private static final String VENDORSALEADDR = "vci_SaleAddr";
	private static final String VENDORSITE = "SiteUrl";
	private static final String GOOGLEMAPLAT = "Latitude";
	private static final String GOOGLEMAPLNG = "Longitude";
	private static final String WEIGHING = "Weighing";
	private static final String VENDORBIZMODE = "bizmode";
	private static final String VENDORLIST = "vendorlist";
	private void convertToNewsModel(Map<String, Object> resultMap,
			VendorModel verdorModel) {
		// The id goes through NetUtil.getValueOfInt with 0 as its second argument, unlike
		// GetNewCarVendorModel, which calls Integer.parseInt directly.
		verdorModel.setVendorId(NetUtil.getValueOfInt(String.valueOf(resultMap
				.get(VENDORID)), 0));
		// Text fields go through String.valueOf, so an absent key is stored as the text "null".
		String vendorFullName=String.valueOf(resultMap.get(VENDORFULLNAME));
		verdorModel.setVendorFullName(vendorFullName);
		String vendorShortName=String.valueOf(resultMap.get(VENDORSHORTNAME));
		verdorModel.setVendorShortName(vendorShortName);
		String vendorTel=String.valueOf(resultMap.get(VENDORTEL));
		verdorModel.setVendorTel(vendorTel);
		String vendorSaleAddr=String.valueOf(resultMap.get(VENDORSALEADDR));
		verdorModel.setVendorSaleAddr(vendorSaleAddr);
		String vendorshortname = String.valueOf(resultMap.get(VENDORSHORTNAME));
		verdorModel.setVendorShortName(vendorshortname);
		
		String vendorSite=String.valueOf(resultMap.get(VENDORSITE));
		verdorModel.setVendorSite(vendorSite);

		String googleMapLat=String.valueOf(resultMap.get(GOOGLEMAPLAT));
		verdorModel.setGoogleMapLat(googleMapLat);
		String googleMapLng=String.valueOf(resultMap.get(GOOGLEMAPLNG));
		verdorModel.setGoogleMapLng(googleMapLng);
		
		String weighing=String.valueOf(resultMap.get(WEIGHING));
		verdorModel.setWeighing(weighing);
		String vendorBizMode=String.valueOf(resultMap.get(VENDORBIZMODE));
		verdorModel.setVendorBizMode(vendorBizMode);

		
	}

	public List<VendorModel> getLists() {
		return mLists;
	}
}
