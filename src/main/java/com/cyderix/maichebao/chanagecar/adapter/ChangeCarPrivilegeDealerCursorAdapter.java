/*
 * Lists news rows from a Cursor, showing each row's title and publish time. In delete mode it also
 * shows a selection image, using the pressed or normal drawable depending on whether the row's _id
 * is in the caller's list. newView inflates a row and caches its views in a ViewHolder tag.
 * bindView fills those views from the row that CursorAdapter has already positioned. getItemId and
 * getItem move the same cursor to the requested position, then return its news_id column or a
 * NewsItem built from that row.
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
import com.cyderix.maichebao.db.table.NewsItem;

import java.util.List;

public class ChangeCarPrivilegeDealerCursorAdapter extends
		BaseAbstractCurosrAdapter{
	private LayoutInflater mInflater = null;
	private Context mContext;
	private boolean mIsDelete;
	/**
	 * Holds the _id values, as strings, of the rows shown as selected; bindView reads it only
	 * while mIsDelete is true.
	 */
	private List<String> mSelectLists = null;
	/**
	 * Leaves mSelectLists null, so setmSelectLists must be called before delete mode is turned on,
	 * or the contains check in bindView throws.
	 */
	public ChangeCarPrivilegeDealerCursorAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
		mInflater=LayoutInflater.from(context);
		mContext=context;
	}
	
	public ChangeCarPrivilegeDealerCursorAdapter(Context context, Cursor c,
			boolean autoRequery, boolean isDelete,List<String> selectList) {
		super(context, c, autoRequery);
		mInflater=LayoutInflater.from(context);
		mContext=context;
		mSelectLists=selectList;
		mIsDelete=isDelete;
		
	}
	
	public boolean getIsDelete(){
		return mIsDelete;
	}
	
	public void setmIsDelete(boolean isDelete){
		mIsDelete=isDelete;
	}
	
	public void setmSelectLists(List<String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}

	/**
	 * Counts the adapter's current cursor, so an adapter holding a null cursor reports
	 * zero rows.
	 */
	@Override
	public int getCount() {
		Cursor cursor=getCursor();
		return cursor!=null?cursor.getCount():0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		if(mIsDelete){
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			// Selection is matched on the _id column read as text, so the list must hold ids in
			// that same string form, e.g. "12".
			String id=cursor.getString(cursor.getColumnIndex("_id"));
			if(mSelectLists.contains(id)){
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			}else{
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		}else{
			viewHolder.deleteLayout.setVisibility(View.GONE);
		}
		viewHolder.publishLayout.setVisibility(View.VISIBLE);
		String title=cursor.getString(cursor.getColumnIndex("title"));
		viewHolder.txtName.setText(title);
		String publishTime=cursor.getString(cursor.getColumnIndex("TIME"));
		viewHolder.publishTextView.setText(publishTime);
	}

	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent; bindView casts the holder stored in the tag back, so every
		// row view must come from here.
		View retView = mInflater.inflate(R.layout.change_car_news_adapter_item,
				null);
		ViewHolder viewHolder=new ViewHolder();
		viewHolder.txtName = (TextView) retView.findViewById(R.id.change_car_news_title);
		viewHolder.deleteLayout=(LinearLayout) retView.findViewById(R.id.delete_layout);
		viewHolder.publishLayout=(LinearLayout) retView.findViewById(R.id.change_car_publish_time_layout);
		viewHolder.publishTextView=(TextView) retView.findViewById(R.id.change_new_car_date);
		viewHolder.imageDelete=(ImageView) retView.findViewById(R.id.delete_image);
		retView.setTag(viewHolder);
		return retView;
	}
	@Override
	public long getItemId(int position) {
		Cursor cursor=getCursor();
		// Returns the news_id column, not _id, and returns -1 when there is no cursor or the
		// position falls outside it.
		return cursor!=null&&cursor.moveToPosition(position)?cursor.getLong(cursor.getColumnIndex("news_id")):-1;
	}
	
	@Override
	public NewsItem getItem(int position){
		Cursor cursor=getCursor();
		return cursor!=null&&cursor.moveToPosition(position)?new NewsItem(cursor):null;
	}
	
	class ViewHolder {
		TextView txtName;
		LinearLayout deleteLayout;
		LinearLayout publishLayout;
		TextView publishTextView;
		ImageView imageDelete;
	}
}
