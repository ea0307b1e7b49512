/*
 * Assembles the POST body for a seller's car listing from a SellCarModel, once in the constructor,
 * and exposes it through getMjson. The body is {"Car_Informations":[{...}]}, with one object
 * holding the car, owner and contact fields. The colour index is resolved to its text from the
 * car_color string array. The purchase price is included only when it is set, and the maintenance
 * record value is remapped before sending. The token type comes from NetContext and the device id
 * from the given context.
 */
package com.ralvadex.netlib.netModel;

import android.content.Context;

import com.ralvadex.commonlib.util.Logger;
import com.ralvadex.commonlib.util.NetUtil;
import com.ralvadex.netlib.NetContext;
import com.ralvadex.netlib.R;
import com.ralvadex.netlib.model.SellCarModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主发布交易提交车辆信息post组装模型
 * 
 * @ClassName: JsonCommitSellCar
 * 
 */
public class JsonCommitSellCar {
	private String Car_Informations = "Car_Informations";
	private String UcarId = "UcarId";
	private String CarID = "CarID";
	private String OnTheCarYear = "OnTheCarYear";
	private String CityID = "CityID";
	private String Mileage = "Mileage";
	private String CarColor = "CarColor";
	private String PurchaseMoney = "PurchaseMoney";
	private String InsuranceExpireDate = "InsuranceExpireDate";
	private String ExamineExpireDate = "ExamineExpireDate";
	private String CarType = "CarType";
	private String MaintainRecord = "MaintainRecord";
	private String LinkMan = "LinkMan";
	private String Sex = "sex";
	private String IsIncTransfer = "IsIncTransfer";
	private String Phone = "Phone";
	private String CarOwnerDistribution = "CarOwnerDistribution";
	private String TokenType = "TokenType";
	private String PhoneID = "PhoneID";

	private String mJson = "";
	private Context mContext;
	private SellCarModel mSellCarModel;

	public JsonCommitSellCar(Context context, SellCarModel model) {
		mContext = context;
		mSellCarModel = model;
		getJson();
	}

	/**
	 * Each call passes the whole body to Logger.i under the "sellcar" tag before returning it.
	 */
	public String getMjson() {
		Logger.i("sellcar", "openData:" + mJson);
		return mJson;
	}

	private void getJson() {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject jsonCarCarInfo = new JSONObject();

			jsonCarCarInfo.put(CarID, mSellCarModel.getCar_id());
			jsonCarCarInfo.put(UcarId, mSellCarModel.getUcarid());
			jsonCarCarInfo.put(OnTheCarYear, mSellCarModel.getCar_reg());
			jsonCarCarInfo.put(CityID, mSellCarModel.getCity_id());
			jsonCarCarInfo.put(Mileage, mSellCarModel.getCar_mileage());
			// getCar_color is used as an array index, so it must lie between 0 and the array
			// length minus one, or an ArrayIndexOutOfBoundsException is thrown. The text of that
			// entry is sent, not the index.
			jsonCarCarInfo.put(CarColor, mContext.getResources()
					.getStringArray(R.array.car_color)[mSellCarModel
					.getCar_color()]);
			// When NetUtil.isNull reports the price as empty, the PurchaseMoney key is left out
			// entirely rather than sent blank.
			if (!NetUtil.isNull(mSellCarModel.getCar_price()))
				jsonCarCarInfo.put(PurchaseMoney,
						NetUtil.getDoubleString(mSellCarModel.getCar_price()));
			jsonCarCarInfo.put(InsuranceExpireDate,
					mSellCarModel.getCar_insure_due_time());
			jsonCarCarInfo.put(ExamineExpireDate,
					mSellCarModel.getCar_year_due_time());
			jsonCarCarInfo.put(CarType, mSellCarModel.getCar_use());
			jsonCarCarInfo.put(LinkMan, mSellCarModel.getCar_user_name());
			jsonCarCarInfo.put(Sex, mSellCarModel.getCar_user_sex());
			jsonCarCarInfo.put(IsIncTransfer, mSellCarModel.getCar_isinct());
			jsonCarCarInfo.put(Phone, mSellCarModel.getCar_user_phone());
			jsonCarCarInfo.put(CarOwnerDistribution,
					mSellCarModel.getCar_intro());
			// 保养记录取值 0 与 2 互换
			int car_4s = mSellCarModel.getCar_4s();
			// Any value other than 0 or 2, e.g. 1, passes through unchanged.
			if (car_4s == 2) {
				car_4s = 0;
			} else if (car_4s == 0) {
				car_4s = 2;
			}
			jsonCarCarInfo.put(MaintainRecord, car_4s);
			jsonCarCarInfo.put(TokenType, NetContext.getNetContextInstance().getmSellCarTokenType());
			jsonCarCarInfo.put(PhoneID, NetUtil.getImei(mContext));

			jsonArray.put(jsonCarCarInfo);
			jsonObject.put(Car_Informations, jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mJson = jsonObject.toString();
	}
}
