/*
 * Builds and runs a two-level region picker: a province list read from a content-provider cursor
 * sorted by first_letter, an alphabet side bar with a letter label floating over the window, and a
 * panel that slides in from the right with the cities of a tapped province. One constructor reads
 * its settings from the host activity's Intent; the other takes them as arguments along with a
 * listener. Both constructors inflate a layout, bind its views and then load data, in that order,
 * because loading uses the bound views. Every tap fills one shared CitySelectedModel and either
 * hands it to the CityChangeListener or returns it as the activity result and finishes. The host
 * must call onDestory to close both cursors and take the floating label off the window.
 */
package com.cyderix.maichebao.common.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.netlib.model.CitySelectedModel;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.adapter.CitySelectedLeftFloatCursorAdapter;
import com.cyderix.maichebao.common.adapter.CityedSelectedCursorAdapter;
import com.cyderix.maichebao.common.listener.CityChangeListener;
import com.cyderix.maichebao.db.table.CityItem;
import com.cyderix.maichebao.db.table.ProvinceItem;
import com.cyderix.maichebao.widget.PinnedHeaderListView;
import com.cyderix.maichebao.widget.SideBar;

/**
 * 描述：城市中的UI的方法
 */
public class CitySelectedUiModel implements AdapterView.OnItemClickListener {

	/**
	 * Root of the inflated layout, returned by getView for the host to attach.
	 */
	private View mCitySelectedView;
	private PinnedHeaderListView mCityListView;
	private SideBar mIndexBar;

	/**
	 * Letter label for the side bar; it is added straight to the WindowManager, not to
	 * mCitySelectedView, and only onDestory removes it.
	 */
	private TextView mDialogText;
	WindowManager mWindowManager;

	private Activity mActivity;
	private Context mContext;
	private TextView mActionBarTitle;
	private Button mLeftImageButton;
	/**
	 * Container that the city panel is added to and removed from.
	 */
	private FrameLayout mFrameLayout;
	/**
	 * City panel; set to null after a swipe dismisses it and rebuilt on the next province tap.
	 */
	private View mLeftFloatLayerView;
	private ListView mLeftFlaotLayerContentListView;
	private CitySelectedLeftFloatCursorAdapter mCitySelectedLeftFloatCursorAdapter;
	/**
	 * Stops a second province tap from stacking another panel while one is shown; the open panel's
	 * list is simply rebound instead.
	 */
	private boolean isOpenLeftFloatLayer = false;
	/**
	 * One model reused by every tap; fields that a branch does not set keep the values from
	 * earlier taps.
	 */
	private CitySelectedModel mCitySelectedModel = new CitySelectedModel();

	/**
	 * Text of the city panel's "unlimited" header; stays null unless mIsUnlimit is set and a panel
	 * has been built.
	 */
	private TextView mCityTitleTextViwe;
	/**
	 * Text of the province list's nationwide header; stays null unless mIsUnlimit is set.
	 */
	private TextView mProTitleTextView;
	// 是否有limit参数
	private boolean mIsUnlimit = false;
	// 上个界面传递过来的 省id
	private int mSelectedProId = -1;
	// 同上
	private int mSelectedCityId = -1;

	// 用右边标志布局滑动进来的margineft
	private int mLeftFolatLayerToRight;
	private CityedSelectedCursorAdapter mSelectedCursorAdapter;
	/**
	 * Province cursor, owned here and closed in onDestory.
	 */
	private Cursor mSelectedProCursor;
	/**
	 * City cursor of the current province; it is replaced on each province tap and the last one is
	 * closed in onDestory.
	 */
	private Cursor mSelectedCityCursor;
	private CityChangeListener mCityChangeListener;

	/**
	 * Intent extra keys read by initData; CITY_SELECTED_MODEL is the key that holds the chosen
	 * model in the result Intent.
	 */
	public static final String SELECTED_PRO_SELECTED = "selected_pro_selected";
	public static final String SELECTED_CITY_SELECTED = "selected_city_selected";
	public static final String UNLIMITED = "unlimited";
	public static final String CITY_SELECTED_MODEL = "CitySelectedModel";

	public static final boolean UNLIMITED_FALSE = false;
	public static final boolean UNLIMITED_TRUE = true;

	/**
	 * 车源和求购中修改城市
	 * 
	 * @param context
	 * @param activity
	 * @param isUnlimit
	 *            是否有不限
	 * @param cityChangeListener
	 *            城市改变的监听
	 */
	public CitySelectedUiModel(Context context, Activity activity, boolean isUnlimit,
			CityChangeListener cityChangeListener) {
		// A non-null listener sends every result to the listener instead of through setResult and
		// finish.
		this.mContext = context;
		this.mActivity = activity;
		this.mCityChangeListener = cityChangeListener;
		// 加载布局
		mCitySelectedView = LayoutInflater.from(context).inflate(R.layout.city_selected_for_construction_main, null);
		// The view lookup has to run before data loading, which dereferences mCityListView,
		// mIndexBar and mDialogText.
		initUiForConstruction();
		initDataForConstruction(isUnlimit);
	}

	/**
	 * 设置pro 的选中id
	 * 
	 */
	public void setProSelectedId(int proId) {
		// Id 0 marks the nationwide header as selected (orange); any other id, including -1 for
		// none, turns it black_light. Both checks against null are needed, because the header text
		// exists only in unlimited mode and the adapter only after data loading.
		mSelectedProId = proId;
		if (mSelectedCursorAdapter != null) {
			mSelectedCursorAdapter.setmSelectedProId(proId);
			mSelectedCursorAdapter.notifyDataSetChanged();
		}
		if (mSelectedProId == 0) {
			if (mProTitleTextView != null) {
				mProTitleTextView.setTextColor(mContext.getResources().getColor(R.color.orange));
			}
		} else {
			if (mProTitleTextView != null) {
				mProTitleTextView.setTextColor(mContext.getResources().getColor(R.color.black_light));
			}
		}
	}

	/**
	 * 参数从activity的Intent中读取的城市选择
	 * 
	 * @param context
	 * @param activity
	 */
	public CitySelectedUiModel(Context context, Activity activity) {
		// With no listener in this mode, every completed tap ends with setResult and finish.
		this.mContext = context;
		this.mActivity = activity;
		// 加载布局
		mCitySelectedView = LayoutInflater.from(context).inflate(R.layout.city_selected_main, null);
		initUi();
		initData();
	}

	/**
	 * 设置city 的选中id
	 * 
	 */
	public void setCitySelectedId(int cityId) {
		// Same rule as the province setter: 0 highlights the panel's "unlimited" header. The
		// adapter stays null until the first panel is loaded.
		mSelectedCityId = cityId;
		if (mCitySelectedLeftFloatCursorAdapter != null) {
			mCitySelectedLeftFloatCursorAdapter.setmSelectedCityId(cityId);
			mCitySelectedLeftFloatCursorAdapter.notifyDataSetChanged();
		}
		// 设置不限脚标背景
		if (mSelectedCityId == 0) {
			if (mCityTitleTextViwe != null) {
				mCityTitleTextViwe.setTextColor(mContext.getResources().getColor(R.color.orange));
			}
		} else {
			if (mCityTitleTextViwe != null) {
				mCityTitleTextViwe.setTextColor(mContext.getResources().getColor(R.color.black_light));
			}
		}
	}

	/**
	 * Binds the same views as initUi except the action bar title and left button, so those fields
	 * stay null in this mode.
	 */
	private void initUiForConstruction() {
		LinearLayout loadingLayout = (LinearLayout) mCitySelectedView.findViewById(R.id.loading_layout);
		// The query in the data step runs synchronously, so the loading indicator is hidden at
		// once.
		loadingLayout.setVisibility(View.GONE);
		mCityListView = (PinnedHeaderListView) mCitySelectedView.findViewById(R.id.brand_selected_list);
		// Inflated with no parent because it is attached to the window, not to this layout.
		mDialogText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.GONE);
		mFrameLayout = (FrameLayout) mCitySelectedView.findViewById(R.id.brand_selected_framelayout);
		mIndexBar = (SideBar) mCitySelectedView.findViewById(R.id.sideBar);
	}

	private void initUi() {
		LinearLayout loadingLayout = (LinearLayout) mCitySelectedView.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		mCityListView = (PinnedHeaderListView) mCitySelectedView.findViewById(R.id.brand_selected_list);
		mDialogText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.GONE);
		mActionBarTitle = (TextView) mCitySelectedView.findViewById(R.id.action_bar_center_title_txtview);
		mLeftImageButton = (Button) mCitySelectedView.findViewById(R.id.action_bar_left_btn_01);
		mFrameLayout = (FrameLayout) mCitySelectedView.findViewById(R.id.brand_selected_framelayout);
		mIndexBar = (SideBar) mCitySelectedView.findViewById(R.id.sideBar);
	}

	/**
	 * 获得view
	 * 
	 * @return
	 */
	public View getView() {
		return mCitySelectedView;
	}

	private void initDataForConstruction(boolean isUnlimt) {

		// Starts with nothing selected; -1 matches neither a real id nor the 0 used for the
		// headers.
		mSelectedProId = -1;
		mSelectedCityId = -1;
		this.mIsUnlimit = isUnlimt;
		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// Not touchable and not focusable, so the label shows over the screen while touches pass
		// through to the views below.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Must be matched by removeView in onDestory, otherwise the view stays attached to the
		// window.
		mWindowManager.addView(mDialogText, lp);
		// Sorting by first_letter keeps the rows in the order that the side bar and pinned headers
		// follow.
		mSelectedProCursor = mContext.getContentResolver().query(ProvinceItem.getContentUri(), null, null, null,
				"first_letter");
		mSelectedCursorAdapter = new CityedSelectedCursorAdapter(mContext, mSelectedProCursor, true, mIsUnlimit);
		mIndexBar.setListView(mCityListView);
		mIndexBar.setTextView(mDialogText);
		// The adapter also serves as the scroll listener of the pinned-header list.
		mCityListView.setOnScrollListener(mSelectedCursorAdapter);
		mCityListView.setPinnedHeaderView(mActivity.getLayoutInflater().inflate(
				R.layout.brand_selected_adapter_section_title, mCityListView, false));
		// The header is added before setAdapter, which older ListView versions require. It shifts
		// adapter rows down by one, and onItemClick makes up for that with position - 1.
		if (mIsUnlimit) {
			// 不限
			LinearLayout view = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.city_seleted_adapter_item,
					null);
			mProTitleTextView = (TextView) view.findViewById(R.id.city_selected_name);
			mCityListView.addHeaderView(view);
		}
		// Runs after the header exists, so with -1 the nationwide text is colored black_light.
		setProSelectedId(mSelectedProId);
		mCityListView.setAdapter(mSelectedCursorAdapter);
		mCityListView.setOnItemClickListener(this);
	}

	private void initData() {

		// Missing extras fall back to -1, -1 and false: no province or city preselected and no
		// nationwide header.
		mSelectedProId = mActivity.getIntent().getIntExtra(SELECTED_PRO_SELECTED, -1);
		mSelectedCityId = mActivity.getIntent().getIntExtra(SELECTED_CITY_SELECTED, -1);
		mIsUnlimit = mActivity.getIntent().getBooleanExtra(UNLIMITED, UNLIMITED_FALSE);
		String up = mActivity.getIntent().getStringExtra("up");
		mActionBarTitle.setText(R.string.city);
		mActionBarTitle.setVisibility(View.VISIBLE);
		mLeftImageButton.setVisibility(View.VISIBLE);
		mLeftImageButton.setText(up);
		mLeftImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes the screen without setting a result.
				mActivity.finish();
			}
		});

		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		mSelectedProCursor = mContext.getContentResolver().query(ProvinceItem.getContentUri(), null, null, null,
				"first_letter");
		mSelectedCursorAdapter = new CityedSelectedCursorAdapter(mContext, mSelectedProCursor, true, mIsUnlimit);
		mIndexBar.setListView(mCityListView);
		mIndexBar.setTextView(mDialogText);
		mCityListView.setOnScrollListener(mSelectedCursorAdapter);
		mCityListView.setPinnedHeaderView(mActivity.getLayoutInflater().inflate(
				R.layout.brand_selected_adapter_section_title, mCityListView, false));
		if (mIsUnlimit) {
			// 不限
			LinearLayout view = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.city_seleted_adapter_item,
					null);
			mProTitleTextView = (TextView) view.findViewById(R.id.city_selected_name);
			mCityListView.addHeaderView(view);
		}
		// Highlights the province passed in by the caller; the city id is applied later, when a
		// panel opens.
		setProSelectedId(mSelectedProId);
		mCityListView.setAdapter(mSelectedCursorAdapter);
		mCityListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With the nationwide header, adapter rows sit one below list positions: tapping position
		// 3 reads adapter item 2.
		if (mIsUnlimit) {
			// 当检测到有不限参数的时候
			if (position == 0) {
				// 全国
				// 当唯一标志id为全国
				mCitySelectedModel.setProId(0);
				mCitySelectedModel.setProName("全国");
				// 点击了全国 设置全国和不限
				mCitySelectedModel.setCityId(0);
				mCitySelectedModel.setCityName("");
				// 重新刷新
				setProSelectedId(0);
				setCitySelectedId(-1);
				if (mCityChangeListener != null) {
					mCityChangeListener.onCityChange(mCitySelectedModel, 2);
				} else {
					Intent data = new Intent();
					data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
					mActivity.setResult(-1, data);

					mActivity.finish();
				}
			} else if ((mSelectedCursorAdapter.getItem(position - 1) != null && "北京".equals(mSelectedCursorAdapter
					.getItem(position - 1).getString("pvc_name")))
					|| "重庆".equals(mSelectedCursorAdapter.getItem(position - 1).getString("pvc_name"))
					|| "天津".equals(mSelectedCursorAdapter.getItem(position - 1).getString("pvc_name"))
					|| "上海".equals(mSelectedCursorAdapter.getItem(position - 1).getString("pvc_name"))) {
				// 北京/天津/重庆/上海 点击标题布局的时候也当作选中城市的过程
				setProSelectedId((int) id);
				setCitySelectedId(-1);
				mCitySelectedModel.setProId((int) id);
				mCitySelectedModel.setProName(mSelectedCursorAdapter.getItem(position - 1).getString("pvc_name"));
				// 传递参数到listeny
				mCitySelectedModel.setCityId(0);
				mCitySelectedModel.setCityName("");
				Cursor curosr;
				// id is the adapter's row id for the tapped province, used here as pvc_id.
				curosr = mContext.getContentResolver().query(CityItem.getContentUri(), null, "pvc_id=" + id, null, null);

				if (curosr != null) {
					if (curosr.moveToFirst()) {
						mCitySelectedModel.setCityId(curosr.getInt(curosr.getColumnIndex("city_id")));
						mCitySelectedModel.setCityName(curosr.getString(curosr.getColumnIndex("city_name")));
					}
				}
				if (curosr != null) {
					curosr.close();
				}

				// Municipality result uses listener code 4 in both modes.
				if (mCityChangeListener != null) {
					mCityChangeListener.onCityChange(mCitySelectedModel, 4);
				} else {
					Intent data = new Intent();
					data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
					mActivity.setResult(-1, data);

					mActivity.finish();
				}
			} else {
				// 除了北京和全国以外的标题布局其他的都是要打开浮动层
				if (mSelectedCursorAdapter != null && mSelectedCursorAdapter.getItem(position - 1) != null) {
					mCitySelectedModel.setProId((int) id);
					mCitySelectedModel.setProName(mSelectedCursorAdapter.getItem(position - 1).getString("pvc_name"));
					if ((int) id != mSelectedProId) {
						// 如果当前点击的省不是原来选中的省重置badge
						setProSelectedId((int) id);
						setCitySelectedId(-1);
					}
					// The panel UI must exist before its list is bound; if it is already open,
					// only the data is swapped.
					initLeftFloatingLayerUi();
					initLeftFloatingLayerData(position - 1, (int) id);
				}
			}
		} else {
			// 没有检测到有不限参数
			mCitySelectedModel.setProId((int) id);
			// 否则没有不限 或不含有不限
			if ("北京".equals(mSelectedCursorAdapter.getItem(position).getString("pvc_name"))
					|| "重庆".equals(mSelectedCursorAdapter.getItem(position).getString("pvc_name"))
					|| "天津".equals(mSelectedCursorAdapter.getItem(position).getString("pvc_name"))
					|| "上海".equals(mSelectedCursorAdapter.getItem(position).getString("pvc_name"))) {
				// 北京/天津/重庆/上海 点击标题布局的时候也当作选中城市的过程
				setProSelectedId((int) id);
				setCitySelectedId(-1);
				mCitySelectedModel.setProId((int) id);
				mCitySelectedModel.setProName(mSelectedCursorAdapter.getItem(position).getString("pvc_name"));
				// 传递参数到listener
				Cursor curosr;
				curosr = mContext.getContentResolver().query(CityItem.getContentUri(), null, "pvc_id=" + id, null, null);

				if (curosr != null) {
					if (curosr.moveToFirst()) {
						mCitySelectedModel.setCityId(curosr.getInt(curosr.getColumnIndex("city_id")));
						mCitySelectedModel.setCityName(curosr.getString(curosr.getColumnIndex("city_name")));
					}
				}
				if (curosr != null) {
					curosr.close();
				}

				if (mCityChangeListener != null) {
					mCityChangeListener.onCityChange(mCitySelectedModel, 4);
				} else {
					Intent data = new Intent();
					data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
					mActivity.setResult(-1, data);

					mActivity.finish();
				}
			} else {
				// 除了北京和全国以外的标题布局其他的都是要打开浮动层
				if (mSelectedCursorAdapter != null && mSelectedCursorAdapter.getItem(position) != null) {
					// proId was already set above for this mode.
					mCitySelectedModel.setProName(mSelectedCursorAdapter.getItem(position).getString("pvc_name"));
					if ((int) id != mSelectedProId) {
						// 如果当前点击的省不是原来选中的省重置badge
						setProSelectedId((int) id);
						setCitySelectedId(-1);
					}
					initLeftFloatingLayerUi();
					initLeftFloatingLayerData(position, (int) id);
				}

			}
		}
	}

	/**
	 * Call once when the host is destroyed; it closes the cursors owned here and detaches the
	 * floating label.
	 */
	public void onDestory() {
		if (mSelectedProCursor != null) {
			mSelectedProCursor.close();
		}

		if (mSelectedCityCursor != null) {
			mSelectedCityCursor.close();
		}

		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}
	}

	/**
	 * 显示左侧标志布局 当需要城市选择的时候
	 * 
	 */
	private void initLeftFloatingLayerUi() {
		// 当浮动层没有浮现的时候 创建一个浮动层
		if (!isOpenLeftFloatLayer) {
			isOpenLeftFloatLayer = true;
			// 获取手机屏幕的宽
			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int w = (int) (width * 0.75);
			mLeftFolatLayerToRight = width - w;

			mLeftFloatLayerView = LayoutInflater.from(mContext).inflate(R.layout.find_car_left_float_layer_view, null);
			mLeftFlaotLayerContentListView = (ListView) mLeftFloatLayerView.findViewById(R.id.main_listview);
			// 数据加载出来之后就把加载进度条隐藏掉
			LinearLayout loadingLayout = (LinearLayout) mLeftFloatLayerView.findViewById(R.id.loading_layout);
			loadingLayout.setVisibility(View.GONE);
			// 当有不限时候需要加不限的头部
			if (mIsUnlimit) {
				RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(
						R.layout.brand_seleted_left_float_adapter_item, null);
				mCityTitleTextViwe = (TextView) view.findViewById(R.id.serials_selected_name);
				mCityTitleTextViwe.setText(mActivity.getString(R.string.unlimited));
				mLeftFlaotLayerContentListView.addHeaderView(view);
			}
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.intoleft);

			// 设置右侧listview的宽高
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.MATCH_PARENT);
			params1.gravity = Gravity.RIGHT;

			mLeftFloatLayerView.setAnimation(animation);
			mFrameLayout.addView(mLeftFloatLayerView, params1);

			// 设置 可以滑动消除的fragmentlayout
			mLeftFloatLayerView.setOnTouchListener(new View.OnTouchListener() {

				int lastX, left, startX, startLeft;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						startX = (int) event.getRawX();
						startLeft = v.getLeft();
						lastX = (int) event.getRawX();
						break;
					case MotionEvent.ACTION_MOVE:

						// dx is the raw finger motion since the last event, so the panel follows
						// the finger one step at a time.
						int dx = (int) (event.getRawX() - lastX);
						left = v.getLeft() + dx;
						int right = v.getRight() + dx;
						lastX = (int) event.getRawX();
						// The panel moves only while right of where the gesture began, so it can
						// never be dragged further left than its resting place.
						if (startLeft < left) {

							// 跟随手指移动浮动层
							v.layout(left, v.getTop(), right, v.getBottom());
						}
						break;
					case MotionEvent.ACTION_UP:
						// Measures total finger travel, not panel position. Example: DOWN at x 500
						// and UP at x 600 gives 100 > 80, so the panel is dismissed.
						if (lastX - startX > 80) {
							// 向右滑动超过80像素时移除浮动层
							mLeftFloatLayerView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.outtoright));
							mFrameLayout.removeView(mLeftFloatLayerView);

							// Resetting the flag and nulling the view makes the next province tap
							// build a fresh panel.
							isOpenLeftFloatLayer = false;
							mLeftFloatLayerView = null;
						} else {
							// 抬起手指的时候移动到原来的位置
							TranslateAnimation myAnimation_Translate = new TranslateAnimation(v.getLeft()
									- mLeftFolatLayerToRight, startLeft - mLeftFolatLayerToRight, 0.0f, 0.0f);
							myAnimation_Translate.setDuration(100);
							mLeftFloatLayerView.setAnimation(myAnimation_Translate);
							v.layout(startLeft, v.getTop(), v.getRight(), v.getBottom());
						}

						break;
					}
					// Returning true keeps this listener receiving the later MOVE and UP events of
					// the gesture.
					return true;

				}
			});
		}
	}

	private void initLeftFloatingLayerData(int pos, int id) {
		// 旧的cursor在新的adapter设置之后再关闭
		Cursor tempCloseCursor = mSelectedCityCursor;
		mSelectedCityCursor = mContext.getContentResolver().query(CityItem.getContentUri(), null, "pvc_id=" + id, null,
				null);
		mCitySelectedLeftFloatCursorAdapter = new CitySelectedLeftFloatCursorAdapter(mContext, mSelectedCityCursor, true);
		mLeftFlaotLayerContentListView.setAdapter(mCitySelectedLeftFloatCursorAdapter);
		// Applies the remembered city highlight to the new adapter; after a province change it is
		// -1, so nothing is marked.
		setCitySelectedId(mSelectedCityId);
		if (tempCloseCursor != null && !tempCloseCursor.isClosed()) {
			tempCloseCursor.close();
		}
		mLeftFlaotLayerContentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In unlimited mode position 0 is the "unlimited" header and city rows are at
				// position - 1.
				if (mIsUnlimit) {
					if (position == 0) {
						// 点击了不限
						isOpenLeftFloatLayer = false;
						mFrameLayout.removeView(mLeftFloatLayerView);
						// Unlimited city: id 0 and a null name, unlike the empty name used at
						// province level; listener code 3.
						mCitySelectedModel.setCityId(0);
						mCitySelectedModel.setCityName(null);

						// 重新刷新
						setCitySelectedId(0);

						if (mCityChangeListener != null) {
							mCityChangeListener.onCityChange(mCitySelectedModel, 3);
						} else {
							Intent data = new Intent();
							data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
							mActivity.setResult(-1, data);
							mActivity.finish();
						}
					} else if (mCitySelectedLeftFloatCursorAdapter != null
							&& mCitySelectedLeftFloatCursorAdapter.getItem(position - 1) != null) {
						// 选中某个城市，有不限头部时需要减1
						isOpenLeftFloatLayer = false;
						mFrameLayout.removeView(mLeftFloatLayerView);
						// id is the city cursor's row id, used as the city id.
						setCitySelectedId((int) id);
						mCitySelectedModel.setCityId((int) id);
						mCitySelectedModel.setCityName(mCitySelectedLeftFloatCursorAdapter.getItem(position - 1).getString(
								"city_name"));

						if (mCityChangeListener != null) {
							mCityChangeListener.onCityChange(mCitySelectedModel, 3);
						} else {
							Intent data = new Intent();
							data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
							mActivity.setResult(-1, data);
							mActivity.finish();
						}
					}

				} else {
					// Without a header, positions map directly to city rows; listener code 1.
					if (mCitySelectedLeftFloatCursorAdapter != null
							&& mCitySelectedLeftFloatCursorAdapter.getItem(position) != null) {
						// 选中某个城市
						isOpenLeftFloatLayer = false;
						mFrameLayout.removeView(mLeftFloatLayerView);
						// 重新刷新
						setCitySelectedId((int) id);
						mCitySelectedModel.setCityId((int) id);
						mCitySelectedModel.setCityName(mCitySelectedLeftFloatCursorAdapter.getItem(position).getString(
								"city_name"));

						if (mCityChangeListener != null) {
							mCityChangeListener.onCityChange(mCitySelectedModel, 1);
						} else {
							Intent data = new Intent();
							data.putExtra(CITY_SELECTED_MODEL, mCitySelectedModel);
							mActivity.setResult(-1, data);
							mActivity.finish();
						}
					}
				}
			}
		});
	}

}
