/*
 * Builds the personal-centre page as a RelativeLayout that inflates its own layout and handles
 * clicks on three rows: dealer favourites, published cars and account management. The account row
 * opens login when no token is stored and a logout dialog otherwise. The hosting MainActivity
 * starts the child screens for result and passes results to onActivityResult here. That method
 * either switches the main page or refreshes the shown user name, which is read from
 * LoginSharePreferences.
 */
package com.cyderix.maichebao.common.ui.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.common.ui.CollectDealerActivity;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.more.ui.LoginManagerActivity;
import com.cyderix.maichebao.preferences.LoginSharePreferences;
import com.cyderix.maichebao.sell.ui.OpenActivity;
import com.cyderix.maichebao.util.Util;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class PersonalCentreUiModel extends RelativeLayout implements View.OnClickListener {
	private RelativeLayout relativeMycollect;
	private RelativeLayout relative_accout_manager;
	private TextView textMyaccout;
	private RelativeLayout relativeHasPublishCar;
	private MainActivity mActivity;
	// 标题部分
	private TextView mActionBarTitle;
	private Context mContext;

	/**
	 * This constructor neither inflates the layout nor looks up views, so the view fields and
	 * mContext stay null.
	 */
	public PersonalCentreUiModel(MainActivity context, AttributeSet attrs) {
		super(context, attrs);
		mActivity = context;
	}

	/**
	 * The layout is inflated into this view itself, so initUi can find the child views directly.
	 * The views must be found before listeners are set and the name is shown.
	 */
	public PersonalCentreUiModel(MainActivity activity, Context context) {
		super(activity);
		LayoutInflater.from(activity).inflate(R.layout.personal_centre_main_layout, this, true);
		mActivity = activity;
		this.mContext = context;
		initUi();
		setListener();
		initData();
	}

	private void setListener() {
		relativeMycollect.setOnClickListener(this);
		relativeHasPublishCar.setOnClickListener(this);
		relative_accout_manager.setOnClickListener(this);

	}

	public View getView() {
		return this;
	}

	private void initUi() {
		mActionBarTitle = (TextView) findViewById(R.id.action_bar_center_title_txtview);
		relativeMycollect = (RelativeLayout) findViewById(R.id.relative_mycollect);
		relative_accout_manager = (RelativeLayout) findViewById(R.id.relative_accout_manager);
		relativeHasPublishCar = (RelativeLayout) findViewById(R.id.relative_has_publish_car);
		textMyaccout = (TextView) findViewById(R.id.text_myaccout);

	}

	private void initData() {
		mActionBarTitle.setText(R.string.person_center);
		setUserName();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. Any other result code is ignored.
		if (resultCode == -1) {
			// Request 23 comes from the published-cars screen; a confirmed result moves
			// MainActivity to page 0.
			if (requestCode == 23) {
				mActivity.setCurrentItem(0);
			} else if (requestCode == 26) {
				setUserName();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_mycollect:
			MobclickAgent.onEvent(mActivity, "经销商收藏");
			Intent intent = new Intent(mActivity, CollectDealerActivity.class);
			intent.putExtra("up", mActivity.getString(R.string.person_center));
			mActivity.startActivity(intent);
			break;
		case R.id.relative_has_publish_car:
			MobclickAgent.onEvent(mActivity, "已发布的车源");
			Intent intent2 = new Intent(mActivity, OpenActivity.class);
			intent2.putExtra("up", mActivity.getString(R.string.person_center));
			mActivity.startActivityForResult(intent2, 23);
			break;
		case R.id.relative_accout_manager:
			MobclickAgent.onEvent(mActivity, "账号管理");
			// An empty stored token means nobody is logged in, so the login screen opens instead
			// of the logout dialog.
			if (Util.isNull(LoginSharePreferences.getToken(mActivity))) {
				Intent intent3 = new Intent(mActivity, LoginManagerActivity.class);
				mActivity.startActivityForResult(intent3, 26);
			} else {
				createDialog();
			}
			break;
		}
	}

	public void onDestory() {

	}

	/**
	 * 设置用户名
	 */
	public void setUserName() {

		// The name is set only when a token is stored. When logged out, the text stays as it was;
		// the logout dialog clears it.
		if (!Util.isNull(LoginSharePreferences.getToken(mContext))) {
			if (textMyaccout != null) {
				String name = LoginSharePreferences.getUser(mContext);
				textMyaccout.setText(name);
				try {
					textMyaccout.setTextColor(mContext.getResources().getColor(R.color.orange));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		textMyaccout.postInvalidate();
	}

	/**
	 * 退出登录弹窗
	 */
	private void createDialog() {
		// The dialog is shown only for a live activity, since it is attached to that activity's
		// window.
		if (mActivity != null && !mActivity.isFinishing()) {
			new CustomDialog.Builder(mActivity).setTitle(R.string.more_login_out)
					.setMessage(R.string.more_login_out_message)
					.setPositiveButton(R.string.more_login_out, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MobclickAgent.onEvent(mActivity, "账号管理-退出登录");
							// After the stored login is cleared, the account text is emptied and
							// greyed here directly, because nothing else refreshes it.
							LoginSharePreferences.loginout(mActivity);
							textMyaccout.setText("");
							try {
								int color = mActivity.getResources().getColor(R.color.gray_txt_light_light);
								textMyaccout.setTextColor(color);
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							}
						}
					}).setNegativeButton(R.string.cancel, null).create().show();
		}
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		// Refreshing only re-reads the stored login, through the same rules as setUserName.
		setUserName();
	}

}
