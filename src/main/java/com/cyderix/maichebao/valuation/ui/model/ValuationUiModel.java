/*
 * Builds the screen that lists saved car valuation records and adds an edit mode for deleting
 * several records at once. The constructor inflates the layout, then looks up views, loads a
 * cursor over the car content URI and binds it to a cursor adapter, and then installs click
 * handlers; this order matters because the handlers use the views and the adapter set up earlier.
 * A content observer requeries the shared cursor whenever car data changes. Selection is a list of
 * row id strings that is null outside edit mode and is handed to the adapter after each change.
 * The owner must call onDestory to unregister the observer and close the cursor.
 */
package com.cyderix.maichebao.valuation.ui.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Logger;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.control.BrandSelectedControl;
import com.cyderix.maichebao.db.table.CarItem;
import com.cyderix.maichebao.db.table.SeriesItem;
import com.cyderix.maichebao.preferences.ValuationoSharePreferences;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.valuation.adapter.ValuationItemCursorAdapter;
import com.cyderix.maichebao.valuation.dao.ValuationDao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ValuationUiModel {
    private Context mContext;
    private View mValuationView;
    private ListView mValuationCarListView;
    /**
     * Shared by the adapter, the observer, compareUrl, setAllSelected and editorItem, so the loops
     * in those methods move its position under the adapter.
     */
    private Cursor mValuationCarCursor;
    private ValuationItemCursorAdapter mValuationCarCursorAdapter;
    private BrandSelectedControl mBrandSelectedControl;
    private TextView mActionBarTitle;
    private Button mRightButton, mLeftImageButton;
    private LinearLayout mDeleteLayout;
    private Button mDeleteButton;
    private Button mCancelButton;
    private TextView footerTextView;
    private BaseActivity mActivity;
    /**
     * 选中的记录id集合，为null时表示不在编辑状态
     **/
    private List<String> selectedLists = null;

    /**
     * The context is used for inflation, resources and the content resolver; the activity is used
     * for finishing and analytics events.
     */
    public ValuationUiModel(Context context, BaseActivity Activity) {
        mContext = context;
        mActivity = Activity;
        mValuationView = LayoutInflater.from(mContext).inflate(R.layout.valuation_car_list, null);
        mBrandSelectedControl = new BrandSelectedControl(mContext, mActivity);
        initUi();
        initData();
        setListener();
    }

    /**
     * 估价记录数据变化监听
     */
    private ContentObserver mValuationCarContentObserver = new ContentObserver(new Handler()) {

        // The Handler given to the observer is created on the thread that constructs this object,
        // so callbacks run on that thread's looper.
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // requery reloads the same cursor object in place, so the adapter, which holds this
            // cursor, shows the new rows without being rebuilt.
            if (mValuationCarCursor != null) {
                mValuationCarCursor.requery();
            }
            // Once every record is gone, the edit controls are reset and the blank footer is
            // dropped. selectedLists itself is left unchanged.
            if (mValuationCarCursor != null && mValuationCarCursor.getCount() == 0) {
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                // Only footerTextView is ever added as a footer, so a non-zero count means it is
                // still attached; the check stops it from being removed twice.
                if (mValuationCarListView != null && mValuationCarListView.getFooterViewsCount() != 0) {
                    mValuationCarListView.removeFooterView(footerTextView);
                }
            }
        }
    };

    /**
     * 初始化界面
     */
    private void initUi() {
        mValuationCarListView = (ListView) mValuationView.findViewById(R.id.main_listview);
        // The ListView shows this placeholder in place of the list when the adapter reports no
        // rows.
        View empty = Util.getEmptyTxtAndView(mContext, mValuationCarListView, R.string.valuation_no_data);
        empty.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mValuationCarListView.setEmptyView(empty);
        mActionBarTitle = (TextView) mValuationView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) mValuationView.findViewById(R.id.action_bar_left_btn_01);
        mRightButton = (Button) mValuationView.findViewById(R.id.action_bar_right_btn);
        mDeleteLayout = (LinearLayout) mValuationView.findViewById(R.id.delete_layout);
        mDeleteButton = (Button) mValuationView.findViewById(R.id.delete);
        mCancelButton = (Button) mValuationView.findViewById(R.id.cancel);

        //设置ListView底部空余处
        footerTextView = new TextView(mContext);
        // Adds a 60dp blank row so the last record can scroll above the delete bar. It is added
        // before setAdapter, which older ListView versions require for footers.
        footerTextView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT, Util.dip2px(mContext, 60)));
        mValuationCarListView.addFooterView(footerTextView);
    }

    /**
     * 加载数据
     */
    private void initData() {
        mLeftImageButton.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.valuation_car_log);
        mLeftImageButton.setText(R.string.valuation_car);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);
        mDeleteLayout.setVisibility(View.GONE);
        // With notifyForDescendants set to false, only changes reported for this exact URI trigger
        // the observer.
        mContext.getContentResolver().registerContentObserver(CarItem.getContentUri(), false, mValuationCarContentObserver);
        // The unbalanced parentheses only become valid SQL once the selection is wrapped in
        // parentheses, giving "(car_table_type=5) GROUP BY (car_id) , (on_the_car_year)", one row
        // per car and year. The order "-_id" sorts by the negated id, so the highest id comes
        // first.
        mValuationCarCursor = mContext.getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=5) GROUP BY (car_id) , (on_the_car_year", null, "-_id");
        // Runs before the adapter exists and leaves the cursor past its last row; the adapter
        // positions the cursor itself for each row.
        compareUrl();     //判断图片是否有更新，有就替换原来的
        mValuationCarCursorAdapter = new ValuationItemCursorAdapter(mContext, mValuationCarCursor, true, false, selectedLists);
        mValuationCarListView.setAdapter(mValuationCarCursorAdapter);
    }

    /**
     * 根据车系id，判断图片是否被更新
     * <P>更新就替换原来的</p>
     */
    private void compareUrl() {
        long nowMillis = System.currentTimeMillis();
        // Image checks run only when the preference helper approves a refresh for the current
        // time.
        if (true == ValuationoSharePreferences.isGetData(mContext, nowMillis)) {
            if (mValuationCarCursor != null) {
                // A fresh cursor starts before the first row, so moveToNext visits each row
                // exactly once.
                while (mValuationCarCursor.moveToNext()) {
                    int serialid = mValuationCarCursor.getInt(mValuationCarCursor.getColumnIndex("serialid"));
                    String url = mValuationCarCursor.getString(mValuationCarCursor.getColumnIndex("image_url"));
                    Cursor cursor = mContext.getContentResolver().query(SeriesItem.getContentUri(), null, "car_serials_id=" + serialid, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String serurl = cursor.getString(cursor.getColumnIndex("serialimgurl"));
                        // String.valueOf turns a null stored URL into "null", so a missing image
                        // URL counts as different and gets overwritten with the series URL.
                        if (!String.valueOf(url).equals(serurl)) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("image_url", serurl);
                            // The update matches on serialid, so every record of that series gets
                            // the new URL, not just the current row.
                            mContext.getContentResolver().update(CarItem.getContentUri(), contentValues, "serialid = " + serialid, null);
                        }
                    }
                    // The series cursor is closed whether or not a matching series row was found.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /******
     * 设置事件监听
     ******/
    private void setListener() {
        //包括的delete_layout点击事件
        mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            // The empty listener makes the bar clickable, so taps on its empty area are consumed
            // by the bar.
            @Override
            public void onClick(View v) {

            }
        });

        //点击返回
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        //右边按钮点击，编辑将出现删除等按钮
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as the mode state: "editor" enters edit mode,
                // "all_selected" selects every row, and "cancel_all_selected" clears the
                // selection.
                if (mRightButton.getText().equals(mContext.getString(R.string.editor))) {
                    MobclickAgent.onEvent(mActivity, "估价记录-编辑");
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                    mRightButton.setText(R.string.all_selected);
                    // A non-null empty list is what marks edit mode, both here and in the adapter.
                    selectedLists = new ArrayList<String>();
                    mValuationCarCursorAdapter.setmSelectLists(selectedLists);
                } else if (mRightButton.getText().equals(mContext.getString(R.string.all_selected))) {
                    setAllSelected();
                } else if (mRightButton.getText().equals(mContext.getString(R.string.cancel_all_selected))) {
                    setCancelAllSelected();
                }
                // Runs after any branch, so row checkmarks redraw to match the new selection.
                mValuationCarCursorAdapter.notifyDataSetChanged();
            }
        });

        //每个选项点击时触发
        mValuationCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps toggle selection only in edit mode. The footer check keeps the blank spacer
                // row from being treated as a record.
                if (selectedLists != null && view != footerTextView)
                    editorItem(id);
            }
        });

        //选中删除按钮响应事件
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mActivity, "估价记录-删除");
                // The list is cleared rather than nulled, so the screen stays in edit mode after
                // deleting and offers select-all again.
                mRightButton.setText(R.string.all_selected);
                if (selectedLists != null && !selectedLists.isEmpty()) {
                    for (String id : selectedLists) {
                        // Each stored id string is deleted through ValuationDao, which also
                        // receives the adapter.
                        ValuationDao.deletedHistory(mValuationCarCursorAdapter, mContext, id);
                    }
                    selectedLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }
            }
        });

        //取消按钮设置响应事件
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                // Setting the list to null leaves edit mode; the adapter is given null so it stops
                // drawing selection state.
                selectedLists = null;
                mValuationCarCursorAdapter.setmSelectLists(selectedLists);
                mValuationCarCursorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The row id becomes a string (id 42 becomes "42") so it matches the _id strings that
     * setAllSelected collects. Because value is a String, remove picks remove(Object), not
     * remove(index).
     */
    private void editorItem(long id) {
        String value = "" + id;
        if (selectedLists.contains(value)) {
            //删除时判断是否为全选状态，改变右上角按钮显示
            selectedLists.remove(value);
            mRightButton.setText(R.string.all_selected);

        } else {
            selectedLists.add(value);
            //判断是否为全选
            if (selectedLists.size() == mValuationCarCursor.getCount()) {
                mRightButton.setText(R.string.cancel_all_selected);
            }
        }

        if (selectedLists.size() > 0) {
            mDeleteLayout.setVisibility(View.VISIBLE);
            mDeleteButton.setEnabled(true);
            // The delete_count format gets the selection size, so with two rows selected the
            // button shows that count.
            mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), selectedLists.size()));

        } else {
            // After the last row is deselected, the bar stays visible but deleting is disabled.
            mDeleteButton.setEnabled(false);
            mDeleteButton.setText(R.string.delete);
        }
        mValuationCarCursorAdapter.setmSelectLists(selectedLists);
        mValuationCarCursorAdapter.notifyDataSetChanged();
    }

    private void setCancelAllSelected() {
        mRightButton.setText(R.string.all_selected);
        mDeleteButton.setEnabled(false);
        mDeleteButton.setText(R.string.delete);
        // Creates the list if it is null, so after this call the screen is always in edit mode
        // with nothing selected.
        if (selectedLists == null) {
            selectedLists = new ArrayList<String>();
        } else {
            selectedLists.clear();
        }
        mValuationCarCursorAdapter.setmSelectLists(selectedLists);
        mValuationCarCursorAdapter.notifyDataSetChanged();
    }

    /**
     * Collects every _id in the cursor, starting at the first row, into selectedLists. The two
     * branches differ only in whether the list is created or cleared first.
     */
    private void setAllSelected() {
        mRightButton.setText(R.string.cancel_all_selected);
        mDeleteLayout.setVisibility(View.VISIBLE);
        mDeleteButton.setEnabled(true);
        // On an empty cursor, only the button states change; the list and the delete count are
        // left as they were.
        if (mValuationCarCursor != null && mValuationCarCursor.moveToFirst()) {
            if (selectedLists == null) {
                selectedLists = new ArrayList<String>();
                String ucarid = mValuationCarCursor.getString(mValuationCarCursor.getColumnIndex("_id"));
                selectedLists.add(ucarid);
                while (mValuationCarCursor.moveToNext()) {
                    ucarid = mValuationCarCursor.getString(mValuationCarCursor.getColumnIndex("_id"));
                    selectedLists.add(ucarid);
                }
            } else {
                selectedLists.clear();
                String ucarid = mValuationCarCursor.getString(mValuationCarCursor.getColumnIndex("_id"));
                selectedLists.add(ucarid);
                while (mValuationCarCursor.moveToNext()) {
                    ucarid = mValuationCarCursor.getString(mValuationCarCursor.getColumnIndex("_id"));
                    selectedLists.add(ucarid);
                }
            }
            Logger.i("select", "add:" + selectedLists.size());
            mValuationCarCursorAdapter.setmSelectLists(selectedLists);
            mDeleteButton.setText(String.format(mContext.getString(R.string.delete_count), selectedLists.size()));
        }
    }

    /**
     * Call once when the host is destroyed; after this the cursor is closed and the adapter must
     * not read it.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mValuationCarContentObserver);
        if (mValuationCarCursor != null && !mValuationCarCursor.isClosed()) {
            mValuationCarCursor.close();
        }
    }

    /**
     * Returns the inflated root so the host activity can place it in its own layout.
     */
    public View getView() {
        return mValuationView;
    }
}
