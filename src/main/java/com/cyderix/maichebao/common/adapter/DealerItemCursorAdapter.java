/*
 * Shows dealers from a cursor with a name, an address and a type icon. In delete mode each row
 * also shows a mark image that is selected when the row's _id is in mSelectLists. bindView decides
 * whether the delete area is visible, which mark image to use, and whether to show the 4S or the
 * multiple-brand icon. getItem and getItemId move the shared cursor, and getItemId returns tva_id
 * rather than _id.
 */
package com.cyderix.maichebao.common.adapter;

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
import com.cyderix.maichebao.db.table.DealerItem;

import java.util.List;

/**
 * <p>
 * summary：经销商列表的Adapter
 * </p>
 */
public class DealerItemCursorAdapter extends BaseAbstractCurosrAdapter{
	
	private LayoutInflater mInflater = null;
	/**
	 * Changed by setmIsDelete; bindView only reads it, so the list must be rebound before a change
	 * shows.
	 */
	private boolean mIsDelete = false;
	/**
	 * Holds _id values as strings. It must be non-null whenever delete mode is on, because
	 * bindView calls contains on it; supply it through the second constructor or setmSelectLists.
	 */
	private List<String> mSelectLists = null;
	private Context mContext;
	public DealerItemCursorAdapter(Context context, Cursor c,boolean autoRequery,boolean isDelete) {
		super(context, c,autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mIsDelete = isDelete;
	}

	public DealerItemCursorAdapter(Context context, Cursor c, boolean autoRequery,boolean isDelete,List<String> selectList) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mSelectLists = selectList;
		mIsDelete = isDelete;
	}
	
	public void setmSelectLists(List<String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}

	public boolean getIsDelete() {
		return mIsDelete;
	}

	public void setmIsDelete(boolean mIsDelete) {
		this.mIsDelete = mIsDelete;
	}

	@Override
	public int getCount() {
		return (getCursor()!=null)?getCursor().getCount():0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		String dealName = cursor.getString(cursor.getColumnIndex("short_name"));
		String address = cursor.getString(cursor.getColumnIndex("address"));
		String type = cursor.getString(cursor.getColumnIndex("type"));
		if(mIsDelete){
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			String id = cursor.getString(cursor.getColumnIndex("_id"));
			// Ids are compared as strings, so the list must hold them in the same text form the
			// cursor returns.
			if(mSelectLists.contains(id)){
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			}else{
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		}else{
			viewHolder.deleteLayout.setVisibility(View.GONE);
		}
		
		// True when the type text is a substring of the literal "4S店", for example "4S" or "4S店";
		// any other text, and null, gets the multiple-brand icon.
		if(type!=null && "4S店".contains((CharSequence) type)){
			viewHolder.dealMainBrandImageView.setBackgroundResource(R.drawable.change_car_4s);
		}else{
			viewHolder.dealMainBrandImageView.setBackgroundResource(R.drawable.change_car_multiple);
		}

		viewHolder.dealName.setText(dealName);
		// The address goes into the view that is named for the main brand.
		viewHolder.dealMainBrandTextView.setText(address);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.dealer_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
		holder.dealMainBrandImageView = (ImageView)view.findViewById(R.id.dealer_mainbrand_image);
		holder.dealName = (TextView) view.findViewById(R.id.dealer_name);
		holder.dealMainBrandTextView = (TextView) view.findViewById(R.id.dealer_main_brand);
		holder.imageDelete = (ImageView) view.findViewById(R.id.delete_image);
		view.setTag(holder);
		return view;
	}

	@Override
    public DealerItem getItem(int position) {
        // Returns null when there is no cursor or the position is out of range.
        return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
               new DealerItem(getCursor()):null;
    }
	@Override
	public long getItemId(int position) {
		// Ids come from tva_id, while the delete selection is keyed on _id, so the two values need
		// not match.
		return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
				getCursor().getLong(getCursor().getColumnIndex("tva_id")):-1;
	}

	class ViewHolder{
		LinearLayout deleteLayout;
		ImageView dealMainBrandImageView;
		TextView dealName;
		TextView dealMainBrandTextView;
		ImageView imageDelete;
	}
}
