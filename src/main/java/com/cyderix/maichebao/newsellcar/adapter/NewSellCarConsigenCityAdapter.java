/*
 * Adapts the consignment city list to rows showing the city and province names, with the city id
 * as each row's id. Recycled rows keep their two text views in a ViewHolder tag, and the list is
 * held by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.netlib.model.NewSellCarConsignCity;
import com.cyderix.maichebao.R;

import java.util.List;

/**
 * Cities that take consignment cars: one row per city with its province.
 */
public class NewSellCarConsigenCityAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<NewSellCarConsignCity> mList;

	public NewSellCarConsigenCityAdapter(Context context, List<NewSellCarConsignCity> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public NewSellCarConsignCity getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the city's own id rather than the position, so item click handlers receive the city
		// id.
		return mList.get(position).getCityID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only new rows inflate and look up views; reused rows read the holder from their tag.
		if (convertView == null) {
			// Inflated without a parent, so the list's layout parameters are not applied while
			// inflating.
			convertView = mInflater.inflate(R.layout.new_sell_car_consign_city_item, null);
			viewHolder = new ViewHolder();
			viewHolder.cityTextView = (TextView) convertView.findViewById(R.id.cityname);
			viewHolder.proTextView = (TextView) convertView.findViewById(R.id.city_selected_cell2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewSellCarConsignCity city = mList.get(position);
		viewHolder.cityTextView.setText(city.getCityName());
		viewHolder.proTextView.setText(city.getProName());
		return convertView;
	}

	class ViewHolder {
		TextView cityTextView;
		TextView proTextView;
	}
}
