/*
 * Builds, for each of up to eight compared cars, a list of display strings. It reads each car's
 * detail row and parameter row through the ContentResolver, and it stores parameters through
 * CarTypeCompareDao, fetching them with a two-step network request when they are missing. initData
 * resets all slots, then handles each positive id in order: it writes detail strings at indexes
 * 0–18, makes sure a parameter row exists or is being fetched, and then overlays parameters at
 * indexes 7 and 19–43. A finished network fetch stores the parameters, rewrites the same list in
 * place and then calls the listener, so callers that passed their own lists see every change.
 */
package com.cyderix.maichebao.common.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CarDetailModel;
import com.ralvadex.netlib.model.CarTypeCompareModel;
import com.ralvadex.netlib.model.NewCarItemInfo;
import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.cyderix.maichebao.common.dao.CarTypeCompareDao;
import com.cyderix.maichebao.db.table.CarCompareParameterItem;
import com.cyderix.maichebao.db.table.CarDetailItem;
import com.cyderix.maichebao.listener.OnGetDataListener;

import java.util.ArrayList;
import java.util.List;

public class CarTypeCompareControl {

    /**
     * These values equal the list indexes that setParamsList writes for each parameter: 19–43 for
     * the parameter block, plus index 7 for the emission standard.
     */
    private static final int UnderPan_TransmissionType_POS = 39;
    private static final int Perf_AccelerateTime_POS = 38;
    private static final int Engine_EnvirStandard_POS = 37;
    private static final int Perf_ZongHeYouHao_POS = 36;
    private static final int Engine_CompressRat_POS = 35;
    private static final int Engine_NJSpeed_POS = 34;
    private static final int Engine_MaxNJ_POS = 33;
    private static final int Engine_PowerSpeed_POS = 32;
    private static final int Engine_MaxPower_POS = 31;
    private static final int Engine_ValvePerCylinder_POS = 30;
    private static final int Engine_CylinderNum_POS = 29;
    private static final int Engine_Location_POS = 28;
    private static final int Perf_WindBlock_POS = 27;
    private static final int Body_Doors_POS = 26;
    private static final int Perf_Weight_POS = 25;
    private static final int Inset_TrunkCapacity_POS = 24;
    private static final int OutSet_BackTread_POS = 23;
    private static final int OutSet_FrontTread_POS = 22;
    private static final int OutSet_Height_POS = 21;
    private static final int OutSet_Width_POS = 20;
    private static final int OutSet_Length_POS = 19;
    /**
     * Index 7 is the slot that setCarDetailList fills with an empty string, so that setParamsList
     * can later put the emission standard there.
     */
    private static final int Engine_EnvirStandard_POS1 = 7;
    private static final int UnderPan_FrontSuspensionType_POS = 40;
    private static final int UnderPan_FrontTyreStandard_POS = 41;
    private static final int UnderPan_RearTyreStandard_POS = 42;
    private static final int OutSet_MinWheelRadius_POS = 43;
    /**
     * The DAO is created with the same context and activity; every write of car items, car details
     * and comparison parameters goes through it.
     */
    private CarTypeCompareDao mCarTypeCompareDao;

    private Context mContext;

    private Activity mActivity;

    /**
     * Holds one car id per comparison slot, 1–8. A value of 0 (set by resetData) means the slot is
     * empty, and initData skips any slot whose id is not positive.
     */
    private int mUCarId1;
    private int mUCarId2;
    private int mUCarId3;
    private int mUCarId4;
    private int mUCarId5;
    private int mUCarId6;
    private int mUCarId7;
    private int mUCarId8;

    /**
     * Output list for each slot. Indexes 0–18 come from setCarDetailList, and 19–43 plus 7 come
     * from setParamsList, giving 44 entries after a full fill.
     */
    private List<String> mList1;
    private List<String> mList2;
    private List<String> mList3;
    private List<String> mList4;
    private List<String> mList5;
    private List<String> mList6;
    private List<String> mList7;
    private List<String> mList8;

    /**
     * Creates eight private empty lists; callers can only reach them through this object, because
     * no getter is shown.
     */
    public CarTypeCompareControl(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        mCarTypeCompareDao = new CarTypeCompareDao(mContext, mActivity);
        mList1 = new ArrayList<String>();
        mList2 = new ArrayList<String>();
        mList3 = new ArrayList<String>();
        mList4 = new ArrayList<String>();
        mList5 = new ArrayList<String>();
        mList6 = new ArrayList<String>();
        mList7 = new ArrayList<String>();
        mList8 = new ArrayList<String>();
    }

    /**
     * Keeps the caller's list references as they are, so every fill and clear done here changes
     * the caller's lists directly; a null list is tolerated by resetData and by the detail loader.
     */
    public CarTypeCompareControl(Context mContext, Activity mActivity, List<String> list1, List<String> list2, List<String> list3, List<String> list4, List<String> list5, List<String> list6, List<String> list7, List<String> list8) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        mCarTypeCompareDao = new CarTypeCompareDao(mContext, mActivity);
        mList1 = list1;
        mList2 = list2;
        mList3 = list3;
        mList4 = list4;
        mList5 = list5;
        mList6 = list6;
        mList7 = list7;
        mList8 = list8;
    }

    /**
     * Zeroes every slot id and empties every non-null list, so the next initData builds each list
     * from index 0 again.
     */
    public void resetData() {
        mUCarId1 = 0;
        mUCarId2 = 0;
        mUCarId3 = 0;
        mUCarId4 = 0;
        mUCarId5 = 0;
        mUCarId6 = 0;
        mUCarId7 = 0;
        mUCarId8 = 0;
        if (mList1 != null) {
            mList1.clear();
        }
        if (mList2 != null) {
            mList2.clear();
        }
        if (mList3 != null) {
            mList3.clear();
        }
        if (mList3 != null) {
            mList3.clear();
        }
        if (mList4 != null) {
            mList4.clear();
        }
        if (mList5 != null) {
            mList5.clear();
        }
        if (mList6 != null) {
            mList6.clear();
        }
        if (mList7 != null) {
            mList7.clear();
        }
        if (mList8 != null) {
            mList8.clear();
        }
    }

    /**
     * 添加单个车到对比库
     */
    public void addSingleCarToCompare(CarDetailModel model, GetNewCarGroup newparam) {
        // A null model does nothing. Otherwise the car item and the comparison detail are written
        // first, and parameters are added only for a positive ucarId.
        if (model != null) {
            mCarTypeCompareDao._doAddCarItemToDB(model);
            mCarTypeCompareDao._doAddCompareCarDetailToDB(model);
            // When newparam is null, addCarTypeCompareDataToDb finds no parameter groups and falls
            // back to a network request with no listener and no list to refresh.
            if (model.getUcarId() > 0) {
                if (model != null && newparam != null) {
                    addCarTypeCompareDataToDb(model.getUcarId(), model.getCarId(), newparam, null, null);
                } else {
                    addCarTypeCompareDataToDb(model.getUcarId(), model.getCarId(), null, null, null);
                }
            }
        }
    }

    /**
     * 初始化对比数据
     */
    public void initData(List<Integer> list, OnGetDataListener getDataListener) {
        // Clears earlier ids and list contents first; otherwise the detail strings would be
        // appended after the old entries and the fixed index layout would shift.
        resetData();
        // Only the first eight entries are used; any more are ignored. The list itself and each
        // element read must be non-null, because the Integer is unboxed into an int field.
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    mUCarId1 = list.get(0);
                    break;
                case 1:
                    mUCarId2 = list.get(1);
                    break;
                case 2:
                    mUCarId3 = list.get(2);
                    break;
                case 3:
                    mUCarId4 = list.get(3);
                    break;
                case 4:
                    mUCarId5 = list.get(4);
                    break;
                case 5:
                    mUCarId6 = list.get(5);
                    break;
                case 6:
                    mUCarId7 = list.get(6);
                    break;
                case 7:
                    mUCarId8 = list.get(7);
                    break;

            }
        }
        // The three calls must stay in this order. setParamsList writes only when the list already
        // holds at least 19 detail entries, and addCarTypeCompareDataToDb may create or fetch the
        // parameter row that the last call reads.
        if (mUCarId1 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId1, mList1);
            // carId 0 is passed, so if no parameter row exists yet, the placeholder row and the
            // network request both use carId 0 for this car.
            addCarTypeCompareDataToDb(mUCarId1, 0, null, getDataListener, mList1);
            // If the network fetch is still pending, this finds either no row or an empty
            // placeholder, and the list is rewritten later from the request callback.
            getParamsDataByCarIdFromCursor(mUCarId1, mList1);
        }
        if (mUCarId2 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId2, mList2);
            addCarTypeCompareDataToDb(mUCarId2, 0, null, getDataListener, mList2);
            getParamsDataByCarIdFromCursor(mUCarId2, mList2);
        }
        if (mUCarId3 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId3, mList3);
            addCarTypeCompareDataToDb(mUCarId3, 0, null, getDataListener, mList3);
            getParamsDataByCarIdFromCursor(mUCarId3, mList3);
        }
        if (mUCarId4 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId4, mList4);
            addCarTypeCompareDataToDb(mUCarId4, 0, null, getDataListener, mList4);
            getParamsDataByCarIdFromCursor(mUCarId4, mList4);
        }
        if (mUCarId5 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId5, mList5);
            addCarTypeCompareDataToDb(mUCarId5, 0, null, getDataListener, mList5);
            getParamsDataByCarIdFromCursor(mUCarId5, mList5);
        }
        if (mUCarId6 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId6, mList6);
            addCarTypeCompareDataToDb(mUCarId6, 0, null, getDataListener, mList6);
            getParamsDataByCarIdFromCursor(mUCarId6, mList6);
        }
        if (mUCarId7 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId7, mList7);
            addCarTypeCompareDataToDb(mUCarId7, 0, null, getDataListener, mList7);
            getParamsDataByCarIdFromCursor(mUCarId7, mList7);

        }
        if (mUCarId8 > 0) {
            getCarDetailDataByCarIdFromCursor(mUCarId8, mList8);
            addCarTypeCompareDataToDb(mUCarId8, 0, null, getDataListener, mList8);
            getParamsDataByCarIdFromCursor(mUCarId8, mList8);

        }

    }

    /**
     * 根据车id获取车详情数据
     */
    private void getCarDetailDataByCarIdFromCursor(int ucarid, List<String> mList) {
        // A null list skips the query entirely, which also means setParamsList will later find
        // fewer than 19 entries and add nothing.
        if (mList != null) {
            // The id is quoted as text. For ucarid 123 the clause is "ucarid = '123' and
            // car_table_type ='1'".
            StringBuilder where = new StringBuilder(50).append("ucarid").append(" = '").append(ucarid).append("'");
            where.append(" and ").append("car_table_type").append(" ='").append(1).append("'");
            Cursor mCursor = mContext.getContentResolver().query(CarDetailItem.getContentUri(), null, where.toString(), null, null);
            // Only the first matching row is used. When there is no row, the list stays unchanged,
            // and the parameter step for this car adds nothing.
            if (mCursor != null && mCursor.moveToFirst()) {
                CarDetailItem item = new CarDetailItem(mCursor);
                setCarDetailList(mList, item);
            }
            // Closed whether or not a row was found, so each call releases its own cursor.
            if (mCursor != null) {
                mCursor.close();
            }
        }

    }

    /**
     * 根据车id获取车对比参数数据
     */
    private void getParamsDataByCarIdFromCursor(int ucarid, List<String> mList) {
        // The id is not quoted here. For ucarid 123 the clause is "ucarid = 123". Only the first
        // row is read, and it is used only when setParamsList finds at least 19 entries. mList is
        // not null-checked before it is handed to setParamsList.
        Cursor mCursor = mContext.getContentResolver().query(CarCompareParameterItem.getContentUri(), null, "ucarid = " + ucarid, null, null);
        if (mCursor != null && mCursor.moveToFirst()) {
            CarCompareParameterItem item = new CarCompareParameterItem(mCursor);
            setParamsList(mList, item);
        }
        if (mCursor != null) {
            mCursor.close();
        }
    }


    /**
     * 请求网络参数数据
     */
    public void requestCompareParameter(final int ucarId, final int carId, final OnGetDataListener getDataListener, final List<String> mList) {

        // Runs two requests in a chain: the second is sent only after the first succeeds with a
        // non-null result, and the second receives carId plus the first result's lists. Failure
        // callbacks on both steps do nothing, so the listener is never called on failure.
        AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncNewCarParams(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup>>() {
                    @Override
                    public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> asynModel) {
                        if (asynModel.result != null) {
                            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncNewCarParamsOver(new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup>>() {
                                @Override
                                public void onSuccess(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> asynModel) {
                                    // Stops silently when the second result has no listOver
                                    // groups; nothing is stored and the listener is not called.
                                    if (asynModel.result != null && asynModel.result != null && asynModel.result.getListOver() != null && !asynModel.result.getListOver().isEmpty()) {
                                        CarTypeCompareModel carTypeCompareModel = new CarTypeCompareModel();
                                        List<NewCarParamsInfo> groups = asynModel.result.getListOver();
                                        for (NewCarParamsInfo group : groups) {
                                            List<NewCarItemInfo> items = group.getFields();
                                            // Flattens every field of every group into the model,
                                            // keyed by item key with the item's unit string as the
                                            // value; a repeated key sets the same key again.
                                            for (NewCarItemInfo item : items) {
                                                carTypeCompareModel.setKeyValue(item.getKey(), item.getUnit());
                                            }
                                        }
                                        carTypeCompareModel.setCarId(carId);
                                        carTypeCompareModel.setUcarId(ucarId);
                                        // A non-positive ucarId skips storing, the list refresh
                                        // and the listener call, even when the fetch succeeded.
                                        if (ucarId > 0) {
                                            mCarTypeCompareDao._doAddCompareParametersToDB(carTypeCompareModel);
                                            if (mList != null) {
                                                // The list normally already holds 44 entries at this
                                                // point, so setParamsList replaces indexes 7 and
                                                // 19–43 in place instead of appending.
                                                getParamsDataByCarIdFromCursor(ucarId, mList);

                                            }
                                            if (getDataListener != null) {
                                                // The listener gets null; it is only told that this
                                                // car's parameters were stored and its list was
                                                // refreshed.
                                                getDataListener.onGetDataSuccessEnd(null);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> asynModel) {

                                }
                            }, carId, asynModel.result.getLists());
                        }
                    }

                    @Override
                    public void onFail(AsyncCydeRixNetAPI.AsynModel<GetNewCarGroup> asynModel) {

                    }
                }
         );
    }

    /**
     * 根据ucarid 添加车对比数据到数据库中
     */
    public void addCarTypeCompareDataToDb(int ucarid, int carId, GetNewCarGroup params, OnGetDataListener getDataListener, List<String> mList) {
        // Chooses between four cases: an existing row with parameters does nothing; an existing
        // row without outset_length is filled from params or from the network; with no row, a row
        // is built from params, or a placeholder row is stored and then fetched.
        Cursor mCursor = mContext.getContentResolver().query(CarCompareParameterItem.getContentUri(), null, "ucarid = " + ucarid, null, null);
        // getCount is checked before moveToFirst, so an empty cursor falls into the no-row branch.
        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToFirst()) {
            CarCompareParameterItem item = new CarCompareParameterItem(mCursor);
            // An empty outset_length is taken to mean the row holds no parameters yet; any other
            // value leaves the row as it is.
            if (Util.isNull(item.getString("outset_length"))) {
                // In this branch only ucarid is set on the model, not carId.
                if (params != null && params.getListOver() != null && !params.getListOver().isEmpty()) {
                    CarTypeCompareModel carTypeCompareModel = new CarTypeCompareModel();
                    List<NewCarParamsInfo> groups = params.getListOver();
                    for (NewCarParamsInfo group : groups) {
                        List<NewCarItemInfo> items = group.getFields();
                        for (NewCarItemInfo itemInfo : items) {
                            carTypeCompareModel.setKeyValue(itemInfo.getKey(), itemInfo.getUnit());
                        }
                    }
                    if (ucarid > 0) {
                        carTypeCompareModel.setUcarId(ucarid);
                        mCarTypeCompareDao._doAddCompareParametersToDB(carTypeCompareModel);
                    }
                } else {
                    // The carid is taken from the stored row and not from the argument. A
                    // placeholder written earlier with carId 0 therefore sends carId 0 again.
                    requestCompareParameter(ucarid, item.getInt("carid"), getDataListener, mList);
                }
            }
        } else {
            // With no stored row and usable params, the row is built with both ids and no network
            // call is made.
            if (params != null && params.getListOver() != null && !params.getListOver().isEmpty()) {
                CarTypeCompareModel carTypeCompareModel = new CarTypeCompareModel();
                List<NewCarParamsInfo> groups = params.getListOver();
                for (NewCarParamsInfo group : groups) {
                    List<NewCarItemInfo> items = group.getFields();
                    for (NewCarItemInfo item : items) {
                        carTypeCompareModel.setKeyValue(item.getKey(), item.getUnit());
                    }
                }
                if (ucarid > 0) {
                    carTypeCompareModel.setUcarId(ucarid);
                    carTypeCompareModel.setCarId(carId);
                    mCarTypeCompareDao._doAddCompareParametersToDB(carTypeCompareModel);
                }
            } else {
                // Stores a row holding only the ids before requesting. A later call for the same
                // car then sees a row with an empty outset_length and takes the first branch
                // instead of inserting again.
                if (ucarid > 0) {
                    CarTypeCompareModel carTypeCompareModel = new CarTypeCompareModel();
                    carTypeCompareModel.setUcarId(ucarid);
                    carTypeCompareModel.setCarId(carId);
                    mCarTypeCompareDao._doAddCompareParametersToDB(carTypeCompareModel);
                    requestCompareParameter(ucarid, carId, getDataListener, mList);
                }
            }
        }
        // Closed on every path, including after an asynchronous request has been started.
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * 设置车对比带参的车详情数据
     */
    private void setCarDetailList(List<String> mList, CarDetailItem previewCarItem) {
        // Appends exactly 19 entries, indexes 0–18, in a fixed order that the comparison layout
        // and setParamsList's size check of 19 both rely on.
        String img = previewCarItem.getString("imgs_path");
        if (Util.isNull(img)) {
            mList.add("");
        } else {
            // Takes the first path of a "|"-separated list. For "a.jpg|b.jpg" the entry is
            // "a.jpg"; for "|b.jpg" the first part is empty, so "" is added.
            String[] imgs = img.split("\\|");
            if (Util.isNull(imgs[0])) {
                mList.add("");
            } else {
                mList.add(imgs[0]);
            }
        }
        if (Util.isNull(previewCarItem.getString("brand_name"))) {
            mList.add("");
        } else {
            mList.add(previewCarItem.getString("brand_name"));
        }
        if (Util.isNull(previewCarItem.getString("car_name"))) {
            mList.add("");
        } else {
            mList.add(previewCarItem.getString("car_name"));
        }
        // Missing numeric values become "-", while present prices get the "万" unit suffix. For
        // "12.5" the entry is "12.5万".
        if (Util.isNull(previewCarItem.getString("display_price"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("display_price") + "万");
        }
        if (Util.isNull(previewCarItem.getString("new_car_price"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("new_car_price") + "万");
        }
        if (Util.isNull(previewCarItem.getString("driving_mileage"))) {
            mList.add("-");
        } else {
            // Mileage gets the "公里" suffix; for "30000" the entry is "30000公里".
            mList.add(previewCarItem.getString("driving_mileage") + "公里");
        }
        if (Util.isNull(previewCarItem.getString("exhaust_value"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("exhaust_value"));
        }
        // Index 7 is an empty placeholder that setParamsList replaces with the emission standard.
        mList.add("");
        if (Util.isNull(previewCarItem.getString("car_type"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("car_type"));
        }
        if (Util.isNull(previewCarItem.getString("gear_box_type"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("gear_box_type"));
        }
        if (Util.isNull(previewCarItem.getString("on_the_car_year"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("on_the_car_year"));
        }
        if (Util.isNull(previewCarItem.getString("maintain_record"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("maintain_record"));
        }
        if (Util.isNull(previewCarItem.getString("vendor_address"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("vendor_address"));
        }
        if (Util.isNull(previewCarItem.getString("color"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("color"));
        }
        if (Util.isNull(previewCarItem.getString("insurance_expire_date"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("insurance_expire_date"));
        }
        if (Util.isNull(previewCarItem.getString("examine_expire_date"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("examine_expire_date"));
        }
        // Index 16 is always "-"; nothing here or in setParamsList writes it again.
        mList.add("-");

        // Stays "-" when decoding throws, for example on a value that is not valid Base64.
        String stateDescription = "-";
        try {
            // The stored description is Base64 text, and the decoded bytes are turned into a
            // string with the platform default charset.
            byte[] bytes = Base64.decode(previewCarItem.getString("state_description"), Base64.DEFAULT);
            stateDescription = new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mList.add(stateDescription);
        if (Util.isNull(previewCarItem.getString("car_publish_time"))) {
            mList.add("-");
        } else {
            mList.add(previewCarItem.getString("car_publish_time"));
        }


    }

    /**
     * 设置车参数数据
     */
    private void setParamsList(List<String> mList, CarCompareParameterItem item) {
        // Converts the row to a model first, so every value below is read through a model getter.
        CarTypeCompareModel model = carCompareParameterItemConverToCarTypeCompareModel(item);

        // With fewer than 19 entries (no detail row loaded), nothing is written; writing at index
        // 19 would shift the layout.
        if (mList.size() >= 19) {
            if (Util.isNull(model.getOutsetLength())) {
                // Each index is "remove if present, then insert". On a first fill of 19 entries,
                // each add appends (19, 20, …). On a refill of 44 entries, each pair replaces the
                // value in place, so the size stays 44.
                if (mList.size() > 19) {
                    mList.remove(19);
                }
                mList.add(19, "-");
            } else {
                if (mList.size() > 19) {
                    mList.remove(19);
                }
                mList.add(19, model.getOutsetLength());
            }
            if (Util.isNull(model.getOutsetWidth())) {
                if (mList.size() > 20) {
                    mList.remove(20);
                }
                mList.add(20, "-");
            } else {
                if (mList.size() > 20) {
                    mList.remove(20);
                }
                mList.add(20, model.getOutsetWidth());
            }
            if (Util.isNull(model.getOutsetHeight())) {
                if (mList.size() > 21) {
                    mList.remove(21);
                }
                mList.add(21, "-");
            } else {
                if (mList.size() > 21) {
                    mList.remove(21);
                }
                mList.add(21, model.getOutsetHeight());
            }

            if (Util.isNull(model.getOutSetFrontTread())) {
                if (mList.size() > 22) {
                    mList.remove(22);
                }
                mList.add(22, "-");
            } else {
                if (mList.size() > 22) {
                    mList.remove(22);
                }
                mList.add(22, model.getOutSetFrontTread());
            }

            if (Util.isNull(model.getOutSetBackTread())) {
                if (mList.size() > 23) {
                    mList.remove(23);
                }
                mList.add(23, "-");
            } else {
                if (mList.size() > 23) {
                    mList.remove(23);
                }
                mList.add(23, model.getOutSetBackTread());
            }
            if (Util.isNull(model.getInsetTrunkCapacity())) {
                if (mList.size() > 24) {
                    mList.remove(24);
                }
                mList.add(24, "-");
            } else {
                if (mList.size() > 24) {
                    mList.remove(24);
                }
                mList.add(24, model.getInsetTrunkCapacity());
            }
            if (Util.isNull(model.getPerfWeight())) {
                if (mList.size() > 25) {
                    mList.remove(25);
                }
                mList.add(25, "-");
            } else {
                if (mList.size() > 25) {
                    mList.remove(25);
                }
                mList.add(25, model.getPerfWeight());
            }
            if (Util.isNull(model.getBodyDoors())) {
                if (mList.size() > 26) {
                    mList.remove(26);
                }
                mList.add(26, "-");
            } else {
                if (mList.size() > 26) {
                    mList.remove(26);
                }
                mList.add(26, model.getBodyDoors());
            }
            if (Util.isNull(model.getPerfWindBlock())) {
                if (mList.size() > 27) {
                    mList.remove(27);
                }
                mList.add(27, "-");
            } else {
                if (mList.size() > 27) {
                    mList.remove(27);
                }
                mList.add(27, model.getPerfWindBlock());
            }
            if (Util.isNull(model.getEngineLocation())) {
                if (mList.size() > 28) {
                    mList.remove(28);
                }
                mList.add(28, "-");
            } else {
                if (mList.size() > 28) {
                    mList.remove(28);
                }
                mList.add(28, model.getEngineLocation());
            }
            if (Util.isNull(model.getEngineCylinderNum())) {
                if (mList.size() > 29) {
                    mList.remove(29);
                }
                mList.add(29, "-");
            } else {
                if (mList.size() > 29) {
                    mList.remove(29);
                }
                mList.add(29, model.getEngineCylinderNum());
            }
            if (Util.isNull(model.getEngineValvePerCylinder())) {
                if (mList.size() > 30) {
                    mList.remove(30);
                }
                // From here on, missing engine and chassis values become "" instead of "-"; only
                // the emission standard below keeps "-".
                mList.add(30, "");
            } else {
                if (mList.size() > 30) {
                    mList.remove(30);
                }
                mList.add(30, model.getEngineValvePerCylinder());
            }
            // By now the list holds at least 31 entries, so this always replaces the empty
            // placeholder at index 7 and does not insert.
            if (Util.isNull(model.getEngineEnvirStandard())) {
                if (mList.size() > 7) {
                    mList.remove(7);
                }
                mList.add(7, "-");
            } else {
                if (mList.size() > 7) {
                    mList.remove(7);
                }
                mList.add(7, model.getEngineEnvirStandard());
            }
            if (Util.isNull(model.getEngineMaxPower())) {
                if (mList.size() > 31) {
                    mList.remove(31);
                }
                mList.add(31, "");
            } else {
                if (mList.size() > 31) {
                    mList.remove(31);
                }
                mList.add(31, model.getEngineMaxPower());
            }
            if (Util.isNull(model.getEnginePowerSpeed())) {
                if (mList.size() > 32) {
                    mList.remove(32);
                }
                mList.add(32, "");
            } else {
                if (mList.size() > 32) {
                    mList.remove(32);
                }
                mList.add(32, model.getEnginePowerSpeed());
            }
            if (Util.isNull(model.getEngineMaxNJ())) {
                if (mList.size() > 33) {
                    mList.remove(33);
                }
                mList.add(33, "");
            } else {
                if (mList.size() > 33) {
                    mList.remove(33);
                }
                mList.add(33, model.getEngineMaxNJ());
            }
            if (Util.isNull(model.getEngineNJSpeed())) {
                if (mList.size() > 34) {
                    mList.remove(34);
                }
                mList.add(34, "");
            } else {
                if (mList.size() > 34) {
                    mList.remove(34);
                }
                mList.add(34, model.getEngineNJSpeed());
            }
            if (Util.isNull(model.getEngineCompressRat())) {
                if (mList.size() > 35) {
                    mList.remove(35);
                }
                mList.add(35, "");
            } else {
                if (mList.size() > 35) {
                    mList.remove(35);
                }
                mList.add(35, model.getEngineCompressRat());
            }
            if (Util.isNull(model.getPerfZongHeYouHao())) {
                if (mList.size() > 36) {
                    mList.remove(36);
                }
                mList.add(36, "");
            } else {
                if (mList.size() > 36) {
                    mList.remove(36);
                }
                mList.add(36, model.getPerfZongHeYouHao());
            }
            // The same emission standard value is also written at index 37.
            if (Util.isNull(model.getEngineEnvirStandard())) {
                if (mList.size() > 37) {
                    mList.remove(37);
                }
                mList.add(37, "-");
            } else {
                if (mList.size() > 37) {
                    mList.remove(37);
                }
                mList.add(37, model.getEngineEnvirStandard());
            }
            if (Util.isNull(model.getPerfAccelerateTime())) {
                if (mList.size() > 38) {
                    mList.remove(38);
                }
                mList.add(38, "");
            } else {
                if (mList.size() > 38) {
                    mList.remove(38);
                }
                mList.add(38, model.getPerfAccelerateTime());
            }
            if (Util.isNull(model.getUnderPanTransmissionType())) {
                if (mList.size() > 39) {
                    mList.remove(39);
                }
                mList.add(39, "");
            } else {
                if (mList.size() > 39) {
                    mList.remove(39);
                }
                mList.add(39, model.getUnderPanTransmissionType());
            }
            if (Util.isNull(model.getUnderPanFrontSuspensionType())) {
                if (mList.size() > 40) {
                    mList.remove(40);
                }
                mList.add(40, "");
            } else {
                if (mList.size() > 40) {
                    mList.remove(40);
                }
                mList.add(40, model.getUnderPanFrontSuspensionType());
            }
            if (Util.isNull(model.getUnderPanFrontTyreStandard())) {
                if (mList.size() > 41) {
                    mList.remove(41);
                }
                mList.add(41, "");
            } else {
                if (mList.size() > 41) {
                    mList.remove(41);
                }
                mList.add(41, model.getUnderPanFrontTyreStandard());
            }
            if (Util.isNull(model.getUnderPanRearTyreStandard())) {
                if (mList.size() > 42) {
                    mList.remove(42);
                }
                mList.add(42, "");
            } else {
                if (mList.size() > 42) {
                    mList.remove(42);
                }
                mList.add(42, model.getUnderPanRearTyreStandard());
            }
            // The last write leaves the list at 44 entries after a first fill.
            if (Util.isNull(model.getOutSetMinWheelRadius())) {
                if (mList.size() > 43) {
                    mList.remove(43);
                }
                mList.add(43, "");
            } else {
                if (mList.size() > 43) {
                    mList.remove(43);
                }
                mList.add(43, model.getOutSetMinWheelRadius());
            }
        }


    }

    /**
     * 将车参数数据库model 转成 CarTypeCompareModel
     */
    private CarTypeCompareModel carCompareParameterItemConverToCarTypeCompareModel(CarCompareParameterItem item) {
        // Copies 25 parameter columns from the database row into a new model; ucarid and carid are
        // not copied.
        CarTypeCompareModel model = new CarTypeCompareModel();
        model.setOutsetLength(item.getString("outset_length"));
        // Column names are passed with differing case, such as "outset_length", "OutSet_Width" and
        // "OUTSET_HEIGHT"; each key must match what CarCompareParameterItem.getString accepts.
        model.setOutsetWidth(item.getString("OutSet_Width"));
        model.setOutsetHeight(item.getString("OUTSET_HEIGHT"));
        model.setOutSetFrontTread(item.getString("OutSet_FrontTread"));
        model.setOutSetBackTread(item.getString("OutSet_BackTread"));
        model.setInsetTrunkCapacity(item.getString("Inset_TrunkCapacity"));
        model.setPerfWeight(item.getString("Perf_Weight"));
        model.setBodyDoors(item.getString("Body_Doors"));
        model.setPerfWindBlock(item.getString("Perf_WindBlock"));
        model.setEngineLocation(item.getString("Engine_Location"));
        model.setEngineCylinderNum(item.getString("Engine_CylinderNum"));
        model.setEngineValvePerCylinder(item.getString("Engine_ValvePerCylinder"));
        model.setEngineMaxPower(item.getString("Engine_MaxPower"));
        model.setEnginePowerSpeed(item.getString("Engine_PowerSpeed"));
        model.setEngineMaxNJ(item.getString("Engine_MaxNJ"));
        model.setEngineNJSpeed(item.getString("Engine_NJSpeed"));
        model.setEngineCompressRat(item.getString("Engine_CompressRat"));
        model.setPerfZongHeYouHao(item.getString("Perf_ZongHeYouHao"));
        model.setEngineEnvirStandard(item.getString("Engine_EnvirStandard"));
        model.setPerfAccelerateTime(item.getString("Perf_AccelerateTime"));
        model.setUnderPanTransmissionType(item.getString("UnderPan_TransmissionType"));
        model.setUnderPanFrontSuspensionType(item.getString("UnderPan_FrontSuspensionType"));
        model.setUnderPanFrontTyreStandard(item.getString("UnderPan_FrontTyreStandard"));
        model.setUnderPanRearTyreStandard(item.getString("UnderPan_RearTyreStandard"));
        model.setOutSetMinWheelRadius(item.getString("OutSet_MinWheelRadius"));
        return model;
    }

}
