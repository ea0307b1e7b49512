/*
 * Manages the list of stored car rows with car_table_type 7, from which the user picks cars to
 * compare or remove; the inflated layout includes its own action bar. One shared list of selected
 * ids drives the screen: row taps toggle ids in it, the delete button removes the matching rows,
 * the compare button sends it to the comparison screen, and the list that screen returns replaces
 * it. The right action-bar button flips between an editing mode that shows delete and a normal
 * mode that shows compare, using its own label as the mode flag. A content observer requeries on
 * changes and hides the edit controls when no rows remain.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CarTypeCompareActivity;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.newsellcar.adapter.CarItemForCompareCursorAdapter;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;

public class CollectCompareCarUiModel {

    private LinearLayout mDeleteLayout;
    private ListView mCollectCarListView;
    private CarItemForCompareCursorAdapter mCarItemCursorAdapter;
    private Cursor mCollectCarCursor;
    private Button mRightButton;
    private Button mLeftImageButton;
    private TextView mActionBarTitle;
    /**
     * Runs on the constructing thread's looper. After requerying, it hides the edit button and
     * delete bar when the list is empty and resets the button's label to edit, so that its next
     * press enters edit mode.
     */
    private ContentObserver mCollectCarContentObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mCollectCarCursor != null) {
                mCollectCarCursor.requery();
            }
            if (mCarItemCursorAdapter != null) {
                mCarItemCursorAdapter.notifyDataSetChanged();
                if (mCollectCarCursor.getCount() == 0) {
                    mRightButton.setText(R.string.editor);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                } else {
                    mRightButton.setVisibility(View.VISIBLE);
                    mDeleteLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Holds row ids taken from the list's item-click id. The adapter is given this same list to
     * mark selections, so every replacement of the field must be passed to the adapter again, as
     * onActivityResult does.
     */
    private ArrayList<Integer> mSelectedLists = new ArrayList<Integer>();
    private Button mDeleteButton;
    private Button mCompareButton;
    private Context mContext;
    private View collectCarView;
    private BaseActivity mActivity;

    /**
     * Request code for the comparison screen; onActivityResult only acts on results that carry it.
     */
    public static final int REQUEST_CODE_FOR_COMPARE = 1;

    public CollectCompareCarUiModel(Context context,BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        collectCarView = LayoutInflater.from(context).inflate(R.layout.collect_compare_car_list, null);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mActionBarTitle = (TextView) collectCarView.findViewById(R.id.action_bar_center_title_txtview);

        mLeftImageButton = (Button) collectCarView.findViewById(R.id.action_bar_left_btn_01);
        mLeftImageButton.setText(R.string.car_detail);
        mCollectCarListView = (ListView) collectCarView.findViewById(R.id.main_listview);
        mRightButton = (Button) collectCarView.findViewById(R.id.action_bar_right_btn);
        mDeleteLayout = (LinearLayout) collectCarView.findViewById(R.id.delete_layout);
        mDeleteButton = (Button) collectCarView.findViewById(R.id.delete);
        mCompareButton = (Button) collectCarView.findViewById(R.id.compare);
        // Compare starts disabled because nothing is selected yet.
        mCompareButton.setEnabled(false);
        View empty = Util.getEmptyTxtAndView(mContext, mCollectCarListView, R.string.no_car_compare);
        mCollectCarListView.setEmptyView(empty);
    }

    private void initData() {
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);

        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("选择对比车型");

        mLeftImageButton.setVisibility(View.VISIBLE);
        // The left action-bar button closes the host activity.
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        ContentResolver resolver = mContext.getContentResolver();
        resolver.registerContentObserver(CarItem.getContentUri(), true, mCollectCarContentObserver);

        // The sort expression -_id puts higher _id values first.
        mCollectCarCursor = resolver.query(CarItem.getContentUri(), null, "car_table_type=7", null, "-_id");
        // An empty result hides the edit button and the delete bar from the start, matching what
        // the observer does later.
        if (mCollectCarCursor.getCount() == 0) {
            mDeleteLayout.setVisibility(View.GONE);
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
            mDeleteLayout.setVisibility(View.VISIBLE);
        }

        mCarItemCursorAdapter = new CarItemForCompareCursorAdapter(mContext, mCollectCarCursor, true, true);
        mCollectCarListView.setAdapter(mCarItemCursorAdapter);
        // Gives the adapter the selection list so it draws selection marks from the same list the
        // handlers edit.
        mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
    }

    private void setListener() {
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label is the mode. Edit switches to cancel and shows delete in
                // place of compare; cancel switches back. Each branch sets the now-visible
                // button's enabled state and count from the current selection.
                if (mRightButton.getText().equals(mContext.getString(R.string.editor))) {
                    mRightButton.setText(R.string.cancel);
                    mDeleteButton.setVisibility(View.VISIBLE);
                    mCompareButton.setVisibility(View.GONE);
                    if (mSelectedLists.size() > 0) {
                        mDeleteButton.setEnabled(true);
                        mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), mSelectedLists.size()));
                    } else {
                        mDeleteButton.setEnabled(false);
                        mDeleteButton.setText(R.string.delete);
                    }
                } else if (mRightButton.getText().equals(mContext.getString(R.string.cancel))) {
                    mRightButton.setText(R.string.editor);
                    mDeleteButton.setVisibility(View.GONE);
                    mCompareButton.setVisibility(View.VISIBLE);
                    if (mSelectedLists.size() > 0) {
                        mCompareButton.setEnabled(true);
                        mCompareButton.setText(String.format(mContext.getString(R.string.compare_count), mSelectedLists.size()));
                    } else {
                        mCompareButton.setEnabled(false);
                        mCompareButton.setText(R.string.compare);
                    }
                }
                mCarItemCursorAdapter.notifyDataSetChanged();
            }
        });
        mCollectCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast to int. remove is given an Integer object so it deletes by
                // value, because remove(int) would treat the id as an index.
                if (mSelectedLists.contains(((int) id))) {
                    mSelectedLists.remove(Integer.valueOf((int) id));
                } else {
                    mSelectedLists.add(Integer.valueOf((int) id));
                }
                // Both buttons get the count, so three selections label each with 3, whichever of
                // them is currently visible.
                if (mSelectedLists.size() > 0) {
                    mCompareButton.setEnabled(true);
                    mCompareButton.setText(String.format(mContext.getString(R.string.compare_count), mSelectedLists.size()));
                    mDeleteButton.setEnabled(true);
                    mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), mSelectedLists.size()));
                } else {
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                    mCompareButton.setEnabled(false);
                    mCompareButton.setText(R.string.compare);
                }
                mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
                mCarItemCursorAdapter.notifyDataSetChanged();
            }

        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Issues one delete per selected id, matching rows whose ucarid equals the id and
                // whose car_table_type is 7. It then clears the selection and resets the delete
                // button.
                if (mSelectedLists != null && !mSelectedLists.isEmpty()) {
                    for (int carId : mSelectedLists) {
                        StringBuilder sb = new StringBuilder(50);

                        sb.append("ucarid").append(" = '").append(carId).append("'");
                        sb.append(" and ").append("car_table_type").append(" ='").append(7).append("'");

                        mContext.getContentResolver().delete(CarItem.getContentUri(), sb.toString(), null);
                    }
                    mSelectedLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }
            }
        });

        mCompareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than 8 selections only shows a toast. Otherwise the list is sent under the
                // carpare_carids key, and the result returns through onActivityResult with
                // REQUEST_CODE_FOR_COMPARE, which the host activity has to forward to this model.
                if (mSelectedLists.size() > 8) {
                    mActivity.showMsgToast("您最多同时对比8辆!");
                } else {
                    Intent intent = new Intent(mActivity, CarTypeCompareActivity.class);
                    intent.putIntegerArrayListExtra("carpare_carids", mSelectedLists);
                    mActivity.startActivityForResult(intent, REQUEST_CODE_FOR_COMPARE);
                }

            }
        });
    }

    /**
     * Must be called by the host on teardown to unregister the observer and close the cursor.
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

    /**
     * Adopts the id list the comparison screen returns under the same key, or an empty list if
     * none is there. It hands that list to the adapter again because the field now points to a new
     * list. Button labels are refreshed only when the list is non-empty.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == BaseActivity.RESULT_OK && requestCode == REQUEST_CODE_FOR_COMPARE) {
            mSelectedLists = data.getIntegerArrayListExtra("carpare_carids");
            if (mSelectedLists == null) {
                mSelectedLists = new ArrayList<>();
            }
            mCarItemCursorAdapter.setmSelectLists(mSelectedLists);
            mCarItemCursorAdapter.notifyDataSetChanged();
            if (mSelectedLists.size() > 0) {
                mCompareButton.setText(String.format(mContext.getString(R.string.compare_count), mSelectedLists.size()));
                mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), mSelectedLists.size()));
            }
        }
    }
}
