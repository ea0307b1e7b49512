/*
 * Builds a list of ProvinceModel objects from the content collection of a province response, in
 * the order the collection iterates. It also keeps a RequestErrorInfo built from the whole map. A
 * null map throws NetException, while a missing content key only leaves the list empty.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.ProvinceModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 
 * 获取省列表
 * 
 * **/
public class GetProvinceModel {
	public final static String CONTENT = "content";
	public final static String PVC_ID = "pvc_Id";
	public final static String PVC_NAME = "pvc_Name";

	private List<ProvinceModel> lists = new ArrayList<ProvinceModel>();
	private RequestErrorInfo requestErrorInfo;

	public GetProvinceModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		requestErrorInfo = new RequestErrorInfo(resultMap);
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> provinceModels = (Collection<Map<String, Object>>) resultMap
				.get(CONTENT);
		if (provinceModels != null) {
			for (Iterator<Map<String, Object>> it = provinceModels
					.iterator(); it.hasNext();) {
				ProvinceModel tempProvinceModel = new ProvinceModel();
				convertToProvinceModel(it.next(), tempProvinceModel);
				lists.add(tempProvinceModel);
			}
		}

	}

	/**
	 * Copies pvc_Id through NetUtil.getValueOfInt with 0 as the second argument, and copies
	 * pvc_Name as text, where an absent name becomes "null".
	 */
	public void convertToProvinceModel(Map<String, Object> resultMap,
			ProvinceModel provinceModel) {
		provinceModel.setPvcId(NetUtil.getValueOfInt(String.valueOf(resultMap
				.get(PVC_ID)), 0));
		provinceModel.setPvcName(String.valueOf(resultMap.get(PVC_NAME)));
	}

	public List<ProvinceModel> getLists() {
		return lists;
	}

	public RequestErrorInfo getRequestErrorInfo() {
		return requestErrorInfo;
	}
}
