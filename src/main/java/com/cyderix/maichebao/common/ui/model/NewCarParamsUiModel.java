/*
 * Builds the new-car parameter screen: it inflates a layout holding a pinned-header list of
 * parameter rows, a toggleable section index list and a loading/retry area, and fills them from
 * parameter groups. The constructor runs initUi, initData (which starts getData) and setListener
 * in that order. getData uses a group passed in the activity intent when it carries a non-empty
 * list. Otherwise it makes two chained requests through NewCarParamsControl, the second taking the
 * car id and the first result. Both paths build mList and the index names the same way, reordering
 * the fourth group to the front, so index positions line up with sections in the adapter.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.netlib.model.NewCarParamsInfo;
import com.ralvadex.netlib.model.SectionListItem;
import com.ralvadex.netlib.netModel.GetNewCarGroup;
import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.NewCarParamsSectionListAdapter;
import com.cyderix.maichebao.common.adapter.ParamsIndexBaseAdapter;
import com.cyderix.maichebao.common.control.NewCarParamsControl;
import com.cyderix.maichebao.listener.OnGetDataListener;
import com.cyderix.maichebao.widget.CarParamsPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 描述：新车参数配置界面
 */
public class NewCarParamsUiModel {
	/**
	 * Intent extra key for a serialized GetNewCarGroup; getData skips both network requests when
	 * that group's list is non-empty.
	 */
	public static final String GROUP = "group";
	public static final String CARID_KEY = "carid";
	public static final String UCARID_KEY = "ucarid";
	/** 标准版列表 */
	private List<SectionListItem> mList = new ArrayList<SectionListItem>();
	/** 点击显示目录 */
	private ImageView mMoreImageView;
	/** 分节的listview */
	private CarParamsPinnedHeaderListView mPinnedHeaderListView;
	/** 导航sectiongmentlist */
	private ListView mParamsIndexListView;
	/** 加载 */
	private LinearLayout mLoadingLayout;
	private ProgressBar mLoadingProgressBar;
	private TextView mLoadingTextView;
	private Context mContext;
	private BaseActivity mActivity;
	/**
	 * Passed only to the second request in again, together with the list the first request
	 * returned.
	 */
	private int mCarid;
	private View mView;
	private NewCarParamsControl mNewCarParamsControl;
	/**
	 * Built once over mList in initData, so anything initSectionListItemData appends to mList is
	 * what the pinned-header list shows.
	 */
	private NewCarParamsSectionListAdapter sectionAdapter;
	private ParamsIndexBaseAdapter mParamsIndexBaseAdapter;

	/**
	 * initUi must run before initData because getData may show the loading views at once.
	 * setListener comes last since the index click handler reads the adapters.
	 */
	public NewCarParamsUiModel(Context context, BaseActivity activity, int carid) {
		this.mContext = context;
		this.mActivity = activity;
		this.mCarid = carid;
		mView = LayoutInflater.from(context).inflate(R.layout.new_car_params, null);
		initUi();
		initData();
		setListener();
	}

	public View getView() {
		return mView;
	}

	private void initUi() {
		mMoreImageView = (ImageView) mView.findViewById(R.id.car_params_index_more);
		mPinnedHeaderListView = (CarParamsPinnedHeaderListView) mView
				.findViewById(R.id.car_params_lv);
		mParamsIndexListView = (ListView) mView.findViewById(R.id.car_params_index);
		initLoading();
	}

	private void initLoading() {
		mLoadingLayout = (LinearLayout) mView.findViewById(R.id.loading_layout);
		mLoadingProgressBar = (ProgressBar) mView.findViewById(R.id.loading_pb);
		mLoadingTextView = (TextView) mView.findViewById(R.id.loading_tv);
		mLoadingLayout.setVisibility(View.GONE);
		// Tapping the loading text is the retry path after a failure.
		mLoadingTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress bar is hidden only by loadingFail, so taps while a request is
				// running do nothing.
				if (mLoadingProgressBar.getVisibility() == View.GONE) {
					getData();
				}
			}
		});
	}

	private void loadingGone() {
		mLoadingLayout.setVisibility(View.GONE);
		mPinnedHeaderListView.setVisibility(View.VISIBLE);
	}

	private void loadingFail() {
		mLoadingProgressBar.setVisibility(View.GONE);
		mLoadingTextView.setText(R.string.refresh_loading);
		mLoadingTextView.setBackgroundColor(mActivity.getResources().getColor(
				R.color.gray_bg_item_dark));
		// Text colours come from a selector resource; if parsing throws, the exception is
		// swallowed and the text keeps its previous colour.
		XmlPullParser xrp = mActivity.getResources().getXml(R.drawable.orange_btn_txt_selector);
		try {
			ColorStateList csl = ColorStateList.createFromXml(mActivity.getResources(), xrp);
			mLoadingTextView.setTextColor(csl);
		} catch (Exception e) {
		}
	}

	private void loadingVisible() {
		mPinnedHeaderListView.setVisibility(View.GONE);
		mLoadingLayout.setVisibility(View.VISIBLE);
		mLoadingProgressBar.setVisibility(View.VISIBLE);
		mLoadingTextView.setText(R.string.progress_loading);
		// Zero is a fully transparent colour, clearing the dark background loadingFail set before
		// a retry.
		mLoadingTextView.setBackgroundColor(0);
		mLoadingTextView.setTextColor(ColorStateList.valueOf(mActivity.getResources().getColor(
				R.color.grey)));
	}

	/**
	 * The section adapter must exist before getData, because both success paths attach it to the
	 * list.
	 */
	private void initData() {
		sectionAdapter = new NewCarParamsSectionListAdapter(mActivity, mList);
		mNewCarParamsControl = new NewCarParamsControl(mActivity, mActivity);
		getData();
	}

	private void setListener() {
		mMoreImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The analytics event is logged only when the index is opened, not when it is
				// closed.
				if (mParamsIndexListView.getVisibility() == View.GONE) {
					MobclickAgent.onEvent(mContext, "新车配置-菜单目录");
					mParamsIndexListView.setVisibility(View.VISIBLE);
				} else {
					mParamsIndexListView.setVisibility(View.GONE);
				}
			}
		});
		mParamsIndexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index row position is mapped to the first list row of that section, and the
				// list is scrolled there.
				int pos = sectionAdapter.getPositionForSection(position);
				mPinnedHeaderListView.setSelection(pos);
				mParamsIndexBaseAdapter.setSelectedPos(position);
			}
		});
	}

	private void getData() {
		GetNewCarGroup group = (GetNewCarGroup) mActivity.getIntent().getSerializableExtra(
				NewCarParamsUiModel.GROUP);
		// A missing group, a null list or an empty list all fall back to fetching over the
		// network.
		if (group == null || group.getListOver() == null || group.getListOver().isEmpty()) {
			loadingVisible();
			mNewCarParamsControl.getNewCarParamsList(new OnGetDataListener<List<NewCarParamsInfo>>() {
				@Override
				public void onGetDataSuccessEnd(List<NewCarParamsInfo> list) {
					// A non-empty first result starts the second request. An empty or null result
					// shows the retry state plus a no-network toast, while a failed request shows
					// only the retry state.
					if (list != null && !list.isEmpty()) {
						again(list);
						return;
					}
					loadingFail();
					mActivity.showMsgToast(mActivity.getResources().getString(
							R.string.car_new_params_nonet));
				}

				@Override
				public void onGetDataFailEnd(Exception e, List<NewCarParamsInfo> list) {

					loadingFail();
				}

			});
		} else {
			// The loading layout is still GONE from initLoading here, so no loadingGone call is
			// needed.
			List<NewCarParamsInfo> list = group.getListOver();
			initSectionListItemData(list);
			initParamsIndexListView(list);
			mPinnedHeaderListView.setAdapter(sectionAdapter);
			mPinnedHeaderListView.setOnScrollListener(sectionAdapter);
			// 添加专门悬浮显示section view
			mPinnedHeaderListView.setPinnedHeaderView(mActivity.getLayoutInflater().inflate(
					R.layout.new_car_params_list_section, mPinnedHeaderListView, false));
		}
	}

	/**
	 * Second request: it sends mCarid and the first response's list, and gets back a
	 * GetNewCarGroup whose list feeds the screen.
	 */
	private void again(List<NewCarParamsInfo> list) {
		mNewCarParamsControl.getNewCarParamsList(new OnGetDataListener<GetNewCarGroup>() {
			@Override
			public void onGetDataSuccessEnd(GetNewCarGroup group) {
				List<NewCarParamsInfo> list = group.getListOver();
				if (list == null || list.isEmpty()) {
					loadingFail();
					return;
				}
				initSectionListItemData(list);
				initParamsIndexListView(list);
				mPinnedHeaderListView.setAdapter(sectionAdapter);
				mPinnedHeaderListView.setOnScrollListener(sectionAdapter);
				// 添加专门悬浮显示section view
				mPinnedHeaderListView.setPinnedHeaderView(mActivity.getLayoutInflater().inflate(
						R.layout.new_car_params_list_section, mPinnedHeaderListView, false));
				// Loading views are swapped for the list only after the adapter and pinned header
				// are in place.
				loadingGone();
			}

			@Override
			public void onGetDataFailEnd(Exception e, GetNewCarGroup group) {
				loadingFail();
			}
		}, mCarid, list);
	}

	/**
	 * 初始化导航listview
	 * 
	 * @param list
	 */
	private void initParamsIndexListView(List<NewCarParamsInfo> list) {
		// Only groups with at least one field get an index entry. Group index 3 is inserted at the
		// front, so groups A,B,C,D,E become D,A,B,C,E. This matches the section order built in
		// initSectionListItemData.
		List<String> paramsIndexList = new ArrayList<String>();
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				NewCarParamsInfo mcar = list.get(i);
				if (mcar.getFields().size() > 0) {
					if (i == 3) {
						paramsIndexList.add(0, mcar.getName());
					} else {
						paramsIndexList.add(mcar.getName());
					}
				}
			}
		}
		mParamsIndexBaseAdapter = new ParamsIndexBaseAdapter(paramsIndexList, mActivity,
				mParamsIndexListView);
		mParamsIndexListView.setAdapter(mParamsIndexBaseAdapter);
		// The section adapter gets the same name list and index adapter, so it can use them while
		// the list scrolls.
		sectionAdapter.setParamsIndexList(paramsIndexList);
		sectionAdapter.setParamsIndexBaseAdapter(mParamsIndexBaseAdapter);
	}

	/**
	 * 初始化分组数据
	 * 
	 * @param list
	 */
	private void initSectionListItemData(List<NewCarParamsInfo> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			NewCarParamsInfo mcar = list.get(i);
			// Index 3 contributes one row, field 0, at the head of mList, even if it has more
			// fields. For example, groups with 2,1,3,5 fields give 1+2+1+3 = 7 rows, with group
			// 3's row first.
			if (i == 3) {
				// 第四组数据只取一项，放在首位
				SectionListItem mSectionListItem1 = new SectionListItem(mcar, mcar.getName(), 0);
				mList.add(0, mSectionListItem1);
			} else {
				int size = mcar.getFields().size();
				for (int j = 0; j < size; j++) {
					SectionListItem mSectionListItem = new SectionListItem(mcar, mcar.getName(), j);
					mList.add(mSectionListItem);
				}
			}
		}
	}

}
