/*
 * Shows city names from a cursor in single-text list rows, colouring the selected city orange and
 * every other city black_light. newView inflates a row and caches its TextView; bindView reads
 * city_name and city_id from the current row. getItemId and getItem reposition the shared cursor
 * and return city_id or a CityItem, or -1 or null when there is no cursor or the position is out
 * of range.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CityItem;

/**
 * <p>
 * summary：城市列表的Adapter
 * </p>
 */
public class CitySelectedLeftFloatCursorAdapter extends BaseAbstractCurosrAdapter{
	private LayoutInflater mInflater = null;
	/**
	 * -1 means no selection; because bindView also requires the id to be above zero, zero or a
	 * negative id never highlights a row.
	 */
	private int mSelectedCityId = -1;
	private Context mContext;
	
	public CitySelectedLeftFloatCursorAdapter(Context context, Cursor c,boolean autoRequery) {
		super(context, c,autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
	}

	/**
	 * Does not notify the list; the colour changes only on rows bound afterwards.
	 */
	public void setmSelectedCityId(int selectedCityId) {
		mSelectedCityId = selectedCityId;
	}

	@Override
	public int getCount() {
		return (getCursor()!=null)?getCursor().getCount():0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		String name = cursor.getString(cursor.getColumnIndex("city_name"));
		int city_id = cursor.getInt(cursor.getColumnIndex("city_id"));
		// 为已经选择的项加上颜色
		if (mSelectedCityId == city_id&&mSelectedCityId>0) {
			viewHolder.cityName.setTextColor(mContext.getResources().getColor(R.color.orange));
		}else{
			viewHolder.cityName.setTextColor(mContext.getResources().getColor(R.color.black_light));
		}
		viewHolder.cityName.setText(name);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Reuses the brand list row layout and fills only its serials_selected_name view.
		View view = mInflater.inflate(R.layout.brand_seleted_left_float_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		holder.cityName = (TextView) view.findViewById(R.id.serials_selected_name);
		view.setTag(holder);
		return view;
	}
	
	@Override
	public long getItemId(int position) {
		return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
				getCursor().getLong(getCursor().getColumnIndex("city_id")):-1;
	}
	
	@Override
	public CityItem getItem(int position) {
		return (getCursor()!=null && getCursor().moveToPosition(position)) ?
				new CityItem(getCursor()):null;
	}
	
	class ViewHolder{
		TextView cityName;
	}
}
