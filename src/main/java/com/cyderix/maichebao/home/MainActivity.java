/*
 * Hosts the app's home screen, whose pages and tab bar are built and owned by a MainUiModel
 * created in onCreate and fed the activity's results, page switches and destroy call. At start it
 * asks the Umeng agent for an app update; a reported update sets the application's isHasNew flag,
 * notifies every registered city listener and, when UpdateSharePreferences allows, shows the
 * update dialog and bumps a stored count. The class also holds the shared model indices and
 * request codes that pages use, and it turns the Back key into a confirm-exit dialog.
 */
package com.cyderix.maichebao.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cyderix.maichebao.BaseActivity;
import com.cyderix.maichebao.R;
import com.cyderix.maichebao.CyderixApplication;
import com.cyderix.maichebao.listener.OnCityChangeListener;
import com.cyderix.maichebao.preferences.UpdateSharePreferences;
import com.cyderix.maichebao.widget.CustomDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MainActivity extends BaseActivity {
    private MainUiModel mMainUiModel;

    /**
     * Listeners from registerOnCityListener, notified by setBuyCarCityMap; being a HashSet, a
     * listener added twice is kept once and the call order is not fixed.
     */
    private Set<OnCityChangeListener> onCityChangeListenerSet = new HashSet<OnCityChangeListener>();

    public static final int ACTION_RESULTCODE_LOA = 20;
    public static final String SHOW_ITEM = "show_item";

    public static final String UP = "up";

    /**
     * 购车模块
     **/
    public static final int BUY_CAR_MODEL = 0;
    /**
     * Model indices and request codes share small values: BUY_CAR_MODEL, this code and
     * SELL_CAR_TYPE are all 0, so a value's meaning depends on where it is used.
     */
    public static final int BUY_CAR_REQUEST_CODE_FOR_BRAND_CAR_SERIALS_ID = 0;
    public static final int BUY_CAR_REQUEST_CODE_FOR_CITY = 2;
    public static final int BUY_CAR_REQUET_CODE_FOR_MANUFACTURER_ID = 3;
    public static final int HOT_CAR_REQUEST_CODE_FOR_CITY = 4;

    // 估价
    public static final int VALUATION_MODEL = 1;
    // 估价-选择品牌
    public static final int VALUATION_CAR_REQUEST_CODE_FOR_CAR_TYPE_ID = 1;
    // 我要卖车
    public static final int VALUATION_CAR_REQUEST_CODE_FOR_SELL_CAR_TYPE_ID = 17;
    // 我要卖车
    public static final int SELL_CAR_MODEL = 2;
    // 卖车基础
    public static final int SELL_CAR_BASE = 1000;
    // 车型图片选择
    public static final int SELL_CAR_TYPE = 0;
    // 我要卖车详情
    public static final int SELL_CAR_DETAIL_TYPE = 1;
    /**
     * Derived from SELL_CAR_BASE: 1000 + 10 = 1010, and the gallery code below is 1009.
     */
    public static final int SELL_CAR_PHOTO_REQUESTCODE_ID = SELL_CAR_BASE + 10;
    public static final int SELL_CAR_PHOTO_GALLERY_BACK = SELL_CAR_BASE + 9;
    // 保存主页传递到我要卖车里
    public static final int SELLMYCARACTIVITY_REQUESTCODE = 18;

    /**
     * The six camera codes run from 1011 (01) to 1016 (06), one above the photo code 1010.
     */
    public static final int SELL_CAR_CARMERA_06_REQUESTCODE_ID = SELL_CAR_BASE + 16;
    public static final int SELL_CAR_CARMERA_05_REQUESTCODE_ID = SELL_CAR_BASE + 15;
    public static final int SELL_CAR_CARMERA_04_REQUESTCODE_ID = SELL_CAR_BASE + 14;
    public static final int SELL_CAR_CARMERA_03_REQUESTCODE_ID = SELL_CAR_BASE + 13;
    public static final int SELL_CAR_CARMERA_02_REQUESTCODE_ID = SELL_CAR_BASE + 12;
    public static final int SELL_CAR_CARMERA_01_REQUESTCODE_ID = SELL_CAR_BASE + 11;

    // 估价顾问
    public static final int CONSULT_APPRAISER_REQUEST_ID = 21;

    // 我要咨询
    public static final int PERSON_CONSULT_REQUEST_ID = 22;
    public static final int PERSON_OPENED_REQUEST_ID = 23;
    public static final int PERSON_CONSULT_DETAIL_REQUEST_ID = 24;
    public static final int PERSON_CONSULT_DETAIL_RESULT_ID = 25;

    // 登陆注册
    public static final int MORE_LOGIN_REGISTER_REQUEST_ID = 26;

    /**
     * PERSON_MODEL and PERSON_INDEX are both 3.
     */
    public static final int PERSON_MODEL = 3;
    public static final int PERSON_INDEX = 3;
    public static final int MORE_MODEL = 4;

    /**
     * Null is ignored, so a caller may pass an optional listener without checking it.
     */
    public void registerOnCityListener(OnCityChangeListener onCityChangeListener) {
        if (onCityChangeListener != null)
            onCityChangeListenerSet.add(onCityChangeListener);
    }

    public void unRegisterOnCityListener(OnCityChangeListener onCityChangeListener) {
        if (onCityChangeListener != null)
            onCityChangeListenerSet.remove(onCityChangeListener);
    }

    /**
     * Despite the name, no city is passed: the flag goes to the application singleton first, then
     * each listener's OnCityChange is called on the live set, so a callback that registers or
     * unregisters a listener changes the set while it is being walked.
     */
    public void setBuyCarCityMap(boolean isHasNew) {
        CyderixApplication.getInstance().isHasNew = isHasNew;
        for (Iterator<OnCityChangeListener> iterator = onCityChangeListenerSet.iterator();
             iterator.hasNext();) {
            OnCityChangeListener onCityChangeListener = iterator.next();
            onCityChangeListener.OnCityChange();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Update setup runs inside try so that any exception from it is only printed and the UI
        // below is still built.
        try {
            // 友盟升级模块
            UmengUpdateAgent.setUpdateAutoPopup(false);
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.update(this);
            // The listener is set on the agent after update(this) has been called.
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    switch (updateStatus) {
                        // Status 0 is the has-update case; every other status falls through to
                        // default and does nothing.
                        case 0: // has update
                            setBuyCarCityMap(true);
                            // The dialog and the counter both depend on
                            // UpdateSharePreferences.isUpdate; the count read is stored back plus
                            // one, e.g. 2 becomes 3.
                            if (UpdateSharePreferences.isUpdate(MainActivity.this)) {
                                UmengUpdateAgent.showUpdateDialog(MainActivity.this, updateInfo);
                                int pushCount = UpdateSharePreferences.getCount(MainActivity.this);
                                UpdateSharePreferences.commitDateSharePreference(
                                        MainActivity.this, pushCount + 1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built after super.onCreate and before setContentView; onActivityResult, setCurrentItem
        // and onDestroy all call into this object.
        mMainUiModel = new MainUiModel(this, this);
        setContentView(mMainUiModel.getView());
    }

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mMainUiModel.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back is consumed (true) and opens the exit dialog instead of closing the activity; any other
	 * key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog();
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

    /**
     * Switches the home pager to a page index, 0 to 3 as laid out by MainUiModel.
     */
    public void setCurrentItem(int item) {
        mMainUiModel.setCurrentItem(item);
    }

	/**
	 * Confirming dismisses the dialog, finishes the activity, then kills the process and calls
	 * System.exit(0), so the whole app ends; cancelling only closes the dialog.
	 */
	private void dialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.tip);
		builder.setMessage("您确定要退出吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MainActivity.this.finish();
						android.os.Process.killProcess(android.os.Process
								.myPid());
						System.exit(0);
					}
				});

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    protected void onDestroy() {
        super.onDestroy();
        mMainUiModel.onDestroy();
    }
}
