/*
 * Fills a side-by-side car comparison list with one row per label from the compare_list_array
 * resource and up to five value columns taken from the lists passed to addParmasList. Row position
 * p shows entry p + 3 of each list, so the first three entries of every list never appear as rows.
 * getView colours a row black where the compared columns agree and red where they differ. When the
 * hide flag is set, it collapses agreeing rows and can drop the section header at row 16. The
 * caller must call setMaxVisiableSize and addParmasList before the list draws, and must register
 * the adapter as the scroll listener for the pinned header to follow the first visible row.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractAdpter;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.List;

/**
 * Acts as both the list's data source and its scroll listener. The two sections are fixed by
 * position: rows 0 to 15 form the first and rows 16 onward the second, in both getView and
 * configurePinnedHeader.
 */
public class CarTypeCompareBaseAdapter extends BaseAbstractAdpter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Row labels, loaded once in the constructor; the array length sets getCount and bounds every
     * row index.
     */
    private String[] mKeyNameList;
    private Context mContext;
    //对比车款列表
    private List<String> mParamsList1;
    /**
     * getView calls size() on these lists without a null check, starting with the first list and
     * reaching the later ones as the earlier columns are filled. addParmasList must therefore
     * supply non-null lists before the list draws, and an empty list marks an unused column.
     */
    private List<String> mParamsList2;
    private List<String> mParamsList3;
    private List<String> mParamsList4;
    private List<String> mParamsList5;
    private LayoutInflater mInflater = null;
    //是否隐藏相同参数
    private boolean mFlag = false;
    //参与对比的车款数量，最多5个
    private int mMaxVisiableSize;

    /**
     * Loads the labels at once, so the row count is known before any values arrive; the five list
     * fields stay null until addParmasList runs.
     */
    public CarTypeCompareBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mKeyNameList = mContext.getResources().getStringArray(R.array.compare_list_array);
    }

    /**
     * Only rows bound afterwards see the new value, because nothing here calls
     * notifyDataSetChanged. The caller must refresh the list, for example through addParmasList,
     * for visible rows to change.
     */
    public void setFlag(boolean flag){
        this.mFlag = flag;
    }

    /**
     * Caps the count at five but sets no lower bound: 7 becomes 5, while 1 or 0 stays as given. A
     * count below 2 turns off the header check at row 16 and every comparison beyond the first two
     * columns.
     */
    public void setMaxVisiableSize(int visiableSize){
        this.mMaxVisiableSize = visiableSize;
        this.mMaxVisiableSize = Math.min(mMaxVisiableSize, 5);
    }

    /**
     * Replaces all five columns at once and then refreshes the list. The lists are kept by
     * reference, so later changes the caller makes to them show on the next redraw. Pass an empty
     * list, not null, for unused columns, since getView reads their sizes.
     */
    public void addParmasList(List<String> list1,List<String> list2,List<String> list3,List<String> list4,List<String> list5){
        addParamsList1(list1);
        addParamsList2(list2);
        addParamsList3(list3);
        addParamsList4(list4);
        addParamsList5(list5);
        notifyDataSetChanged();
    }

    /**
     * Plain assignment; addParmasList is the only caller of these private setters, which keeps the
     * five lists and the refresh in step.
     */
    private void addParamsList1(List<String> list){
        this.mParamsList1 = list;
    }

    private void addParamsList2(List<String> list){
        this.mParamsList2 = list;
    }
    private void addParamsList3(List<String> list){
        this.mParamsList3 = list;
    }
    private void addParamsList4(List<String> list){
        this.mParamsList4 = list;
    }
    private void addParamsList5(List<String> list){
        this.mParamsList5 = list;
    }

    @Override
    public int getCount() {
        // One row per label, however many entries the parameter lists hold.
        return mKeyNameList != null ? mKeyNameList.length : 0;
    }

    @Override
    public String getItem(int position) {
        // Returns the label for the row, not any car value.
        return mKeyNameList != null ? mKeyNameList[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Kept in the row's tag so recycled rows skip findViewById; txtView holds the label and
     * txtView1 to txtView5 hold the five columns.
     */
    class ViewHolder{
        TextView header;
        TextView txtView;
        TextView txtView1;
        TextView txtView2;
        TextView txtView3;
        TextView txtView4;
        TextView txtView5;
        LinearLayout headerLayout;
        LinearLayout allLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarTypeCompareBaseAdapter.ViewHolder viewHolder = null;
        if(null == convertView){
            // Inflated with a null parent, so the layout root's params are not applied. The holder
            // is stored in the tag so the else branch can recover it on reuse.
            convertView = mInflater.inflate(R.layout.compare_adpter_carpara_item, null);
            viewHolder = new CarTypeCompareBaseAdapter.ViewHolder();
            viewHolder.header = (TextView)convertView.findViewById(R.id.header);
            viewHolder.txtView = (TextView)convertView.findViewById(R.id.txtView);
            viewHolder.txtView1 = (TextView)convertView.findViewById(R.id.txtView1);
            viewHolder.txtView2 = (TextView)convertView.findViewById(R.id.txtView2);
            viewHolder.txtView3 = (TextView)convertView.findViewById(R.id.txtView3);
            viewHolder.txtView4 = (TextView)convertView.findViewById(R.id.txtView4);
            viewHolder.txtView5 = (TextView)convertView.findViewById(R.id.txtView5);
            viewHolder.headerLayout = (LinearLayout)convertView.findViewById(R.id.header_parent);
            viewHolder.allLayout = (LinearLayout)convertView.findViewById(R.id.allLayout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CarTypeCompareBaseAdapter.ViewHolder) convertView.getTag();
        }
        // The header visibility is set on every bind, including the GONE branch below, because a
        // recycled row may still show a header from an earlier position.
        if(position == 0){
            viewHolder.header.setText("基本信息");
            viewHolder.header.setVisibility(View.VISIBLE);
        }else if(position == 16){
            viewHolder.header.setText("技术参数");
            viewHolder.header.setVisibility(View.VISIBLE);
            // Each branch compares, pairwise, the largest run of leading non-empty lists the
            // column count allows. For example, with a count of 3 but an empty third list, it
            // falls back to comparing the first two. If the first two lists are not both filled,
            // the header stays visible as set just above.
            if(mFlag){
                if(mMaxVisiableSize == 3){
                    if(mParamsList1.size() > 0 && mParamsList2.size() > 0 && mParamsList3.size() > 0){
                        boolean flag = true;
                        // A single differing index is enough to keep the header: the loop keeps
                        // scanning but never sets flag back to true. The other lists are read at
                        // the same index, so they need at least as many entries as the first list.
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i)) || !mParamsList2.get(i).equals(mParamsList3.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    } else if(mParamsList1.size() > 0 && mParamsList2.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(mMaxVisiableSize == 2){
                    if(mParamsList1.size() > 0 && mParamsList2.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(mMaxVisiableSize == 4){
                    if(mParamsList1.size() > 0 && mParamsList2.size() > 0
                            && mParamsList3.size() > 0 && mParamsList4.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList1.get(i).equals(mParamsList4.get(i)) || !mParamsList2.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList4.get(i)) || !mParamsList3.get(i).equals(mParamsList4.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    } else if(mParamsList1.size() > 0 && mParamsList2.size() > 0 && mParamsList3.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList3.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }else if(mParamsList1.size() > 0 && mParamsList2.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }
                }else if(mMaxVisiableSize == 5){
                    // The ten checks in this condition cover every pair among the five lists.
                    if(mParamsList1.size() > 0 && mParamsList2.size() > 0
                            && mParamsList3.size() > 0 && mParamsList4.size() > 0 && mParamsList5.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList1.get(i).equals(mParamsList4.get(i)) || !mParamsList1.get(i).equals(mParamsList5.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList3.get(i)) || !mParamsList2.get(i).equals(mParamsList4.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList5.get(i)) || !mParamsList3.get(i).equals(mParamsList4.get(i))
                                    || !mParamsList3.get(i).equals(mParamsList5.get(i)) || !mParamsList4.get(i).equals(mParamsList5.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    } else if(mParamsList1.size() > 0 && mParamsList2.size() > 0 && mParamsList3.size() > 0 && mParamsList4.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList1.get(i).equals(mParamsList4.get(i)) || !mParamsList2.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList4.get(i)) || !mParamsList3.get(i).equals(mParamsList4.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }else if(mParamsList1.size() > 0 && mParamsList2.size() > 0 && mParamsList3.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i)) || !mParamsList1.get(i).equals(mParamsList3.get(i))
                                    || !mParamsList2.get(i).equals(mParamsList3.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }else if(mParamsList1.size() > 0 && mParamsList2.size() > 0){
                        boolean flag = true;
                        for(int i = position + 3; i < mParamsList1.size(); i++) {
                            if (!mParamsList1.get(i).equals(mParamsList2.get(i))) {
                                flag = false;
                            }
                        }
                        if(flag){
                            viewHolder.header.setVisibility(View.GONE);
                        }else{
                            viewHolder.header.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else{
            // Rows other than 0 and 16 never show an inline header; configurePinnedHeader names
            // the section while scrolling.
            viewHolder.header.setVisibility(View.GONE);
        }
        //第一列
        if(mParamsList1.size() > 0){
            // The row starts visible, and each later column check may hide it or show it again.
            // The checks widen from two columns to five, each overriding the colours and
            // visibility set by the one before. The final state therefore reflects the widest
            // comparison that the data and the column count allow.
            viewHolder.allLayout.setVisibility(View.VISIBLE);
            //第二列
            if(mParamsList2.size() > 0){
                // Values are read at position + 3 without a bound check here, so each non-empty
                // list needs an entry at every row index plus three. Equal first two values turn
                // both cells black and, with the hide flag on, collapse the row through setCommon.
                if(mParamsList1.size() > 0 && mParamsList2.size() > 0 && mParamsList1.get(position + 3).equals(mParamsList2.get(position + 3))){
                    viewHolder.txtView1.setTextColor(Color.BLACK);
                    viewHolder.txtView2.setTextColor(Color.BLACK);
                    setCommon(viewHolder);
                }else{
                    viewHolder.txtView1.setTextColor(Color.RED);
                    viewHolder.txtView2.setTextColor(Color.RED);
                }
                //第三列
                if(mParamsList3.size() > 0  && mMaxVisiableSize >= 3){
                    // Example: with values A, A, B in this row, the two-column check above made
                    // both cells black and may have hidden the row. This three-way check then
                    // turns all three cells red and shows the row again, which is why each red
                    // branch sets allLayout back to VISIBLE.
                    if(mParamsList1.get(position + 3).equals(mParamsList2.get(position + 3))
                            && mParamsList1.get(position + 3).equals(mParamsList3.get(position + 3))
                            && mParamsList2.get(position + 3).equals(mParamsList3.get(position + 3))){
                        viewHolder.txtView1.setTextColor(Color.BLACK);
                        viewHolder.txtView2.setTextColor(Color.BLACK);
                        viewHolder.txtView3.setTextColor(Color.BLACK);
                        setCommon(viewHolder);
                    } else {
                        viewHolder.allLayout.setVisibility(View.VISIBLE);
                        viewHolder.txtView1.setTextColor(Color.RED);
                        viewHolder.txtView2.setTextColor(Color.RED);
                        viewHolder.txtView3.setTextColor(Color.RED);
                    }
                    //第四列
                    if(mParamsList4.size() > 0 && mMaxVisiableSize >= 4){
                        // All six pairs among the first four lists must match for black; a single
                        // mismatch turns all four cells red.
                        if(mParamsList1.get(position + 3).equals(mParamsList2.get(position + 3))
                                && mParamsList1.get(position + 3).equals(mParamsList3.get(position + 3))
                                && mParamsList1.get(position + 3).equals(mParamsList4.get(position + 3))
                                && mParamsList2.get(position + 3).equals(mParamsList3.get(position + 3))
                                && mParamsList2.get(position + 3).equals(mParamsList4.get(position + 3))
                                && mParamsList3.get(position + 3).equals(mParamsList4.get(position + 3))){
                            viewHolder.txtView1.setTextColor(Color.BLACK);
                            viewHolder.txtView2.setTextColor(Color.BLACK);
                            viewHolder.txtView3.setTextColor(Color.BLACK);
                            viewHolder.txtView4.setTextColor(Color.BLACK);
                            setCommon(viewHolder);
                        }else{
                            viewHolder.allLayout.setVisibility(View.VISIBLE);
                            viewHolder.txtView1.setTextColor(Color.RED);
                            viewHolder.txtView2.setTextColor(Color.RED);
                            viewHolder.txtView3.setTextColor(Color.RED);
                            viewHolder.txtView4.setTextColor(Color.RED);
                        }
                        //第五列
                        if(mParamsList5.size() > 0  && mMaxVisiableSize >= 5){
                            // The pairs checked here link every list to every other through the
                            // first and second lists, so black means all five values are equal;
                            // any mismatch turns all five cells red and keeps the row visible.
                            if(mParamsList1.get(position + 3).equals(mParamsList2.get(position + 3))
                                    && mParamsList1.get(position + 3).equals(mParamsList3.get(position + 3))
                                    && mParamsList1.get(position + 3).equals(mParamsList4.get(position + 3))
                                    && mParamsList1.get(position + 3).equals(mParamsList4.get(position + 3))
                                    && mParamsList2.get(position + 3).equals(mParamsList3.get(position + 3))
                                    && mParamsList2.get(position + 3).equals(mParamsList4.get(position + 3))
                                    && mParamsList2.get(position + 3).equals(mParamsList5.get(position + 3))
                                    && mParamsList3.get(position + 3).equals(mParamsList4.get(position + 3))
                                    && mParamsList3.get(position + 3).equals(mParamsList5.get(position + 3))
                                    && mParamsList4.get(position + 3).equals(mParamsList5.get(position + 3))){
                                viewHolder.txtView1.setTextColor(Color.BLACK);
                                viewHolder.txtView2.setTextColor(Color.BLACK);
                                viewHolder.txtView3.setTextColor(Color.BLACK);
                                viewHolder.txtView4.setTextColor(Color.BLACK);
                                viewHolder.txtView5.setTextColor(Color.BLACK);
                                setCommon(viewHolder);
                            }else{
                                viewHolder.allLayout.setVisibility(View.VISIBLE);
                                viewHolder.txtView1.setTextColor(Color.RED);
                                viewHolder.txtView2.setTextColor(Color.RED);
                                viewHolder.txtView3.setTextColor(Color.RED);
                                viewHolder.txtView4.setTextColor(Color.RED);
                                viewHolder.txtView5.setTextColor(Color.RED);
                            }
                        }
                    }
                }
            }else{
                // With only the first column filled there is nothing to compare, so its text is
                // black and the row stays visible whatever the hide flag says.
                viewHolder.txtView1.setTextColor(Color.BLACK);
            }
        }else{
            // An empty first list hides every row, even when other columns hold data.
            viewHolder.allLayout.setVisibility(View.GONE);
        }

        // Each cell is filled only when its list has an entry at position + 3, and is cleared
        // otherwise so a recycled row never keeps old text. For example, a list of 10 entries
        // fills rows 0 to 6 and blanks row 7 onward.
        if(mParamsList1 != null){
            if(position + 3 < mParamsList1.size()){
                viewHolder.txtView1.setText(mParamsList1.get(position + 3));
            }else{
                viewHolder.txtView1.setText("");
            }

        }else{
            viewHolder.txtView1.setText("");
        }
        if(mParamsList2 != null){
            if(position + 3 < mParamsList2.size()){
                viewHolder.txtView2.setText(mParamsList2.get(position + 3));
            }else{
                viewHolder.txtView2.setText("");
            }
        }else{
            viewHolder.txtView2.setText("");
        }
        if(mParamsList3 != null){
            if(position + 3 < mParamsList3.size()){
                viewHolder.txtView3.setText(mParamsList3.get(position + 3));
            }else{
                viewHolder.txtView3.setText("");
            }
        }else{
            viewHolder.txtView3.setText("");
        }
        if(mParamsList4 != null){
            if(position + 3 < mParamsList4.size()){
                viewHolder.txtView4.setText(mParamsList4.get(position + 3));
            }else{
                viewHolder.txtView4.setText("");
            }
        }else{
            viewHolder.txtView4.setText("");
        }
        if(mParamsList5 != null){
            if(position + 3 < mParamsList5.size()){
                viewHolder.txtView5.setText(mParamsList5.get(position + 3));
            }else{
                viewHolder.txtView5.setText("");
            }
        }else{
            viewHolder.txtView5.setText("");
        }
        // The label is read at the plain row position, without the + 3 offset used for the values.
        viewHolder.txtView.setText(mKeyNameList[position]);
        return convertView;
    }


    /**
     * Reached only when the compared values agree. It collapses the row when the hide flag is on
     * and shows it otherwise, so turning the flag off and redrawing brings hidden rows back.
     */
    private void setCommon(ViewHolder viewHolder){
        if(mFlag){
            viewHolder.allLayout.setVisibility(View.GONE);
        }else{
            viewHolder.allLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getPinnedHeaderState(int position) {
        // Returns 0 for negative positions and 1 for every real row; PinnedHeaderListView decides
        // what each state means.
        if(position < 0)
            return 0;
        else
            return 1;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes the first visible row to the pinned-header list so configurePinnedHeader can
        // relabel the header; other list types are ignored.
        if(view instanceof PinnedHeaderListView){
            ((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
        }
    }


    /**
     * Nothing to do here, because the header depends only on the first visible position.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // Positions 0 to 15 belong to the first section and all later ones to the second, matching
        // the inline header at row 16 in getView; the alpha argument is not used.
        if(position >= 0 && position < 16)
            ((TextView)header.findViewById(R.id.header_text)).setText("基本信息");
        else
            ((TextView)header.findViewById(R.id.header_text)).setText("技术参数");
    }
}
