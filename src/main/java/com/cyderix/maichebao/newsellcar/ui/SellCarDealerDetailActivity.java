/*
 * Shows one dealer's detail screen. It reads a dealer id and a list type from the launching
 * intent, loads the matching row from a content provider into a SellCarYicheDealerModel, and fills
 * the header with the logo, name, rating and comment count. Two pages, a detail view and a comment
 * view built from that model, sit in a ViewPager; the tab buttons and the page-change listener
 * give both tabs the same highlight. An action-bar button toggles whether the dealer is collected
 * through SellCarYicheDealerDataControl. Views must be found before listeners are wired and data
 * is loaded, because initData writes into those views.
 */
package com.cyderix.maichebao.newsellcar.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvadex.netlib.model.SellCarYicheDealerModel;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.db.table.SellCarYicheDealerItem;
import com.cyderix.maichebao.newsellcar.control.SellCarYicheDealerDataControl;
import com.cyderix.maichebao.newsellcar.dao.SellCarDao;
import com.cyderix.maichebao.newsellcar.ui.model.SellCarDealerCommentUiModel;
import com.cyderix.maichebao.newsellcar.ui.model.SellCarDealerDetailUiModel;
import com.cyderix.maichebao.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SellCarDealerDetailActivity extends BaseActivity {
	/**
	 * Intent extra keys. TYPE selects which stored copy of the dealer is read: NORMAL_TYPE reads
	 * rows with table_type 2, and COLLECT_TYPE reads rows with table_type 1.
	 */
	public final static String DEALERID = "dealerid";
	public final static String TYPE = "type";
	public final static int NORMAL_TYPE = 0;
	public final static int COLLECT_TYPE = 1;
	private Button mLeftImageButton;
	private ImageButton mRightButton;
	private TextView mActionBarTitle, mDealerName, mDealerCommentCountTextView;
	private ImageView mDealerImageView;
	private ImageView mSellCarQualityImageView;
	private RatingBar mRatingBar;
	private Button mDetailMsgBtn, mAnswerMsgBtn;
	/**
	 * Pager pages in order: index 0 is the detail view and index 1 is the comment view. The list
	 * is filled once in initData and read by ViewPagerAdapter.
	 */
	private List<View> mViewList = new ArrayList<View>();
	private ViewPager mPager;
	private SellCarDealerDetailUiModel mSellCarDealerDetailUiModel;
	private SellCarYicheDealerModel mSellCarYicheDealerModel;
	private SellCarDealerCommentUiModel mSellCarDealerCommentUiModel;

	private SellCarYicheDealerDataControl mSellCarYicheDealerDataControl;
	/**
	 * Held only while initData reads the row, and closed right after the row is copied into the
	 * model.
	 */
	private Cursor mDealerCursor;
	private int mDealerId;
	/**
	 * Mirrors whether the current dealer is collected. initStore refreshes it and the right-button
	 * click flips it.
	 */
	private boolean isCollect = false;
	private int mType = NORMAL_TYPE;
	/**
	 * Used only to persist the comment count after a new-comment result comes back.
	 */
	private SellCarDao mSellCarDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "经销商点击量");
		setContentView(R.layout.sell_car_dealer_detail_layout);

		mSellCarYicheDealerDataControl = new SellCarYicheDealerDataControl(
				this, this);
		mSellCarDao = new SellCarDao(this, this);

		// Order matters: initUi binds the views that setListener and initData use, and initData
		// may finish the activity when no dealer is found.
		initUi();
		setListener();
		initData();
	}

	private void initData() {
		// A missing or non-positive id (the default is 0) closes the screen without any query.
		mDealerId = getIntent().getIntExtra(DEALERID, 0);
		// Defaults to NORMAL_TYPE when the extra is absent.
		mType = getIntent().getIntExtra(TYPE, NORMAL_TYPE);
		if (mDealerId <= 0) {
			finish();
		} else {
			// Collect state is looked up by id alone, so it can be set before the dealer row is
			// loaded.
			initStore();
			if (mType == NORMAL_TYPE) {
				// Builds a selection such as dealer_id=42 and table_type=2 for id 42. For a TYPE
				// other than the two known values no query runs, the cursor stays null and the
				// screen closes below.
				final StringBuilder builder = new StringBuilder(50);
				builder.append(
						"dealer_id="
								+ mDealerId).append(" and ");
				builder.append("table_type=2");
				mDealerCursor = getContentResolver().query(
						SellCarYicheDealerItem.getContentUri(), null,
						builder.toString(), null, null);
			} else if (mType == COLLECT_TYPE) {
				final StringBuilder builder = new StringBuilder(50);
				builder.append(
						"dealer_id="
								+ mDealerId).append(" and ");
				builder.append("table_type=1");
				mDealerCursor = getContentResolver().query(
						SellCarYicheDealerItem.getContentUri(), null,
						builder.toString(), null, null);
			}
			// The cursor is copied into the model and closed right away. Everything later reads
			// only mSellCarYicheDealerModel.
			initSellCarYicheModel(mDealerCursor);
			if (mDealerCursor != null) {
				mDealerCursor.close();
			}
			// No matching row leaves the model null, which ends the activity.
			if (mSellCarYicheDealerModel == null) {
				finish();
			} else {
				// A worth value of 1 shows the quality badge; any other value hides it.
				if (mSellCarYicheDealerModel.getWorth() == 1) {
					mSellCarQualityImageView.setVisibility(View.VISIBLE);
				} else {
					mSellCarQualityImageView.setVisibility(View.GONE);
				}
				CyderixApplication.getInstance().getBitmapManager()
						.display(mDealerImageView, mSellCarYicheDealerModel.getLogoImage());
				// The name view is left untouched when the full name is empty. When the type text
				// is present, it is appended in parentheses.
				if (!Util.isNull(mSellCarYicheDealerModel.getFullName())) {
					if (!Util.isNull(mSellCarYicheDealerModel.getTypeStr())) {
						mDealerName
								.setText(mSellCarYicheDealerModel.getFullName()
										+ "("
										+ mSellCarYicheDealerModel.getTypeStr()
										+ ")");
					} else {
						mDealerName.setText(mSellCarYicheDealerModel
								.getFullName());
					}
				}
				// The total score was already divided by 100 in initSellCarYicheModel. A stored
				// 450 therefore gives 4.5 stars and the text 4.5 followed by the score unit.
				mRatingBar.setRating(mSellCarYicheDealerModel.getTotalScore());
				mDealerCommentCountTextView.setText(mSellCarYicheDealerModel
						.getTotalScore() + "分");
				mAnswerMsgBtn.setText("用户评价("
						+ mSellCarYicheDealerModel.getCommentCount() + ")");
				// Both page models are built from the same dealer model. The comment model also
				// receives forwarded activity results.
				mSellCarDealerCommentUiModel = new SellCarDealerCommentUiModel(
						this, this, mSellCarYicheDealerModel);
				mSellCarDealerDetailUiModel = new SellCarDealerDetailUiModel(
						this, this, mSellCarYicheDealerModel);
				mViewList.add(mSellCarDealerDetailUiModel.getView());
				mViewList.add(mSellCarDealerCommentUiModel.getView());
				ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
				mPager.setAdapter(mViewPagerAdapter);
				// Page 0, the detail view, is shown first.
				mPager.setCurrentItem(0);
			}
		}
	}

	private void initUi() {
		mSellCarQualityImageView = (ImageView) findViewById(R.id.sell_car_dealer_quality);
		mDealerCommentCountTextView = (TextView) this
				.findViewById(R.id.dealer_comment_count);
		mRatingBar = (RatingBar) this.findViewById(R.id.ratingbar2);
		mActionBarTitle = (TextView) this
				.findViewById(R.id.action_bar_center_title_txtview);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("经销商详情");
		mLeftImageButton = (Button) this
				.findViewById(R.id.action_bar_left_btn_01);
		mLeftImageButton.setText("经销商");
		mLeftImageButton.setVisibility(View.VISIBLE);
		mRightButton = (ImageButton) this
				.findViewById(R.id.action_bar_right_btn_01);
		mDealerImageView = (ImageView) this.findViewById(R.id.dealer_image);
		mDealerName = (TextView) this.findViewById(R.id.dealer_name);
		mPager = (ViewPager) this.findViewById(R.id.tabpager);
		mDetailMsgBtn = (Button) this.findViewById(R.id.sell_car_dear_detail);
		mAnswerMsgBtn = (Button) this.findViewById(R.id.sell_car_dealer_answer);
	}

	/** 根据Dealerid来判断是否已经 初始化收藏图标 */
	private void initStore() {
		// The collect button only becomes visible once a valid dealer id has reached initStore.
		mRightButton.setVisibility(View.VISIBLE);
		
		// Asks the data control by dealer id and sets both the flag and the icon, so the two stay
		// in step.
		if (mSellCarYicheDealerDataControl.IsCollectSellCarDealer(mDealerId)) {/** 已收藏 */
			isCollect = true;
			mRightButton
					.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);
		} else {/** 没有收藏 */
			isCollect = false;
			mRightButton
					.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
		}
	}

	private void setListener() {
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellCarDealerDetailActivity.this.finish();
			}
		});
		mRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the stored collect state before toggling, so the action follows what
				// the data control currently reports rather than the last local flag.
				initStore();
				if(isCollect){
					MobclickAgent.onEvent(SellCarDealerDetailActivity.this, "取消收藏");
					showMsgToast(getResources().getString(
							R.string.car_detail_store_cancel));
					mSellCarYicheDealerDataControl
							.unCollectSellCarDealer(mDealerId);
					isCollect = false;
					mRightButton
							.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_selector);
				}else{
					MobclickAgent.onEvent(SellCarDealerDetailActivity.this, "经销商收藏");
					showMsgToast(getResources().getString(
							R.string.car_detail_store_success));
					// Collecting stores the whole loaded model, while uncollecting needs only the
					// dealer id.
					mSellCarYicheDealerDataControl
							.collectSellCarDealer(mSellCarYicheDealerModel);
					isCollect = true;
					mRightButton
							.setBackgroundResource(R.drawable.car_detail_action_bar_right_imge_store_selector);	
				}
				
			}
		});

		// Tab buttons switch pages and restyle both tabs. onPageSelected applies the same styling,
		// so swiping and tapping end with the same look.
		mDetailMsgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SellCarDealerDetailActivity.this, "经销商详情-详细信息");
				mPager.setCurrentItem(0);
				mDetailMsgBtn.setTextColor(getResources().getColor(
						R.color.white));
				mAnswerMsgBtn.setTextColor(getResources().getColor(
						R.color.gray_txt));
				mDetailMsgBtn
						.setBackgroundResource(R.drawable.sell_car_detail_press);
				mAnswerMsgBtn
						.setBackgroundResource(R.drawable.sell_car_comment_tab_normal);
			}
		});
		mAnswerMsgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SellCarDealerDetailActivity.this, "经销商详情-用户评价");
				mPager.setCurrentItem(1);
				mDetailMsgBtn.setTextColor(getResources().getColor(
						R.color.gray_txt));
				mAnswerMsgBtn.setTextColor(getResources()
						.getColor(R.color.white));
				mAnswerMsgBtn
						.setBackgroundResource(R.drawable.sell_car_comment_tab_press);
				mDetailMsgBtn
						.setBackgroundResource(R.drawable.sell_car_detail_normal);
			}
		});

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// Any page other than 0 gets the comment-tab styling; with two pages that is page
				// 1.
				if (arg0 == 0) {// 第一页
					mDetailMsgBtn.setTextColor(getResources().getColor(
							R.color.white));
					mAnswerMsgBtn.setTextColor(getResources().getColor(
							R.color.gray_txt));
					mDetailMsgBtn
							.setBackgroundResource(R.drawable.sell_car_detail_press);
					mAnswerMsgBtn
							.setBackgroundResource(R.drawable.sell_car_comment_tab_normal);
				} else {
					mDetailMsgBtn.setTextColor(getResources().getColor(
							R.color.gray_txt));
					mAnswerMsgBtn.setTextColor(getResources().getColor(
							R.color.white));
					mAnswerMsgBtn
							.setBackgroundResource(R.drawable.sell_car_comment_tab_press);
					mDetailMsgBtn
							.setBackgroundResource(R.drawable.sell_car_detail_normal);
				}
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 30002 counts as a new comment. The count goes up by one
		// (for example 7 to 8), is written back through the DAO keyed by dealer id, and the tab
		// label is refreshed.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 30002:
				mSellCarYicheDealerModel.setCommentCount(mSellCarYicheDealerModel
						.getCommentCount() + 1);
				mSellCarDao._updateSellCarDealer(mSellCarYicheDealerModel
						.getCommentCount(),
						mSellCarYicheDealerModel.getDealerId());
				mAnswerMsgBtn.setText("用户评价(" + mSellCarYicheDealerModel.getCommentCount()
						+ ")");
				break;
			default:
				break;
			}
		}
		// The result is passed on to the comment page whatever the result code, so that page can
		// react to its own requests.
		mSellCarDealerCommentUiModel.onActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Serves the views in mViewList directly. Each page object is the view itself, which is why
	 * isViewFromObject compares by identity.
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// The view is only detached from the pager, not removed from mViewList, so
			// instantiateItem can add the same view again later.
			if (mViewList.get(arg1) != null && arg0 != null) {
				((ViewPager) arg0).removeView(mViewList.get(arg1));
			}
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mViewList.get(arg1));
			return mViewList.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// True only for the exact view instance returned by instantiateItem for that position.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * Copies the first row of the cursor into a new model. A null or empty cursor leaves
	 * mSellCarYicheDealerModel unchanged, which is null on the first load.
	 */
	private void initSellCarYicheModel(Cursor mDealerCursor) {
		if (mDealerCursor != null && mDealerCursor.moveToFirst()) {
			mSellCarYicheDealerModel = new SellCarYicheDealerModel();
			mSellCarYicheDealerModel.setYiPaiId(mDealerCursor
					.getInt(mDealerCursor
							.getColumnIndex("yipai_dealer_id")));
			mSellCarYicheDealerModel.setDealerId(mDealerCursor
					.getInt(mDealerCursor
							.getColumnIndex("dealer_id")));
			mSellCarYicheDealerModel.setProvinceId(mDealerCursor
					.getInt(mDealerCursor
							.getColumnIndex("provinceid")));
			mSellCarYicheDealerModel.setCityId(mDealerCursor.getInt(mDealerCursor
					.getColumnIndex("cityid")));
			mSellCarYicheDealerModel.setSaleCount(mDealerCursor.getInt(mDealerCursor
					.getColumnIndex("salecount")));
			mSellCarYicheDealerModel
					.setInSaleCount(mDealerCursor.getInt(mDealerCursor
							.getColumnIndex("insalecount")));
			mSellCarYicheDealerModel
					.setOutSaleCount(mDealerCursor.getInt(mDealerCursor
							.getColumnIndex("outsalecount")));
			mSellCarYicheDealerModel
					.setCommentCount(mDealerCursor.getInt(mDealerCursor
							.getColumnIndex("commentcount")));
			mSellCarYicheDealerModel.setWorth(mDealerCursor.getInt(mDealerCursor
					.getColumnIndex("worth")));

			// Scores are stored as integers in hundredths. Reading the value into a float before
			// dividing by 100 keeps the fraction, so 450 becomes 4.5.
			float totalScore = mDealerCursor.getInt(mDealerCursor
					.getColumnIndex("totalscore"));
			mSellCarYicheDealerModel.setTotalScore(totalScore / 100);

			// The second score column uses the same hundredths scale; for example 380 becomes 3.8.
			float cyderixScore = mDealerCursor.getInt(mDealerCursor
					.getColumnIndex("taochescore"));
			mSellCarYicheDealerModel.setCyderixScore(cyderixScore / 100);
			mSellCarYicheDealerModel.setBaiduMap(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("baiduMap")));
			mSellCarYicheDealerModel.setAddress(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("address")));
			mSellCarYicheDealerModel.setBrand(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("brand")));
			mSellCarYicheDealerModel.setCityName(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("cityname")));
			mSellCarYicheDealerModel.setFullName(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("fullname")));
			mSellCarYicheDealerModel
					.setIntroduction(mDealerCursor.getString(mDealerCursor
							.getColumnIndex("introduction")));

			mSellCarYicheDealerModel
					.setProvinceName(mDealerCursor.getString(mDealerCursor
							.getColumnIndex("provincename")));
			// The type column supplies the text shown in parentheses after the dealer name.
			mSellCarYicheDealerModel.setTypeStr(mDealerCursor.getString(mDealerCursor
					.getColumnIndex("type")));
			mSellCarYicheDealerModel
					.setLogoImage(mDealerCursor.getString(mDealerCursor
							.getColumnIndex("logoimage")));
			mSellCarYicheDealerModel.setTel400(mDealerCursor
					.getString(mDealerCursor
							.getColumnIndex("tel400")));
			mSellCarYicheDealerModel.setShortName(mDealerCursor
					.getString(mDealerCursor
							.getColumnIndex("shortname")));
		}
	}
}
