/*
 * Cursor adapter for a list of car types that highlights one selected row. newView inflates a row
 * and tags it with a ViewHolder, which bindView reads back to set the car_type_name text. The text
 * is orange when the row's car_type_id equals mSelectedId and gray otherwise. setSelectedId moves
 * the highlight and forces a rebind. getItemId and getItem move the shared cursor to a position
 * and read the id there or wrap the row.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarTypeItem;

/**
 * @Desc 卖车宝 选择车型适配器
 */
public class BuyCarTypeSelectedCursorAdapter extends BaseAbstractCurosrAdapter{


	private LayoutInflater mInflater = null;
	
	private Context mContext; 
	
	/**
	 * -1 means no row is highlighted, unless a row's car_type_id is itself -1.
	 */
	private int mSelectedId=-1;
	/**
	 * 选择车型适配器构造函数
	 * @param context
	 * @param c
	 * @param autoRequery
	 * @param selectedId
	 */
	@SuppressWarnings("deprecation")
	public BuyCarTypeSelectedCursorAdapter(Context context, Cursor c, boolean autoRequery, int selectedId) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mSelectedId=selectedId;
	}
	
	
	public void setSelectedId(int id){
		
		mSelectedId=id;
		// Without this, rows already on screen keep their old color until they are rebound.
		this.notifyDataSetChanged();
	}

	/**
	 * @Desc 获取当前界面显示数据的长度
	 * @return int
	 */
	public int getCount() {
		// A null cursor counts as an empty list instead of throwing.
		return (getCursor() != null ? getCursor().getCount() : 0);
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder)view.getTag();
		//获取车型名称
		String carTypeName = cursor.getString(cursor.getColumnIndex("car_type_name"));
		viewHolder.carTypeName.setText(carTypeName);
		// The long id is cast to int to match mSelectedId; ids above Integer.MAX_VALUE would wrap
		// and fail to match.
		int carTypeid=(int) cursor.getLong(cursor.getColumnIndex("car_type_id"));
		if(carTypeid==mSelectedId){
			// The color is set in both branches because a recycled row keeps the last color it was
			// given.
			viewHolder.carTypeName.setTextColor(mContext.getResources().getColor(R.color.orange));
		} else{
			viewHolder.carTypeName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
		}
		
	}

	/**
	 * @Desc 初始化列表的每项数据
	 * @return View
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.buy_car_type_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.carTypeName = (TextView) view.findViewById(R.id.car_type_name);
		
		view.setTag(viewHolder);
		return view;  }

	@Override
	public long getItemId(int position) {
		// Returns -1 when there is no cursor or the position is out of range. Otherwise it returns
		// car_type_id, which is the same key bindView compares with the selection.
		return (getCursor() != null && getCursor().moveToPosition(position))
				? getCursor().getLong(getCursor().getColumnIndex("car_type_id"))
				: -1;
	}
	
	@Override
	public CarTypeItem getItem(int position) {
		// Returns null in the same cases where getItemId returns -1.
		return (getCursor() != null && getCursor().moveToPosition(position))
				? new CarTypeItem(getCursor()) : null;	}
	
	class ViewHolder {
		
		TextView carTypeName; 
			
	};	


	
	
	
}
