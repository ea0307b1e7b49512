/*
 * Lists consignment dealers by name and address in a reusable row layout. Each bind hides the logo
 * and the delete icon and shows the right arrow. The list comes from the constructor or setList,
 * and an absent list reads as empty.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.netlib.model.NewSellCarConsignDealerModel;
import com.cyderix.maichebao.R;

import java.util.List;

public class NewSellCarConsigenDealerAdapter extends BaseAdapter {

    // 列表的动态填入器
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * May be null; getCount, getItem and getItemId all treat null as an empty list.
     */
    private List<NewSellCarConsignDealerModel> mList;

    public NewSellCarConsigenDealerAdapter(Context context, List<NewSellCarConsignDealerModel> list) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mList = list;
    }

    /**
     * Replaces the list without refreshing; the caller must notify the adapter afterward.
     */
    public void setList(List<NewSellCarConsignDealerModel> list) {
            mList = list;
    }

    @Override
    public int getCount() {
            return (mList != null) ? mList.size() : 0;
    }

    @Override
    public NewSellCarConsignDealerModel getItem(int position) {
            // Returns null only when there is no list; a bad position still throws from List.get.
            return (mList != null) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
            // The id is the dealer's city id, so two dealers in one city report the same id.
            return (mList != null) ? mList.get(position).getCityID() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // 优化ListView，如果convertView不为空，重复使用convertView；并将convertView绑定到ViewHolder
            ViewHolder viewHolder = null;
            if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.change_car_vendor_adapter_item, null);
                    viewHolder = new ViewHolder();
                    // 车商的logo
                    viewHolder.vendorImageView = (ImageView) convertView.findViewById(R.id.vendor_image);
                    // 车商的名称
                    viewHolder.vendorName = (TextView) convertView.findViewById(R.id.vendor_name);
                    // 车商的地址
                    viewHolder.vendorAddress = (TextView) convertView.findViewById(R.id.vendor_address);
                     // 是否删除
                    viewHolder.deleteImageView = (ImageView) convertView.findViewById(R.id.delete_image);
                    // 右侧的箭头
                    viewHolder.rightArrawImageView = (ImageView) convertView.findViewById(R.id.change_car_vendor_arrow);
                    // 给View添加一个Tag，未来可以快速将View和数据匹配
                    convertView.setTag(viewHolder);
            } else {
                    // 取出bindData
                    viewHolder = (ViewHolder) convertView.getTag();
            }
            
            // No null check is needed here: with a null list getCount is 0, so the list view asks
            // for no rows.
            NewSellCarConsignDealerModel mReportedModel = mList.get(position);
            // 车商名称
            viewHolder.vendorName.setText(mReportedModel.getDealerName());
            // 车商地址，不显示车商的图片
            viewHolder.vendorAddress.setText(mReportedModel.getDealerAddress());
            // All three visibilities are set on every bind so a reused row never keeps another
            // layout's state.
            viewHolder.vendorImageView.setVisibility(View.GONE);
            viewHolder.deleteImageView.setVisibility(View.GONE);
            viewHolder.rightArrawImageView.setVisibility(View.VISIBLE);

            return convertView;
    }

    class ViewHolder {
            ImageView vendorImageView;
            TextView vendorName;
            TextView vendorAddress;
            
            ImageView deleteImageView;
            ImageView rightArrawImageView;
    }
}
