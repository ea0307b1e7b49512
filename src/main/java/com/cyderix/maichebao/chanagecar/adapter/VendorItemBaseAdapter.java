/*
 * Lists vendors from a List of VendorModel, showing each vendor's short name, sale address, a type
 * icon and a selection image. getView inflates a row only when no recycled view is given, caches
 * its views in a ViewHolder tag, then rebinds every field for the position. The selection image is
 * always visible and uses the pressed drawable when the vendor's id is a key of mSelectLists.
 * getItemId reports that same vendor id.
 */
package com.cyderix.maichebao.chanagecar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.netlib.model.VendorModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorItemBaseAdapter extends BaseAbstractAdpter {

	private LayoutInflater mInflater = null;
	private List<VendorModel> mVendorModels;
	private Context mContext;
	/**
	 * Keyed by vendor id; this adapter reads only the keys and never the String values.
	 */
	Map<Integer, String> mSelectLists = new HashMap<Integer, String>();

	/**
	 * Keeps the caller's list itself, without copying; it must not be null, because getCount,
	 * getItem and getView read it directly.
	 */
	public VendorItemBaseAdapter(Context context, List<VendorModel> dealerModels) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mVendorModels = dealerModels;
	}

	public void setmSelectLists(Map<Integer, String> mSelectLists) {
		this.mSelectLists = mSelectLists;
	}

	@Override
	public int getCount() {
		return mVendorModels.size();
	}

	@Override
	public VendorModel getItem(int position) {
		return mVendorModels.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.change_car_vendor_adapter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.vendorImageView = (ImageView) convertView
					.findViewById(R.id.vendor_image);
			viewHolder.vendorName = (TextView) convertView
					.findViewById(R.id.vendor_name);
			viewHolder.vendorAddress = (TextView) convertView
					.findViewById(R.id.vendor_address);
			viewHolder.imageDelete = (ImageView) convertView
					.findViewById(R.id.delete_image);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder, so the findViewById lookups run once per
			// inflated row.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.vendorName.setText(mVendorModels.get(position)
				.getVendorShortName());
		viewHolder.vendorAddress.setText(mVendorModels.get(position)
				.getVendorSaleAddr());
			viewHolder.imageDelete.setVisibility(View.VISIBLE);
			// Both branches set a drawable, so a recycled row never keeps the selection state of
			// the vendor it showed before.
			if (mSelectLists.containsKey(mVendorModels.get(position)
					.getVendorId())) {
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_pressed);
			} else
				viewHolder.imageDelete.setImageResource(R.drawable.find_car_left_item_selector_normal);
		// bizMode为4S店的显示4S图标，其他显示多品牌图标
		if ("4S店".equals(mVendorModels.get(position).getVendorBizMode())) {
			viewHolder.vendorImageView
					.setBackgroundResource(R.drawable.change_car_4s);
		} else {
			viewHolder.vendorImageView
					.setBackgroundResource(R.drawable.change_car_multiple);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return mVendorModels.get(position).getVendorId();
	}

	class ViewHolder {
		ImageView vendorImageView;
		TextView vendorName;
		TextView vendorAddress;
		ImageView imageDelete;
	}
}
