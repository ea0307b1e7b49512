/*
 * Builds and runs a screen that lists dealer rows stored with table_type=1, with a selection mode
 * for deleting several rows at once. The constructor inflates the layout, looks up the views,
 * queries the rows into a cursor, registers a content observer and wires the click listeners. The
 * text on the right action-bar button holds the current mode, and each tap's action is chosen by
 * comparing that text against string resources. The selected row ids live in one shared list that
 * is passed to the adapter. The host must call onDestory to unregister the observer and close the
 * cursor.
 */
package com.cyderix.maichebao.newsellcar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.newsellcar.adapter.SellCarYicheDealersItemCursorAdapter;
import com.cyderix.maichebao.newsellcar.ui.SellCarDealerDetailActivity;
import com.cyderix.maichebao.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollectSellCarDealerMainUiModel {

    private BaseActivity mActivity;
    private Context mContext;
    private SellCarYicheDealersItemCursorAdapter mCarItemCursorAdapter;
    private Cursor mCollectSellCarDealerCursor;
    private ListView mCollectSellCarDealerListView;
    /**
     * Holds _id values as strings. The same list instance is given to the adapter through
     * setmSelectLists, so the adapter sees changes after notifyDataSetChanged. The contains check
     * in the item click keeps ids from repeating.
     */
    private List<String> mSelectedLists = new ArrayList<String>();// 选中的经销商的id
    private LinearLayout mDeleteLayout;
    private Button mDeleteButton;
    private Button mCancelButton;
    /**
     * Its label doubles as mode state: editor enters selection mode, all_selected selects every
     * row, and cancel_all_selected clears the selection. Any code that changes the label also
     * changes what the next tap does.
     */
    private Button mRightButton;
    private TextView mActionBarTitle;
    private String up;
    private Button mLeftButton;
    private View collectSellCarDealerView;

    /**
     * Order matters here: initUi must run first, because initData and setListener use the view
     * fields it fills.
     */
    public CollectSellCarDealerMainUiModel(Context context, BaseActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
        collectSellCarDealerView = LayoutInflater.from(context).inflate(
                R.layout.collect_sell_car_dealer_list, null);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        this.mDeleteLayout = (LinearLayout) collectSellCarDealerView
                .findViewById(R.id.delete_layout);
        this.mDeleteButton = (Button) collectSellCarDealerView.findViewById(R.id.delete);
        this.mCancelButton = (Button) collectSellCarDealerView.findViewById(R.id.cancel);
        this.mRightButton = (Button) collectSellCarDealerView
                .findViewById(R.id.action_bar_right_btn);
        this.mLeftButton = (Button) collectSellCarDealerView
                .findViewById(R.id.action_bar_left_btn_01);
        this.mActionBarTitle = (TextView) collectSellCarDealerView
                .findViewById(R.id.action_bar_center_title_txtview);
        this.mCollectSellCarDealerListView = (ListView) collectSellCarDealerView
                .findViewById(R.id.main_listview);
        // The list shows this view on its own whenever its adapter has no rows.
        View v = Util.getEmptyTxtAndView(mContext, mCollectSellCarDealerListView,
                R.string.sell_car_collect_dealer_empty);
        mCollectSellCarDealerListView.setEmptyView(v);
    }

    private void initData() {
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("经销商收藏");
        // When the launching intent carries a non-empty "up" extra, it becomes the visible label
        // of the back button. Otherwise the button keeps the state set by the layout.
        up = mActivity.getIntent().getStringExtra("up");
        if (!Util.isNull(up)) {
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.setText(up);
        }
        // With notifyForDescendants false, only changes reported for this exact URI reach the
        // observer. Because the observer is registered here, onDestory has to unregister it.
        mContext.getContentResolver().registerContentObserver(
                SellCarYicheDealerItem.getContentUri(), false, mCollectCarContentObserver);
        // The selection keeps only table_type=1 rows. Read as an SQL ORDER BY expression, "-_id"
        // sorts by the negated id, so ids 3, 7 and 5 come out as 7, 5, 3.
        mCollectSellCarDealerCursor = mContext.getContentResolver().query(
                SellCarYicheDealerItem.getContentUri(), null, "table_type=1", null, "-_id");
        // Hide the edit button when there is nothing to edit.
        if (mCollectSellCarDealerCursor.getCount() == 0) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
        }
        mCarItemCursorAdapter = new SellCarYicheDealersItemCursorAdapter(mContext,
                mCollectSellCarDealerCursor, true, false);
        mCollectSellCarDealerListView.setAdapter(mCarItemCursorAdapter);
    }

    /**
     * new Handler() binds to the looper of the thread that builds this object, so onChange is
     * delivered there, which is what lets it update views.
     */
    private ContentObserver mCollectCarContentObserver = new ContentObserver(new Handler() {
    }) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCollectSellCarDealerCursor != null) {
                // requery re-runs the original query on the same cursor object. The adapter
                // already holds that cursor, so no cursor swap is needed.
                mCollectSellCarDealerCursor.requery();

                // Once the last row is gone, leave selection mode: turn off adapter selection,
                // reset the button label to editor and hide both the button and the delete bar.
                // mSelectedLists is left as it is.
                if (mCollectSellCarDealerCursor.getCount() == 0) {
                    mCarItemCursorAdapter.setmIsDelete(false);
                    mRightButton.setText(R.string.editor);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                } else {
                    mRightButton.setVisibility(View.VISIBLE);
                }
            }
            if (mCarItemCursorAdapter != null) {
                mCarItemCursorAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Repeats the observer's reload so the host can refresh the list on demand.
     */
    public void refresh() {
        if (mCollectSellCarDealerCursor != null) {
            mCollectSellCarDealerCursor.requery();

            if (mCollectSellCarDealerCursor.getCount() == 0) {
                mCarItemCursorAdapter.setmIsDelete(false);
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                mRightButton.setVisibility(View.GONE);
            } else {
                mRightButton.setVisibility(View.VISIBLE);
            }
        }
        if (mCarItemCursorAdapter != null) {
            mCarItemCursorAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {

        // 返回
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity,
                        "经销商收藏-个人中心");
                mActivity.finish();
            }
        });
        // 编辑
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch on the current label. Entering selection mode starts with the delete
                // button disabled until a row is picked.
                if (mRightButton.getText().equals(mActivity.getString(R.string.editor))) {
                    MobclickAgent.onEvent(mActivity, "经销商收藏-编辑");
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);

                    mRightButton.setText(R.string.all_selected);
                    mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
                    mCarItemCursorAdapter.setmIsDelete(true);
                    mCarItemCursorAdapter.notifyDataSetChanged();
                } else if (mRightButton.getText().equals(mActivity.getString(R.string.all_selected))) {
                    setAllSelected();
                } else if (mRightButton.getText().equals(mActivity.getString(R.string.cancel_all_selected))) {
                    setCancelAllSelected();
                }
                // Redraws after each branch, including when no label matches.
                mCarItemCursorAdapter.notifyDataSetChanged();
            }
        });
        // 删除
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "经销商收藏-删除");
                // After a delete the screen stays in selection mode, ready for a select-all.
                mRightButton.setText(R.string.all_selected);
                if (mSelectedLists != null && !mSelectedLists.isEmpty()) {
                    // Deletes one row per call, selecting by _id. Clearing the list afterwards
                    // means a later press with nothing selected does nothing.
                    for (String sId : mSelectedLists) {
                        mActivity.getContentResolver().delete(
                                SellCarYicheDealerItem.getContentUri(), "_id=" + sId, null);
                    }
                    mSelectedLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }
            }
        });

        // 取消
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves selection mode and drops the whole selection, both here and in the
                // adapter.
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                mCarItemCursorAdapter.setmIsDelete(false);
                mSelectedLists.clear();
                mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
                mCarItemCursorAdapter.notifyDataSetChanged();
            }
        });

        mCollectSellCarDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap toggles the row's selection. Otherwise it opens the
                // detail screen.
                if (mCarItemCursorAdapter.getIsDelete()) {
                    SellCarYicheDealerItem item = mCarItemCursorAdapter.getItem(position);
                    // The int id is turned into a string so it matches the entries setAllSelected
                    // adds through getString. For example, _id 12 becomes "12" either way.
                    String sId = item.getInt("_id") + "";
                    if (mSelectedLists.contains(sId)) {
                        // remove with a String argument removes by equality, not by index.
                        mSelectedLists.remove(sId);
                        mRightButton.setText(R.string.all_selected);
                    } else {
                        mSelectedLists.add(sId);
                        // When the selection size reaches the row count, every row is selected.
                        // With 3 rows, the third distinct tap gives size 3 and switches the label
                        // to cancel_all_selected.
                        if (mSelectedLists.size() == mCollectSellCarDealerCursor.getCount()) {
                            mRightButton.setText(R.string.cancel_all_selected);
                        }
                    }
                    if (mSelectedLists.size() > 0) {
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mDeleteButton.setEnabled(true);
                        // The delete_count pattern is filled with the selection size, so with 2
                        // rows selected it is formatted with 2.
                        mDeleteButton.setText(String.format(
                                mContext.getString(R.string.delete_count), mSelectedLists.size()));
                    } else {
                        mDeleteButton.setEnabled(false);
                        mDeleteButton.setText(R.string.delete);
                    }
                    mCarItemCursorAdapter.setmSelectLists(mSelectedLists);

                    mCarItemCursorAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(mActivity, SellCarDealerDetailActivity.class);
                    // The long row id from the list callback is narrowed to int and sent as
                    // dealerid, together with type 1.
                    intent.putExtra("dealerid", (int) id);
                    intent.putExtra("type", 1);
                    mActivity.startActivity(intent);
                }
            }
        });

    }

    /**
     * Call this when the host screen ends. It stops change delivery and releases the cursor.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mCollectCarContentObserver);
        if (mCollectSellCarDealerCursor != null) {
            mCollectSellCarDealerCursor.close();
        }
    }

    /**
     * Switches the label to cancel_all_selected and enables delete, then collects every row id
     * from the cursor. If the cursor has no rows, moveToFirst fails and the list and delete label
     * stay untouched.
     */
    private void setAllSelected() {
        mRightButton.setText(R.string.cancel_all_selected);
        mDeleteLayout.setVisibility(View.VISIBLE);
        mDeleteButton.setEnabled(true);
        mCarItemCursorAdapter.setmIsDelete(true);

        if (mCollectSellCarDealerCursor != null && mCollectSellCarDealerCursor.moveToFirst()) {
            if (mSelectedLists == null) {
                mSelectedLists = new ArrayList<String>();
            } else {
                mSelectedLists.clear();
            }
            String name = mCollectSellCarDealerCursor.getString(mCollectSellCarDealerCursor
                    .getColumnIndex("_id"));
            mSelectedLists.add(name);
            // moveToFirst has already read the first row, so this loop picks up the second row
            // through the last.
            while (mCollectSellCarDealerCursor.moveToNext()) {
                name = mCollectSellCarDealerCursor.getString(mCollectSellCarDealerCursor
                        .getColumnIndex("_id"));
                mSelectedLists.add(name);
            }
            mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
            mDeleteButton.setText(String.format(mActivity.getString(R.string.delete_count),
                    mSelectedLists.size()));
        }
        mCarItemCursorAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection but keeps selection mode on, so rows can still be tapped to pick them
     * again.
     */
    private void setCancelAllSelected() {
        mRightButton.setText(R.string.all_selected);
        mDeleteButton.setEnabled(false);
        mDeleteButton.setText(R.string.delete);
        mCarItemCursorAdapter.setmIsDelete(true);
        if (mSelectedLists == null) {
            mSelectedLists = new ArrayList<String>();
        } else {
            mSelectedLists.clear();
        }
        mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
        mCarItemCursorAdapter.notifyDataSetChanged();
    }

    /**
     * The root of the inflated layout, for the host to place on screen.
     */
    public View getView() {
        return collectSellCarDealerView;
    }
}
