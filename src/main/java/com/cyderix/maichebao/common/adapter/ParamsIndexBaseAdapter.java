/*
 * Backs the section index beside the parameter list, drawing one selected entry in white on orange
 * and the rest in gray. Selection is set by name or by position, and either way the adapter
 * refreshes and scrolls its parent ListView to the selected entry.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.R;

import java.util.List;

/**
 * 配置列表索引
 */
public class ParamsIndexBaseAdapter extends BaseAdapter {
	
	private List<String> mNewCarParamsInfos;
	private Context mContext;
	/**
	 * 当前选中项
	 */
	private int mSelectedPos;
	/**
	 * 父ListView
	 */
	private ListView mListView;

	/**
	 * listView may be null, in which case selection changes only recolor entries without
	 * scrolling.
	 */
	public ParamsIndexBaseAdapter(List<String> NewCarParamsInfos, Context context, ListView listView) {
		this.mNewCarParamsInfos = NewCarParamsInfos;
		this.mContext = context;
		this.mListView = listView;
	}

	/**
	 * 设置选中项
	 * @param posStr  索引名称
	 */
	public void setSelectedPos(String posStr) {
		// Scans the whole list and keeps the last index whose name equals posStr; with no match
		// the previous selection stays, yet the list is still refreshed and scrolled to it.
		if (mNewCarParamsInfos != null) {
			for (int i = 0; i < mNewCarParamsInfos.size(); i++) {
				if (mNewCarParamsInfos.get(i).equals(posStr)) {
					mSelectedPos = i;
				}
			}
			notifyDataSetChanged();
			if (mListView != null) {
				mListView.setSelection(mSelectedPos);
			}
		}
	}
	
	/**
	 * 设置选中项
	 * @param pos  索引所在位置
	 */
	public void setSelectedPos(int pos) {
		// pos is stored as given; a value outside the list's range highlights no entry.
		mSelectedPos = pos;
		notifyDataSetChanged();
		if (mListView != null) {
			mListView.setSelection(mSelectedPos);
		}
	}

	@Override
	public int getCount() {
		return mNewCarParamsInfos == null ? 0 : mNewCarParamsInfos.size();
	}

	@Override
	public String getItem(int position) {
		return mNewCarParamsInfos == null ? null : mNewCarParamsInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.params_index_layout, null);
			holder.pramsName = (TextView) convertView.findViewById(R.id.params_index_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both colors are set on every bind because convertView may come from a row in the other
		// state.
		if (mSelectedPos == position) {
			holder.pramsName.setTextColor(mContext.getResources().getColor(R.color.white));
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
		} else {
			holder.pramsName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg_item));
		}

		holder.pramsName.setText(mNewCarParamsInfos.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView pramsName;
	}
}
