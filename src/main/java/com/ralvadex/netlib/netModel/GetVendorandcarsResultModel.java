/*
 * Builds a list of SeriesModel from the "cars" array of a response map, one model per entry, in
 * input order. Each entry supplies the series name from EName, the image URL, the series id from
 * Id, the brand id from ParentId and the first letter. The list is filled once in the constructor.
 * The getter returns the field itself, so callers share it and can change it.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SeriesModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: GetVendorandcarsResultModel
 * 
 */
public class GetVendorandcarsResultModel {

	/** json key 车系列表 **/
	private static final String CARS = "cars";

	private static final String ENAME = "EName";

	private static final String IMAGE = "Image";
	private static final String SERIALS_ID = "Id";
	private static final String MASTERID = "MasterId";
	private static final String PARENTID = "ParentId";
	private static final String NAME = "Name";
	private static final String FIRSTLETTER = "FirstLetter";
	private static final String ALLSPELL = "AllSpell";
	private static final String PRICESORT = "PriceSort";
	private static final String PV = "PV";
	private static final String LEVEL = "Level";
	private static final String REFERPRICE = "ReferPrice";
	private static final String MINVALUE = "MinValue";
	private static final String MAXVALUE="MaxValue";

	/**
	 * Starts out empty, so the getter never returns null, even when the map has no "cars" entry.
	 */
	private List<SeriesModel> mSerialsModelList = new ArrayList<SeriesModel>();

	public List<SeriesModel> getmSerialsModelList() {
		return mSerialsModelList;
	}

	public GetVendorandcarsResultModel(Map<String, Object> map) throws NetException {
		if (map == null) {
			throw new NetException(33,
					"resultMap is null!");
		}

		if (map != null) {
			Collection<Map<String, Object>> resultMaps = (Collection<Map<String, Object>>) map
					.get(CARS);

			// A missing "cars" key makes resultMaps null and leaves the list
			// empty.
			if (resultMaps != null)
			for (Iterator<Map<String, Object>> it = resultMaps.iterator(); it
					.hasNext();) {
				Map<String, Object> tempMap = it.next();
				SeriesModel seriesModel = new SeriesModel();
				// String.valueOf turns a missing EName or Image into the text "null" rather than
				// null.
				seriesModel.setCarSerialsName(String.valueOf(tempMap
						.get(ENAME)));
				seriesModel.setUrlImg(String.valueOf(tempMap.get(IMAGE)));
				// Both ids pass 0 as the fallback for absent or unparsable values, so a missing
				// ParentId is meant to give brand id 0.
				seriesModel.setCarSerialsId(Util.getValueOfInt(String.valueOf(tempMap
						.get(
						SERIALS_ID)), 0));
				seriesModel.setBrandId(Util.getValueOfInt(String.valueOf(tempMap
						.get(
						PARENTID)), 0));
				seriesModel.setFirstLetter(String.valueOf(tempMap
						.get(FIRSTLETTER)));
				mSerialsModelList.add(seriesModel);
			}

		}
	}
}
