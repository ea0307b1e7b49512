/*
 * Shows a two-page screen with replacement-signup news rows (dealer page) and manufacturer rows,
 * each read through a content-provider cursor into its own list, plus an action-bar button that
 * runs an edit, select-all and delete mode. The constructor inflates the tab layout, binds views,
 * queries both cursors, registers one observer per table and attaches click handlers. The host
 * shows the result through getView and later calls onDestory to unregister the observers and close
 * the cursors. The right button's text serves as the mode state, and two lists of selected _id
 * strings are shared with the adapters and used by the delete button. Each table change, including
 * deletes made here, requeries its cursor and refreshes the list.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.chanagecar.adapter.ChangeCarPrivilegeDealerCursorAdapter;
import com.cyderix.maichebao.chanagecar.adapter.ChangeCarPrivilegeManufacturerCursorAdapter;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.chanagecar.ui.PrivilegeManufacturerActivity;
import com.cyderix.maichebao.db.table.ManufacturerItem;
import com.cyderix.maichebao.db.table.NewsItem;
import com.cyderix.maichebao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyApplyCarUiModel {
    public static final int DEALER_TYPE = 0;
    public static final int MANUFACTURER_TYPE = 1;

    private TextView mActionBarTitle; //在ActionBar显示的标题
    private Button mLeftButton; //在ActionBar显示的左侧按钮
    private Button mRightButton; //在ActionBar显示的右侧按钮
    private ViewPager mPager; //页卡内容
    private ListView mPrivilegeDealerListView; //经销商
    private ListView mPrivilegeManufacturerListView; //厂家
    private Button mDealerRd;// 经销商功能button
    private Button mManufacturerRd;// 厂家功能button
    private Context mContext;
    private BaseActivity mActivity;
    private LinearLayout mDeleteLayout;
    private Button mDeleteButton;// 删除button
    private Button mCancelButton;// 取消button
    private ChangeCarPrivilegeDealerCursorAdapter mChangeCarPrivilegeDealerCursorAdapter;
    private ChangeCarPrivilegeManufacturerCursorAdapter mChangeCarPrivilegeManufacturerCursorAdapter;
    private Cursor mPrivilegeDealerCursor;
    private Cursor mPrivilegeManufacturerCursor;
    /**
     * Holds selected row _id values as decimal strings, so contains and remove match by string
     * equality against values built the same way in the click handlers and in setAllSelected.
     */
    private List<String> mselectedDealerLists = new ArrayList<String>();// 选中的id
    private List<String> mselectedManufacturerLists = new ArrayList<String>();// 选中的id
    /**
     * Root of the whole screen, returned by getView; the action bar, tab buttons, pager and delete
     * bar are all looked up inside it.
     */
    private View mPrivilegeCarView;
    /**
     * Pager pages in tab order: index 0 is the dealer list and index 1 the manufacturer list,
     * matching the indices the tab buttons pass to setCurrentItem.
     */
    private List<View> mViewList = new ArrayList<View>();

    /**
     * initUi must run first because initData and setListener use the views it binds.
     */
    public MyApplyCarUiModel(Context context, BaseActivity activity) {
        mContext = context;
        mActivity = activity;
        // Inflated without a parent; the caller attaches it wherever it places the view from
        // getView.
        mPrivilegeCarView = LayoutInflater.from(mContext)
                .inflate(R.layout.my_apply_car_tab, null);
        initUi();
        initData();
        setListener();
    }

    private void initUi() {
        mDealerRd = (Button) mPrivilegeCarView.findViewById(R.id.change_car_dealer);
        mManufacturerRd = (Button) mPrivilegeCarView.findViewById(R.id.change_car_manufacturer);
        mActionBarTitle = (TextView) mPrivilegeCarView.findViewById(R.id.action_bar_center_title_txtview);
        mLeftButton = (Button) mPrivilegeCarView.findViewById(R.id.action_bar_left_btn_01);
        mLeftButton.setText(R.string.person_center);
        mRightButton = (Button) mPrivilegeCarView.findViewById(R.id.action_bar_right_btn);

        LayoutInflater mLi = LayoutInflater.from(mContext);
        // The same layout is inflated twice, so each inflation yields its own ListView under the
        // same id, and the two findViewById calls below return different lists.
        View privilegeDealerView = mLi.inflate(R.layout.my_apply_car, null);
        View privilegeManufacturerView = mLi.inflate(R.layout.my_apply_car, null);

        mPrivilegeDealerListView = (ListView) privilegeDealerView.findViewById(R.id.main_listview_line);
        // ListView shows this view instead of rows whenever its adapter reports zero items.
        View privilegeDealerEmptyView = Util.getEmptyTxtAndView(mContext, mPrivilegeDealerListView, R.string.no_change_news_warn);
        mPrivilegeDealerListView.setEmptyView(privilegeDealerEmptyView);

        mPrivilegeManufacturerListView = (ListView) privilegeManufacturerView.findViewById(R.id.main_listview_line);
        mPrivilegeManufacturerListView.setDivider(null);
        // Color 0 is fully transparent, so pressed manufacturer rows get no highlight, and with
        // the divider removed the rows sit flush, unlike the dealer list.
        mPrivilegeManufacturerListView.setSelector(new ColorDrawable(0));
        View privilegeManufacturerEmptyView = Util.getEmptyTxtAndView(mContext, mPrivilegeManufacturerListView, R.string.no_change_news_warn);
        mPrivilegeManufacturerListView.setEmptyView(privilegeManufacturerEmptyView);

        mDeleteLayout = (LinearLayout) mPrivilegeCarView.findViewById(R.id.delete_layout);
        mDeleteButton = (Button) mPrivilegeCarView.findViewById(R.id.delete);
        mCancelButton = (Button) mPrivilegeCarView.findViewById(R.id.cancel);

        mViewList.add(privilegeDealerView);
        mViewList.add(privilegeManufacturerView);

        mPager = (ViewPager) mPrivilegeCarView.findViewById(R.id.tabpager);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
        mPager.setAdapter(mViewPagerAdapter);
        // Page 0 starts selected, and the dealer button is highlighted to match it.
        mPager.setCurrentItem(0);
        initButtonState(mDealerRd, mManufacturerRd);
    }

    private void initData() {
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText("置换报名");
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });


        // The observer is registered with notifyForDescendants true, so changes to any URI below
        // the news content URI trigger it.
        mContext.getContentResolver().registerContentObserver(NewsItem.getContentUri(), true, mPrivilegeDealerContentObserver);
        // Only rows with news_type=1 are listed; ordering by the negated _id puts higher ids
        // first, for example 12, 9, 3.
        mPrivilegeDealerCursor = mContext.getContentResolver().query(NewsItem.getContentUri(), null, "news_type=1", null, "-_id");
        mChangeCarPrivilegeDealerCursorAdapter = new ChangeCarPrivilegeDealerCursorAdapter(mActivity, mPrivilegeDealerCursor, true);
        mPrivilegeDealerListView.setAdapter(mChangeCarPrivilegeDealerCursorAdapter);

        mContext.getContentResolver().registerContentObserver(ManufacturerItem.getContentUri(), true, mPrivilegeManufacturerContentObserver);
        // Every manufacturer row is listed, with no selection filter, highest _id first.
        mPrivilegeManufacturerCursor = mContext.getContentResolver().query(ManufacturerItem.getContentUri(), null, null, null, "-_id");
        mChangeCarPrivilegeManufacturerCursorAdapter = new ChangeCarPrivilegeManufacturerCursorAdapter(mActivity, mPrivilegeManufacturerCursor, true);
        mPrivilegeManufacturerListView.setAdapter(mChangeCarPrivilegeManufacturerCursorAdapter);

        // The edit button is hidden only when both lists are empty; with 0 dealer rows and 3
        // manufacturer rows it stays visible.
        if(mPrivilegeDealerCursor.getCount() == 0 && mPrivilegeManufacturerCursor.getCount() == 0){
            mRightButton.setVisibility(View.GONE);
        }else{
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, and
     * onChange is delivered on that thread.
     */
    private ContentObserver mPrivilegeManufacturerContentObserver = new ContentObserver(new Handler() {
    }) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mPrivilegeManufacturerCursor != null) {
                // requery reloads rows into the same cursor object, so the adapter keeps working
                // with the cursor it was given.
                mPrivilegeManufacturerCursor.requery();
            }
            if (mChangeCarPrivilegeManufacturerCursorAdapter != null) {
                mChangeCarPrivilegeManufacturerCursorAdapter.notifyDataSetChanged();
                // When both tables are empty, edit mode is ended: the button text goes back to
                // editor, both adapters leave delete mode, and the delete bar and edit button are
                // hidden.
                if(mPrivilegeManufacturerCursor.getCount() == 0 && mPrivilegeDealerCursor.getCount() == 0){
                    mRightButton.setText(R.string.editor);
                    mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(false);
                    mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(false);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                }else{
                    mRightButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Mirrors the manufacturer observer for the news table; its empty test reads both cursors, so
     * a change in either table can end edit mode.
     */
    private ContentObserver mPrivilegeDealerContentObserver = new ContentObserver(new Handler() {
    }) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (mPrivilegeDealerCursor != null) {
                mPrivilegeDealerCursor.requery();
            }
            if (mChangeCarPrivilegeDealerCursorAdapter != null) {
                mChangeCarPrivilegeDealerCursorAdapter.notifyDataSetChanged();
                if(mPrivilegeManufacturerCursor.getCount() == 0 && mPrivilegeDealerCursor.getCount() == 0){
                    mRightButton.setText(R.string.editor);
                    mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(false);
                    mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(false);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                }else{
                    mRightButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void setListener() {
        mDealerRd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab button moves the pager to its page and swaps the highlight; tab 0 is
                // dealer and tab 1 is manufacturer.
                mPager.setCurrentItem(0);
                initButtonState(mDealerRd, mManufacturerRd);
            }
        });
        mManufacturerRd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(1);
                initButtonState(mManufacturerRd, mDealerRd);
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current button text picks the step. From editor it enters edit mode: the
                // delete bar shows, delete stays disabled until a row is picked, and both
                // selection lists are handed to the adapters.
                if (mRightButton.getText().equals(mContext.getString(R.string.editor))) {
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                    mRightButton.setText(R.string.all_selected);
                    mChangeCarPrivilegeDealerCursorAdapter.setmSelectLists(mselectedDealerLists);// 标记
                    mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(true);// 标记

                    mChangeCarPrivilegeManufacturerCursorAdapter.setmSelectLists(mselectedManufacturerLists);// 标记
                    mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(true);// 标记
                } else if (mRightButton.getText().equals(
                        mContext.getString(R.string.all_selected))) {
                    //设置全选
                    setAllSelected();
                } else if (mRightButton.getText().equals(
                        mContext.getString(R.string.cancel_all_selected))) {
                    //设置取消全选
                    setCancelAllSelected();
                }
                // Both adapters redraw after every branch so row selection marks match the new
                // mode.
                mChangeCarPrivilegeManufacturerCursorAdapter.notifyDataSetChanged();
                mChangeCarPrivilegeDealerCursorAdapter.notifyDataSetChanged();
            }
        });
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deleting, nothing remains selected, so the next right-button press selects
                // all. The adapters' delete flag is left on, so edit mode continues.
                mRightButton.setText(R.string.all_selected);
                if(mselectedDealerLists != null && !mselectedDealerLists.isEmpty()){
                    for (String id : mselectedDealerLists) {
                        // Each id is removed in its own delete call, and each call can fire the
                        // news observer, which requeries and refreshes the list.
                        mContext.getContentResolver().delete(NewsItem.getContentUri(), "_id=" + id, null);
                    }
                    // The list is cleared once its rows are deleted, so the same ids are not sent
                    // again on the next press.
                    mselectedDealerLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }

                if(mselectedManufacturerLists != null&& !mselectedManufacturerLists.isEmpty()){
                    for (String id : mselectedManufacturerLists) {
                        // Same as the dealer loop, against the manufacturer table and its
                        // observer.
                        mContext.getContentResolver().delete(ManufacturerItem.getContentUri(), "_id=" + id, null);
                    }
                    mselectedManufacturerLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }

            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode but does not clear the selection lists; the same lists
                // go back to the adapters, so earlier picks are still held on the next edit.
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(false);
                mChangeCarPrivilegeDealerCursorAdapter.setmSelectLists(mselectedDealerLists);
                mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(false);
                mChangeCarPrivilegeManufacturerCursorAdapter.setmSelectLists(mselectedManufacturerLists);

                mChangeCarPrivilegeManufacturerCursorAdapter.notifyDataSetChanged();
                mChangeCarPrivilegeDealerCursorAdapter.notifyDataSetChanged();
            }
        });

        mPrivilegeManufacturerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap toggles the row's _id in the selection; outside it, a tap
                // opens the manufacturer detail screen.
                if(mChangeCarPrivilegeManufacturerCursorAdapter.getIsDelete()){
                    ManufacturerItem privilegeItem = mChangeCarPrivilegeManufacturerCursorAdapter.getItem(position);
                    String selectValue = privilegeItem.getInt("_id")+"";
                    // Deselecting any row means not everything is selected, so the right button
                    // offers select-all again.
                    if (mselectedManufacturerLists.contains(selectValue)) {
                        mselectedManufacturerLists.remove(selectValue);
                        mRightButton.setText(R.string.all_selected);
                    } else {
                        mselectedManufacturerLists.add(selectValue);
                        // The button offers cancel-all only when both lists match their cursor
                        // counts, for example 2 of 2 dealer rows and 3 of 3 manufacturer rows.
                        if (mselectedDealerLists.size() == mPrivilegeDealerCursor.getCount() && mselectedManufacturerLists.size() == mPrivilegeManufacturerCursor.getCount()) {
                            mRightButton.setText(R.string.cancel_all_selected);
                        }
                    }
                    // The delete label counts both pages together: 1 dealer plus 2 manufacturer
                    // picks gives 3.
                    if(mselectedDealerLists.size() <= 0 && mselectedManufacturerLists.size() <=0){
                        mDeleteButton.setEnabled(false);
                        mDeleteButton.setText(R.string.delete);
                    }else{
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mDeleteButton.setEnabled(true);
                        mDeleteButton.setText(
                                String.format(mContext.getString(R.string.delete_count),
                                        mselectedDealerLists.size()+mselectedManufacturerLists.size()));
                    }
                    mChangeCarPrivilegeManufacturerCursorAdapter.setmSelectLists(mselectedManufacturerLists);//标记
                    mChangeCarPrivilegeManufacturerCursorAdapter.notifyDataSetChanged();//刷新
                }else{
                    Intent privilegeManufacturerActivityIntent = new Intent(mActivity, PrivilegeManufacturerActivity.class);
                    // The row id reported by the list is a long and is narrowed to int for the
                    // extra.
                    privilegeManufacturerActivityIntent.putExtra("vendor_id", (int) id);
                    mActivity.startActivity(privilegeManufacturerActivityIntent);
                }
            }
        });

        mPrivilegeDealerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle rules as the manufacturer list, applied to the dealer selection.
                if(mChangeCarPrivilegeDealerCursorAdapter.getIsDelete()){
                    NewsItem privilegeItem = mChangeCarPrivilegeDealerCursorAdapter.getItem(position);
                    String selectValue = privilegeItem.getInt("_id")+"";
                    if (mselectedDealerLists.contains(selectValue)) {
                        mselectedDealerLists.remove(selectValue);
                        mRightButton.setText(R.string.all_selected);
                    } else {
                        mselectedDealerLists.add(selectValue);
                        // The all-selected test again spans both pages, so finishing the dealer
                        // page alone does not switch the label while manufacturer rows remain
                        // unpicked.
                        if (mselectedDealerLists.size() == mPrivilegeDealerCursor.getCount() && mselectedManufacturerLists.size() == mPrivilegeManufacturerCursor.getCount()) {
                            mRightButton.setText(R.string.cancel_all_selected);
                        }
                    }
                    if(mselectedDealerLists.size() <= 0 && mselectedManufacturerLists.size() <=0){
                        mDeleteButton.setEnabled(false);
                        mDeleteButton.setText(R.string.delete);
                    }else{
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mDeleteButton.setEnabled(true);
                        mDeleteButton.setText(
                                String.format(mContext.getString(R.string.delete_count),
                                        mselectedDealerLists.size()+mselectedManufacturerLists.size()));
                    }
                    mChangeCarPrivilegeDealerCursorAdapter.setmSelectLists(mselectedDealerLists);//标记
                    mChangeCarPrivilegeDealerCursorAdapter.notifyDataSetChanged();//刷新
                }else{
                    // Outside delete mode the tapped row's series id, series name and row id are
                    // passed to the news detail screen, along with the left title text it should
                    // show.
                    NewsItem privilegeItem = mChangeCarPrivilegeDealerCursorAdapter.getItem(position);
                    Intent intent = new Intent(mActivity, NewsInfoActivity.class);
                    intent.putExtra("car_serials_id", privilegeItem.getInt("car_serials_id"));
                    intent.putExtra("news_info_id", (int) id);
                    intent.putExtra("car_serails_name", privilegeItem.getString("car_serials_name"));
                    intent.putExtra("left_title", "置换报名");
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces each page's selection with every _id in its cursor by walking the cursor from its
     * first row. A page whose cursor has no rows fails moveToFirst, so its list is left as it was.
     */
    private void setAllSelected() {
        //设置全选
        mRightButton.setText(R.string.cancel_all_selected);
        mDeleteLayout.setVisibility(View.VISIBLE);
        mDeleteButton.setEnabled(true);
        mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(true);// 标记
        mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(true);// 标记
        if(mPrivilegeDealerCursor != null && mPrivilegeDealerCursor.moveToFirst()){
            if (mselectedDealerLists == null) {
                mselectedDealerLists = new ArrayList<String>();
            } else {
                mselectedDealerLists.clear();
            }
            // For an integer _id, getString yields the same decimal text as getInt plus an empty
            // string in the click handlers, so toggling a row later finds it in the list.
            String value = mPrivilegeDealerCursor.getString(mPrivilegeDealerCursor.getColumnIndex("_id"));
            mselectedDealerLists.add(value);
            while(mPrivilegeDealerCursor.moveToNext()){
                value = mPrivilegeDealerCursor.getString(mPrivilegeDealerCursor.getColumnIndex("_id"));
                mselectedDealerLists.add(value);
            }
            mChangeCarPrivilegeDealerCursorAdapter.setmSelectLists(mselectedDealerLists);// 标记
        }
        if(mPrivilegeManufacturerCursor != null && mPrivilegeManufacturerCursor.moveToFirst()){
            if (mselectedManufacturerLists == null) {
                mselectedManufacturerLists = new ArrayList<String>();
            } else {
                mselectedManufacturerLists.clear();
            }
            String value = mPrivilegeManufacturerCursor.getString(mPrivilegeManufacturerCursor.getColumnIndex("_id"));
            mselectedManufacturerLists.add(value);
            while(mPrivilegeManufacturerCursor.moveToNext()){
                value = mPrivilegeManufacturerCursor.getString(mPrivilegeManufacturerCursor.getColumnIndex("_id"));
                mselectedManufacturerLists.add(value);
            }
            mChangeCarPrivilegeManufacturerCursorAdapter.setmSelectLists(mselectedManufacturerLists);// 标记
        }
        // The label total comes from both lists, for example 4 news ids plus 2 manufacturer ids
        // gives 6.
        mDeleteButton.setText(
                String.format(mContext.getString(R.string.delete_count),
                        mselectedDealerLists.size()+mselectedManufacturerLists.size()));
    }

    /**
     * Empties both selections and disables delete, but keeps both adapters in delete mode, so the
     * user stays in edit mode and can pick rows again.
     */
    private void setCancelAllSelected() {
        //设置取消全选
        mRightButton.setText(R.string.all_selected);
        mDeleteButton.setEnabled(false);
        mDeleteButton.setText(R.string.delete);
        mChangeCarPrivilegeDealerCursorAdapter.setmIsDelete(true);//标记
        mChangeCarPrivilegeManufacturerCursorAdapter.setmIsDelete(true);//标记
        if (mselectedDealerLists == null) {
            mselectedDealerLists = new ArrayList<String>();
        } else {
            mselectedDealerLists.clear();
        }
        if (mselectedManufacturerLists == null) {
            mselectedManufacturerLists = new ArrayList<String>();
        } else {
            mselectedManufacturerLists.clear();
        }
        mChangeCarPrivilegeDealerCursorAdapter.setmSelectLists(mselectedDealerLists);//标记
        mChangeCarPrivilegeManufacturerCursorAdapter.setmSelectLists(mselectedManufacturerLists);//标记
        mChangeCarPrivilegeManufacturerCursorAdapter.notifyDataSetChanged();//刷新
        mChangeCarPrivilegeDealerCursorAdapter.notifyDataSetChanged();//刷新
    }

    /**
     * The host must call this when the screen ends. Observers are unregistered first so later
     * table changes no longer requery these cursors, and then the cursors are closed.
     */
    public void onDestory() {
        mContext.getContentResolver().unregisterContentObserver(mPrivilegeDealerContentObserver);
        mContext.getContentResolver().unregisterContentObserver(mPrivilegeManufacturerContentObserver);
        if(mPrivilegeManufacturerCursor != null){
            mPrivilegeManufacturerCursor.close();
        }
        if (mPrivilegeDealerCursor != null) {
            mPrivilegeDealerCursor.close();
        }
    }

    /**
     * Returns the root built in the constructor; repeated calls return the same instance.
     */
    public View getView() {
        return mPrivilegeCarView;
    }

    /**
     * Pages are the prebuilt views in mViewList, and each view doubles as its key object, so
     * isViewFromObject checks identity. It overrides the PagerAdapter methods that take the
     * container as a View.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Called when the pager discards a page; the view instance stays in mViewList, so
            // instantiateItem can add the same view back later.
            if (mViewList.get(position) != null && container != null) {
                ((ViewPager) container).removeView(mViewList.get(position));
            }
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Adds the stored view for this position to the pager and returns it as the key for
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to apply.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * Marks nowRd as the active tab with orange text and an underline drawable below its text.
     * otherRd gets black_light text, no background and no compound drawables.
     */
    private void initButtonState(Button nowRd, Button otherRd) {
        int orange = mContext.getResources().getColor(R.color.orange);
        int blackLight = mContext.getResources().getColor(R.color.black_light);
        nowRd.setTextColor(orange);
        nowRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.sell_tab_line);

        otherRd.setTextColor(blackLight);
        // Only the inactive button loses its background; the active button's background is left as
        // it is.
        otherRd.setBackgroundDrawable(null);
        otherRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
