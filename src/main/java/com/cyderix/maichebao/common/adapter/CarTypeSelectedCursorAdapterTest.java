/*
 * Binds car type rows from a cursor into list items that show the car type name and, on the first
 * row of each model year, a year label. newView inflates a row and caches its two TextViews in a
 * ViewHolder. bindView reads car_type_name, year_type and car_type_id from the current row,
 * colours the name orange when its id matches the selected id, and uses lastMap to decide whether
 * the year label appears. getItemId and getItem move the shared cursor to the requested position
 * before reading it, so they change its position.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarTypeItem;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * summary：在车型中根据品牌搜索的ListAdapter
 * </p>
 */
public class CarTypeSelectedCursorAdapterTest extends BaseAbstractCurosrAdapter{
	private LayoutInflater mInflater = null;
	/**
	 * Set from the constructors' isLimit argument; when true, a row at a negative cursor position
	 * shows "#" as its year label.
	 */
	private boolean mIsUnLimit ;
	/**
	 * Maps a year label to the first car type name that showed it, so later rows of the same year
	 * hide the label; entries are cleared when a different cursor is bound.
	 */
	private Map<String, String> lastMap = new HashMap<String, String>();
	/**
	 * Cursor whose rows filled lastMap; it is compared by reference in bindView, so binding a new
	 * cursor starts the year grouping afresh.
	 */
	private Cursor mLastCursor;
	/**
	 * Id of the car type drawn in orange; -1, or any value not above zero, highlights nothing.
	 */
	private int mSelectedCarTypeId = -1;
	private Context mContext;

	public CarTypeSelectedCursorAdapterTest(Context context, Cursor c,
											boolean autoRequery, boolean isLimit) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mIsUnLimit = isLimit;
	}
	public CarTypeSelectedCursorAdapterTest(Context context, Cursor c,
											boolean autoRequery, boolean isLimit,int selectedCarTypeId) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mIsUnLimit = isLimit;	
		mSelectedCarTypeId = selectedCarTypeId;
	}
	
	/**
	 * Does not notify the list, so the new colour appears only on rows bound afterwards.
	 */
	public void setmSelectedCarTypeId(int selectedCarTypeId) {
		mSelectedCarTypeId = selectedCarTypeId;
	}

	@Override
	public int getCount() {
		return (getCursor()!=null)?getCursor().getCount():0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		 ViewHolder viewHolder = (ViewHolder) view.getTag();
		 if (cursor != mLastCursor) {
			 lastMap.clear();
			 mLastCursor = cursor;
		 }
		 // Hidden first because a recycled view may still show an earlier row's year; it is made
		 // visible again only in the branches below.
		 viewHolder.yearType.setVisibility(View.GONE);
		 String name1 = cursor.getString(cursor.getColumnIndex("car_type_name"));
		 String year = cursor.getString(cursor.getColumnIndex("year_type"));
		 int car_type_id = cursor.getInt(cursor.getColumnIndex("car_type_id"));
		 if(mSelectedCarTypeId>0){
			 if (mSelectedCarTypeId == car_type_id ) {
				 viewHolder.carTypeName.setTextColor(mContext.getResources().getColor(R.color.orange));
				}else{
					viewHolder.carTypeName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
				}
		 }else{
			 viewHolder.carTypeName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
		}
		 if(cursor.getPosition()<0){
			 if(mIsUnLimit){
				 viewHolder.yearType.setText("#");
				 viewHolder.yearType.setVisibility(View.VISIBLE);
			 }
		 }else{
			 // 同一年款只在第一次出现的车型上显示
			 if (lastMap.containsKey(year)&&!(lastMap.get(year).equals(name1))) {
				 // Example: rows A and B both have 2015. A stores 2015→A and shows the label; B
				 // finds 2015 mapped to A, so year becomes null and its label stays hidden.
				 // Rebinding A keeps its label because the stored name matches.
				 year = null;
			 }

		     if(!Util.isNull(year)){
				 viewHolder.yearType.setText(year);
				 viewHolder.yearType.setVisibility(View.VISIBLE);
				 // Only the first name bound for a year is stored, because later rows with that
				 // year never reach this put.
				 lastMap.put(year, name1);
			 }
			 viewHolder.carTypeName.setText(name1);
		 }
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.brand_seleted_left_float_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		holder.carTypeName = (TextView) view.findViewById(R.id.serials_selected_name);
		holder.yearType = (TextView) view.findViewById(R.id.serials_brand_name);
		view.setTag(holder);
		return view;
	}

	@Override
	public long getItemId(int position) {
		// Moves the shared cursor, and returns -1 when there is no cursor or the position is out
		// of range.
		return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
				getCursor().getLong(getCursor().getColumnIndex("car_type_id")):-1;
	}
	@Override
	public CarTypeItem getItem(int position) {
		return (getCursor()!=null && getCursor().moveToPosition(position)) ?
				new CarTypeItem(getCursor()):null;
	}
	
	/**
	 * Kept in each row's tag so bindView reuses the view lookups done once in newView.
	 */
	class ViewHolder{
		TextView carTypeName;
		TextView yearType;
	}
}
