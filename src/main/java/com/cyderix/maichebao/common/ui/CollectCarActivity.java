/*
 * Shows the user's collected cars, which are the rows of the CarItem provider with
 * car_table_type=3, as five ViewPager pages, each built by a CollectCarUiModel with its own sort
 * order; the sort buttons switch pages and re-highlight themselves. The right action-bar button's
 * text is the edit-mode state, and mSelectedLists holds the row ids picked for deletion, handed to
 * all five adapters. Deletes go through the ContentResolver, and a ContentObserver requeries
 * mCollectCarCursor so the edit controls hide once nothing is left. onCreate must run initUi,
 * initData and setListener in that order, because each uses views looked up by the one before.
 */
package com.cyderix.maichebao.common.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetCarsStatusModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.model.CollectCarUiModel;
import com.cyderix.maichebao.db.table.CarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectCarActivity extends BaseActivity {
    private TextView mActionBarTitle;
    private Button mLeftImageButton;
    private Button mRightButton;
    private Button mDeleteButton;
    private Button mCancelButton;
    private Button mDefaultRd;// 默认排序
    private Button mDateNewRd;// 发布时间由新到旧
    private Button mPriceRd;// 按价格排序(由高到低,由低到高)
    private Button mMileLittleRd;// 里程由少至多
    private Button mAgeLittleRd;// 车龄由小到大
    private ViewPager mPager;//viewPager
    private LinearLayout mDeleteLayout;

    /**
     * One model per pager page, built in onCreate with the matching order string below.
     */
    private CollectCarUiModel mCollectCarByCollectTimeUiModel;//收藏时间
    private CollectCarUiModel mCollectCarByPublishTimeUiModel;//发布时间
    private CollectCarUiModel mCollectCarByPriceUiModel;//价格
    private CollectCarUiModel mCollectCarByMileUiModel;//里程
    private CollectCarUiModel mCollectCarByCarAgeUiModel;//车龄

    /**
     * All collected rows in the provider's default order; it supplies the row count, the id list
     * for the status request and the ids for select-all, and is closed in onDestroy.
     */
    private Cursor mCollectCarCursor;
    /**
     * Row _id strings picked for deletion; it is cleared in place rather than replaced, so
     * adapters given this list by setAllAdapterSelected or btnListener see the same instance.
     */
    private List<String> mSelectedLists;

    /**
     * Page views in pager order: 0 collect time, 1 publish time, 2 price, 3 mileage, 4 car age;
     * the setCurrentItem indices in btnListener rely on this order.
     */
    private List<View> mViewList = new ArrayList<View>();
    public static final String COLLECTTIME = "-_id";
    public static final String PUBLISHTIME = "car_publish_time desc ";
    /**
     * PRICE_HIGH and PRICE_LOW differ only by the leading '-', and the price button switches the
     * price page between exactly these two.
     */
    public static final String PRICE_HIGH = "-purchase_money_by_order";
    public static final String PRICE_LOW = "purchase_money_by_order";
    public static final String MILE_LOW = "mileage_by_order";
    public static final String CAR_AGE = "-on_the_car_year";
    public static final String CARDETAILID = "carDetailId";
    /**
     * Status map from the network request; it stays null until onSuccess runs.
     */
    private Map<Integer, Integer> mMapStatus;

    /**
     * The selection list exists before onCreate, so listeners can clear it without a null check.
     */
    public CollectCarActivity() {
        mSelectedLists = new ArrayList<String>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_car_main_resource);
        // 初始化UiModel
        mCollectCarByCollectTimeUiModel = new CollectCarUiModel(this, this, COLLECTTIME);
        mCollectCarByPublishTimeUiModel = new CollectCarUiModel(this, this, PUBLISHTIME);
        mCollectCarByPriceUiModel = new CollectCarUiModel(this, this, PRICE_HIGH);
        mCollectCarByMileUiModel = new CollectCarUiModel(this, this, MILE_LOW);
        mCollectCarByCarAgeUiModel = new CollectCarUiModel(this, this, CAR_AGE);

        // initData reads mRightButton and mPager, which initUi looks up, and setListener needs
        // mDeleteButton and mCancelButton, which initData looks up.
        initUi();
        initData();
        setListener();
    }

    /**
     * Looks up only the action bar, sort buttons and pager; the delete bar and its buttons are
     * found later in initData.
     */
    private void initUi() {
        mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
        mLeftImageButton = (Button) findViewById(R.id.action_bar_left_btn_01);
        mLeftImageButton.setText(R.string.person_center);
        mRightButton = (Button) findViewById(R.id.action_bar_right_btn);
        mDefaultRd = (Button) findViewById(R.id.valuation_relevance_order_by_default);
        mDateNewRd = (Button) findViewById(R.id.valuation_relevance_order_by_datenew);
        mPriceRd = (Button) findViewById(R.id.valuation_relevance_order_by_price);
        mMileLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_milelow);
        mAgeLittleRd = (Button) findViewById(R.id.valuation_relevance_order_by_agelittle);
        mPager = (ViewPager) findViewById(R.id.tabpager);

    }


    /**
     * The Handler is created with the activity instance, so onChange is posted to that thread's
     * looper and may touch views.
     */
    private ContentObserver mCollectCarContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (null != mCollectCarCursor) {
                // requery re-runs the original car_table_type=3 query, so getCount reflects rows
                // just deleted.
                mCollectCarCursor.requery();
                if (mCollectCarCursor.getCount() == 0) {
                    // With no rows left, edit mode is reset: the label goes back to editor and
                    // both the delete bar and the right button are hidden.
                    mRightButton.setText(R.string.editor);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRightButton.setVisibility(View.GONE);
                } else {
                    mRightButton.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    private void initData() {

        // 注册数据观察者
        getContentResolver().registerContentObserver(CarItem.getContentUri(), true, mCollectCarContentObserver);
        mCollectCarCursor = getContentResolver().query(CarItem.getContentUri(), null, "car_table_type=3", null, null);
        // The status request is sent only when at least one collected row exists.
        if (mCollectCarCursor.getCount() == 0) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
            // A separator is added before each id once the string already holds one, so ucarids
            // 12, 34 and 56 become "12,34,56".
            String ucarids = "";
            // A fresh cursor sits before the first row, so moveToNext visits each row once; the
            // position left behind does not matter because setAllSelected starts with moveToFirst.
            while (mCollectCarCursor.moveToNext()) {
                if (!Util.isNull(ucarids)) {
                    ucarids += ",";
                }

                ucarids += mCollectCarCursor.getInt(mCollectCarCursor.getColumnIndex("ucarid"));

            }
            // The reply arrives asynchronously, after the pages have been built below; on success
            // the same map goes to all five adapters, and on failure mMapStatus is left as it was.
            AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asyncGetCarsStatus(
                    new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<GetCarsStatusModel>>() {

                        @Override
                        public void onSuccess(final AsyncCydeRixNetAPI.AsynModel<GetCarsStatusModel> t) {
                            mMapStatus = t.result.getMaps();
                            mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().setMapStatus(mMapStatus);
                            mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().setMapStatus(mMapStatus);
                            mCollectCarByPriceUiModel.getCarItemCursorAdapter().setMapStatus(mMapStatus);
                            mCollectCarByMileUiModel.getCarItemCursorAdapter().setMapStatus(mMapStatus);
                            mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().setMapStatus(mMapStatus);
                        }

                        @Override
                        public void onFail(final AsyncCydeRixNetAPI.AsynModel<GetCarsStatusModel> t) {
                        }
                    }, ucarids);
        }
        mDeleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        mDeleteButton = (Button) findViewById(R.id.delete);
        mCancelButton = (Button) findViewById(R.id.cancel);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText(R.string.editor);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.car_collect);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        //初始化view
        final View defalut = mCollectCarByCollectTimeUiModel.getView();
        final View dateNew = mCollectCarByPublishTimeUiModel.getView();
        final View price = mCollectCarByPriceUiModel.getView();
        final View milelittle = mCollectCarByMileUiModel.getView();
        final View ageLittle = mCollectCarByCarAgeUiModel.getView();
        mViewList.add(defalut);
        mViewList.add(dateNew);
        mViewList.add(price);
        mViewList.add(milelittle);
        mViewList.add(ageLittle);

        final ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
        mPager.setAdapter(mViewPagerAdapter);


        // Start on the collect-time page with its button highlighted.
        initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
        mPager.setCurrentItem(0);

        mDefaultRd.setOnClickListener(btnListener);
        mDateNewRd.setOnClickListener(btnListener);
        mPriceRd.setOnClickListener(btnListener);
        mMileLittleRd.setOnClickListener(btnListener);
        mAgeLittleRd.setOnClickListener(btnListener);
    }

    private void setListener() {

        // 删除
        mDeleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // After a delete the screen stays in edit mode, so the right button offers
                // select-all again.
                mRightButton.setText(R.string.all_selected);
                if (mSelectedLists != null && !mSelectedLists.isEmpty()) {
                    for (String id : mSelectedLists) {
                        // One provider delete per selected _id; each one fires the observer, which
                        // requeries the cursor.
                        getContentResolver().delete(CarItem.getContentUri(), "_id=" + id, null);

                    }
                    // Clearing the list and disabling the button keeps a second tap from deleting
                    // again.
                    mSelectedLists.clear();
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                }

            }
        });

        // Leaves edit mode: the delete bar is hidden, row delete mode is off in every adapter and
        // the selection is emptied.
        mCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                mRightButton.setText(R.string.editor);
                mDeleteLayout.setVisibility(View.GONE);
                setAdapterDelete(false);
                mSelectedLists.clear();
                setAllAdapterSelected(mSelectedLists);
                notifiyAdpater();
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The current label picks the action: editor enters edit mode with nothing
                // selected, all_selected selects every row, cancel_all_selected clears the
                // selection; all adapters are then redrawn.
                if (mRightButton.getText().equals(getString(R.string.editor))) {
                    mDeleteLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setEnabled(false);
                    mDeleteButton.setText(R.string.delete);
                    mRightButton.setText(R.string.all_selected);
                    setAllAdapterSelected(mSelectedLists);
                    setAdapterDelete(true);
                } else if (mRightButton.getText().equals(getString(R.string.all_selected))) {
                    setAllSelected();
                } else if (mRightButton.getText().equals(getString(R.string.cancel_all_selected))) {
                    setCancelAllSelected();
                }
                notifiyAdpater();
            }

        });

    }

    /**
     * Hands the given list to the adapters of all five pages, so a selection shows on whichever
     * page is visible.
     */
    public void setAllAdapterSelected(final List<String> list) {
        mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().setmSelectLists(list);
        mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().setmSelectLists(list);
        mCollectCarByMileUiModel.getCarItemCursorAdapter().setmSelectLists(list);
        mCollectCarByPriceUiModel.getCarItemCursorAdapter().setmSelectLists(list);
        mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().setmSelectLists(list);
    }

    /*
     * 暴露给View中
     */
    public List<String> getSelectedS() {
        // Returns the field itself, not a copy, so callers that change it change the activity's
        // selection.
        return mSelectedLists;
    }

    public Button getRightButton() {
        return mRightButton;
    }

    public Button getDeleteButton() {
        return mDeleteButton;
    }

    public LinearLayout getDeleteLayout() {
        return mDeleteLayout;
    }

    /**
     * Switches delete mode on or off in all five adapters together.
     */
    private void setAdapterDelete(final boolean isDelete) {
        mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().setmIsDelete(isDelete);
        mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().setmIsDelete(isDelete);
        mCollectCarByMileUiModel.getCarItemCursorAdapter().setmIsDelete(isDelete);
        mCollectCarByPriceUiModel.getCarItemCursorAdapter().setmIsDelete(isDelete);
        mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().setmIsDelete(isDelete);
    }

    /**
     * Redraws all five pages so their rows pick up selection or delete-mode changes.
     */
    private void notifiyAdpater() {
        mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
        mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
        mCollectCarByMileUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
        mCollectCarByPriceUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
        mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
    }

    /**
     * Selects every collected row, wherever it sits on the pages.
     */
    private void setAllSelected() {
        mRightButton.setText(R.string.cancel_all_selected);
        mDeleteLayout.setVisibility(View.VISIBLE);
        mDeleteButton.setEnabled(true);
        setAdapterDelete(true);
        // The ids come from mCollectCarCursor, not from a page's own list; with three rows the
        // list ends with three ids and the delete label is formatted with 3, and with an empty
        // cursor the list and label stay unchanged.
        if (null != mCollectCarCursor && mCollectCarCursor.moveToFirst()) {
            if (null == mSelectedLists) {
                mSelectedLists = new ArrayList<String>();
            } else {
                mSelectedLists.clear();
            }
            String _id = mCollectCarCursor.getString(mCollectCarCursor.getColumnIndex("_id"));
            mSelectedLists.add(_id);
            while (mCollectCarCursor.moveToNext()) {
                _id = mCollectCarCursor.getString(mCollectCarCursor.getColumnIndex("_id"));
                mSelectedLists.add(_id);

            }
            setAllAdapterSelected(mSelectedLists);
            mDeleteButton.setText(String.format(getString(R.string.delete_count), mSelectedLists.size()));
        }
    }

    /**
     * Clears the selection but stays in edit mode, since setAdapterDelete is passed true.
     */
    private void setCancelAllSelected() {
        mRightButton.setText(R.string.all_selected);
        mDeleteButton.setEnabled(false);
        mDeleteButton.setText(R.string.delete);
        setAdapterDelete(true);
        if (null == mSelectedLists) {
            mSelectedLists = new ArrayList<String>();
        } else {
            mSelectedLists.clear();
        }
        setAllAdapterSelected(mSelectedLists);
        // Redraws here; the right-button listener that calls this then redraws all pages again.
        notifiyAdpater();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before closing the cursor stops new change notifications from reaching a
        // closed cursor.
        getContentResolver().unregisterContentObserver(mCollectCarContentObserver);
        if (null != mCollectCarCursor) {
            mCollectCarCursor.close();
        }
        // Each UI model gets its own onDestory after the activity's cursor is released.
        mCollectCarByCollectTimeUiModel.onDestory();
        mCollectCarByPublishTimeUiModel.onDestory();
        mCollectCarByPriceUiModel.onDestory();
        mCollectCarByMileUiModel.onDestory();
        mCollectCarByCarAgeUiModel.onDestory();
    }

    /**
     * Serves the prebuilt views in mViewList; instantiateItem attaches a view and returns it as
     * its key, so isViewFromObject can compare by identity, and destroyItem only detaches it, so
     * pages are reused rather than rebuilt.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(final View container, final int position, final Object object) {
            if (mViewList.get(position) != null && container != null) {
                ((ViewPager) container).removeView(mViewList.get(position));
            }

        }

        @Override
        public void finishUpdate(final View container) {

        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public void restoreState(final Parcelable arg0, final ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so nothing is handed back to restoreState.
            return null;
        }

        @Override
        public void startUpdate(final View container) {

        }

    }

    /**
     * Each sort button gives its page's adapter the current selection, redraws that page,
     * re-highlights the buttons and moves the pager to that page's fixed index.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {

                case R.id.valuation_relevance_order_by_default:// 按收藏时间排序
                    mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().setmSelectLists(mSelectedLists);
                    mCollectCarByCollectTimeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
                    initButtonState(mDefaultRd, mDateNewRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
                    mPager.setCurrentItem(0);
                    break;
                case R.id.valuation_relevance_order_by_datenew:// 按发布时间排序
                    mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().setmSelectLists(mSelectedLists);
                    mCollectCarByPublishTimeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
                    initButtonState(mDateNewRd, mDefaultRd, mPriceRd, mMileLittleRd, mAgeLittleRd);
                    mPager.setCurrentItem(1);
                    break;

                case R.id.valuation_relevance_order_by_price:// 价格
                    final int csl1 = getResources().getColor(R.color.orange);
                    final int csl2 = getResources().getColor(R.color.black);
                    String orderType;
                    // The arrow drawable tracks the new direction: coming from PRICE_LOW it
                    // switches to PRICE_HIGH, and from any other order it switches to PRICE_LOW.
                    if (PRICE_LOW.equals(mCollectCarByPriceUiModel.getOrderType())) {
                        orderType = PRICE_HIGH;
                        mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_high,
                                R.drawable.buy_car_top_bar_bottom);
                    } else {
                        orderType = PRICE_LOW;
                        mPriceRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_low,
                                R.drawable.buy_car_top_bar_bottom);
                    }
                    // The selection is handed over before refreshByOrderType, so the re-sorted
                    // page shows the current selection.
                    mCollectCarByPriceUiModel.getCarItemCursorAdapter().setmSelectLists(mSelectedLists);
                    mCollectCarByPriceUiModel.refreshByOrderType(orderType);
                    // Styled inline instead of through initButtonState, which would give the price
                    // button the neutral arrow and drop the direction arrow just set.
                    mPriceRd.setTextColor(csl1);
                    mDateNewRd.setTextColor(csl2);
                    mDateNewRd.setBackgroundDrawable(null);
                    mDateNewRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mDefaultRd.setTextColor(csl2);
                    mDefaultRd.setBackgroundDrawable(null);
                    mDefaultRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mMileLittleRd.setTextColor(csl2);
                    mMileLittleRd.setBackgroundDrawable(null);
                    mMileLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mAgeLittleRd.setTextColor(csl2);
                    mAgeLittleRd.setBackgroundDrawable(null);
                    mAgeLittleRd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mPager.setCurrentItem(2);
                    break;

                case R.id.valuation_relevance_order_by_milelow:// 里程
                    mCollectCarByMileUiModel.getCarItemCursorAdapter().setmSelectLists(mSelectedLists);
                    mCollectCarByMileUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
                    initButtonState(mMileLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mAgeLittleRd);
                    mPager.setCurrentItem(3);
                    break;

                case R.id.valuation_relevance_order_by_agelittle:// 车龄
                    mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().setmSelectLists(mSelectedLists);
                    mCollectCarByCarAgeUiModel.getCarItemCursorAdapter().notifyDataSetChanged();
                    initButtonState(mAgeLittleRd, mDateNewRd, mPriceRd, mDefaultRd, mMileLittleRd);
                    mPager.setCurrentItem(4);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 设置按钮的状态
     */
    private void initButtonState(final Button selectedBtn, final Button secondBtn, final Button thirdBtn,
                                 final Button fourthBtn, final Button fifthBtn) {
        // Orange marks the selected button, black the others.
        final int csl1 = getResources().getColor(R.color.orange);
        final int csl2 = getResources().getColor(R.color.black);
        // 选中的按钮
        selectedBtn.setTextColor(csl1);
        // Only the selected button gets the bottom bar; its background is not cleared.
        selectedBtn
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.buy_car_top_bar_bottom);
        secondBtn.setTextColor(csl2);
        secondBtn.setBackgroundDrawable(null);
        secondBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        thirdBtn.setTextColor(csl2);
        thirdBtn.setBackgroundDrawable(null);
        // The third slot always gets the neutral price arrow, so every caller passes mPriceRd
        // third, while the other unselected buttons lose all drawables.
        thirdBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_car_resource_price_normal, 0);
        fourthBtn.setTextColor(csl2);
        fourthBtn.setBackgroundDrawable(null);
        fourthBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        fifthBtn.setTextColor(csl2);
        fifthBtn.setBackgroundDrawable(null);
        fifthBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
