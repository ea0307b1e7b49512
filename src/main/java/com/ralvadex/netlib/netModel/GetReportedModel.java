/*
 * Parses a reports response in two steps. The constructor only checks and keeps the map;
 * initHotcarlistData must then be called to read AllCount into allCount and turn each
 * CarFalseInfoList entry into a ReportedModel. Until that call, getList returns an empty list and
 * getCount returns 0.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.ReportedModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetReportedModel {
	
	private List<ReportedModel> list = new ArrayList<ReportedModel>();
	private int allCount;
	private String AllCount = "AllCount";
	private String CarFalseInfoList = "CarFalseInfoList";
	private String TypeName = "TypeName";
	private String Remark = "Remark";
	private String CreateTime = "CreateTime";
	Map<String, Object> mResultMap;
	
	public GetReportedModel(Map<String, Object> resultMap) throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		mResultMap = resultMap;
	}
	
	/**
	 * Appends to list without clearing it, so a second call adds every entry again, while allCount
	 * is overwritten each time. A missing CarFalseInfoList leaves the list as it was.
	 */
	@SuppressWarnings("unchecked")
	public void initHotcarlistData() {
		
		Collection<Map<String, Object>> carModels = (Collection<Map<String, Object>>) mResultMap
				.get(CarFalseInfoList);
		Object b = mResultMap.get(AllCount);
		// Integer.valueOf throws NumberFormatException when AllCount is missing ("null") or not a
		// plain integer; the count then falls back to 0 and the list is still read.
		try {
			allCount = Integer.valueOf(String.valueOf(b));
		} catch (NumberFormatException e) {
			allCount = 0;
		}
		if (carModels != null) {
			Iterator<Map<String, Object>> it = carModels.iterator();
			while (it.hasNext()) {
				ReportedModel reportedModel = new ReportedModel();
				converToCarModel(it.next(), reportedModel);
				list.add(reportedModel);
				
			}
		}
	}
	
	/**
	 * Copies the three fields as text; an absent key becomes "null".
	 */
	private void converToCarModel(Map<String, Object> resultMap, ReportedModel reportedModel) {
		reportedModel.setTypeName(String.valueOf(resultMap.get(TypeName)));
		reportedModel.setRemark(String.valueOf(resultMap.get(Remark)));
		reportedModel.setCreateTime(String.valueOf(resultMap.get(CreateTime)));
	}
	
	public List<ReportedModel> getList() {
		return list;
	}
	
	public int getCount() {
		return allCount;
	}

}
