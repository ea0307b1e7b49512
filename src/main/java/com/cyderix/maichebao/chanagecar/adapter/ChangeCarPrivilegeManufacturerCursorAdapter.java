/*
 * Lists manufacturer entries from a Cursor by their car_serials_name column. In delete mode it
 * shows a selection image chosen by whether the row's _id is in the caller's list. newView
 * inflates each row once and caches its views in a ViewHolder tag, and bindView fills them for the
 * row CursorAdapter has positioned. getItem and getItemId move the same cursor to the given
 * position and return a ManufacturerItem or the vendor_id column.
 */
package com.cyderix.maichebao.chanagecar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.ManufacturerItem;

import java.util.List;

public class ChangeCarPrivilegeManufacturerCursorAdapter extends
		BaseAbstractCurosrAdapter{
	private LayoutInflater mInflater = null;
	private Context mContext;
	private boolean mIsDelete;
	/**
	 * Selected row ids as strings, compared against the _id column; the three-argument constructor
	 * leaves this null, so it must be set before mIsDelete becomes true.
	 */
	private List<String> mSelectLists = null;
	public ChangeCarPrivilegeManufacturerCursorAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater=LayoutInflater.from(context);
		mContext=context;
	}
	
	public ChangeCarPrivilegeManufacturerCursorAdapter(Context context, Cursor c,
			boolean autoRequery, boolean isDelete,List<String> selectList) {
		super(context, c, autoRequery);
		mInflater=LayoutInflater.from(context);
		mContext=context;
		mSelectLists=selectList;
		mIsDelete=isDelete;
	}
	
	public void setmIsDelete(boolean isDelete){
		mIsDelete=isDelete;
	}
	
	public void setmSelectLists(List<String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}
	
	public boolean getIsDelete(){
		return mIsDelete;
	}

	/**
	 * A null cursor counts as zero rows rather than failing.
	 */
	@Override
	public int getCount() {
		Cursor cursor=getCursor();
		return cursor!=null?cursor.getCount():0;
	}

	@Override
	public ManufacturerItem getItem(int position) {
		Cursor cursor=getCursor();
		// Moves the shared cursor, and returns null if there is no cursor or the position is out
		// of range.
		return cursor!=null&&cursor.moveToPosition(position)?new ManufacturerItem(cursor):null;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(mIsDelete){
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			String id=cursor.getString(cursor.getColumnIndex("_id"));
			if(mSelectLists.contains(id)){
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			}else{
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		}else{
			viewHolder.deleteLayout.setVisibility(View.GONE);
		}
		String title=cursor.getString(cursor.getColumnIndex("car_serials_name"));
		viewHolder.txtName.setText(title);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View retView = mInflater.inflate(R.layout.change_car_dealer_adapter_item,
				null);
		ViewHolder viewHolder=new ViewHolder();
		viewHolder.txtName = (TextView) retView.findViewById(R.id.change_car_news_title);
		viewHolder.deleteLayout=(LinearLayout) retView.findViewById(R.id.delete_layout);
		viewHolder.imageDelete=(ImageView) retView.findViewById(R.id.delete_image);
		retView.setTag(viewHolder);
		return retView;
	}
	@Override
	public long getItemId(int position) {
		Cursor cursor=getCursor();
		// The id reported to the list is vendor_id, not _id, and -1 when no row exists at that
		// position.
		return cursor!=null&&cursor.moveToPosition(position)?cursor.getLong(cursor.getColumnIndex("vendor_id")):-1;
	}
	
	class ViewHolder {
		TextView txtName;
		ImageView imageDelete;
		LinearLayout deleteLayout;
	}
}
