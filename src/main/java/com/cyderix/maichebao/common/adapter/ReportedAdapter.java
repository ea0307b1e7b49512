/*
 * Lists ReportedModel entries, each with its 1-based number, type name, the date part of its
 * create time and a remark that falls back to the type name. setList only swaps the list, and rows
 * change once notifyDataSetChanged is called.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.ReportedModel;
import com.cyderix.maichebao.R;

import java.util.List;

public class ReportedAdapter extends BaseAdapter {

    private List<ReportedModel> mList;
    private Context mContext;

    public ReportedAdapter(Context context, List<ReportedModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<ReportedModel> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {

        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the model; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.reported_item_layout, null);
            holder.posTextView = (TextView) convertView.findViewById(R.id.pos);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
            holder.remarkTextView = (TextView) convertView.findViewById(R.id.remark);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Each field is set on every bind, so a recycled view keeps nothing from its previous row.
        ReportedModel mReportedModel = mList.get(position);
        String typeName = mReportedModel.getTypeName();
        String remark = mReportedModel.getRemark();

        holder.posTextView.setText("" + (position + 1));//序列号
        holder.titleTextView.setText(typeName);// 标题
        String time = mReportedModel.getCreateTime();
        if (!Util.isNull(time)) {
            // Keeps the text before the first space and turns slashes into dashes, so a/b/c x
            // becomes a-b-c; text with no space keeps its full length, and a time that Util.isNull
            // accepts is set as is.
            int spaceIndex = time.indexOf(" ");
            if (spaceIndex >= 0) {
                time = time.substring(0, spaceIndex);
            }
            time = time.replace("/", "-");
        }
        holder.timeTextView.setText(time);// 时间

        // An empty remark shows the type name instead, so the remark line repeats the title.
        if (!Util.isNull(remark)) {
            holder.remarkTextView.setText(remark);
        } else {
            holder.remarkTextView.setText(typeName);
        }
        return convertView;
    }

    private class Holder {
        TextView posTextView;
        TextView titleTextView;
        TextView timeTextView;
        TextView remarkTextView;
    }

}
