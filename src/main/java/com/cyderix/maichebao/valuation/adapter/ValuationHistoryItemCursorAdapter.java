/*
 * Binds saved valuation history rows from a database cursor to list rows. newView inflates the row
 * layout and keeps its date, mileage and price text views in a ViewHolder stored as the view's
 * tag. bindView then reads mileage, purchase_money and update_time from the cursor's current row
 * into those views. getCount, getItem and getItemId treat a null cursor as empty, and getItem and
 * getItemId move the shared cursor to the requested position.
 */
package com.cyderix.maichebao.valuation.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarItem;

/**
 * 评估历史记录
 */
public class ValuationHistoryItemCursorAdapter extends BaseAbstractCurosrAdapter {
	private LayoutInflater mInflater = null;
	private Context mContext;

	public ValuationHistoryItemCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

    @Override
    public int getCount() {
        Cursor cursor = getCursor();
        return (cursor != null )?cursor.getCount():0;
    }
    
	// 绑定数据
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder is the one newView attached as the tag, so bindView works only on views that
		// newView created.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		cursor.getString(cursor.getColumnIndex("car_name"));
		String carType = cursor.getString(cursor.getColumnIndex("brandname"));
		String mileage = cursor.getString(cursor.getColumnIndex("mileage"));
		String carPrice = cursor.getString(cursor.getColumnIndex("purchase_money"));
		String date = cursor.getString(cursor.getColumnIndex("update_time"));
		
		// The stored purchase price goes through Util.getDouble before the R.string.ten_thousand
		// unit is appended.
		carPrice = Util.getDouble(carPrice);
		viewHolder.valuation_price.setText(carPrice + mContext.getString(R.string.ten_thousand));
		
		if (!Util.isNull(carType)) {
		}
		// Mileage is put into the R.string.valuation_item_mileage format only when it is not
		// empty.
		if (!Util.isNull(mileage)) {
			viewHolder.mileage.setText(String.format(mContext.getResources()
					.getString(R.string.valuation_item_mileage), mileage));
		}
		viewHolder.date.setText(date);
	}
	

	// 创建布局
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = null;
		view = mInflater.inflate(R.layout.valuation_car_history_item, null);
		ViewHolder holder = new ViewHolder();
		if (view != null) {
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.mileage = (TextView) view.findViewById(R.id.mileage);
			holder.valuation_price = (TextView) view.findViewById(R.id.valuation_price);
			view.setTag(holder);
		}
		return view;
	}

	class ViewHolder {
		TextView carName;// 车型
		TextView valuation_price;// 估价
		TextView mileage;// 表显里程
		TextView date;// 评估历史记录点击的日期
	}

	@Override
	public CarItem getItem(int position) {
		// moveToPosition returns false for a position outside the cursor, so such positions give
		// null instead of a CarItem.
		if (getCursor() == null || !getCursor().moveToPosition(position)) {
			return null;
		}
		return new CarItem(getCursor());
	}

	@Override
	public long getItemId(int position) {
		if (getCursor() == null || !getCursor().moveToPosition(position)) {
			return -1;
		}
		// The id comes from the row's _id column, while -1 above stands for no row.
		return getCursor().getLong(getCursor().getColumnIndex("_id"));
	}

}
