/*
 * Shows the favourite dealers, meaning DealerItem provider rows with is_favourite=1, in a list
 * inside a view that the host gets from getView. The constructor inflates the layout, then initUi
 * binds views, initData registers the observer and opens the cursor, and setListener wires clicks;
 * each step needs fields set by the one before. The right button's label is the edit state, moving
 * through edit, select-all and cancel-all, while selectedLists holds the chosen _id strings shared
 * with the adapter. Deletes go through the provider, the observer requeries, and onDestory must be
 * called to unregister and close.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.DealerItemCursorAdapter;
import com.cyderix.maichebao.common.ui.DealerInfoActivity;
import com.cyderix.maichebao.db.table.DealerItem;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的经销商
 *
 */
public class CollectDealerUiModel {

    private Context mContext;
    private Activity mActivity;

    public static final String TAB_DEALER = "dealer";
    public static final String TAB_CAR = "car";
    private DealerItemCursorAdapter mDealerItemCursorAdapter;
    private TextView mActionBarTitle;
    private ListView mCollectDealerListView;
    private Button mRightButton;
    private Button mLeftImageButton;
    private LinearLayout mDeleteLayout;
    private Button mDeleteButton;
    private Button mCancelButton;
    private TabHost mTabHost = null;
    /**
     * Favourite rows shared by the adapter, the observer that requeries it and setAllSelected,
     * which walks it to collect ids.
     */
    private Cursor mCollectDealerCursor;
    /**
     * _id values, as strings, of the rows ticked in edit mode; this same instance is handed to the
     * adapter, so adding or clearing here changes what the adapter marks as selected.
     */
    private List<String> selectedLists = new ArrayList<String>();

    public CollectDealerUiModel(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        // Inflated with a null parent; the host attaches the returned root itself.
        collectCarView = LayoutInflater.from(mContext).inflate(R.layout.collect_car_dealer_list,
                null);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mActionBarTitle = (TextView) collectCarView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) collectCarView.findViewById(R.id.action_bar_left_btn_01);
        mLeftImageButton.setText(R.string.person_center);
        mCollectDealerListView = (ListView) collectCarView.findViewById(R.id.main_listview_line);
        mRightButton = (Button) collectCarView.findViewById(R.id.action_bar_right_btn);
        mCollectDealerListView.setDivider(null);
        mCollectDealerListView.setSelector(new ColorDrawable(0));
        mDeleteLayout = (LinearLayout) collectCarView.findViewById(R.id.delete_layout);
        mDeleteButton = (Button) collectCarView.findViewById(R.id.delete);
        mCancelButton = (Button) collectCarView.findViewById(R.id.cancel);
        View empty = Util.getEmptyTxtAndView(mContext, mCollectDealerListView, R.string.no_deal_warn);
        mCollectDealerListView.setEmptyView(empty);
    }

    /**
     * The Handler is created during field initialisation, so onChange runs on the looper of the
     * thread that built this model. Requery refreshes the cursor the adapter already holds; when
     * no favourites remain, edit mode is reset to the plain edit label and the right button is
     * hidden, since there is nothing to select.
     */
    private ContentObserver mCollectDealerContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCollectDealerCursor != null) {
                mCollectDealerCursor.requery();
            }

            if (mDealerItemCursorAdapter != null) {
                mDealerItemCursorAdapter.notifyDataSetChanged();

                if (mCollectDealerCursor.getCount() == 0) {
                    mRightButton.setText(R.string.editor);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                } else {
                    mRightButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private View collectCarView;

    private void initData() {

        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);
        // 标题
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.dealer_collect);

        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // notifyForDescendants is true, so a change to any URI under the dealer content URI,
        // including the deletes below, triggers onChange.
        mContext.getContentResolver().registerContentObserver(DealerItem.getContentUri(), true,
                mCollectDealerContentObserver);
        // The sort expression "-_id" orders by negated id, so rows with the highest _id come
        // first.
        mCollectDealerCursor = mContext.getContentResolver().query(DealerItem.getContentUri(), null,
                "is_favourite=1", null, "-_id");
        // No favourites means nothing to edit, so the edit button starts hidden.
        if (mCollectDealerCursor.getCount() == 0) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
        }
        mDealerItemCursorAdapter = new DealerItemCursorAdapter(mActivity, mCollectDealerCursor, true, false);
        mCollectDealerListView.setAdapter(mDealerItemCursorAdapter);
    }

    private void setListener() {
        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label is compared with the localised strings, so the text itself decides the
                // action: edit enters delete mode with nothing ticked, select-all ticks every row,
                // cancel-all clears the selection.
                if (mRightButton.getText().equals(mContext.getString(R.string.editor))) {
                    // 编辑
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    // Stays disabled until a row is ticked; the item-click handler enables it.
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                    mRightButton.setText(R.string.all_selected);
                    mDealerItemCursorAdapter.setmSelectLists(selectedLists);
                    mDealerItemCursorAdapter.setmIsDelete(true);
                } else if (mRightButton.getText().equals(mContext.getString(R.string.all_selected))) {
                    // 全选
                    setAllSelected();
                } else if (mRightButton.getText().equals(
                        mContext.getString(R.string.cancel_all_selected))) {
                    setCancelAllSelected();
                }
                // Redraws the rows so they reflect the new mode and selection.
                mDealerItemCursorAdapter.notifyDataSetChanged();
            }
        });
        mDeleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing stays selected after a delete, so the label returns to select-all.
                mRightButton.setText(R.string.all_selected);
                if (selectedLists != null && !selectedLists.isEmpty()) {
                    for (String id : selectedLists) {
                        // Removes the dealer row from the provider, one call per id, e.g. ids "7"
                        // and "9" give deletes with "_id=7" then "_id=9"; each may fire the
                        // observer, which requeries and refreshes the list.
                        mContext.getContentResolver().delete(DealerItem.getContentUri(),
                                "_id=" + id, null);
                    }
                    selectedLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }
            }
        });

        // Leaves edit mode: restores the edit label, hides the delete bar and empties the shared
        // selection.
        mCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                mDealerItemCursorAdapter.setmIsDelete(false);
                selectedLists.clear();
                mDealerItemCursorAdapter.setmSelectLists(selectedLists);
                mDealerItemCursorAdapter.notifyDataSetChanged();
            }
        });

        mCollectDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The flag lives in the adapter and is set by the right button and the cancel
                // button.
                boolean isDelete = mDealerItemCursorAdapter.getIsDelete();
                if (isDelete) {
                    // 编辑状态
                    DealerItem destalerItem = mDealerItemCursorAdapter.getItem(position);
                    // The int _id is turned into a string so it matches the strings setAllSelected
                    // reads with getString.
                    String id = destalerItem.getInt("_id") + "";
                    if (selectedLists.contains(id)) {
                        selectedLists.remove(id);
                        mRightButton.setText(R.string.all_selected);
                    } else {
                        selectedLists.add(id);
                        // With 3 favourites and 2 ticked, ticking the third makes size 3 equal
                        // getCount 3, so the label flips to cancel-all; unticking any row sets it
                        // back to select-all.
                        if (selectedLists.size() == mCollectDealerCursor.getCount()) {
                            mRightButton.setText(R.string.cancel_all_selected);
                        }
                    }
                    if (selectedLists.size() > 0) {
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mDeleteButton.setEnabled(true);
                        // Label shows the selected count, e.g. 2 after two rows are ticked.
                        mDeleteButton.setText(String.format(
                                mContext.getString(R.string.delete_count), selectedLists.size()));
                    } else {
                        mDeleteButton.setEnabled(false);
                        mDeleteButton.setText(R.string.delete);
                    }
                    mDealerItemCursorAdapter.setmSelectLists(selectedLists);
                    mDealerItemCursorAdapter.notifyDataSetChanged();
                } else {
                    // 非编辑状态
                	int actionType = 2;
                	DealerItem dearlerItem = mDealerItemCursorAdapter.getItem(position);
                	if(dearlerItem !=null) {
                		actionType = dearlerItem.getInt("action_type");
                	}
                    Intent dealerInfoIntent = new Intent(mActivity, DealerInfoActivity.class);
                    dealerInfoIntent.putExtra("action_type", 2);
                    // The adapter's id for this row, narrowed to int.
                    dealerInfoIntent.putExtra("vendor_id", (int)mDealerItemCursorAdapter.getItemId(position));  
                    // This put replaces the value written above, so the activity receives the
                    // row's action_type, or 2 when getItem returned null.
                    dealerInfoIntent.putExtra("action_type", actionType);
                    dealerInfoIntent.putExtra("right_title", "经销商收藏");
                    mContext.startActivity(dealerInfoIntent);
                }
            }
        });
    }

    /**
     * Enters delete mode and ticks every row by walking the cursor from first to last, refilling
     * selectedLists in place so the adapter's reference stays valid; the caller then notifies the
     * adapter.
     */
    private void setAllSelected() {
        mRightButton.setText(R.string.cancel_all_selected);
        mDeleteLayout.setVisibility(View.VISIBLE);
        mDeleteButton.setEnabled(true);
        mDealerItemCursorAdapter.setmIsDelete(true);
        // moveToFirst is false on an empty cursor, which leaves the selection and delete label
        // unchanged.
        if (mCollectDealerCursor != null && mCollectDealerCursor.moveToFirst()) {
            if (selectedLists == null) {
                selectedLists = new ArrayList<String>();
            } else {
                selectedLists.clear();
            }
            String id = mCollectDealerCursor.getString(mCollectDealerCursor
                    .getColumnIndex("_id"));
            selectedLists.add(id);
            while (mCollectDealerCursor.moveToNext()) {
                id = mCollectDealerCursor
                        .getString(mCollectDealerCursor.getColumnIndex("_id"));
                selectedLists.add(id);
            }
            mDealerItemCursorAdapter.setmSelectLists(selectedLists);

            mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count),
                    selectedLists.size()));
        }
    }

    /**
     * Clears the selection but stays in delete mode; it notifies the adapter itself, and the
     * right-button handler notifies again after it returns.
     */
    private void setCancelAllSelected() {
        mRightButton.setText(R.string.all_selected);
        mDeleteButton.setEnabled(false);
        mDeleteButton.setText(R.string.delete);
        mDealerItemCursorAdapter.setmIsDelete(true);
        if (selectedLists == null) {
            selectedLists = new ArrayList<String>();
        } else {
            selectedLists.clear();
        }
        mDealerItemCursorAdapter.setmSelectLists(selectedLists);
        mDealerItemCursorAdapter.notifyDataSetChanged();
    }

    /**
     * After this the cursor is closed and no longer updated by the observer, so the owner calls it
     * when the host goes away.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mCollectDealerContentObserver);
        if (mCollectDealerCursor != null) {
            mCollectDealerCursor.close();
        }
    }

    /**
     * Root view inflated in the constructor, for the host to attach.
     */
    public View getView() {
        return collectCarView;
    }

}
