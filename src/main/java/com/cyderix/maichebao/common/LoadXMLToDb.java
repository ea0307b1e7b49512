/*
 * Fills the local province and city tables from string-array resources whenever either table is
 * empty or cannot be queried. The public entry point calls one private routine. That routine
 * queries both content URIs, and if either cursor is null or has no rows it deletes both tables
 * and bulk inserts rows parsed from pipe-separated resource entries. It then closes whichever
 * cursors were returned.
 */
package com.cyderix.maichebao.common;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.table.CityItem;
import com.cyderix.maichebao.db.table.ProvinceItem;

import java.util.Vector;

/**
 * 加载基本数据到本地
 *
 */
public class LoadXMLToDb {

	
    /**
     * 功能:初始化加载XML数据到数据库
     */
    public static void initLoadXMLToDb(){
    	initLoadProvinceAndCityToDb();
    }
    
	/*********************************省市  开始 **************************/
	
	
	/**
	 * 加载省市的XML数据到数据库
	 */
	private static void initLoadProvinceAndCityToDb(){
		
		Cursor provinceCursor = CyderixApplication.getInstance().getContentResolver().query(ProvinceItem.getContentUri(), null, null, null, null);
		Cursor cityCursor = CyderixApplication.getInstance().getContentResolver().query(CityItem.getContentUri(), null, null, null, null);
		
		// If either table is empty or unreadable, both tables are cleared and reloaded together,
		// so a half-filled pair is replaced as a whole rather than topped up.
		if(provinceCursor == null || provinceCursor.getCount() <= 0 || cityCursor == null || cityCursor.getCount() <= 0){
			//加载省市数据
			CyderixApplication.getInstance().getContentResolver().delete(ProvinceItem.getContentUri(), null, null);
			CyderixApplication.getInstance().getContentResolver().delete(CityItem.getContentUri(), null, null);
			
			String[] province = CyderixApplication.getInstance().getResources().getStringArray(R.array.province_array);
			Vector<ContentValues> provinces = new Vector<ContentValues>();
			for(int i = 0 ; i < province.length ; i++){
				// split takes a regular expression, so the pipe must be escaped; for an entry
				// "12|Name" temp is ["12","Name"], giving an int id from field 0 and the name from
				// field 1, and an entry with fewer than two fields throws
				// ArrayIndexOutOfBoundsException.
				String[] temp = province[i].split("\\|");
				ProvinceItem provinceItem = new ProvinceItem(CyderixApplication.getInstance(), 
						Util.getValueOfInt(temp[0], 0), temp[1]);
				provinces.add(provinceItem.getAllValues(false, false));
			}
			CyderixApplication.getInstance().getContentResolver().bulkInsert(ProvinceItem.getContentUri(), 
					provinces.toArray(new ContentValues[provinces.size()]));
			
			String[] city = CyderixApplication.getInstance().getResources().getStringArray(R.array.city_array);
			Vector<ContentValues> citys = new Vector<ContentValues>();
			for(int i = 0 ; i < city.length ; i++){
				String[] temp = city[i].split("\\|");
				// City entries need three fields and are passed out of order: for "3|45|Name" the
				// constructor gets (45, "Name", 3), with field 0 as the last argument.
				CityItem cityItem = new CityItem(CyderixApplication.getInstance(), 
						Util.getValueOfInt(temp[1], 0),temp[2],Util.getValueOfInt(temp[0], 0));
				citys.add(cityItem.getAllValues(false, false));
			}
			CyderixApplication.getInstance().getContentResolver().bulkInsert(CityItem.getContentUri(), 
					citys.toArray(new ContentValues[citys.size()]));
			
		}
		// The cursors stay open through the delete and insert calls and are closed only here, each
		// only if the query returned one.
		if(provinceCursor != null){
			provinceCursor.close();
		}
		
		if(cityCursor != null){
			cityCursor.close();
		}
	}
	
	
	
	 
    /*********************************省市  结束 **************************/
	 
    
  
    
    
}
