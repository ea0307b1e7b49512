/*
 * Shows user reviews for one brand in a pinned-header list. The constructor logs an analytics
 * event, inflates the layout, binds views and starts the network fetch at once. getData shows the
 * loading state; the async callback either builds the header and adapter from the result or turns
 * the loading text into a retry button. initKouBeis splits the result: the good-points and
 * bad-points entries fill the header, and every other entry goes to the adapter's list.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.AsyncCydeRixNetAPI;
import com.ralvadex.netlib.CyderixNetApiCallBack;
import com.ralvadex.netlib.netModel.GetKouBei;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.KouBeiAdapter;
import com.cyderix.maichebao.util.DeviceUtil;
import com.cyderix.maichebao.widget.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class KouBeiUiModel {

	public static final String BRAND_ID = "brandid";
	private Context mContext;
	private View mView;
	private BaseActivity mActivity;
	private PinnedHeaderListView mPinnedHeaderListView;
	private List<GetKouBei.KouBei> mKouBeis = new ArrayList<GetKouBei.KouBei>();
	private KouBeiAdapter mKouBeiAdapter;
	private int mBrandid;
	private GetKouBei.KouBei mGoodKouBei;
	private GetKouBei.KouBei mBadKouBei;
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgressBar;
	private TextView loadingTextView;

	public KouBeiUiModel(Context context, BaseActivity baseActivity, int brandid) {
		mContext = context;
		mActivity = baseActivity;
		mBrandid = brandid;
		MobclickAgent.onEvent(context, "车源详情-用户口碑");
		LayoutInflater layoutInfalter = LayoutInflater.from(mContext);
		mView = layoutInfalter.inflate(R.layout.kou_bei, null);
		initUi();
		initData();
		setListener();
	}

	public View getView() {
		return mView;
	}

	private void setListener() {
		loadingTextView.setOnClickListener(new View.OnClickListener() {// 加载失败后,点击,重新加载.
					@Override
					public void onClick(View v) {
						// Only loadingFail hides the progress bar, so taps during a load are
						// ignored and a tap after a failure starts a new fetch.
						int visible = loadingProgressBar.getVisibility();
						if (visible == View.GONE) {
							getData();
						}
					}
				});

	}

	private void initUi() {
		mPinnedHeaderListView = (PinnedHeaderListView) mView
				.findViewById(R.id.car_params_lv);
		TextView textView = DeviceUtil.getEmptyView(mActivity,
				mPinnedHeaderListView, R.string.car_detail_user_word_no);
		mPinnedHeaderListView.setEmptyView(textView);

		initLoading();

	}

	private void initLoading() {
		loadingLayout = (LinearLayout) mView.findViewById(R.id.loading_layout);
		loadingProgressBar = (ProgressBar) mView.findViewById(R.id.loading_pb);
		loadingTextView = (TextView) mView.findViewById(R.id.loading_tv);
		// Stays hidden until getData calls loadingVisible.
		loadingLayout.setVisibility(View.GONE);
	}

	// 加载成功:
	private void loadingGone() {
		loadingLayout.setVisibility(View.GONE);
		mPinnedHeaderListView.setVisibility(View.VISIBLE);
	}

	// 加载失败:
	private void loadingFail() {
		loadingProgressBar.setVisibility(View.GONE);// 菊花不可见
		loadingTextView.setText(R.string.refresh_loading);// loadingTextView可点击()
		loadingTextView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_bg_item_dark));//背景
		//从xml文件中获取<selector>标签的内容
		XmlPullParser xrp = mActivity.getResources().getXml(R.drawable.orange_btn_txt_selector);
		try{// 文本色
			//根据定义好的selector，获取ColorStateList对象
			ColorStateList csl = ColorStateList.createFromXml(mActivity.getResources(), xrp);
			loadingTextView.setTextColor(csl);
		}catch(Exception e){}
	
	}

	// 数据加载中
	private void loadingVisible() {
		// The list is hidden while loading; loadingGone shows it again.
		mPinnedHeaderListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgressBar.setVisibility(View.VISIBLE);// 菊花可见
		loadingTextView.setText(R.string.progress_loading);// loadingTextView不可点击()
		// Colour 0 is fully transparent, clearing the grey background set on failure.
		loadingTextView.setBackgroundColor(0);// 透明
		loadingTextView.setTextColor(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.grey)));// 文本色
	}

	private void initData() {
		getData();

	}

	private void getData() {
		loadingVisible();

		AsyncCydeRixNetAPI.getAsyncKuaipanApiInstance().asycGetKoubei(
				new CyderixNetApiCallBack<AsyncCydeRixNetAPI.AsynModel<List<GetKouBei.KouBei>>>() {

					@Override
					public void onSuccess(AsyncCydeRixNetAPI.AsynModel<List<GetKouBei.KouBei>> t) {
						loadingGone();

						// Runs before the adapter is built, so the adapter receives only the
						// entries that are not good or bad points.
						initKouBeis(t.result);
						mKouBeiAdapter = new KouBeiAdapter(mActivity, mKouBeis);
						mPinnedHeaderListView
								.setOnScrollListener(mKouBeiAdapter);
						View headerView = LayoutInflater.from(mActivity)
								.inflate(R.layout.kou_bei_headerview, null);
						if (mGoodKouBei != null) {// 初始化优点
							TextView goodTextView = (TextView) headerView
									.findViewById(R.id.kou_bei_good);
							goodTextView.setText(mGoodKouBei.value);
							goodTextView.setVisibility(View.VISIBLE);
						}
						if (mBadKouBei != null) {

							TextView badTextView = (TextView) headerView
									.findViewById(R.id.kou_bei_bad);
							badTextView.setText(mBadKouBei.value);
							badTextView.setVisibility(View.VISIBLE);
						}
						// The header is added before setAdapter; ListView before API 19 rejects
						// addHeaderView once an adapter is set.
						mPinnedHeaderListView.addHeaderView(headerView);
						mPinnedHeaderListView.setAdapter(mKouBeiAdapter);
						// Inflated against the list as parent without attaching, so it takes the
						// list's layout params but is not a list child.
						mPinnedHeaderListView
								.setPinnedHeaderView(mActivity
										.getLayoutInflater()
										.inflate(
												R.layout.brand_selected_adapter_section_title,
												mPinnedHeaderListView, false));
					}

					@Override
					public void onFail(AsyncCydeRixNetAPI.AsynModel<List<GetKouBei.KouBei>> t) {
						loadingFail();
					}

				}, mBrandid);
	}

	/**
	 * 初始化数据
	 */
	private void initKouBeis(List<GetKouBei.KouBei> list) {

		// A null result adds nothing, so the list shows its empty view and neither header text is
		// filled.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				GetKouBei.KouBei kouBei = list.get(i);
				// Keys are matched exactly, and a repeated key keeps the last entry; e.g. keys 优点,
				// 外观, 缺点 set both header entries and add only 外观 to the list.
				if ("优点".equals(kouBei.key)) {
					mGoodKouBei = kouBei;
				} else if ("缺点".equals(kouBei.key)) {
					mBadKouBei = kouBei;
				} else {
					mKouBeis.add(kouBei);
				}
			}
		}
	}
}
