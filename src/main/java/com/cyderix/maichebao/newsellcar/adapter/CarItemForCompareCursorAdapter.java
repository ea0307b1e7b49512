/*
 * Shows stored cars from a database cursor as rows in a comparison list: each row gets a picture,
 * brand and model name, price, mileage, registration year, city and status badges. newView
 * inflates the row and keeps its child views in a ViewHolder set as the view's tag, and bindView
 * reads that holder back to fill it from the cursor's current row. The constructor used sets the
 * mode. A non-negative selector value changes the row style. The delete flag makes each row show
 * whether its ucarid is in the selection list. getItem and getItemId move the shared cursor to the
 * requested position before reading it.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarItem;

import java.util.List;

/**
 * 车辆详细对比(从数据库获取数据)
 *
 */
public class CarItemForCompareCursorAdapter extends BaseAbstractCurosrAdapter {

	// 列表列表的动态填入器
	private LayoutInflater mInflater = null;
	/**
	 * When true, bindView marks each row's delete image as pressed or normal, depending on whether
	 * that row's ucarid is in mSelectLists.
	 */
	private boolean mIsDelete = false;
	/**
	 * -1 means no selector style; any other value makes newView give the row a plain background
	 * and show the estimated-price text.
	 */
	private int mIsSelector = -1;
	/**
	 * Holds the ucarid values of the chosen rows. Only delete mode reads it, and it does so with
	 * contains, so a list must be set before delete-mode rows are bound.
	 */
	private List<Integer> mSelectLists = null;
	private Context mContext;

	/**
	 * Selector-mode constructor; it leaves mIsDelete false and mSelectLists null.
	 */
	public CarItemForCompareCursorAdapter(Context context, Cursor c,boolean autoRequery, int IsSelector) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mIsSelector = IsSelector;
	}

	/**
	 * Delete-mode constructor without a list; mSelectLists stays null until setmSelectLists
	 * supplies one.
	 */
	public CarItemForCompareCursorAdapter(Context context, Cursor c,boolean autoRequery, boolean isDelete) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mIsDelete = isDelete;
	}

	public CarItemForCompareCursorAdapter(Context context, Cursor c,boolean autoRequery, boolean isDelete, List<Integer> SelectList) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mSelectLists = SelectList;
		mIsDelete = isDelete;
	}

	/**
	 * Only swaps the reference and does not refresh, so rows already shown keep their old marks
	 * until the caller notifies the adapter.
	 */
	public void setmSelectLists(List<Integer> SelectLists) {
		this.mSelectLists = SelectLists;
	}

	public void setmIsDelete(boolean isDelete) {
		this.mIsDelete = isDelete;
	}
	
	public boolean getIsDelete(){
		return this.mIsDelete;
	}

	@Override
	public int getCount() {
		// A null cursor counts as an empty list.
		Cursor cursor = getCursor();
		return (cursor != null) ? cursor.getCount() : 0;
	}

	@Override
	public void bindView(View view, Context arg1, Cursor cursor) {
		// The holder was attached to this view by newView.
		ViewHolder holder = (ViewHolder) view.getTag();
		String carName = cursor.getString(cursor.getColumnIndex("car_name"));
		String brandName = cursor.getString(cursor.getColumnIndex("brandname"));
		String imageUrl = null;
		// An app-wide 2G setting picks the smaller picture column instead of the normal image
		// column.
		if(CyderixApplication.getInstance().ismIs2gPic()){
			imageUrl = cursor.getString(cursor.getColumnIndex("pic2gurl"));
		}else{
			imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		}
		String mileage = cursor.getString(cursor.getColumnIndex("mileage"));
		String onTheCaryear = cursor.getString(cursor.getColumnIndex("on_the_car_year"));
		String purchase = cursor.getString(cursor.getColumnIndex("purchase_money"));
		String carCity = cursor.getString(cursor.getColumnIndex("city_name"));
		String authenticated = cursor.getString(cursor.getColumnIndex("authenticated"));
		String taocheauthenticated = cursor.getString(cursor.getColumnIndex("IsDealerAuthorized"));
		cursor.getInt(cursor.getColumnIndex("picturecount"));
		int carSource = cursor.getInt(cursor.getColumnIndex("car_source1l"));

		if (mIsDelete) {
			// The id is read as an int and boxed, so contains compares it against the Integer
			// values in the list.
			int isSeletor = cursor.getInt(cursor.getColumnIndex("ucarid"));
			if (mSelectLists.contains(isSeletor)) {
				holder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			} else {
				holder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		}
		// Both branches set visibility because views are reused: only car_source1l equal to 2
		// shows the bottom-left badge.
		if (carSource == 2) {
			holder.imageBottomLeft.setVisibility(View.VISIBLE);
		} else {
			holder.imageBottomLeft.setVisibility(View.GONE);
		}
		String videoUniqueString = cursor.getString(cursor.getColumnIndex("video_unique"));
		cursor.getString(cursor.getColumnIndex("videoid"));
		// The video icon shows only when video_unique is not empty by Util.isNull.
		if (Util.isNull(videoUniqueString)) {
			holder.imageVideo.setVisibility(View.GONE);
		} else {
			holder.imageVideo.setVisibility(View.VISIBLE);
		}

		// The auth badge shows if either column matches its localized resource string; the badge
		// image is set each time it is shown.
		if (mContext.getResources().getString(R.string.authenticated).equals(authenticated)
				|| mContext.getResources().getString(R.string.taocheauthenticated).equals(taocheauthenticated)) {
			holder.imageBottomRight.setVisibility(View.VISIBLE);
			holder.imageBottomRight.setImageResource(R.drawable.auth_item);
		} else {
			holder.imageBottomRight.setVisibility(View.GONE);
		}

		holder.carCity.setText(carCity);
		// The price text is normalized by Util.getDouble and then followed by the unit string, for
		// example the value plus the ten-thousand suffix.
		purchase = Util.getDouble(purchase);
		holder.carPrice.setText(purchase + mContext.getString(R.string.ten_thousand));
		// A missing brand becomes empty so the text does not read "null". The name then starts
		// with a single space.
		if (Util.isNull(brandName)) {
			brandName = "";
		}
		holder.carName.setText(brandName + " " + carName);
		mileage = Util.getMileage(mileage);
		holder.carMileage.setText(mileage + mContext.getString(R.string.wmilimeter));
		onTheCaryear = Util.getOnTheYearDate(onTheCaryear);
		holder.onTheYear.setText(onTheCaryear + mContext.getString(R.string.on_license_plate1));

		// The chosen URL goes to the app's bitmap manager, which is responsible for putting the
		// picture into the image view.
		CyderixApplication.getInstance().getBitmapManager().display(holder.carImageView,imageUrl );
	}

	@Override
	public View newView(Context context, Cursor arg1, ViewGroup arg2) {
		View view = mInflater.inflate(R.layout.compare_car_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		if (view != null) {
			viewHolder.carImageView = (ImageView) view.findViewById(R.id.car_image);
			viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			viewHolder.carName = (TextView) view.findViewById(R.id.car_name);
			viewHolder.carMileage = (TextView) view.findViewById(R.id.car_mileage);
			viewHolder.onTheYear = (TextView) view.findViewById(R.id.car_ontheyear);
			viewHolder.carPrice = (TextView) view.findViewById(R.id.car_price);
			viewHolder.estcarPrice = (TextView) view.findViewById(R.id.est_car_price);
			viewHolder.carCity = (TextView) view.findViewById(R.id.car_city);
			viewHolder.imageVideo = (ImageView) view.findViewById(R.id.car_image_video);
			viewHolder.imageBottomLeft = (ImageView) view.findViewById(R.id.car_image_bottom_left);
			viewHolder.imageBottomRight = (ImageView) view.findViewById(R.id.car_image_bottom_right);
			// The selector style is applied only at creation and never reset in bindView, so it
			// holds for every row this adapter builds.
			if (mIsSelector != -1) {
				viewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_bg_nomal);
				viewHolder.estcarPrice.setVisibility(View.VISIBLE);
			}
			viewHolder.imageDelete = (ImageView) view.findViewById(R.id.delete_image);
			view.setTag(viewHolder);
		}
		return view;
	}

	/**
	 * 获取元素实体
	 * 
	 * @param position
	 * @return
	 */
	@Override
	public CarItem getItem(int position) {
		CarItem carItem = null;
		// Moving the shared cursor changes its current position. A null cursor or an out-of-range
		// position yields null.
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			carItem = new CarItem(getCursor());
		}
		return carItem;
	}

	@Override
	public long getItemId(int position) {
		// -1 is returned when there is no cursor or the position cannot be reached.
		long ucarid = -1;
		if (getCursor() != null && getCursor().moveToPosition(position)) {
			ucarid = getCursor().getLong(getCursor().getColumnIndex("ucarid"));
		}
		return ucarid;
	}

	class ViewHolder {
		ImageView carImageView;
		LinearLayout itemLayout;
		TextView carName;
		TextView carMileage;
		TextView onTheYear;
		TextView carPrice;
		TextView estcarPrice;
		TextView carCity;
		ImageView imageVideo;
		ImageView imageBottomLeft;
		ImageView imageBottomRight;
		ImageView imageDelete;
	}

}
