/*
 * Binds a cursor of car types to price rows under a pinned header showing the year type. bindView
 * reads columns by name, shows a year label only on the row whose name first claimed that year in
 * lastMap, marks the row whose car_type_id equals the id given to the constructor, and formats
 * both prices with one string resource. getItemId, getItem, configurePinnedHeader and
 * getSectionForPosition each move the shared cursor, so after any of them the cursor sits at the
 * position last requested.
 */
package com.cyderix.maichebao.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.adpter.BaseAbstractCurosrAdapter;
import com.cyderix.maichebao.db.table.CarTypeItem;
import com.cyderix.maichebao.widget.PinnedHeaderListView;

import java.util.HashMap;
import java.util.Map;

public class NewCarPriceCursorAdapter extends BaseAbstractCurosrAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Maps a year_type value to the car_type_name of the row that first showed it as a label; it
     * lives as long as the adapter and is never cleared.
     */
    private Map<String, String> lastMap = new HashMap<String, String>();
    private int mCarid;
    private Context mContext;

    public NewCarPriceCursorAdapter(Context context, Cursor c, boolean autoRequery, int carid) {
        super(context, c, autoRequery);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mCarid = carid;
    }

    @Override
    public int getCount() {
        return getCursor() != null ? getCursor().getCount() : 0;
    }

    @Override
    public void bindView(View view, Context arg1, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The year label is hidden first, so a recycled view shows it only when this row sets it
        // below.
        viewHolder.yearType.setVisibility(View.GONE);

        String name = cursor.getString(cursor.getColumnIndex("car_type_name"));
        String year = cursor.getString(cursor.getColumnIndex("year_type"));
        String carPrice = cursor.getString(cursor.getColumnIndex("car_refer_price"));
        String dealerPrice = cursor.getString(cursor.getColumnIndex("dealerprice"));
        int carid = cursor.getInt(cursor.getColumnIndex("car_type_id"));

        // For rows (Y1, A) then (Y1, B): A binds first and stores Y1 to A, so it shows the label;
        // B finds Y1 owned by A, its year is dropped and no label shows; A keeps the label
        // whenever it is rebound.
        if (lastMap.containsKey(year) && !lastMap.get(year).equals(name)) {
            year = null;
        }

        if (!Util.isNull(year)) {
            viewHolder.yearType.setText(year);
            viewHolder.yearType.setVisibility(View.VISIBLE);
            lastMap.put(year, name);
        }
        if (mCarid == carid) {
            viewHolder.commImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commImageView.setVisibility(View.GONE);
        }
        // The price texts are cleared when this row has no value, since views are recycled and may
        // still hold an earlier row's price.
        if (!Util.isNull(carPrice)) {
            viewHolder.newCarPrice.setText(String.format(mContext.getString(R.string.sell_car_item_price_value), carPrice));
        } else {
            viewHolder.newCarPrice.setText("");
        }
        if (!Util.isNull(dealerPrice)) {
            // The dealer price gets a leading space before formatting, which the refer price does
            // not.
            viewHolder.newCarDealerPrice.setText(String.format(mContext.getString(R.string.sell_car_item_price_value), " " + dealerPrice));
        } else {
            viewHolder.newCarDealerPrice.setText("");
        }
        viewHolder.carTypeName.setText(name);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The ViewHolder stored as the tag is what bindView reads back, so every bound view must
        // come from here.
        View view = mInflater.inflate(R.layout.new_car_price_item, null);
        ViewHolder holder = new ViewHolder();
        holder.carTypeName = (TextView) view.findViewById(R.id.new_car_type_name);
        holder.yearType = (TextView) view.findViewById(R.id.serials_brand_name);
        holder.newCarPrice = (TextView) view.findViewById(R.id.new_car_price);
        holder.commImageView = (ImageView) view.findViewById(R.id.new_car_price_comm);
        holder.newCarDealerPrice = (TextView) view.findViewById(R.id.new_car_dealer_price);
        view.setTag(holder);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Returns the car_type_id column, or -1 when there is no cursor or the position is out of
        // range.
        if (getCursor() != null && getCursor().moveToPosition(position)) {
            return getCursor().getLong(getCursor().getColumnIndex("car_type_id"));
        }
        return -1;
    }

    public CarTypeItem getItem(int position) {
        if (getCursor() != null && getCursor().moveToPosition(position)) {
            return new CarTypeItem(getCursor());
        }
        return null;
    }

    class ViewHolder {
        TextView carTypeName;
        TextView yearType;
        TextView newCarPrice;
        TextView newCarDealerPrice;
        ImageView commImageView;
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

    public int getPinnedHeaderState(int position) {
        if (position < 0) {
            return 0;
        }

        return 1;
    }

    public void configurePinnedHeader(View header, int position, int alpha) {
        // getSectionForPosition returns position itself when the cursor can move there, so the
        // header shows that row's year_type; a null value appears as the text null through
        // String.valueOf.
        int section = this.getSectionForPosition(position);

        if (getCursor() != null && getCursor().moveToPosition(section)) {
            int yeartype = getCursor().getColumnIndex("year_type");
            String title = getCursor().getString(yeartype);
            ((TextView) header.findViewById(R.id.header_text)).setText(String.valueOf(title));
        }
    }

    @Override
    public int getPositionForSection(int arg0) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Gives position when the cursor can move to it, otherwise 0.
        return getCursor() != null && getCursor().moveToPosition(position) ? getCursor().getPosition() : 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }


}
