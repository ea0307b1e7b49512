/*
 * Fills the left filter panel with strings from an array and shows the selected entry in orange,
 * with the rest in gray. setSelected moves the highlight and redraws. getItemId turns a position
 * into the id used for filtering. For the country array it uses a fixed table, and for any other
 * array it returns the position.
 */
package com.cyderix.maichebao.newsellcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;

import java.util.Arrays;

public class ScreenCarLeftFloatLayerBaseAdapter extends BaseAbstractAdpter {

    /**
     * May be null; the count and item methods treat null as an empty list.
     */
    private String mList[];// 要填充的数据
    // 列表列表的动态填入器
    private LayoutInflater mInflater = null;
    // 表示当前选择的项
    private int mSelected = -1;
    /**
     * Used both for colours and to load the country array that getItemId compares against.
     */
    private Context mContext;

    public ScreenCarLeftFloatLayerBaseAdapter(Context context, String list[], int seleted) {
        mContext = context;
        mSelected = seleted;
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    /**
     * Redraws so the previously selected row loses its orange text.
     */
    public void setSelected(int seleted) {
        mSelected = seleted;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mList != null) ? mList.length : 0;
    }

    @Override
    public String getItem(int position) {
        return (mList != null) ? mList[position] : null;
    }

    // 将列表位置映射为对应的筛选ID
    @Override
    public long getItemId(int position) {
        // Only the country list maps positions to country ids (position 2 gives 12, position 9
        // gives 1); every other list uses the position itself as its id.
        int id = position;
        // The whole array is compared element by element with the resource array on each call, so
        // only an identical country list uses the table below.
        if (!Arrays.equals(mList, mContext.getResources().getStringArray(R.array.car_country))) {
            return id;
        }
        // Positions not in the cases keep the position as id: for example 0 stays 0, and 10 or
        // more stay unchanged. Position 3 gives 10.
        switch (position) {
            case 1:
                id = Integer.parseInt("2");
                break;
            case 2:
                id = Integer.parseInt("12");
                break;
            case 3:
                id = Integer.parseInt("10");
                break;
            case 4:
                id = Integer.parseInt("13");
                break;
            case 5:
                id = Integer.parseInt("6");
                break;
            case 6:
                id = Integer.parseInt("8");
                break;
            case 7:
                id = Integer.parseInt("7");
                break;
            case 8:
                id = Integer.parseInt("11");
                break;
            case 9:
                id = Integer.parseInt("1");
                break;
        }

        return id;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.find_car_left_float_layer_adapter_item, null);
            viewHolder = new ViewHolder();
            viewHolder.leftItemLayout=(LinearLayout) convertView.findViewById(R.id.find_car_left_linearlayout);
            // 名字
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.find_car_left_float_layer_item_text);
            // 给View添加一个Tag，未来可以快速将View和数据匹配
            convertView.setTag(viewHolder);
        } else {
            // 取出bindData
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The full array text is shown, unlike getItemId, which may remap it.
        viewHolder.txtName.setText(mList[position]);

        // Both colours are set because a recycled row may still show the previous selection.
        if (position == mSelected) {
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
        public LinearLayout leftItemLayout;
    }
}
