/*
 * Lists stored car rows with car_table_type 3, in a caller-chosen sort order, inside an inflated
 * view that the host activity shows. The constructor inflates the layout, then binds the cursor
 * and adapter, then attaches click handling; each step needs the fields the one before set. A
 * content observer requeries the cursor on any change under the car URI. Depending on the
 * adapter's delete mode, a click either toggles row ids in the activity's shared selection set or
 * opens the detail screen. The owner must call onDestory to unregister the observer and close the
 * cursor.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarDetailMainActivity;
import com.cyderix.maichebao.common.ui.CollectCarActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.newsellcar.adapter.CarItemCursorAdapter;
import com.cyderix.maichebao.util.ModelChangeUtil;
import com.cyderix.maichebao.util.Util;

public class CollectCarUiModel {

    private ListView mCollectCarListView;
    private CarItemCursorAdapter mCarItemCursorAdapter;
    private Cursor mCollectCarCursor;
    /**
     * Created with a Handler on the constructing thread's looper, so callbacks run on that thread
     * and can touch the cursor and adapter; the null checks skip whichever one is not yet set.
     */
    private ContentObserver mCollectCarContentObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCollectCarCursor != null) {
                mCollectCarCursor.requery();
            }
            if (mCarItemCursorAdapter != null) {
                mCarItemCursorAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Passed as the query's sort order, so it must be a valid ORDER BY clause or null.
     */
    private String mOrderType;

    private Context mContext;
    private CollectCarActivity mActivity;
    private View collectCarView;

    public CollectCarUiModel(Context context, CollectCarActivity activity, String orderType) {
        mOrderType = orderType;
        mContext = context;
        mActivity = activity;
        collectCarView = LayoutInflater.from(context).inflate(R.layout.collect_car_list, null);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mCollectCarListView = (ListView) collectCarView.findViewById(R.id.main_listview);
        View empty = Util.getEmptyTxtAndView(mContext, mCollectCarListView, R.string.no_car_warn);
        mCollectCarListView.setEmptyView(empty);
    }

    private void initData() {
        ContentResolver resolver = mContext.getContentResolver();
        // Descendant changes count too, so any edit under the car URI requeries this list,
        // whatever its car_table_type.
        resolver.registerContentObserver(CarItem.getContentUri(), true, mCollectCarContentObserver);

        mCollectCarCursor = resolver.query(CarItem.getContentUri(), null, "car_table_type=3", null, mOrderType);
        mCarItemCursorAdapter = new CarItemCursorAdapter(mContext, mCollectCarCursor, true, false);
        mCollectCarListView.setAdapter(mCarItemCursorAdapter);
    }

    public String getOrderType() {
        return mOrderType;
    }

    /**
     * Keeps the new cursor in mCollectCarCursor so the observer and onDestory act on it rather
     * than on the previous one.
     */
    public void refreshByOrderType(String orderType) {
        mOrderType = orderType;
        mCollectCarCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=3", null, mOrderType);
        mCollectCarCursor.requery();
        mCarItemCursorAdapter.changeCursor(mCollectCarCursor);
        mCarItemCursorAdapter.notifyDataSetChanged();
    }

    private void setListener() {

        mCollectCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap toggles the row's _id, kept as a string, in the activity's
                // set, which the adapter also reads to mark rows.
                if (mCarItemCursorAdapter.getIsDelete()) {
                    CarItem carItem = mCarItemCursorAdapter.getItem(position);
                    String selectId = carItem.getInt("_id") + "";
                    if (mActivity.getSelectedS().contains(selectId)) {
                        mActivity.getSelectedS().remove(selectId);
                        mActivity.getRightButton().setText(R.string.all_selected);
                    } else {
                        mActivity.getSelectedS().add(selectId);
                        // With 5 rows, the fifth distinct selection makes the sizes equal and the
                        // button switches to cancel-all; any removal switches it back.
                        if (mActivity.getSelectedS().size() == mCollectCarCursor.getCount()) {
                            mActivity.getRightButton().setText(R.string.cancel_all_selected);
                        }
                    }
                    if (mActivity.getSelectedS().size() > 0) {
                        mActivity.getDeleteLayout().setVisibility(View.VISIBLE);
                        mActivity.getDeleteButton().setEnabled(true);
                        mActivity.getDeleteButton().setText(String.format(mContext.getString(R.string.delete_count), mActivity.getSelectedS().size()));
                    } else {
                        mActivity.getDeleteButton().setEnabled(false);
                        mActivity.getDeleteButton().setText(R.string.delete);
                    }
                    mCarItemCursorAdapter.setmSelectLists(mActivity.getSelectedS());
                    mCarItemCursorAdapter.notifyDataSetChanged();
                } else {
                    // Otherwise the tapped row is converted to a car model and opened in the
                    // detail screen.
                    Intent intent = new Intent(mActivity, CarDetailMainActivity.class);
                    intent.putExtra("carModel", ModelChangeUtil.getCarModel(mCarItemCursorAdapter.getItem(position)));
                    intent.putExtra("current_flg", 2);
                    intent.putExtra("up", mContext.getString(R.string.collect_car));
                    mContext.startActivity(intent);
                }
            }

        });
    }

    public CarItemCursorAdapter getCarItemCursorAdapter() {
        return mCarItemCursorAdapter;
    }

    /**
     * Skipping this leaves the observer registered and holding this model, and leaves the cursor
     * open.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mCollectCarContentObserver);
        if (mCollectCarCursor != null) {
            mCollectCarCursor.close();
        }
    }

    public View getView() {
        return collectCarView;
    }

}
