/*
 * Lists provinces from a cursor, grouping them under first-letter headers, and serves both a
 * pinned-header list and a fast-scroll section index. bindView shows pvc_name, colours the
 * selected pvc_id orange, and shows the first_letter header only on position 0 or where the
 * previous row's letter differs. getPositionForSection and getSectionForPosition map between a
 * letter's char code and list positions. When mIsUnlimit is set, position 0 is a "#" entry outside
 * the cursor, so cursor positions shift by one. onScroll forwards the first visible position to a
 * PinnedHeaderListView, and configurePinnedHeader writes a position's section letter into a header
 * view. Several methods move the shared cursor while they read it.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.ProvinceItem;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

/**
 * <p>
 * summary：在区域中选择省份的Adapter
 * </p>
 */
public class CityedSelectedCursorAdapter extends BaseAbstractCurosrAdapter implements
AbsListView.OnScrollListener,SectionIndexer,PinnedHeaderListView.PinnedHeaderAdapter{
	/**
	 * When true, the list is treated as having an extra leading entry with section '#', which
	 * offsets cursor positions by one in the section methods.
	 */
	private boolean mIsUnlimit = false;
	private LayoutInflater mInflater = null;
	/**
	 * -1 means no selection; only positive ids are highlighted.
	 */
	private int mSelectedProId = -1;
	private Context mContext;
	public CityedSelectedCursorAdapter(Context context,Cursor c,boolean autoRequery,boolean isUnlimit) {
		super(context, c,autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mIsUnlimit = isUnlimit;
	}

	public void setmSelectedProId(int selectedProId) {
		mSelectedProId = selectedProId;
	}

	@Override
	public int getCount() {
		return (getCursor()!=null)?getCursor().getCount():0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		ViewHolder viewHolder = (ViewHolder) view.getTag();
		String name = cursor.getString(cursor.getColumnIndex("pvc_name"));
		viewHolder.proName.setText(name);
		int prvId = cursor.getInt(cursor.getColumnIndex("pvc_id"));
		if (mSelectedProId == prvId&&mSelectedProId>0) {
			viewHolder.proName.setTextColor(mContext.getResources().getColor(R.color.orange));
		}else{
			viewHolder.proName.setTextColor(mContext.getResources().getColor(R.color.black_light));
		}
		String temp = cursor.getString(cursor.getColumnIndex("first_letter"));
		if(cursor.getPosition()<0){
			if(mIsUnlimit){
				viewHolder.city_selected_header.setText("#");
				viewHolder.city_selected_header.setVisibility(View.VISIBLE);
			}
		}else {
			// The first row always starts a group, so its letter is shown without a comparison.
			if (cursor.getPosition() == 0) {
				viewHolder.city_selected_header.setText(temp);
				viewHolder.city_selected_header.setVisibility(View.VISIBLE);
			} else {
				// 与上一项首字母不同时才显示字母标题
				if (cursor.moveToPosition(cursor.getPosition() - 1)) {
					String tempFristChar = cursor.getString(cursor.getColumnIndex("first_letter"));
					if (Util.isNull(temp) || Util.isNull(tempFristChar) || !temp.equals(tempFristChar)) {
						viewHolder.city_selected_header.setText(temp);
						viewHolder.city_selected_header.setVisibility(View.VISIBLE);
					} else {
						viewHolder.city_selected_header.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.city_seleted_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		holder.proName = (TextView) view.findViewById(R.id.city_selected_name);
		holder.city_selected_header = (TextView) view.findViewById(R.id.city_selected_header);
		view.setTag(holder);
		return view;
	}

	@Override
    public ProvinceItem getItem(int position) {
        return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
               new ProvinceItem(getCursor()):null;
    }
	@Override
	public long getItemId(int position) {
		return (getCursor()!=null && getCursor().moveToPosition(position)) ? 
				getCursor().getLong(getCursor().getColumnIndex("pvc_id")):-1;
	}

	class ViewHolder{
		TextView proName;
		TextView city_selected_header;
	}
	//以下字母排序和滚动的代码

	@Override
	public Object[] getSections() {
		// Returns no section labels; sections here are char codes handled by the two methods
		// below.
		return null;
	}
	@Override
	public int getPositionForSection(int section) {
		int position = 0;
		if(mIsUnlimit){
			// '#' as an int is its char code; the leading unlimited entry answers at position 0.
			int temp = '#';
			if(temp==section){
				return position;
			}
			if(getCursor()!=null){
				getCursor().moveToFirst();
				while(!getCursor().isAfterLast()){
					String fistLetter = getCursor().getString(
							getCursor().getColumnIndex("first_letter"));
					// A row with an empty first_letter gets char 0 and so matches no real letter.
					char tempChar = 0;
					if(!Util.isNull(fistLetter)){
						tempChar = fistLetter.toCharArray()[0];
					}
					// 第0项为"不限"，位置需后移一位
					if(section == tempChar){
						// Example: with cursor rows A and B, section 'B' matches cursor position 1
						// and returns list position 2.
						return getCursor().getPosition() + 1;
					}
					getCursor().moveToNext();
				}
			}
		}else{
			if(getCursor()!=null){
				getCursor().moveToFirst();
				while(!getCursor().isAfterLast()){
					String fistLetter = getCursor().getString(
							getCursor().getColumnIndex("first_letter"));
					char tempChar = 0;
					if(!Util.isNull(fistLetter)){
						tempChar = fistLetter.toCharArray()[0];
					}
					if(section == tempChar){
						return getCursor().getPosition();
					}
					getCursor().moveToNext();
				}
			}
		}
		// Falls back to 0 when there is no cursor or no row starts with the section letter.
		return position;
	}
	@Override
	public int getSectionForPosition(int position) {
		// '#' is returned for the leading entry and whenever no letter can be read.
		char fistLetter = '#';
		if(mIsUnlimit){
			if(position==0){
				return fistLetter;
			}
			// Here the cursor index is one less than the list position; for example, list position
			// 3 reads cursor row 2.
			if (getCursor()!=null&&getCursor().moveToPosition(position-1)) {
				String firstLetter = getCursor().getString(
						getCursor().getColumnIndex("first_letter"));
				if(!Util.isNull(firstLetter)){
					return firstLetter.toCharArray()[0];
				}
			}
		}else{
			if (getCursor()!=null&&getCursor().moveToPosition(position)) {
				String firstLetter = getCursor().getString(
						getCursor().getColumnIndex("first_letter"));
				if(!Util.isNull(firstLetter)){
					return firstLetter.toCharArray()[0];
				}
			}
		}
		return fistLetter;
	}
	@Override
	public int getPinnedHeaderState(int position) {
		// Negative positions give 0, and every other position gives 1 regardless of the cursor
		// contents.
		if(position<0){
			return 0;
		}
		return 1;
	}
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		char title;
		// The section char code is cast back to char and shown as a one-letter string; for
		// example, 66 shows "B".
		if (getSectionForPosition(position) != -1) {
			title = (char) getSectionForPosition(position);
			((TextView) header.findViewById(R.id.header_text)).setText(String
							.valueOf(title));
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to reposition; other list types are left alone.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
