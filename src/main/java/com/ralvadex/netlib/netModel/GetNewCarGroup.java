/*
 * Builds car parameter tables in two steps. The one-argument constructor reads group definitions
 * into lists; each has a Name, a GroupID and a Fields list of key, title and unit entries. The
 * two-argument constructor takes such definitions as a template and makes a filled copy of every
 * group for every value row under each result entry's List. In each copy, a field's unit is
 * replaced by the row's value followed by that unit, and fields without a value are left out. The
 * copies go to listOver, and the raw value of the Engine_EnvirStandard key, when present, goes to
 * mLetSize.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.model.NewCarItemInfo;
import com.ralvadex.netlib.model.NewCarParamsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 新车参数分类
 */
public class GetNewCarGroup implements Serializable{
	private List<NewCarParamsInfo> lists = new ArrayList<NewCarParamsInfo>();
	private List<NewCarParamsInfo> listOver = new ArrayList<NewCarParamsInfo>();
	
	/**
	 * Map keys read from the responses; in expressions such as carPar.get(List), List means this
	 * String field, while in type positions it still means java.util.List.
	 */
	private String GroupID = "GroupID";
	private String Name = "Name";
	private String Fields = "Fields";
	private String Key = "Key";
	private String Title = "Title";
	private String Units = "Units";
	private String List = "List";
	public static final String letSize = "Engine_EnvirStandard";
	private String mLetSize;

	public GetNewCarGroup(Collection<Map<String, Object>> resultMap)
			throws NetException {
		if (resultMap == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		for (Map<String, Object> map : resultMap) {
			NewCarParamsInfo newCarParamsInfo = new NewCarParamsInfo();
			converToGroupModel(map, newCarParamsInfo);
			lists.add(newCarParamsInfo);
		}
	}
	
	/** 车系明细参数 **/
	@SuppressWarnings("unchecked")
    public GetNewCarGroup(Collection<Map<String, Object>> result,
			List<NewCarParamsInfo> list) throws NetException {
		if (result == null) {
			throw new NetException(33,
					"resultMap is null!");
		}
		for (Map<String, Object> carPar : result) {
			if (listOver == null) {
				listOver = new ArrayList<NewCarParamsInfo>();
			} else {
				// Cleared at the start of each result entry, so getListOver returns only the rows
				// built for the last entry of result.
				listOver.clear();
			}
			Collection<Map<String, Object>> ListModels = (Collection<Map<String, Object>>) carPar
					.get(List);
			if (ListModels != null) {
				for (Map<String, Object> map : ListModels) {
					// Each value row yields one copy of every template group, so one entry adds
					// rows times groups copies; a copy is added even when none of its fields got a
					// value.
					for (NewCarParamsInfo info : list) {
						NewCarParamsInfo newinfo = new NewCarParamsInfo();
						newinfo.setGroupID(info.getGroupID());
						newinfo.setName(info.getName());
						
						// Each row gets its own copy of the template field, so values of one
						// row never reach the template or another row.
						for (NewCarItemInfo field : info.getFields()) {
							NewCarItemInfo itemInfo = new NewCarItemInfo();
							itemInfo.setKey(field.getKey());
							itemInfo.setTitle(field.getTitle());
							itemInfo.setUnit(field.getUnit());
							// key and unit must be non-null here; templates built by
							// converToFieldsModel always have them, because String.valueOf never
							// returns null.
							String key = itemInfo.getKey();
							
							String unit=itemInfo.getUnit();
							// initData pads empty unit parts so the split below keeps one part per
							// key position; for example "mm," becomes "mm, " and splits into "mm"
							// and " " instead of just "mm".
							unit=initData(unit);
							if (key.contains(",")) {
								// 多个键对应多个单位，拼成 "值单位,值单位"
								String[] keys = key.split(",");
								String[] units = unit.split(",");
								StringBuilder sBuilder=new StringBuilder();
								// Uses units[i] for each key; keys without a matching unit part
								// get an empty unit.
								for (int i = 0; i < keys.length; i++) {
									String valueitem=String.valueOf(map.get(keys[i]));
									if(!NetUtil.isNull(valueitem)){
										String unititem=i < units.length ? String.valueOf(units[i]) : "";
										// With key "L,W", unit "mm,mm" and row values 4500 and
										// 1800, this builds "4500mm,1800mm,"; a key whose value
										// NetUtil.isNull rejects is left out together with its
										// unit.
										sBuilder.append(valueitem+unititem).append(",");
									}
								}
								if(sBuilder.toString().length()>0){
									// Drops the trailing comma; when no key had a value the
									// builder is empty and the field is not added.
									unit=sBuilder.deleteCharAt(sBuilder.toString().length()-1).toString();
									itemInfo.setUnit(unit);
									newinfo.addFields(itemInfo);
								}
							} else {
								boolean b = false;
								if (letSize.equals(key)) {
									b = true;
								}
								String value = String.valueOf(map.get(key));
								if (!NetUtil.isNull(value)) {
									if (b) {
										// The raw value without its unit is kept; later rows
										// overwrite it, so the last row with this key wins.
										mLetSize = value;
									}
									unit = itemInfo.getUnit();
									// With a single key, the value is put in front of the template
									// unit: value "1.6" and unit "L" give "1.6L".
									unit = value + unit;
									itemInfo.setUnit(unit);
									newinfo.addFields(itemInfo);
								}
							}
						}
						listOver.add(newinfo);
					}
				}
			}
		}
	}

	/**
	 * 对字符串进行处理
	 * @param str
	 */
	private String initData(String str){
		if(str.contains(",")){
			if(str.endsWith(",")){
				str=str+" ";
			}
			if(str.startsWith(",")){
				str=" "+str;
			}
			// The loop is needed because replace does not rescan its own output: "a,,,b" becomes
			// "a, ,,b" after one pass and "a, , ,b" after the second.
			while(str.contains(",,")){
				str=str.replace(",,", ", ,");
			}
		}
		return str;
	}
	public void converToGroupModel(Map<String, Object> resultMap,
			NewCarParamsInfo newCarParamsInfo) {
		newCarParamsInfo.setName(String.valueOf(resultMap.get(Name)));
		newCarParamsInfo.setGroupID(NetUtil.getValueOfInt(
				String.valueOf(resultMap.get(GroupID)), 0));
		@SuppressWarnings("unchecked")
		Collection<Map<String, Object>> FieldsModels = (Collection<Map<String, Object>>) resultMap
				.get(Fields);
		// A group without a Fields list keeps its name and id but gets no fields.
		if (FieldsModels != null) {
			for (Map<String, Object> map : FieldsModels) {
				NewCarItemInfo newCarItemInfo = new NewCarItemInfo();
				converToFieldsModel(map, newCarItemInfo);
				newCarParamsInfo.addFields(newCarItemInfo);
			}
		}

	}

	public void converToFieldsModel(Map<String, Object> resultMap,
			NewCarItemInfo newCarItemInfo) {
		newCarItemInfo.setKey(String.valueOf(resultMap.get(Key)));
		newCarItemInfo.setTitle(String.valueOf(resultMap.get(Title)));
		newCarItemInfo.setUnit(String.valueOf(resultMap.get(Units)));
	}

	public List<NewCarParamsInfo> getLists() {
		return lists;
	}
	
	public List<NewCarParamsInfo> getListOver() {
		return listOver;
	}

	public String getmLetSize() {
		return mLetSize;
	}

}
