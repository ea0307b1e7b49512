/*
 * Shows one list row per valued car from a cursor and links each row to three follow-up screens.
 * For each row, bindView queries ValuationDao for earlier valuations with the same car name and
 * registration year. It uses the number of rows found as the history count, and the first row
 * returned as the source of a CarModel. That model drives the detail and fall-price click targets.
 * Fall prices are cached in mFallPrices under the key carId_registrationYear. An uncached key
 * shows "--" and starts a fetch through a ValuationFallPrice that receives this adapter. A
 * non-null mSelectLists turns on a per-row selection marker.
 */
package com.cyderix.maichebao.valuation.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.CarModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.valuation.dao.ValuationDao;
import com.cyderix.maichebao.valuation.dao.ValuationFallPrice;
import com.cyderix.maichebao.valuation.ui.ValuationDetailActivity;
import com.cyderix.maichebao.valuation.ui.ValuationFallPriceListActivity;
import com.cyderix.maichebao.valuation.ui.ValuationHistoryListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评估列表
 */
public class ValuationItemCursorAdapter extends BaseAbstractCurosrAdapter {
	private int mOntheYear;// 上牌日期
	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Overwritten on every bind, so it holds the car id of the row bound last; click listeners
	 * capture the derived key instead of reading this field.
	 */
	private int mCarid;// 车型id
	/**
	 * Null means selection mode is off; otherwise it holds the _id strings of the selected rows.
	 */
	private List<String> mSelectLists = null;

	public ValuationItemCursorAdapter(Context context, Cursor c, boolean autoRequery,
			Boolean isSelected, List<String> selectList) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mSelectLists = selectList;
		mFallPrices = new HashMap<String, ValuationFallPrice>();
	}
	
	/**
	 * The "= null" initializer runs before the constructor body, so the map created in the
	 * constructor is kept. addFallPrice keeps the first value stored for a key and ignores later
	 * ones.
	 */
	private Map<String, ValuationFallPrice> mFallPrices = null;
	public void addFallPrice(String key,ValuationFallPrice value){
		if(!mFallPrices.containsKey(key)){
			mFallPrices.put(key, value);
		}
	}
	public void deletedFallPrice(String key){
		if(mFallPrices.containsKey(key)){
			mFallPrices.remove(key);
		}
	}
	
	
	
	/**
	 * The new list is read only when rows are bound again.
	 */
	public void setmSelectLists(List<String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}

	

	@Override
    public int getCount() {
        Cursor cursor = getCursor();
        return (cursor != null )?cursor.getCount():0;
    }
    
	@Override
	public void bindView(View view, Context arg1, Cursor cursor) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		String carName = cursor.getString(cursor.getColumnIndex("car_name"));
		String carType = cursor.getString(cursor.getColumnIndex("brandname"));
		String imgeUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		String mileage = cursor.getString(cursor.getColumnIndex("mileage"));
		String onTheCarYear = cursor.getString(cursor.getColumnIndex("on_the_car_year"));
		String carPrice = cursor.getString(cursor.getColumnIndex("purchase_money"));
		String date = cursor.getString(cursor.getColumnIndex("update_time"));
		String vendorprice = cursor.getString(cursor.getColumnIndex("vendorprice"));
		int count = 0;
		
		// This runs one extra query on each bind. count is the number of matching history rows,
		// and only the first row is turned into a CarItem.
		Cursor cursor2 = ValuationDao.queryHistoryDesc(mContext, carName, onTheCarYear);
		if (cursor2 != null) {
			count = cursor2.getCount();
			if (cursor2.moveToFirst()) {
				CarItem carItem = new CarItem(cursor2);
				if (carItem != null) {
					mCarid = carItem.getInt("car_id");
					
					// final so the click listeners below can capture the model after cursor2 is
					// closed.
					final CarModel carModel = ModelChangeUtil.getCarModel(carItem);
					
					viewHolder.valuationLayout.setOnClickListener(new View.OnClickListener() {

						// 评估layout 点击
						@Override
						public void onClick(View view) {

							Intent intent = new Intent(mContext, ValuationDetailActivity.class);
							intent.putExtra("carmodel", carModel);
							intent.setClass(mContext, ValuationDetailActivity.class);
							mContext.startActivity(intent);

						}
					});
					
					if(mFallPrices!=null){
						// For example, car id 1234 and registration year value 2015 give the key
						// "1234_2015".
						final String key = mCarid + "_" + onTheCarYear;
						if(!mFallPrices.containsKey(key)){
							viewHolder.fall_price.setText("--");
							// Each bind of a row whose key is not cached yet starts another fetch,
							// until a value for that key is added.
							dofallprice(carModel);
						}else{
							ValuationFallPrice valuationFallPrice = mFallPrices.get(key);
							String fallprice = valuationFallPrice.getMfallPrice();
							// An empty value maps to -1. Otherwise the text is parsed with
							// Double.parseDouble, which throws NumberFormatException on
							// non-numeric text.
							double mfallPrice = Util.isNull(fallprice) ? -1 : Double.parseDouble(fallprice);
							// The negated comparison also catches NaN, so "-3" shows "--" while
							// "1200" shows "1200元".
							if (Util.isNull(fallprice) || !(mfallPrice >= 0)) {
								viewHolder.fall_price.setText("--");
							} else {
								viewHolder.fall_price.setText(fallprice + "元");
							}
						}
						
						viewHolder.fallpriceLayout.setOnClickListener(new View.OnClickListener() {
							// 跌价layout 点击
							@Override
							public void onClick(View view) {
								// The cache is checked at click time, so a fall price added after
								// binding is already used. Without one, only the car model is
								// sent. With one, the cached info, vendor price and registration
								// year are sent.
								if (!mFallPrices.containsKey(key)) {
									Intent intent = new Intent();
									intent.putExtra("carmodel", carModel);
									intent.setClass(mContext,ValuationFallPriceListActivity.class);
									mContext.startActivity(intent);
								} else {
									ValuationFallPrice valuationFallPrice = mFallPrices.get(key);
									Intent intent = new Intent();
									intent.putExtra("valuationfallprice", valuationFallPrice.getmFallPriceInfo());
									intent.putExtra("vendorprice", vendorprice);
									intent.putExtra("ontheyeardate", onTheCarYear);
									intent.setClass(mContext,ValuationFallPriceListActivity.class);
									mContext.startActivity(intent);
								}
								
								
							}
						});
					}
				}
			}
			// Everything needed from cursor2 has been read by this point, so it is closed here.
			if (!cursor2.isClosed()) {
				cursor2.close();
			}
		}

		// This listener is set for every row, even when the history query returns no row.
		viewHolder.historyLayout.setOnClickListener(new View.OnClickListener() {// 评估记录
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("carname", carName);
						intent.putExtra("ontheyeardate", onTheCarYear);
						intent.setClass(mContext, ValuationHistoryListActivity.class);
						mContext.startActivity(intent);
					}
				});

		if (mSelectLists != null) {
			viewHolder.imageBottomLeft.setVisibility(View.VISIBLE);
			viewHolder.imageBottomLeft
					.setImageResource(R.drawable.find_car_left_item_selector_normal);
			// The id is read as a string so it can be matched against the entries in mSelectLists.
			String id = cursor.getString(cursor.getColumnIndex("_id"));
			if (mSelectLists.contains(id)) {
				viewHolder.imageBottomLeft
						.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			}
		} else {
			viewHolder.imageBottomLeft.setVisibility(View.GONE);
		}

		// The purchase price is normalised by Util.getDouble and shown with the
		// R.string.ten_thousand unit.
		carPrice = Util.getDouble(carPrice);
		viewHolder.valuation_price.setText(carPrice + mContext.getString(R.string.ten_thousand));

		if (!Util.isNull(carType)) {
		}
		if (!Util.isNull(mileage)) {
			viewHolder.mileage.setText(String.format(mContext.getResources()
					.getString(R.string.valuation_item_mileage), mileage));
		}
		
		// Keeps only the text before the first space, so a value with a date part and a time part
		// shows just the date part.
		if(!Util.isNull(date) && date.contains(" ")){
			date = date.substring(0,date.indexOf(" "));
		}
		viewHolder.date.setText(date);
		viewHolder.history.setText(count + "次");
		
		// 获取上牌年月
		String kk = Util.getOnTheYearDateValuation(onTheCarYear);
		viewHolder.carName.setText(carName);
		// The registration text comes from Util.getOnTheYearDateValuation and is followed by the
		// R.string.on_license_plate2 suffix.
		viewHolder.onTheYearDate.setText(kk+mContext.getString(R.string.on_license_plate2));
		
		// The car image is loaded from imgeUrl through the application-wide bitmap manager.
		CyderixApplication.getInstance().getBitmapManager().display(viewHolder.carImageView, imgeUrl);
		
	}
	
	/**
	 * Hands this adapter and the car model to a new ValuationFallPrice, which does the fetch.
	 */
	private void dofallprice(CarModel carModel) {
		ValuationFallPrice valuationFallPrice = new ValuationFallPrice(this);
		valuationFallPrice.getFallPrice(carModel);
	}
	
	// 创建布局
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = null;
		view = mInflater.inflate(R.layout.valuation_item_layout, null);
		ViewHolder holder = new ViewHolder();
		// Every view the rows use is looked up once here, so bindView only reads them from the
		// tag.
		if (view != null) {
			holder.carImageView = (ImageView) view.findViewById(R.id.car_image);
			holder.carName = (TextView) view.findViewById(R.id.car_name);
			holder.onTheYearDate = (TextView) view.findViewById(R.id.car_ontheyear);
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.mileage = (TextView) view.findViewById(R.id.mileage);
			holder.valuation_price = (TextView) view.findViewById(R.id.valuation_price);
			holder.history = (TextView) view.findViewById(R.id.valuation_history);
			holder.fall_price = (TextView)view.findViewById(R.id.valuation_car_fall_price);
			holder.imageBottomLeft = (ImageView) view.findViewById(R.id.car_image_bottom_left);
			holder.historyLayout = (LinearLayout)view.findViewById(R.id.valuation_history_layout);
			holder.valuationLayout = (LinearLayout)view.findViewById(R.id.valuation_new_layout);
			holder.fallpriceLayout = (LinearLayout)view.findViewById(R.id.valuation_fall_price_layout);
			view.setTag(holder);
		}
		return view;
	}

	class ViewHolder {
		ImageView carImageView;
		TextView carName;// 车型
		TextView onTheYearDate;//车型上牌年月
		TextView valuation_price;// 新车购车估价
		TextView fall_price;// 跌价估价
		TextView mileage_date;// 上牌日期
		TextView mileage;// 表显里程
		TextView history;// 评估历史次数
		TextView date;// 评估日期
		ImageView imageBottomLeft;
		LinearLayout historyLayout;
		LinearLayout valuationLayout;
		LinearLayout fallpriceLayout;
	}

	@Override
	public CarItem getItem(int position) {
		// moveToPosition returns false for a position outside the cursor, so such positions give
		// null.
		if (getCursor() == null || !getCursor().moveToPosition(position)) {
			return null;
		}
		return new CarItem(getCursor());
	}

	@Override
	public long getItemId(int position) {
		if (getCursor() == null || !getCursor().moveToPosition(position)) {
			return -1;
		}
		// Uses the _id column, the same value that bindView matches against mSelectLists.
		return getCursor().getLong(getCursor().getColumnIndex("_id"));
	}

}
