/*
 * Builds the settings screen and wires each of its rows to an action: feedback, sharing, the about
 * screen, or a manual update check through the Umeng update SDK, with analytics events sent for
 * feedback, about and update. The constructor inflates the layout and then runs initUi, initData
 * and setListener in that order, since the last two use the views that initUi looks up. The host
 * activity shows the screen by calling getView. The new-version badge starts hidden and is
 * refreshed each time the activity reports a city change, using the isHasNew flag on the
 * application singleton.
 */
package com.cyderix.maichebao.more.ui.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.home.MainActivity;
import com.cyderix.maichebao.listener.OnCityChangeListener;
import com.cyderix.maichebao.more.ui.AboutActivity;
import com.cyderix.maichebao.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * @Desc 卖车宝 设置Ui Logic 实例
 */
public class SettingMainUiModel {

	/**
	 * Used to inflate the layout, read resources and start the about activity; it is kept apart
	 * from mActivity, though callers may pass the same object for both.
	 */
	private Context mContext;
	
	/**
	 * Host activity: it holds the city-change listener list and is the context for analytics
	 * events, toasts and the update dialog.
	 */
	private MainActivity mActivity;
	
	private TextView mActionBarTitle;
	
	/**
	 * 卖车宝 设置主界面 实例
	 */
	private View mSettingCarView;

	
	private RelativeLayout mSettingFeedBack,
		mSettingUpdate;
	
	private RelativeLayout mSettingShareTo,
		mSettingAbout;
	
	private ImageView mNewView;
	
	public static final int POINTER_SETTING = 99;
	/**
	 * 构造函数，Ui logic 实例化
	 * @param context
	 */
	public SettingMainUiModel(Context context, MainActivity activity){
		mContext = context;
		mActivity = activity;
		// Inflated with a null parent, so the layout root's layout params take effect only when a
		// container adds this view.
		mSettingCarView = LayoutInflater.from(mContext).inflate(R.layout.setting_car_main, null);
		initUi();
		initData();
		setListener();
	}
	
	/**
	 * 加载控件处理
	 */
	private void initUi(){
		mActionBarTitle = (TextView)mSettingCarView.findViewById(R.id.action_bar_center_title_txtview);
		
		mSettingFeedBack = (RelativeLayout)mSettingCarView.findViewById(R.id.setting_feedback);
		mSettingShareTo  = (RelativeLayout)mSettingCarView.findViewById(R.id.setting_share);
		
		mSettingAbout	 = (RelativeLayout)mSettingCarView.findViewById(R.id.setting_about);
		mSettingUpdate	 = (RelativeLayout)mSettingCarView.findViewById(R.id.setting_update);
		mNewView			= (ImageView)mSettingCarView.findViewById(R.id.setting_about_new_version);
		// Hidden at start; only the city-change callback below can show it.
		mNewView.setVisibility(View.GONE);
		
		mActivity.registerOnCityListener(new OnCityChangeListener() {
			
			@Override
			public void OnCityChange() {
				// Both branches set visibility, so the badge also hides again once the flag is
				// cleared.
				if(CyderixApplication.getInstance().isHasNew)
					mNewView.setVisibility(View.VISIBLE);
				else
					mNewView.setVisibility(View.GONE);
			}
		});
		
		
	}
	
	
	
	/**
	 * 数据加载处理
	 */
	private void initData(){
		mActionBarTitle.setVisibility(View.VISIBLE);
		mActionBarTitle.setText("设置");
	}
	
	/**
	 * 事件处理监听
	 */
	private void setListener(){
		mSettingFeedBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "意见反馈");
				UMFeedbackService.openUmengFeedbackSDK(mContext);
			}
		});
		
		//分享界面
		mSettingShareTo.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String content = mContext.getResources().getString(R.string.share_cyderix);
				Util.share(mContext, mActivity, content);
			}
		});
		
		//关于卖车宝
		mSettingAbout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "关于");
				mContext.startActivity(new Intent(mActivity, AboutActivity.class));
			}
		});
		
		//检查更新
		mSettingUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mActivity, "检查新版本");
				try{
					// Auto popup is off so the listener below chooses what to show, and the
					// wifi-only limit is off so a manual check also runs on mobile data.
					UmengUpdateAgent.setUpdateAutoPopup(false);
					UmengUpdateAgent.setUpdateOnlyWifi(false);
					UmengUpdateAgent.update(mActivity);
					UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
						@Override
						public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
							// Status 0 opens the SDK update dialog, 1 and 3 show a short toast,
							// and any other code shows nothing.
							switch (updateStatus) {
							case 0: // has update
								UmengUpdateAgent.showUpdateDialog(mActivity, updateInfo);
								break;
							case 1: // has no update
								Toast.makeText(mActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
								break;
							case 3: // time out
								Toast.makeText(mActivity, "超时", Toast.LENGTH_SHORT).show();
								break;
							default:
								break;
							}
						}
					});
				}catch(Exception e){
					// SDK exceptions are only printed, so a failed check gives the user no visible
					// response.
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Returns the single view built in the constructor; each call gives the same instance.
	 */
	public View getView() {
		return mSettingCarView;
		
	}
	/**
	 * 页面跳转回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	}
}
