/*
 * Builds a two-page screen: page 0 is the view of a BrandSelectedUiModelTest, page 1 is a
 * pull-to-refresh list backed by a content-provider cursor of ChangeNewCarItem rows. A radio
 * group, the ViewPager and a sliding indicator image are kept in step: checking a radio button
 * moves the pager, a settled page checks the matching button, and each page selection animates the
 * indicator. The list is filled from the cursor, which a ContentObserver requeries whenever the
 * provider URI reports a change, while ChangeNewCarDataControl is asked for fresh data when the
 * cursor starts empty, on pull-to-refresh, on the "lastest" tab and after a city change. The
 * hosting activity must forward onActivityResult and call onDestory so the cursor is closed and
 * the observer unregistered.
 */
package com.cyderix.maichebao.chanagecar.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.model.CitySelectedModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.chanagecar.adapter.ChangeNewCarCursorAdapter;
import com.cyderix.maichebao.chanagecar.control.ChangeNewCarDataControl;
import com.cyderix.maichebao.chanagecar.ui.NewsInfoActivity;
import com.cyderix.maichebao.common.ui.CitySelectedActvity;
import com.cyderix.maichebao.common.ui.model.BrandSelectedUiModelTest;
import com.cyderix.maichebao.db.table.ChangeNewCarItem;
import com.cyderix.maichebao.util.CityUtil;
import com.cyderix.maichebao.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖车帮换新车
 */
public class ChangeNewCarUiModel implements TabHost.OnTabChangeListener {

	private static final String TAB_LASTEST = "lastest";

	private RadioGroup mRadioGroup;
	private RadioButton mLastestChangeCarRd;// 最新发现
	private RadioButton mAllChangeCarRd;// 热门车型

	private View mChangeNewCarView;
	private Context mContext;
	private BaseActivity mActivity;

	private ViewPager mPager;// 页卡内容
	private List<View> mViewList = new ArrayList<View>();// Tab页面列表

	private XListView mLatestPrivilegeListView;
	private ChangeNewCarCursorAdapter mLastestChangeNewCarCursorAdapter;
	private Cursor mLatestPrivilegeCursor;// 最新发现

	private ImageView cursor;// 动画图片
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度

	private TextView mActionBarTitle;
	private Button mLeftButton;
	private Button mRightButton;

	private ChangeNewCarDataControl mChangeNewCarDataControl;

	/**
	 * Built with a Handler on the constructing thread, so onChange runs there; requery reloads the
	 * same cursor in place, so the adapter keeps its reference.
	 */
	private ContentObserver mContentObserver = new ContentObserver(
			new Handler()) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (null != mLatestPrivilegeCursor) {
				mLatestPrivilegeCursor.requery();
			}
		}
	};

	private BrandSelectedUiModelTest mBrandSelectedUiModel;

	/**
	 * The order matters: initUi needs the brand view for page 0, initData needs the views found by
	 * initUi, and setListener reads offset and bmpW set by InitImageView.
	 */
	public ChangeNewCarUiModel(Context context, BaseActivity activity) {
		mContext = context;
		mActivity = activity;
		mChangeNewCarView = LayoutInflater.from(context).inflate(
				R.layout.change_new_car_main, null);

		mChangeNewCarDataControl = new ChangeNewCarDataControl(context,
				activity);

		mBrandSelectedUiModel = new BrandSelectedUiModelTest(context, activity,
				2);

		initUi();
		initData();
		setListener();
	}

	private void initUi() {
		mLastestChangeCarRd = (RadioButton) mChangeNewCarView
				.findViewById(R.id.tab_find_car_rb);
		mAllChangeCarRd = (RadioButton) mChangeNewCarView
				.findViewById(R.id.tab_collect_rb);
		
		mRadioGroup = (RadioGroup) mChangeNewCarView
				.findViewById(R.id.change_car_tab_radio_group);
		mPager = (ViewPager) mChangeNewCarView.findViewById(R.id.vPager);

		mActionBarTitle = (TextView) mChangeNewCarView
				.findViewById(R.id.action_bar_center_title_txtview);
		mLeftButton = (Button) mChangeNewCarView
				.findViewById(R.id.action_bar_left_btn_01);
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setText(R.string.more);
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		mRightButton = (Button) mChangeNewCarView
				.findViewById(R.id.action_bar_right_btn);

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		// The two list layouts are inflated straight into the pager so their views can be found by
		// id below; the latest list is taken out again, as the pager's pages come from mViewList.
		layoutInflater.inflate(R.layout.change_car_hot_listview, mPager);
		layoutInflater.inflate(R.layout.change_car_lastest_listview, mPager);

		mLatestPrivilegeListView = (XListView) mChangeNewCarView.findViewById(R.id.change_car_lastest_listview);// 最新发现
		// A View can have only one parent and addView throws if it already has one, so the list
		// must be detached before the adapter adds it as a page.
		mPager.removeView(mLatestPrivilegeListView);
		mLatestPrivilegeListView.setPullLoadEnable(false);

		// Page 0 is the brand view and page 1 the list; the radio ids and indicator positions
		// below assume this order.
		mViewList.add(mBrandSelectedUiModel.getView());
		mViewList.add(mLatestPrivilegeListView);

		ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
		mPager.setAdapter(mViewPagerAdapter);// 绑定适配器
		mPager.setCurrentItem(0);// 设置当前页卡
		mLastestChangeCarRd.setSelected(true);
		mAllChangeCarRd.setSelected(false);

		InitImageView();
	}

	private void initCursor() {
		// 最新降价换新车
		StringBuilder builder = new StringBuilder(50);
		// Produces the selection statue ='0', so only rows whose statue column is 0 are shown.
		builder.append("statue").append(" ='")
				.append(0).append("'");
		mLatestPrivilegeCursor = mContext.getContentResolver().query(
				ChangeNewCarItem.getContentUri(), null, builder.toString(),
				null, "-time");
		// notifyForDescendants is true, so changes to any URI below the item URI also trigger a
		// requery; this registration is undone in onDestory.
		mActivity.getContentResolver().registerContentObserver(
				ChangeNewCarItem.getContentUri(), true, mContentObserver);

	}

	private void initData() {
		mActionBarTitle.setText(R.string.change_car_newcar);

		mRightButton.setVisibility(View.VISIBLE);
		// The button shows the city name stored in the application-wide change-car city map, the
		// same map onActivityResult updates.
		mRightButton.setText((CharSequence) CyderixApplication.getInstance()
				.getChangeCarCityMap().get("CHANGECAR_CITY_NAME"));

		initCursor();

		mLastestChangeNewCarCursorAdapter = new ChangeNewCarCursorAdapter(
				mContext, mLatestPrivilegeCursor, true);
		mLatestPrivilegeListView
				.setAdapter(mLastestChangeNewCarCursorAdapter);

		// A network fetch starts only when the cursor exists and holds no rows; a null cursor
		// skips it.
		if (null != mLatestPrivilegeCursor
				&& mLatestPrivilegeCursor.getCount() <= 0) {
			getChangeNewCarData();
		}
	}

	private void getChangeNewCarData() {
		// The callback only ends the refresh header; the list content changes only through the
		// cursor, when rows at the observed URI change and the observer requeries.
		mChangeNewCarDataControl.getChangeNewCar(0, 0,
				new CyderixNetApiCallBack<Cursor>() {
					@Override
					public void onSuccess(Cursor t) {
						mLatestPrivilegeListView.updateRefreshTime();
						mLatestPrivilegeListView.stopRefresh();
					}

					@Override
					public void onFail(Cursor t) {
						mLatestPrivilegeListView.stopRefresh();
					}
				});
	}

	/**
	 * 初始化头标
	 */
	private void InitImageView() {
		cursor = (ImageView) mChangeNewCarView.findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.sell_tab_line).getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the indicator in the first half of the screen; e.g. screenW 720 and bmpW 100
		// give (360 - 100 - 3) / 2 = 128.
		offset = (screenW / 2 - bmpW - 3) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 为选项卡绑定监听器
	 */
	private void setListener() {
		mLatestPrivilegeListView
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getChangeNewCarData();
					}

					@Override
					public void onLoadMore() {
					}
				});

		mLatestPrivilegeListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row is the adapter's item at that position, read as a
						// ChangeNewCarItem; its csid, news_id and csName columns become the detail
						// screen's extras.
						ChangeNewCarItem item = (ChangeNewCarItem) mLatestPrivilegeListView
								.getItemAtPosition(position);
						Intent intent = new Intent(mContext,
								NewsInfoActivity.class);
						intent.putExtra("car_serials_id",
								item.getInt("csid"));
						intent.putExtra("news_info_id",
								item.getInt("news_id"));
						intent.putExtra("car_serails_name",
								item.getString("csName"));
						intent.putExtra("left_title",
								mContext.getString(R.string.change_car_newcar));
						mActivity.startActivity(intent);
					}
				});

		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity,
						CitySelectedActvity.class);
				intent.putExtra("unlimited", false);
				intent.putExtra("up",
						mContext.getString(R.string.change_car_newcar));
				// Both ids are parsed with Integer.parseInt, so they must be decimal strings or a
				// NumberFormatException is thrown.
				intent.putExtra(
						"selected_pro_selected",
						Integer.parseInt(CityUtil.getChangeCarProId()));
				intent.putExtra(
						"selected_city_selected",
						Integer.parseInt(CityUtil.getChangeCarCityId()));
				// Request code 1 is the one onActivityResult checks before reading the chosen
				// city.
				mActivity.startActivityForResult(intent, 1);
			}
		});

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Distance from the indicator's place under tab 0 to its place under tab 1; with
			// offset 128 and bmpW 100 this is 356.
			int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

			@Override
			public void onPageSelected(int position) {
				Animation animation = null;
				// Only a 0-to-1 or 1-to-0 change builds an animation: 1 to 0 slides from one to 0,
				// 0 to 1 from offset to one.
				switch (position) {
				case 0:
					if (currIndex == 1) {
						animation = new TranslateAnimation(one, 0, 0, 0);
					}

					break;
				case 1:
					if (currIndex == 0) {
						animation = new TranslateAnimation(offset, one, 0, 0);
					}
					break;
				}
				// currIndex is updated before the animation starts, so the next selection compares
				// against this page.
				currIndex = position;
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(100);
				cursor.startAnimation(animation);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Radio buttons are synced only once scrolling settles; setChecked then fires the
				// radio group listener, which asks for the page already shown.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					switch (mPager.getCurrentItem()) {
					case 0:
						mLastestChangeCarRd.setChecked(true);
						mLastestChangeCarRd.setSelected(true);
						mAllChangeCarRd.setSelected(false);
						break;
					case 1:
						mAllChangeCarRd.setChecked(true);
						mAllChangeCarRd.setSelected(true);
						mLastestChangeCarRd.setSelected(false);
						break;
					default:
						break;
					}
				}
			}
		});
		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						// tab_find_car_rb maps to page 0 (the brand view) and tab_collect_rb to
						// page 1 (the list).
						case R.id.tab_find_car_rb:
							mPager.setCurrentItem(0);
							break;
						case R.id.tab_collect_rb:
							mPager.setCurrentItem(1);
							break;
						default:
							break;
						}
					}
				});

	}

	/**
	 * 页卡适配器
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		/**
		 * Pages come straight from mViewList, so the count is that list's size, 2 after initUi.
		 */
		@Override
		public int getCount() {
			return mViewList.size();
		}

		/**
		 * The page view itself is returned as the key object, which is why isViewFromObject
		 * compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViewList.get(position));
			return mViewList.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// Removes the view stored for the position; the key object passed in is not used.
			if (null != mViewList.get(position) && null != container) {
				((ViewPager) container).removeView(mViewList.get(position));
			}
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * Returning null means the adapter saves no state of its own, so restoreState has nothing
		 * to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	public View getView() {
		return mChangeNewCarView;
	}

	/**
	 * Closes the cursor only if it is still open, then unregisters the observer registered in
	 * initCursor and lets the brand view release its resources.
	 */
	public void onDestory() {
		if (mLatestPrivilegeCursor != null
				&& !mLatestPrivilegeCursor.isClosed()) {
			mLatestPrivilegeCursor.close();
		}

		mActivity.getContentResolver().unregisterContentObserver(
				mContentObserver);

		if (null != mBrandSelectedUiModel) {
			mBrandSelectedUiModel.onDestory();
		}
	}

	/**
	 * Fetches data only for the tab id "lastest"; it is used only if a TabHost registers this
	 * object as its listener.
	 */
	@Override
	public void onTabChanged(String tabId) {
		if (TAB_LASTEST.equals(tabId)) {
			getChangeNewCarData();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 1 with RESULT_OK; data is then read without a null check, and
		// a missing CitySelectedModel extra changes nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			CitySelectedModel citySelectedModel = (CitySelectedModel) data
					.getSerializableExtra("CitySelectedModel");
			if (citySelectedModel != null) {

				// The application map is updated first, so the button text read back below and
				// later city lookups see the new city.
				CyderixApplication.getInstance().setChangeCarCityMap(
						citySelectedModel.getCityName(),
						citySelectedModel.getCityId(),
						citySelectedModel.getProName(),
						citySelectedModel.getProId());

				mRightButton.setText((CharSequence) CyderixApplication.getInstance()
						.getChangeCarCityMap().get("CHANGECAR_CITY_NAME"));
				// 更新品牌
				mBrandSelectedUiModel.initCarSerialsData();

				getChangeNewCarData();
			}
		}

	}
}
