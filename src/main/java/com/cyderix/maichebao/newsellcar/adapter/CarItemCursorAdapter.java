/*
 * Cursor adapter for rows of saved cars, each showing name, price, mileage, registration year,
 * city, a thumbnail and several badges. The constructors pick a mode. A selector value other than
 * -1 changes the row background and shows the estimated price when a row is created. Delete mode
 * shows a selection image per row, drawn as pressed when the row's _id is in mSelectLists.
 * bindView reads the columns, formats them through Util and loads the image through the
 * application's bitmap manager. It also draws a status overlay from mMapStatus, keyed by ucarid.
 * getItem and getItemId move the shared cursor before reading from it.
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
import java.util.Map;

/**
 * @Desc 卖车宝 选择车辆收藏界面适配器
 */
public class CarItemCursorAdapter extends BaseAbstractCurosrAdapter{
	
	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Read on every bindView call. Changing it shows or hides the delete controls only after the
	 * rows are rebound.
	 */
	private boolean mIsDelete=false;
	/**
	 * -1 means selector mode is off. The value is read only in newView, so it affects rows as they
	 * are created.
	 */
	private int mIsSelector = -1;
	/**
	 * _id values, as strings, of rows marked for deletion. bindView calls contains on this list
	 * for every row while mIsDelete is true.
	 */
	private List<String> mSelectLists = null;
	/**
	 * Maps ucarid to a status code. In bindView, 4 shows collect_car_sell_warn, 1 hides the
	 * overlay, and any other code shows collect_car_illegal_warn.
	 */
	private Map<Integer, Integer> mMapStatus;
	
	
	/**
	 * 选择车辆收藏界面适配器构造函数
	 * @param context
	 * @param c
	 * @param autoRequery
	 * @param isSelector
	 */
	public CarItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery,int isSelector) {
		// Selector constructor: delete mode stays off and mSelectLists stays null.
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		mIsSelector = isSelector ;
	}
	/**
	 * 删除查看列表
	 * @param context
	 * @param c
	 * @param autoRequery
	 * @param isDelete
	 */
	public CarItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery,boolean isDelete) {
		// Leaves mSelectLists null, so setmSelectLists must be called before rows are bound with
		// delete mode on.
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		this.mIsDelete=isDelete;
	}
	/**
	 * 删除查看列表
	 * @param context
	 * @param c
	 * @param autoRequery
	 * @param isDelete
	 * @param selectList
	 */
	public CarItemCursorAdapter(Context context, Cursor c,
			boolean autoRequery,boolean isDelete,List<String> selectList) {
		// Delete-mode constructor that receives the selection list at creation; the adapter keeps
		// the caller's list reference.
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext=context;
		this.mSelectLists = selectList;
		this.mIsDelete=isDelete;
	}
	
	public void setMapStatus(Map<Integer, Integer> mapStatus){
		this.mMapStatus = mapStatus;
		// Passing null clears the map but does not rebind, so visible overlays stay until the next
		// refresh.
		if(mMapStatus!=null){
			notifyDataSetChanged();
		}
	}
	
	public void setmSelectLists(List<String> mSelectLists) {
		// Does not refresh; the caller must call notifyDataSetChanged for visible rows to show the
		// new selection.
		this.mSelectLists = mSelectLists;
	}


	public void setmIsDelete(boolean mIsDelete) {
		// Like the list setter, this does not trigger a rebind.
		this.mIsDelete = mIsDelete;
	}
	
	public boolean getIsDelete() {
		return mIsDelete;
	}

	/**
	 * @Desc 获取当前界面显示数据的长度
	 * @return int
	 */
	public int getCount() {
		Cursor cursor=getCursor();
		return (cursor != null ? cursor.getCount() : 0);
	}


	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder)view.getTag();
		//获取卖车名称
		String carName = cursor.getString(cursor.getColumnIndex("car_name"));
		String brandName = cursor.getString(cursor.getColumnIndex("brandname"));
		String imgeUrl="";
		// When the application's 2G-picture flag is set, the pic2gurl column replaces image_url as
		// the thumbnail source.
		if(CyderixApplication.getInstance().ismIs2gPic()){
			imgeUrl=cursor.getString(cursor.getColumnIndex("pic2gurl"));
		}else{
			imgeUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		}
		String mileage= cursor.getString(cursor.getColumnIndex("mileage"));
		String onTheCarYear = cursor.getString(cursor.getColumnIndex("on_the_car_year"));
		String carPrice = cursor.getString(cursor.getColumnIndex("purchase_money"));
		
		String carCity = cursor.getString(cursor.getColumnIndex("city_name"));
		String authentication = cursor.getString(cursor.getColumnIndex("authenticated"));
		String taocheauthentication= cursor.getString(cursor.getColumnIndex("IsDealerAuthorized"));
		cursor.getInt(cursor.getColumnIndex("picturecount"));
		
		int personOrSales = cursor.getInt(cursor.getColumnIndex("car_source1l"));
		if(mIsDelete){
			// The layout is shown or hidden on every bind, because recycled rows may come from the
			// other mode.
			viewHolder.deleteLayout.setVisibility(View.VISIBLE);
			String id =cursor.getString(cursor.getColumnIndex("_id"));
			//------------------------------设置显示状态select-------------------------------//
			if(mSelectLists.contains(id)){
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			}else{
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
			}
		}else{
			viewHolder.deleteLayout.setVisibility(View.GONE);
		}
		// Only car_source1l == 2 shows the bottom-left badge; 1 and any other value hide it.
		if(personOrSales==2)// 1 个人 2 商家
		{
			viewHolder.imageBottomLeft.setVisibility(View.VISIBLE);
		} else{
			viewHolder.imageBottomLeft.setVisibility(View.GONE);

		}
		//------------------设置显示视频状态-------------------------------//
		String videoId = cursor.getString(cursor.getColumnIndex("video_unique"));
		cursor.getString(cursor.getColumnIndex("videoid"));
		
		//如果视频id不为空则显示
		if(Util.isNull(videoId)){
			viewHolder.imageVideo.setVisibility(View.GONE);
		} else{
			viewHolder.imageVideo.setVisibility(View.VISIBLE);
		}
		
		//------------------设置显示认证状态-------------------------------//
		
		if(mContext.getResources().getString(R.string.authenticated).equals(authentication)||
				mContext.getResources().getString(R.string.taocheauthenticated).equals(taocheauthentication))
		{
			viewHolder.imageBottomRight.setVisibility(View.VISIBLE);
			viewHolder.imageBottomRight.setImageResource(R.drawable.auth_item);
		}else{
			viewHolder.imageBottomRight.setVisibility(View.GONE);
		}
		viewHolder.carCity.setText(carCity);
		// The price passes through Util.getDouble and then gets the ten_thousand suffix, so the
		// column is read as a value in units of ten thousand.
		carPrice = Util.getDouble(carPrice);
		
		viewHolder.carPrice.setText(carPrice + mContext.getString(R.string.ten_thousand));
		// Without this, concatenating a null brand would show the literal text "null" before the
		// car name.
		if(Util.isNull(brandName)){
			brandName="";
		}
		viewHolder.carName.setText(brandName+" "+carName);
		mileage = Util.getMileage(mileage);
		viewHolder.carMileage.setText(mileage + mContext.getString(R.string.wmilimeter));
		onTheCarYear = Util.getOnTheYearDate(onTheCarYear);
		
		
		viewHolder.onTheYear.setText(onTheCarYear+ mContext.getString(R.string.on_license_plate1));
		// The image loads through the application's shared bitmap manager, using the URL column
		// chosen above.
		CyderixApplication.getInstance().getBitmapManager().display(viewHolder.carImageView, imgeUrl);
		//------------------设置显示刷新状态-------------------------------//
		int ucartid = this.getCursor().getInt(this.getCursor().getColumnIndex("ucarid"));
		
		// Rows with no map entry hide the overlay, so a recycled view does not keep the previous
		// row's status.
		if(mMapStatus != null && mMapStatus.containsKey(ucartid)){
			// Example: an entry of 4 shows the sell warning on a black_light background, 1 hides
			// it, and 7 shows the illegal warning on gray_tran.
			switch(mMapStatus.get(ucartid).intValue()){
			case 4:
				viewHolder.progressBar_txt.setBackgroundColor(mContext.getResources().getColor(R.color.black_light));
				viewHolder.progressBar_txt.setText(R.string.collect_car_sell_warn);
				viewHolder.progressBar_txt.setVisibility(View.VISIBLE);
				break;
			case 1:
				viewHolder.progressBar_txt.setVisibility(View.GONE);
				break;
			default:
				viewHolder.progressBar_txt.setBackgroundColor(mContext.getResources().getColor(R.color.gray_tran));
				viewHolder.progressBar_txt.setText(R.string.collect_car_illegal_warn);
				viewHolder.progressBar_txt.setVisibility(View.VISIBLE);
				break;
				
			}
		}else{
			viewHolder.progressBar_txt.setVisibility(View.GONE);
		}
	}

	/**
	 * @Desc 初始化列表的每项数据
	 * @return View
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent, so the view is not attached here; the list attaches it when
		// showing the row.
		View view = mInflater.inflate(R.layout.hot_car_adapter_item, null);
		ViewHolder viewHolder = new ViewHolder();
		if(view!=null){
			viewHolder.carImageView = (ImageView) view.findViewById(R.id.car_image);
			viewHolder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
			viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
			viewHolder.carName = (TextView)view.findViewById(R.id.car_name);
			viewHolder.carMileage = (TextView)view.findViewById(R.id.car_mileage);
			viewHolder.onTheYear = (TextView)view.findViewById(R.id.car_ontheyear);
			viewHolder.carPrice = (TextView)view.findViewById(R.id.car_price);
			viewHolder.estcarPrice = (TextView)view.findViewById(R.id.est_car_price);
			viewHolder.carCity = (TextView)view.findViewById(R.id.car_city);
			viewHolder.imageVideo = (ImageView) view.findViewById(R.id.car_image_video);
			viewHolder.imageBottomLeft = (ImageView)view.findViewById(R.id.car_image_bottom_left);
			viewHolder.imageBottomRight = (ImageView) view.findViewById(R.id.car_image_bottom_right);
			viewHolder.progressBar_txt = (TextView) view.findViewById(R.id.pbar_txt);
			// Selector styling is applied once, when the row is created; bindView never resets it.
			if(mIsSelector!=-1){
				viewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_bg_nomal);
				viewHolder.estcarPrice.setVisibility(View.VISIBLE);
			}
			viewHolder.imageDelete = (ImageView) view.findViewById(R.id.delete_image);
			// The holder stored here is what bindView reads back, so every view that bindView
			// receives must have been created by this method.
			view.setTag(viewHolder);
		}
		
		return view; 
	}

	@Override
	public CarItem getItem(int position) {
		// Returns null when there is no cursor or the position is out of range.
		return (getCursor() != null && getCursor().moveToPosition(position))
				? new CarItem(getCursor()) : null;	}
	
	@Override
	public long getItemId(int position) {
		// Returns ucarid, or -1 when the cursor is missing or the position is out of range.
		return (getCursor() != null && getCursor().moveToPosition(position))
				? getCursor().getLong(getCursor().getColumnIndex("ucarid"))
				: -1;
	}
	
	
	/**
	 * Caches the row's child views so that bindView does not look them up again on each bind.
	 */
	class ViewHolder {
		ImageView carImageView;
		LinearLayout deleteLayout;
		LinearLayout itemLayout;
		TextView carName; 
		TextView carMileage; 
		TextView onTheYear; 
		TextView carPrice; 
		TextView estcarPrice;
		TextView carCity;
		TextView progressBar_txt;
		ImageView imageVideo;
		ImageView imageBottomLeft;
		ImageView imageBottomRight;
		ImageView imageDelete;
	};	


	
	
	
}
