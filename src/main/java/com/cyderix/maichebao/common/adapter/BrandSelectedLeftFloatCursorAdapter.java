/*
 * Binds a cursor of car series rows to a list, showing a brand-name label above the first of
 * consecutive rows with the same brand_name. Rows also carry a replacement mark and an orange
 * highlight for the selected series. bindView looks at the previous row through the shared cursor
 * and then moves back before deciding on the label. mRequestID and mIsState are fixed at
 * construction and control whether the dev image and the replacement mark show.
 * getPosFromSerialsId, getItem and getItemId all move the shared cursor to reach their row.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.SeriesItem;

/**
 * 车系选择区cursoradapter
 * 
 * */
public class BrandSelectedLeftFloatCursorAdapter extends
		BaseAbstractCurosrAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Any value other than 1 makes newView show the dev image.
	 */
	private int mRequestID = 2;
	private int mIsState = 0;// 2:有更换
	/**
	 * -1 means no series is selected; only ids above 0 are highlighted.
	 */
	private int mSelectedSerialsId = -1;

	public BrandSelectedLeftFloatCursorAdapter(Context c, Cursor cursor,
			boolean autoRequery, int requestID, int isState) {
		super(c, cursor, autoRequery);
		mInflater = LayoutInflater.from(c);
		mContext = c;
		mRequestID = requestID;
		mIsState = isState;
	}

	/**
	 * @param selectedSerialId
	 *            选中了的车系id。
	 * */
	public BrandSelectedLeftFloatCursorAdapter(Context c, Cursor cursor,
			boolean autoRequery, int requestID, int isState,
			int selectedSerialId) {
		super(c, cursor, autoRequery);
		mSelectedSerialsId = selectedSerialId;
		mInflater = LayoutInflater.from(c);
		mContext = c;
		mRequestID = requestID;
		mIsState = isState;
	}

	public void setmSelectedSerialsId(int selectedSerials) {
		mSelectedSerialsId = selectedSerials;
	}

	/**
	 * 根据车系id,得到车系position
	 * */
	public int getPosFromSerialsId(int serialsId) {
		// Scans from the first row and returns the cursor position of the first matching
		// car_serials_id; no match or a null cursor returns 0, the same as a match on the first
		// row.
		if (getCursor() != null) {
			getCursor().moveToFirst();
			while (!getCursor().isAfterLast()) {
				int temp = (int) getCursor().getLong(
						getCursor().getColumnIndex("car_serials_id"));
				if (serialsId == temp) {
					return getCursor().getPosition();
				}
				getCursor().moveToNext();
			}

		}
		return 0;
	}

	@Override
	public int getCount() {
		return getCursor() != null ? getCursor().getCount() : 0;
	}

	class ViewHolder {
		TextView brandName;
		ImageView devImageView;
		ImageView haveReplaceImageView;
		TextView serialsName;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		// The label is hidden first because recycled views can still show an earlier row's brand;
		// it becomes visible again only when this row starts a new brand.
		viewHolder.brandName.setVisibility(View.GONE);
		// 车系名称
		String name = cursor.getString(cursor.getColumnIndex("car_serials_name"));
		// 品牌名称
		String brandname = cursor.getString(cursor.getColumnIndex("brand_name"));

		// 是否有更换
		int isHaveReplace = cursor.getInt(cursor.getColumnIndex("ishavereplace"));
		// 车系id
		int serialsId = (int) cursor.getLong(getCursor().getColumnIndex("car_serials_id"));
		// The mark needs both the row flag 1 and adapter state 2; INVISIBLE keeps its space so row
		// layouts stay aligned.
		if (isHaveReplace == 1 && mIsState == 2) {
			viewHolder.haveReplaceImageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.haveReplaceImageView.setVisibility(View.INVISIBLE);
		}
		// A brand shows its header only on its first row in the cursor.
		int pos = cursor.getPosition();
		if (pos > 0 && cursor.moveToPosition(pos - 1)) {
			String prevBrand = cursor.getString(cursor.getColumnIndex("brand_name"));
			// Moves the cursor back to this row after the look at the previous row; for brands X,
			// X, Y the second row drops its label and the third shows "Y".
			cursor.moveToPosition(pos);
			// A null brand never matches here, so the empty check below decides whether it is
			// shown, and a null previous brand never equals a non-null one.
			if (brandname != null && brandname.equals(prevBrand)) {
				brandname = null;
			}
		}
		if (!Util.isNull(brandname)) {
			viewHolder.brandName.setText(brandname);
			viewHolder.brandName.setVisibility(View.VISIBLE);
		}

		viewHolder.serialsName.setText(name);

		// The positive-id check keeps the default -1 from highlighting anything.
		if (mSelectedSerialsId > 0 && mSelectedSerialsId == serialsId) {
			viewHolder.serialsName.setTextColor(mContext.getResources()
					.getColor(R.color.orange));
		} else {
			viewHolder.serialsName.setTextColor(mContext.getResources()
					.getColor(R.color.gray_txt));
		}

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = mInflater.inflate(
				R.layout.brand_seleted_left_float_adapter_item, null);
		ViewHolder holder = new ViewHolder();
		holder.haveReplaceImageView = (ImageView) view
				.findViewById(R.id.serials_ishave_replace_image);
		holder.serialsName = (TextView) view
				.findViewById(R.id.serials_selected_name);
		holder.brandName = (TextView) view.findViewById(R.id.serials_brand_name);
		// TextView.setTextSize(float) treats the value as scaled pixels (sp).
		holder.brandName.setTextSize(16);
		holder.devImageView = (ImageView) view.findViewById(R.id.dev_image);
		// For request id 1 the dev image keeps whatever visibility the layout gives it.
		if (mRequestID != 1) {
			holder.devImageView.setVisibility(View.VISIBLE);
		}
		view.setTag(holder);
		return view;
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 when the cursor is null or the position cannot be reached.
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			return getCursor().getLong(getCursor().getColumnIndex("car_serials_id"));
		}
		return -1;

	}

	@Override
	public SeriesItem getItem(int position) {
		// Builds the item from the cursor after moving it to the position; returns null when that
		// fails.
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			return  new SeriesItem(getCursor());
		}
		return null;
	}

}
