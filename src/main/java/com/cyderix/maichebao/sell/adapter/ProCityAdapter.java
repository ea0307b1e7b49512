/*
 * Lists city names for a picker, with the city id as each row's id. setList swaps in a new list
 * without notifying the list view, and getView looks up the text view on every call instead of
 * caching it.
 */
package com.cyderix.maichebao.sell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.netlib.model.ProCityModel;
import com.cyderix.maichebao.R;

import java.util.List;

/**
 * Cities to pick from, one name per row.
 */
public class ProCityAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<ProCityModel> mList;

	public ProCityAdapter(Context context, List<ProCityModel> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	/**
	 * The caller refreshes the list with notifyDataSetChanged.
	 */
	public void setList(List<ProCityModel> list) {
		// Until notifyDataSetChanged is called, the list view may still use counts from the old
		// list.
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ProCityModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item clicks receive the city id as their id argument.
		return mList.get(position).getCityId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation but still search for the text view each time.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pro_city_item, null);
		}
		((TextView) convertView.findViewById(R.id.cityname)).setText(mList.get(position).getCityName());
		return convertView;
	}
}
