/*
 * Shows review ratings as key and value rows and drives the header of a PinnedHeaderListView. When
 * this adapter is also the list's scroll listener, onScroll turns the first visible row into an
 * adapter position and asks the list to reconfigure its header. The list then calls
 * getPinnedHeaderState and configurePinnedHeader with that position, and configurePinnedHeader
 * reads the key from the same list the rows use. Recycled rows keep their text views in a
 * ViewHolder tag.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.netlib.netModel.GetKouBei.KouBei;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.List;

/**
 * Review rows: each row is one rating, titled by its key. The pinned header shows the key of the
 * top row.
 */
public class KouBeiAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {

	private LayoutInflater mInflater = null;
	private List<KouBei> mList;

	public KouBeiAdapter(Context context, List<KouBei> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public KouBei getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an item's id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Only new rows inflate and look up views; reused rows take the holder from the tag.
			convertView = mInflater.inflate(R.layout.koubei_adapter_item, null);
			viewHolder = new ViewHolder();
			viewHolder.keyTextView = (TextView) convertView.findViewById(R.id.koubei_key);
			viewHolder.valueTextView = (TextView) convertView.findViewById(R.id.koubei_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		KouBei kouBei = mList.get(position);
		viewHolder.keyTextView.setText(kouBei.key);
		viewHolder.valueTextView.setText(kouBei.value);
		return convertView;
	}

	class ViewHolder {
		TextView keyTextView;
		TextView valueTextView;
	}

	/**
	 * Scroll state changes need no action, because the header depends only on which row is on top.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			// Header rows come before the adapter rows; while one is on top the position is
			// negative and the pinned header hides.
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem
					- ((ListView) view).getHeaderViewsCount());
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// With five ratings, positions 0 to 4 show the header, and -1 or 5 hide it.
		if (position < 0 || position >= getCount()) {
			return PINNED_HEADER_GONE;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.header_text)).setText(mList.get(position).key);
	}
}
