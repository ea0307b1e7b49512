/*
 * Adapts a list of news models to list rows showing each item's title and time. Recycled rows keep
 * their two text views in a ViewHolder stored as the row's tag, so only newly inflated rows call
 * findViewById. The list is held by reference, so changes the caller makes to it appear after
 * notifyDataSetChanged.
 */
package com.cyderix.maichebao.chanagecar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.netlib.model.NewsModel;
import com.cyderix.maichebao.R;

import java.util.List;

/**
 * News rows of a series: title and time. The row id is the news id.
 */
public class ChangeCarNewsBaseAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<NewsModel> mList;

	public ChangeCarNewsBaseAdapter(Context context, List<NewsModel> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public NewsModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the model, so two news items with the same id report the same row id.
		return mList.get(position).getNewsId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh inflation looks up the text views; a recycled row takes them from the tag
		// set below.
		if (convertView == null) {
			// Inflated without a parent, so the list's layout parameters are not applied while
			// inflating.
			convertView = mInflater.inflate(R.layout.change_car_news_adapter_item_line, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.change_car_news_title);
			viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.change_new_car_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		NewsModel newsModel = mList.get(position);
		viewHolder.titleTextView.setText(newsModel.getTitle());
		viewHolder.timeTextView.setText(newsModel.getTime());
		return convertView;
	}

	class ViewHolder {
		TextView titleTextView;
		TextView timeTextView;
	}
}
