/*
 * Shows dealer rows from a cursor as list items with a quality badge, a star rating, short name,
 * main brand and logo, and an optional selection marker for deleting. When mIsDelete is true,
 * bindView shows the marker and draws it pressed if the row's "_id" string is in mSelectLists, so
 * callers change selection by editing that list and rebinding the rows. The constructors differ
 * only in which of the delete flag, selection list or mIsSelector they set. As in the appraiser
 * adapter, newView caches child views in a ViewHolder tag that bindView fills, and getItem and
 * getItemId move the shared cursor.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.util.Util;

import java.util.List;

public class SellCarYicheDealersItemCursorAdapter extends BaseAbstractCurosrAdapter {

	private Context mContext;
	private LayoutInflater mInflater = null;
	
	
	/**
	 * Holds the "_id" values, as strings, of the rows shown as selected; the reference is stored
	 * as given, so edits the caller makes to the same list appear when rows are next bound.
	 */
	private List<String> mSelectLists = null;

	private boolean mIsDelete = false;

	private int mIsSelector = -1;

	/**
	 * true 删除按钮显示；false 删除按钮隐藏
	 */
	public SellCarYicheDealersItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery, boolean isDelete) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mIsDelete = isDelete;
	}

	/**
	 * Delete-mode constructor that also supplies the selection list that bindView checks.
	 */
	public SellCarYicheDealersItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery, boolean isDelete,
			List<String> selectList) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mSelectLists = selectList;
		mIsDelete = isDelete;
	}

	public SellCarYicheDealersItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery, int isSelector) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mIsSelector = isSelector;
	}

	/**
	 * A new list or flag only takes effect for rows as they are bound again.
	 */
	public void setmSelectLists(List<String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}
	
	public void setmIsDelete(boolean mIsDelete) {
		this.mIsDelete = mIsDelete;
	}

	public boolean getIsDelete() {
		return mIsDelete;
	}

	@Override
	public int getCount() {
		Cursor cursor = getCursor();
		return cursor != null ? cursor.getCount() : 0;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		int worthSelected = cursor.getInt(cursor
				.getColumnIndex("worth"));
		// Only the value 1 shows the badge; every other value hides it, which also resets reused
		// views.
		if (worthSelected == 1) {
			holder.mQualityImageView.setVisibility(View.VISIBLE);
		} else {
			holder.mQualityImageView.setVisibility(View.GONE);
		}

		int totalScore = cursor.getInt(cursor
				.getColumnIndex("totalscore"));
		// The score is stored scaled by 100: 450 becomes 4.5 stars. The cast comes before the
		// division so the fraction is kept; integer division would give 4.
		float score = (float) totalScore / 100;
		holder.ratingBar.setRating(score);

		String dealerName = cursor.getString(cursor
				.getColumnIndex("shortname"));
		String dealerBrand = cursor.getString(cursor
				.getColumnIndex("brand"));
		String img;
		if (CyderixApplication.getInstance().ismIs2gPic()) 
		{
			img = cursor
					.getString(cursor
							.getColumnIndex("logoimage"));
		}
		else
		{
			img = cursor.getString(cursor
					.getColumnIndex("logoimage"));
		}
		// The marker area is shown or hidden on every bind so reused views match the current mode.
		if (mIsDelete) {
			holder.deleteLayout.setVisibility(View.VISIBLE);
			String dealerID = cursor.getString(cursor
					.getColumnIndex("_id"));
			// contains compares strings, so the list must hold ids in the same text form that the
			// cursor returns for "_id".
			if (mSelectLists.contains(dealerID)) {
				holder.imageDelete
						.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			} else {
				holder.imageDelete
						.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		} else {
			holder.deleteLayout.setVisibility(View.GONE);
		}

		holder.dealerName.setText(dealerName);
		// An empty brand shows a "none" placeholder after the label instead of a blank.
		if (Util.isNull(dealerBrand)) {
			holder.dealerBrand.setText("主营:" + "无");
		} else {
			holder.dealerBrand.setText("主营: " + dealerBrand);
		}
		CyderixApplication.getInstance().getBitmapManager()
				.display(holder.dealerImageView, img);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(
				R.layout.sell_car_yiche_dealer_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		if (view != null) {

			holder.mQualityImageView = (ImageView) view
					.findViewById(R.id.sell_car_dealer_quality);

			holder.dealerImageView = (ImageView) view
					.findViewById(R.id.dealer_image);
			holder.deleteLayout = (LinearLayout) view
					.findViewById(R.id.delete_layout);
			holder.itemLayout = (LinearLayout) view
					.findViewById(R.id.item_layout);
			holder.dealerName = (TextView) view.findViewById(R.id.dealer_name);
			holder.dealerBrand = (TextView) view
					.findViewById(R.id.dealer_brand);
			holder.imageDelete = (ImageView) view
					.findViewById(R.id.delete_image);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar2);
			// The tag lets bindView reach the child views without calling findViewById on every
			// bind.
			view.setTag(holder);
		}
		return view;
	}

	class ViewHolder {

		ImageView mQualityImageView;

		ImageView dealerImageView;

		LinearLayout deleteLayout;

		LinearLayout itemLayout;

		TextView dealerName;

		TextView dealerBrand;

		ImageView imageDelete;

		RatingBar ratingBar;

	}

	@Override
	public SellCarYicheDealerItem getItem(int position) {
		// Yields null when there is no cursor or the position cannot be reached; otherwise builds
		// the item from that row.
		return getCursor() != null && getCursor().moveToPosition(position) ? new SellCarYicheDealerItem(
				getCursor()) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id comes from "dealer_id", while selection in bindView uses "_id", so the two
		// identify rows by different columns.
		return getCursor() != null && getCursor().moveToPosition(position) ? getCursor()
				.getLong(getCursor().getColumnIndex("dealer_id"))
				: -1;
	}

}
