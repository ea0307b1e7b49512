/*
 * Saves network models into local content-provider tables. Each model is wrapped in its table's
 * row class, and the row's values are passed to the ContentResolver obtained from mContext. The
 * change-car method first deletes the rows with table_type 2 and then inserts one row, so only the
 * latest of that type remains. The news and manufacturer methods only append rows. The new-car
 * method writes the whole list in one call.
 */
package com.cyderix.maichebao.chanagecar.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.ralvadex.netlib.model.ChangeCarManufacturerModel;
import com.ralvadex.netlib.model.ChangeCarModel;
import com.ralvadex.netlib.model.ChangeNewCarModel;
import com.ralvadex.netlib.model.NewsModel;
import com.cyderix.maichebao.db.table.ChangeCarItem;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;
import com.cyderix.maichebao.db.table.ManufacturerItem;
import com.cyderix.maichebao.db.table.NewsItem;

import java.util.Collection;
import java.util.Vector;

public class ChangeCarDao {

	private Context mContext;
	private Activity mActivity;
	
	public ChangeCarDao(Context context, Activity activity) {
		mContext = context;
		mActivity = activity;
	}
	
	public void _doAddChangeCarModelToDB(final ChangeCarModel changeCarModel) {

		// The type 2 given here must match the "table_type=2" delete filter below, or old rows of
		// this type would pile up.
		ChangeCarItem mChangeCarItem = new ChangeCarItem(mContext, changeCarModel, 2);

		// Removing earlier type-2 rows before the insert keeps at most one change-car row of that
		// type from this method.
		mContext.getContentResolver().delete(ChangeCarItem.getContentUri(),
				"table_type=2", null);

		mContext.getContentResolver().insert(ChangeCarItem.getContentUri(),
				mChangeCarItem.getAllValues(false, true));
		
		
	}
	
	public void _doAddNewsModelToDB(final NewsModel newsModel) {

		// No delete precedes this insert, so each call adds another news row with type 1.
		NewsItem mNewsItem = new NewsItem(mContext, newsModel, 1);


		mContext.getContentResolver().insert(NewsItem.getContentUri(),
				mNewsItem.getAllValues(false, true));

	}
	
	public void _doAddManufacturerInfoModelToDB(final ChangeCarManufacturerModel manufacturerInfoModel) {

		ManufacturerItem mManufacturerItem = new ManufacturerItem(mContext, manufacturerInfoModel);


		mContext.getContentResolver().insert(ManufacturerItem.getContentUri(),
				mManufacturerItem.getAllValues(false, true));

	}
	

	public void _doAddChangeNewCarItemsToDB(final Collection<ChangeNewCarModel> ChangeNewCarList, int isHot) {
		// A null or empty collection returns without touching the provider.
		if (ChangeNewCarList == null || ChangeNewCarList.size() == 0) {
			return;
		}

		Vector<ContentValues> ChangeNewCarValuesVector = new Vector<ContentValues>();

		for (ChangeNewCarModel mChangeNewCarModel : ChangeNewCarList) {
			ChangeNewCarItem mChangeNewCarItem = new ChangeNewCarItem(mContext, mChangeNewCarModel, isHot);
			// Every item is converted with the same isHot value, so one call writes a list that is
			// either all hot or all not hot.
			ChangeNewCarValuesVector.add(mChangeNewCarItem.getAllValues(false, false));
		}
		// A single row uses insert; two or more go through one bulkInsert with an array sized to
		// the vector, for example three models give a three-element array.
		if (ChangeNewCarValuesVector.size() == 1) {
			mContext.getContentResolver().insert(ChangeNewCarItem.getContentUri(), ChangeNewCarValuesVector.elementAt(0));
		} else {
			mContext.getContentResolver().bulkInsert(
					ChangeNewCarItem.getContentUri(),
					ChangeNewCarValuesVector.toArray(new ContentValues[ChangeNewCarValuesVector.size()]));
		}
	}
}
