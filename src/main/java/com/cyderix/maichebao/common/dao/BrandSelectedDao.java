/*
 * Turns brand and series models from the network into ContentValues rows and writes them through
 * the app's ContentResolver. Each method wraps every model in a BrandItem or SeriesItem and
 * collects its getAllValues(false, false) row in a Vector. It then sends a single row with insert
 * and several rows with bulkInsert. The two series methods walk a TreeMap, so groups are written
 * in sorted key order, with one write per group. They differ only in the SeriesItem constructor
 * they use. Nothing is deleted first, so each call adds rows.
 */
package com.cyderix.maichebao.common.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.BrandModel;
import com.ralvadex.netlib.model.SeriesModel;
import com.cyderix.maichebao.db.table.BrandItem;
import com.cyderix.maichebao.db.table.SeriesItem;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class BrandSelectedDao {

    /**
     * Context whose ContentResolver carries every write in this class and is handed to each item
     * constructor.
     */
    private Context mContext;

    @SuppressWarnings("unused")
    private Activity mActivity;

    public BrandSelectedDao(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * 添加品牌列表项到数据库
     * 
     * @param brandList
     */
    public void _doAddMainBrandItemsToDB(Collection<BrandModel> brandList, int tableType) {
        // Null or empty input returns before any resolver call, so an empty bulkInsert is never
        // sent.
        if (null == brandList || brandList.size() == 0) {
            return;
        }
        
        Vector<ContentValues> mainBrands = new Vector<ContentValues>();
        for (BrandModel brandModel : brandList) {
            // The caller's tableType goes into every BrandItem, so all rows from one call share
            // that table type.
            BrandItem brandItem = new BrandItem(mContext, brandModel, tableType);
            mainBrands.add(brandItem.getAllValues(false, false));
        }

        // One row goes through insert, and two or more go as one array to bulkInsert; for example,
        // three brands give one bulkInsert of three ContentValues.
        if (mainBrands.size() == 1) {
            mContext.getContentResolver().insert(BrandItem.getContentUri(), mainBrands.elementAt(0));
        } else {
            mContext.getContentResolver().bulkInsert(BrandItem.getContentUri(),
                    mainBrands.toArray(new ContentValues[mainBrands.size()]));
        }
    }

    /**
     * 新车品牌 添加从第一级列表项点击后到第二级选择的所有车系的信息
     */
    public void _doAddSerialsItemsToDBForNewCar(TreeMap<String, List<SeriesModel>> brandMap, int mainBrandId, int tableType) {
        if (brandMap == null || brandMap.isEmpty()) {
            return;
        }
        // Each key's list is written by its own insert or bulkInsert call, so earlier groups are
        // already stored when a later group is written.
        for (Map.Entry<String, List<SeriesModel>> map : brandMap.entrySet()) {
            // 在售，停售状态只选择其中一个记录
            boolean sale = false;
            boolean noSale = false;
            String key = map.getKey();
            List<SeriesModel> brandList = map.getValue();
            // A null or empty group is skipped without stopping the other keys.
            if (null == brandList || brandList.size() == 0) {
                continue;
            }

            Vector<ContentValues> serials = new Vector<ContentValues>();
            // Only the first on-sale and the first stopped series in a group get the key as brand
            // name. For states [on-sale, on-sale, stopped], items 0 and 2 are named and item 1
            // keeps its old name.
            for (int i = 0; i < brandList.size(); i++) {
                SeriesModel serialsModel = brandList.get(i);
                // 在售
                if (!sale && SeriesItem.SERIAL_STATE_ONSALE.equals(serialsModel.getSerialState())) {
                    sale = true;
                    serialsModel.setBrandName(key);
                }
                // 停售
                if (!noSale && SeriesItem.SERIAL_STATE_SALESTOP.equals(serialsModel.getSerialState())) {
                    noSale = true;
                    serialsModel.setBrandName(key);
                }

                // Every series gets mainBrandId, named or not, and the models in the caller's map
                // are changed in place.
                serialsModel.setBrandId(mainBrandId);
                // Passes table type 2 to SeriesItem, which is the only difference from
                // _doAddSerialsItemsToDB.
                serials.add(new SeriesItem(mContext, serialsModel, 2).getAllValues(false, false));
            }

            if (serials.size() == 1) {
                mContext.getContentResolver().insert(SeriesItem.getContentUri(), serials.elementAt(0));
            } else {
                mContext.getContentResolver().bulkInsert(SeriesItem.getContentUri(),
                        serials.toArray(new ContentValues[serials.size()]));
            }
        }
    }

    /**
     * 添加从第一级列表项点击后到第二级选择的所有车系的信息
     */
    public void _doAddSerialsItemsToDB(TreeMap<String, List<SeriesModel>> brandMap, int mainBrandId) {
        if (brandMap == null || brandMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<SeriesModel>> map : brandMap.entrySet()) {
            // 在售，停售状态只选择其中一个记录
            boolean sale = false;
            boolean noSale = false;
            String key = map.getKey();
            List<SeriesModel> brandList = map.getValue();
            if (null == brandList || brandList.size() == 0) {
                continue;
            }

            Vector<ContentValues> serials = new Vector<ContentValues>();
            for (int i = 0; i < brandList.size(); i++) {
                SeriesModel serialsModel = brandList.get(i);
                // 在售
                if (!sale && SeriesItem.SERIAL_STATE_ONSALE.equals(serialsModel.getSerialState())) {
                    sale = true;
                    serialsModel.setBrandName(key);
                }
                // 停售
                if (!noSale && SeriesItem.SERIAL_STATE_SALESTOP.equals(serialsModel.getSerialState())) {
                    noSale = true;
                    serialsModel.setBrandName(key);
                }

                serialsModel.setBrandId(mainBrandId);
                // Uses the two-argument SeriesItem constructor, without the table type 2 that the
                // new-car variant passes.
                serials.add(new SeriesItem(mContext, serialsModel).getAllValues(false, false));
            }

            if (serials.size() == 1) {
                mContext.getContentResolver().insert(SeriesItem.getContentUri(), serials.elementAt(0));
            } else {
                mContext.getContentResolver().bulkInsert(SeriesItem.getContentUri(),
                        serials.toArray(new ContentValues[serials.size()]));
            }
        }
    }

}
