/*
 * Shows search suggestions as rows of a name and a car count. Recycled rows keep their text views
 * in a ViewHolder stored as the row's tag, and the list is held by reference.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.netlib.model.AutoTextResultModel;
import com.cyderix.maichebao.R;

import java.util.List;

/**
 * Search suggestions: the name and how many cars it finds.
 */
public class SearchCarAutoTextBaseAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<AutoTextResultModel> mList;

	public SearchCarAutoTextBaseAdapter(Context context, List<AutoTextResultModel> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no suggestions are shown.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public AutoTextResultModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a suggestion's id changes whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only new rows inflate and look up views; reused rows take the holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_car_auto_text_adapter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.search_car_autotext_name);
			viewHolder.countTextView = (TextView) convertView.findViewById(R.id.search_car_autotext_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AutoTextResultModel model = mList.get(position);
		// The row's name comes from the suggestion's brand name field.
		viewHolder.nameTextView.setText(model.getBrandName());
		viewHolder.countTextView.setText(model.getPricecount());
		return convertView;
	}

	class ViewHolder {
		TextView nameTextView;
		TextView countTextView;
	}
}
