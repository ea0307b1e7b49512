/*
 * Lists car types from a cursor and puts a year label above the first car type seen for each year,
 * while a pinned header names the year of the top visible row. bindView relies on the holder that
 * newView stores in each row's tag. A map shared across binds remembers which car type first
 * showed each year. In unlimited mode, list position 0 is treated as an extra row, and
 * getSectionForPosition shifts the rest so the header shows "#" for that row.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.HashMap;
import java.util.Map;

public class CarTypeSelectedCursorAdapter extends BaseAbstractCurosrAdapter
        implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    private LayoutInflater mInflater = null;//布局管理器
    /**
     * Maps each year label to the car type name that first displayed it. Nothing in this class
     * removes entries, so the mapping holds for the adapter's lifetime.
     */
    private Map<String, String> lastMap = new HashMap<String, String>();
    private Context mContext;
    private boolean mIsUnLimit;

    public CarTypeSelectedCursorAdapter(Context context, Cursor c, boolean autoRequery, boolean isunlimit) {
        super(context, c, autoRequery);
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mIsUnLimit = isunlimit;
    }

    @Override
    public int getCount() {
        return getCursor() != null ? getCursor().getCount() : 0;
    }

    @Override
    public void bindView(View view, Context arg1, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Hidden first because a recycled row may still show a year label from an earlier row.
        viewHolder.yearType.setVisibility(View.GONE);

        String carTypeName = cursor.getString(cursor.getColumnIndex("car_type_name"));
        String yearTypeName = cursor.getString(cursor.getColumnIndex("year_type"));
        // A cursor positioned before its first row gets only the "#" label, and only in unlimited
        // mode; no car type name is set in that case.
        if (cursor.getPosition() < 0) {
            if (mIsUnLimit) {
                viewHolder.yearType.setText("#");
                viewHolder.yearType.setVisibility(View.VISIBLE);
            }
        } else {
            // 年款标题只在该年款的第一个车款上显示
            if (lastMap.containsKey(yearTypeName) && !lastMap.get(yearTypeName).equals(carTypeName)) {
                yearTypeName = null;
            }
            // The label is shown and recorded only when Util.isNull returns false for the year
            // name.
            if (!Util.isNull(yearTypeName)) {
                viewHolder.yearType.setText(yearTypeName);
                viewHolder.yearType.setVisibility(View.VISIBLE);
                lastMap.put(yearTypeName, carTypeName);
            }

            viewHolder.carTypeName.setText(carTypeName);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.brand_seleted_left_float_adapter_item, null);
        // Colour value 0 is fully transparent, clearing the layout's background.
        view.findViewById(R.id.brand_layout).setBackgroundColor(0);
        ViewHolder holder = new ViewHolder();
        holder.carTypeName = (TextView) view.findViewById(R.id.serials_selected_name);
        holder.yearType = (TextView) view.findViewById(R.id.serials_brand_name);
        view.setTag(holder);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Moves the shared cursor as a side effect, and returns -1 when there is no cursor or the
        // position cannot be reached.
        return getCursor() != null && getCursor().moveToPosition(position)
                ? getCursor().getLong(getCursor().getColumnIndex("car_type_id")) : -1;
    }

    @Override
    public CarTypeItem getItem(int position) {
        // Builds a new item from the cursor row on each call, or returns null when the row cannot
        // be reached.
        return getCursor() != null && getCursor().moveToPosition(position)
                ? new CarTypeItem(getCursor()) : null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public Object[] getSections() {
        // No section index is provided: getSections returns null and getPositionForSection always
        // returns 0.
        return null;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0)
            return 0;
        else
            return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // The section is a cursor row. When that row cannot be reached, as with -1 for the extra
        // row in unlimited mode, the header shows "#".
        int section = getSectionForPosition(position);
        if (getCursor() != null) {
            if (getCursor().moveToPosition(section)) {
                int yeartype = getCursor().getColumnIndex("year_type");
                String code = getCursor().getString(yeartype);
                ((TextView) header.findViewById(R.id.header_text)).setText(String.valueOf(code));
            } else {
                ((TextView) header.findViewById(R.id.header_text)).setText(String.valueOf("#"));
            }
        }
    }

    @Override
    public int getPositionForSection(int section) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // In unlimited mode list position 0 is an extra row, so cursor rows are shifted. For
        // example, position 5 moves to cursor row 4 and returns 4.
        if (mIsUnLimit) {
            if (position == 0) {
                return -1;
            } else if (getCursor() != null && getCursor().moveToPosition(position - 1)) {
                return getCursor().getPosition();
            } else {
                return -1;
            }
        } else {
            // Outside unlimited mode a position maps to the same cursor row, and an unreachable
            // position falls back to row 0. For example, position 7 with three rows shows row 0's
            // year.
            if (getCursor() != null && getCursor().moveToPosition(position)) {
                return getCursor().getPosition();
            } else {
                return 0;
            }
        }
    }

    class ViewHolder {
        TextView carTypeName;
        TextView yearType;
    }
}
