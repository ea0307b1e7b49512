/*
 * Lists car series by name and colors the series whose id matches the selected id orange, all
 * others gray. The selected id comes from the constructor or setmSelectedSerialsId, which also
 * refreshes the list. Each row's id is its series id.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.netlib.model.SeriesModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;

import java.util.ArrayList;
import java.util.List;

public class SerialsSelectedBaseAdapter extends BaseAbstractAdpter{
	
	private LayoutInflater mInflater = null;
	private List<SeriesModel> list=new ArrayList<SeriesModel>();
	/**
	 * 当前选中的车系ID
	 */
	private int mSelectedSerialsId = -1;
	private Context mContext;
	
	public SerialsSelectedBaseAdapter(Context context, int selectedSerialId, List<SeriesModel> list){
		this.mSelectedSerialsId = selectedSerialId;
		mInflater = LayoutInflater.from(context);	
		this.mContext=context;	
		this.list=list;
	}
	
	public void setmSelectedSerialsId(int selectedSerials) {
		mSelectedSerialsId = selectedSerials;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SeriesModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are series ids, so the list's id-based callbacks receive the series id.
		return list.get(position).getCarSerialsId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.brand_seleted_left_float_adapter_item, null);
			holder = new ViewHolder();
			holder.haveReplaceImageView = (ImageView) convertView.findViewById(R.id.serials_ishave_replace_image);
			// The replace and dev images are hidden and the brand text size is set once at
			// inflation; binds never touch them, so recycled views keep these states.
			holder.haveReplaceImageView.setVisibility(View.GONE);
			holder.serialsName = (TextView) convertView.findViewById(R.id.serials_selected_name);
			holder.brandName = (TextView) convertView.findViewById(R.id.serials_brand_name);
			holder.brandName.setTextSize(16);
			holder.devImageView = (ImageView) convertView.findViewById(R.id.dev_image);
			holder.devImageView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SeriesModel seriesModel=list.get(position);
		holder.serialsName.setText(seriesModel.getCarSerialsName());
		
		// Requiring a positive id means 0 or a negative id never highlights, even if a series
		// carries that id.
		if(mSelectedSerialsId>0&&mSelectedSerialsId==seriesModel.getCarSerialsId())
		{
			holder.serialsName.setTextColor(mContext.getResources().getColor(R.color.orange));
		}
		else
		{
			holder.serialsName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView brandName;
		TextView serialsName;
		ImageView haveReplaceImageView;
		ImageView devImageView;
	}

}
