/*
 * Lists the model years of a car type and highlights one chosen year in orange, with every other
 * year in gray. getView shows each year without its "款" suffix. setSelectedPos changes the
 * highlighted index and redraws the list.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CarTypeYearArrayAdapter extends BaseAbstractAdpter {
    /**
     * The constructor stores the caller's list itself, so later changes to it appear after the
     * next refresh.
     */
    private List<String> mYearList = new ArrayList<String>(); // 要填充的数据
    private LayoutInflater mInflater = null;
    /**
     * -1 highlights nothing, since positions start at 0.
     */
    private int mSelectedPos = -1;
    private Context mContext;

    public CarTypeYearArrayAdapter(Context context, List<String> years, int selectedPos) {
        mYearList = years;
        mInflater = LayoutInflater.from(context);
        mSelectedPos = selectedPos;
        mContext = context;
    }

    /**
     * Redraws so the old and new rows both get their colours updated.
     */
    public void setSelectedPos(int position) {
        mSelectedPos = position;
        this.notifyDataSetChanged();
    }

    /**
     * 得到有多少条数据
     * 
     * @return 数据的条数
     */
    @Override
    public int getCount() {
        return mYearList.size();
    }

    /**
     * 得到一项数据
     * 
     * @param position 数据位置
     * @return 选中的数据
     */
    @Override
    public String getItem(int position) {
        return mYearList.get(position);
    }

    /**
     * 得到一项的ID
     * 
     * @param position 数据位置
     * @return 选中的ID
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers should use the position or getItem instead.
        return 0;
    }

    /**
     * 填充每一项
     * 
     * @param position 位置
     * @param convertView 每一项的View
     * @param parent ListView
     * 
     * @return 每项的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.buy_car_type_adapter_item, null);
            viewHolder = new ViewHolder();
            // 年款名字
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.car_type_name);
            // 给View添加一个Tag，未来可以快速将View和数据匹配
            convertView.setTag(viewHolder);
        } else {
            // 取出bindData
            viewHolder = (ViewHolder) convertView.getTag();
        }
       
        // Strips the suffix for display only, for example "2015款" shows as "2015"; getItem still
        // returns the full text.
        String year = mYearList.get(position);
        if(!Util.isNull(year)){
            year = year.replace("款", "");
        }
        viewHolder.txtName.setText(year);
        // Both branches set the colour because a reused view may still carry the highlight from
        // another row.
        if (position == mSelectedPos) {
            // selected下设置专属的convertView
            viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            // 非selected下设置共有的convertView
            viewHolder.txtName.setTextColor(mContext.getResources().getColor(R.color.gray_txt));
        }


        // 返回View给系统
        return convertView;
    }

    class ViewHolder {
        public TextView txtName;
    }
}
