/*
 * Feeds compared cars, each item a list of strings, into rows that show an image, a brand name, a
 * series name and a cancel button. setList swaps the data and notifies the view. getView reuses a
 * recycled row's ViewHolder, wires the cancel button to remove that position through the owning
 * CarTypeCompareActivity, and fills the fields from the item's first three strings.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;
import com.cyderix.maichebao.common.ui.CarTypeCompareActivity;
import com.cyderix.maichebao.util.Util;

import java.util.List;

/**
 * <p>
 * summary：车型对比列表的adapter
 * </p>
 */
public class CompareGalleryBaseAdapter extends BaseAbstractAdpter{
	private LayoutInflater mInflater = null;
	/**
	 * Each inner list is read by index: 0 is the image source passed to the bitmap manager, 1 is
	 * the brand name and 2 is the series name, so it needs at least three entries.
	 */
	private List<List<String>> mList;
	private Context mContext;
	private CarTypeCompareActivity mCarTypeCompareActivity;
	public CompareGalleryBaseAdapter(Context context,CarTypeCompareActivity carTypeCompareActivity) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mCarTypeCompareActivity = carTypeCompareActivity;
	}
	/**
	 * Stores the given list itself and then redraws.
	 */
	public void setList(List<List<String>> list) {
		mList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList != null ? mList.size():0;
	}

	@Override
	public List<String> getItem(int position) {
		return mList != null ? mList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.compare_adpter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.carImage = (ImageView)convertView.findViewById(R.id.carImg);
			viewHolder.cancelImage = (ImageView)convertView.findViewById(R.id.car_type_compare_cancel);
			viewHolder.mCarBrandName = (TextView)convertView.findViewById(R.id.car_brand_name);
			viewHolder.mCarSerialsName = (TextView)convertView.findViewById(R.id.car_serials_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();	
		}
		final int pos = position;
		// A new listener is set on every bind, so a recycled row deletes the position it now shows
		// rather than the one it first showed.
		viewHolder.cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCarTypeCompareActivity.deleteOne(pos);
			}
		});
	
		// Guards against out-of-range and null items; such a row keeps whatever its recycled view
		// last showed.
		if (mList != null && mList.size() > position&&mList.get(position)!=null) {
			List<String> list = mList.get(position);
			CyderixApplication.getInstance().getBitmapManager()
			.display(viewHolder.carImage, list.get(0));
			// An empty name leaves the previous text in place rather than clearing it.
			if(!Util.isNull(list.get(1))){
				viewHolder.mCarBrandName.setText(list.get(1));
			}
			if(!Util.isNull(list.get(2))){
				viewHolder.mCarSerialsName.setText(list.get(2));
			}
		}
		return convertView;
	}
	
	
	class ViewHolder{
		//车型图片
		ImageView carImage;
		TextView mCarBrandName;
		TextView mCarSerialsName;
		//取消按钮
		ImageView cancelImage;
	}
}
