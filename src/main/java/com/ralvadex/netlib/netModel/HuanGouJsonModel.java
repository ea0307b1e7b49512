/*
 * Builds the JSON body for the trade-in request once, in either constructor, and keeps it as a
 * string for getMjson. The body has the shape {"CarInfo":[{...}]}. Its single object holds the
 * contact phone, name and sex, a device id, the car type id, a token type from NetContext, and a
 * car id taken either from a CarModel or from a plain int.
 */
package com.ralvadex.netlib.netModel;

import android.content.Context;

import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.NetContext;
import com.ralvadex.netlib.model.CarModel;
import com.ralvadex.netlib.model.ChangeCarModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: HuanGouJsonModel
 * @Description: 换购积分接口json组装模型
 * 
 */
public class HuanGouJsonModel {	
	private Context mContext;
	private CarModel mCarCarModel;
	private ChangeCarModel mChangeCarModel;
	private int mUCarId;
	private final String PHONE = "Phone";
	private final String CARID = "CarID";
	private final String LINKMAN = "LinkMan";
	private final String SEX = "sex";
	private final String PHONEID = "PhoneID";
	private final String MBCARID = "MbCarID";
	private String TokenType = "TokenType";

	private String mJson = "";

	/**
	 * changeCarModel must be non-null, because getJson reads it unconditionally.
	 */
	public HuanGouJsonModel(Context context, int ucarId, ChangeCarModel changeCarModel) {
		mContext = context;
		mUCarId = ucarId;		
		mChangeCarModel = changeCarModel;
		getJson();
	}
	public HuanGouJsonModel(Context context, CarModel carModel, ChangeCarModel changeCarModel) {
		mContext = context;
		mCarCarModel = carModel;		
		mChangeCarModel = changeCarModel;
		getJson();
	}

	public String getMjson() {

		return mJson;
	}

	private void getJson() {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonCarCarInfo = new JSONObject();

			
			jsonCarCarInfo.put(PHONE, mChangeCarModel.getContactPhone());
			// When a CarModel is given, its id is used. With the int constructor mCarCarModel is
			// null, so mUCarId is sent instead.
			if(mCarCarModel!=null){
				jsonCarCarInfo.put(MBCARID, mCarCarModel.getUcarid());
			}else{
				jsonCarCarInfo.put(MBCARID, mUCarId);
			}
			
			jsonCarCarInfo.put(LINKMAN, mChangeCarModel.getUserName());
			jsonCarCarInfo.put(SEX, mChangeCarModel.getUserSex());
			// The device id comes from the application held by NetContext, not from the context
			// passed in.
			jsonCarCarInfo.put(PHONEID, NetUtil.getImei(NetContext.getNetContextInstance().getApplication()));
			
			jsonCarCarInfo.put(CARID, mChangeCarModel.getCarTypeId());
			jsonCarCarInfo.put(TokenType, NetContext.getNetContextInstance().getOldHuanGouTokenType());


			jsonArray.put(jsonCarCarInfo);
			jsonObject.put("CarInfo", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mJson = jsonObject.toString();
	}
}
