/*
 * Parses a suggestion response by building a RequestErrorInfo from the whole map, then converting
 * each entry of the suggestapp array into an AutoTextResultModel kept in order in lists. A null
 * map throws NetException with code 33 before either step.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.AutoTextResultModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GetAutoTextResultModel {

	public static final String NAME = "name";
	private RequestErrorInfo requestErrorInfo;
	private List<AutoTextResultModel> lists = new ArrayList<AutoTextResultModel>();
	public static final String SUGGESTAPP = "suggestapp";
	public static final String PRICECOUNT = "pricecount";

	public GetAutoTextResultModel(Map<String, Object> resultMap)
			throws NetException {
		if (resultMap == null)
			throw new NetException(33,
					"resultMap is null!");

		// Built before the array is read, so it is set even when suggestapp is missing.
		requestErrorInfo = new RequestErrorInfo(resultMap);

		// This is an unchecked cast: a suggestapp value that is not a collection throws
		// ClassCastException out of the constructor.
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> provinceModels = (Collection<Map<String, Object>>) resultMap
				.get(SUGGESTAPP);
		if (provinceModels != null) {
			for (Map<String, Object> temp : provinceModels) {
				AutoTextResultModel tempCityModel = new AutoTextResultModel();
				converToCityModel(temp, tempCityModel);

				lists.add(tempCityModel);

			}
		}
	}

	public void converToCityModel(Map<String, Object> resultMap,
                                  AutoTextResultModel autoTextResultModel) {

		// The name value is stored as the brand name, and pricecount stays a string.
		autoTextResultModel.setBrandName(String.valueOf(resultMap.get(NAME)));
		autoTextResultModel.setPricecount(String.valueOf(resultMap
				.get(PRICECOUNT)));
	}

	public List<AutoTextResultModel> getLists() {
		return lists;
	}

	/**
	 * Replaces the list the constructor filled; getLists then returns the new one.
	 */
	public void setLists(List<AutoTextResultModel> lists) {
		this.lists = lists;
	}

	public RequestErrorInfo getRequestErrorInfo() {
		return requestErrorInfo;
	}

	public void setRequestErrorInfo(RequestErrorInfo requestErrorInfo) {
		this.requestErrorInfo = requestErrorInfo;
	}

}
