/*
 * Binds rows of a sell-car cursor into list items. newView inflates hot_car_adapter_item and
 * caches its child views in a ViewHolder set as the view's tag. bindView reads the row's columns,
 * formats the price, mileage and registration text, picks the first non-empty photo column, and
 * maps open_status to a label and background colour. getCount and getItemId read mCursor, the
 * cursor given to the constructor, while getItem reads getCursor() and builds a SellCarModel
 * through ModelChangeUtil. Both getItemId and getItem move the cursor they read.
 */
package com.cyderix.maichebao.sell.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.util.AsyncIconLoader;
import com.cyderix.maichebao.util.DeviceUtil;
import com.cyderix.maichebao.util.ModelChangeUtil;

public class SellMyCarCursorAdapter extends BaseAbstractCurosrAdapter {

	private Cursor mCursor;

	private LayoutInflater mInflater = null;

	private Context mContext;

	private AsyncIconLoader mAsyncIconLoader;

	public SellMyCarCursorAdapter(Context context, Cursor c, boolean autoRequeryg, AsyncIconLoader asyncIconLoader) {
		super(context, c, autoRequeryg);
		this.mCursor = c;
		this.mInflater = LayoutInflater.from(context);
		mContext = context;
		mAsyncIconLoader = asyncIconLoader;
	}

	@Override
	public int getCount() {
		// A null cursor reports zero rows instead of throwing.
		return mCursor == null ? 0 : mCursor.getCount();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// The tag is set only in newView, so this cast assumes every bound view was created there.
		ViewHolder viewHolder = (ViewHolder) view.getTag();

		final int ucarid = cursor.getInt(cursor.getColumnIndex("ucar_id"));
		cursor.getInt(cursor.getColumnIndex("picture_count"));
		String carName = cursor.getString(cursor.getColumnIndex("car_name"));
		String mileage = cursor.getString(cursor.getColumnIndex("car_mileage"));
		String onTheCarYear = cursor.getString(cursor.getColumnIndex("car_reg"));
		String temp = null;
		String carPrice = cursor.getString(cursor.getColumnIndex("car_price"));
		String carCity = cursor.getString(cursor.getColumnIndex("car_reg_address"));
		String carimage = cursor.getString(cursor.getColumnIndex("car_photo_01"));

		// fall back to the next photo column until one is set
		int k = 1;
		// k starts at 1 and is pre-incremented, so columns 02 to 06 are tried in order. The loop
		// stops at the first non-empty value or after car_photo_06. For example, if 01 and 02 are
		// empty and 03 is set, the loop stops with k = 3.
		while (Util.isNull(carimage) && k < 6) {
			switch (++k) {
			case 2:
				carimage = cursor.getString(cursor.getColumnIndex("car_photo_02"));
				break;
			case 3:
				carimage = cursor.getString(cursor.getColumnIndex("car_photo_03"));
				break;
			case 4:
				carimage = cursor.getString(cursor.getColumnIndex("car_photo_04"));
				break;
			case 5:
				carimage = cursor.getString(cursor.getColumnIndex("car_photo_05"));
				break;
			case 6:
				carimage = cursor.getString(cursor.getColumnIndex("car_photo_06"));
				break;
			default:
				break;
			}
		}

		final int openStatus = cursor.getInt(cursor.getColumnIndex("open_status"));

		// Gray stays the colour for statuses that set no colour of their own, such as 0 and 9.
		int color = R.color.gray_tran;
		// Gives the status label a per-car tag, for example "42_pbtxt" for ucar_id 42.
		viewHolder.progressBar_txt.setTag(ucarid + "_" + "pbtxt");
		// 报名城市
		viewHolder.carCity.setText(Util.getString(carCity));

		// 报名车型
		viewHolder.carName.setText(Util.getString(carName));

		if (!Util.isNull(carPrice)) {
			// Only a trailing ".00" is cut at the last dot: "158000.00" becomes "158000", while
			// "15.50" is left as it is.
			if (carPrice.endsWith(".00")) {
				carPrice = carPrice.substring(0, carPrice.lastIndexOf("."));
			}
			// The resource string is a format pattern, and the trimmed price fills its
			// placeholder.
			temp = mContext.getResources().getString(R.string.sell_car_item_price_value);

			temp = String.format(temp, carPrice);

			viewHolder.carPrice.setText(temp);
		} else {
			viewHolder.carPrice.setText("");
		}

		// 报名上牌时间
		onTheCarYear = Util.getOnTheYearDate(onTheCarYear);

		// 报名里程
		mileage = Util.getMileage(mileage);
		// The mileage is normalised by Util.getMileage before the unit string is appended.
		viewHolder.carMileage.setText(mileage + mContext.getString(R.string.wmilimeter));

		viewHolder.onTheYear.setText(onTheCarYear + mContext.getString(R.string.on_license_plate1));

		// 图片的加载
		if (!Util.isNull(carimage)) {
			if (!carimage.startsWith("http://")) {
				DeviceUtil.loadImage(mContext, mAsyncIconLoader, viewHolder.carImageView, carimage, false);
			} else {	
				CyderixApplication.getInstance().getBitmapManager().display(viewHolder.carImageView, carimage);
			}
		} else {
			// A null or empty photo value is still passed to the bitmap manager, so the image view
			// is not left untouched for this row.
			CyderixApplication.getInstance().getBitmapManager().display(viewHolder.carImageView, carimage);
		}

		// -1 marks "no label". A status not listed below, such as 5 or 8, leaves the label's text,
		// visibility and background as they were on the reused view.
		int resId = -1;
		// Statuses 0 and 9 share one label and keep the default gray colour.
		if (openStatus == 0 || openStatus == 9) {
			resId = R.string.sell_car_open_delete;
		} else if (openStatus == 2) { // /已下架
			resId = R.string.sell_car_open_down_shelf;
			color = R.color.gray_tran;
		} else if (openStatus == -1 || openStatus == 6) {// 审核未通过
			resId = R.string.sell_car_open_no_pass;
			color = R.color.blue_tran;
		} else if (openStatus == 1) {// 审核通过
			resId = R.string.sell_car_open_pass;
			color = R.color.orange_tran;
		} else if (openStatus == 4) {// 已售出
			resId = R.string.sell_car_open_sale;
			color = R.color.black_light;
		} else if (openStatus == -11) { // 微山到展厅异常车源
			resId = R.string.sell_car_open_error;
			color = R.color.red_tran;
		} else if (openStatus == -10) { // 接口传递的异常
			resId = R.string.sell_open_progress;
			color = R.color.green_tran;
		} else if (openStatus == 7) {// 待审核
			resId = R.string.sell_car_open_review;
			color = R.color.blue_tran;
		} else if (openStatus == 3) {// 初审通过
			resId = R.string.sell_car_open_examine;
			color = R.color.orange_tran;
		}
		// The text, visibility and background are set together, and only when a status matched.
		if (resId != -1) {
			viewHolder.progressBar_txt.setText(resId);
			viewHolder.progressBar_txt.setVisibility(View.VISIBLE);
			viewHolder.progressBar_txt.setBackgroundColor(mContext.getResources().getColor(color));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View mConvertView = mInflater.inflate(R.layout.hot_car_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.carImageView = (ImageView) mConvertView.findViewById(R.id.car_image);
		viewHolder.carImageSaleView = (ImageView) mConvertView.findViewById(R.id.car_image_sale);
		viewHolder.carName = (TextView) mConvertView.findViewById(R.id.car_name);
		viewHolder.carMileage = (TextView) mConvertView.findViewById(R.id.car_mileage);
		viewHolder.onTheYear = (TextView) mConvertView.findViewById(R.id.car_ontheyear);
		viewHolder.carPrice = (TextView) mConvertView.findViewById(R.id.car_price);
		viewHolder.carCity = (TextView) mConvertView.findViewById(R.id.car_city);
		viewHolder.progressBar_txt = (TextView) mConvertView.findViewById(R.id.pbar_txt);
		mConvertView.setTag(viewHolder);
		return mConvertView;
	}

	@Override
	public long getItemId(int position) {
		// moveToPosition returns false for a position out of range, and -1 is returned then.
		if (mCursor != null && mCursor.moveToPosition(position)) {
			return mCursor.getLong(mCursor.getColumnIndex("ucar_id"));
		}
		return -1;
	}

	/**
	 * Holds the child views looked up once in newView, so bindView does no findViewById calls.
	 */
	class ViewHolder {
		ImageView carImageView;
		ImageView carImageSaleView;
		TextView carName;
		TextView carMileage;
		TextView onTheYear;
		TextView carPrice;
		TextView carCity;
		TextView progressBar_txt;
	}

	@Override
	public SellCarModel getItem(int position) {
		// Returns null when there is no cursor or the position cannot be reached.
		SellCarModel sellCarModel = getCursor() != null && getCursor().moveToPosition(position) ? ModelChangeUtil.getSellCarModel(getCursor())
				: null;
		return sellCarModel;
	}

}
