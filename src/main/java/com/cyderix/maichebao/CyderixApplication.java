/*
 * Sets up process-wide services when the app starts and holds state that activities share: the
 * singleton instance, the toast helper, image loaders, the map engine, the location client, an
 * image-on-wifi flag and two stored city selections. The instance is published in
 * attachBaseContext, before onCreate, so getInstance already works inside onCreate. onCreate must
 * call SharedPreferencesUtil.init before initWifi and before any city-map getter, because those
 * reads go through that helper's static context. Changing the buy-car city re-reads it from
 * storage and then notifies every registered OnCityChangeListener; changing the change-car city
 * notifies no one.
 */
package com.cyderix.maichebao;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.ralvadex.commonlib.util.ContextUtils;
import com.ralvadex.netlib.CydeRixNetAPI;
import com.letvcloud.LetvCloud;
import com.cyderix.maichebao.common.LoadXMLToDb;
import com.cyderix.maichebao.common.listener.MyGeneralListener;
import com.cyderix.maichebao.db.KssProvider;
import com.cyderix.maichebao.image.ThreadSafePackageManager;
import com.cyderix.maichebao.listener.OnCityChangeListener;
import com.cyderix.maichebao.util.ImageCache;
import com.cyderix.maichebao.util.ToastUtil;
import com.cyderix.maichebao.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapCommonUtils;

public class CyderixApplication extends Application {

	// SD上面taoche根目录
	public static final String MAIN_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/cyderix";
	/**
	 * Built in onCreate and handed out by getToastUtil; it stays null until onCreate has run.
	 */
	private ToastUtil mToastUtil;
	public static final String CACHE_FOLDER_NAME = "autoeasy";
	public static final String LS_USER_KEY = "YOUR_LETV_USER_KEY";// LetvCloud 用户ID
	public static final String LS_USER_UNIQUE = "YOUR_LETV_USER_UNIQUE";// LetvCloud 用户唯一标识
	// 裁剪头像照的cache存储路径
	public static final String PHOTO_PATH = "photo";
	/**
	 * Filled by initEngineManager during onCreate or lazily by getmBMapManager, and set back to
	 * null by onTerminate.
	 */
	private BMapManager mBMapManager = null;
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";

	/** 是否点击2g加载图片 */
	private boolean mIs2gPic = false;
	/** 是否需要重新新的新鲜事 */
	public boolean isHasNew = false;

	public LocationClient mLocationClient=null;

	public boolean ismIs2gPic() {
		return mIs2gPic;
	}

	public void setmIs2gPic(boolean ismIs2gPic) {
		this.mIs2gPic = ismIs2gPic;
	}

	/** 是否wifi打开标志位 */
	private boolean mIsWifiSetting;

	/**
	 * Loads the stored flag, which reads as true when it was never written;
	 * SharedPreferencesUtil.init must already have run.
	 */
	private void initWifi() {
		mIsWifiSetting = SharedPreferencesUtil.readIsWifiSharedPreferences();
	}

	public synchronized boolean ismIsWifi() {
		return mIsWifiSetting;
	}

	/**
	 * Writes through to preferences so the value outlives the process; the synchronized pair keeps
	 * readers and writers on this instance in step.
	 */
	public synchronized void setmIsWifi(boolean ismIsWifi) {
		this.mIsWifiSetting = ismIsWifi;

		SharedPreferencesUtil.writeIsWifiSharedPreferences(ismIsWifi);
	}

	/**
	 * A set, so registering the same listener twice keeps one entry; null is ignored on both
	 * register and unregister, and listeners stay held until unregistered.
	 */
	private Set<OnCityChangeListener> onCityChangeListenerSet = new HashSet<OnCityChangeListener>();

	public void registerOnCityListener(OnCityChangeListener onCityChangeListener) {
		if (onCityChangeListener != null) {
			onCityChangeListenerSet.add(onCityChangeListener);
		}
	}

	public void unRegisterOnCityListener(
			OnCityChangeListener onCityChangeListener) {
		if (onCityChangeListener != null) {
			onCityChangeListenerSet.remove(onCityChangeListener);
		}
	}

	private Map<String, String> mBuyCarCityMap;
	private Map<String, String> mChangeCarCityMap;

	/**
	 * Returns the city name, or the province name when Util.isNull rejects the city name; the
	 * first branch only fills the cache through getBuyCarCityMap.
	 */
	public String getBuyCarCityOrProName() {
		if (mBuyCarCityMap == null) {
			getBuyCarCityMap();
		}
		if (!Util.isNull(mBuyCarCityMap
				.get(SharedPreferencesUtil.BUYCAR_CITYNAME))) {
			return mBuyCarCityMap.get(SharedPreferencesUtil.BUYCAR_CITYNAME);
		} else {
			return mBuyCarCityMap.get(SharedPreferencesUtil.BUYCAR_PRONAME);
		}
	}

	public Map<String, String> getBuyCarCityMap() {
		if (mBuyCarCityMap == null) {
			mBuyCarCityMap = SharedPreferencesUtil
					.readBuyCarCitySharedPreferences();
		}
		return mBuyCarCityMap;
	}

	/**
	 * Writes first and then re-reads, so the cache holds the defaults that the read method fills
	 * in rather than the raw arguments; listeners run synchronously on the caller's thread after
	 * the cache is updated.
	 */
	public void setBuyCarCityMap(String cityName, int cityId, String proName,
			int proId) {
		SharedPreferencesUtil.writeBuyCarCitySharedPreferences(cityName, cityId,
				proName, proId);
		mBuyCarCityMap = SharedPreferencesUtil
				.readBuyCarCitySharedPreferences();

		// 选择城市之后
		for (OnCityChangeListener onCityChangeListener : onCityChangeListenerSet) {
			onCityChangeListener.OnCityChange();
		}
	}

	public Map<String, String> getChangeCarCityMap() {
		if (mChangeCarCityMap == null) {
			mChangeCarCityMap = SharedPreferencesUtil
					.readChangeCarCitySharedPreferences();
		}
		return mChangeCarCityMap;
	}

	/**
	 * Unlike setBuyCarCityMap this notifies no listeners, and the write may keep either old pair
	 * when its new values fail validation.
	 */
	public void setChangeCarCityMap(String cityName, int cityId,
			String proName, int proId) {
		SharedPreferencesUtil.writeChangeCarCitySharedPreferences(cityName,
				cityId, proName, proId);
		mChangeCarCityMap = SharedPreferencesUtil
				.readChangeCarCitySharedPreferences();
	}

	private ImageCache mImageCache;
	private FinalBitmap bitmapManager;

	public FinalBitmap getBitmapManager() {
		return bitmapManager;
	}

	/**
	 * 引擎管理模块
	 */
	public BMapManager getmBMapManager() {
		// If construction or init throws, the exception is swallowed and the returned value may be
		// null, so callers must allow for that.
		try {
			if (mBMapManager == null) {
				mBMapManager = new BMapManager(getApplicationContext());
				mBMapManager.init(strKey, new MyGeneralListener());
			}
		} catch (Exception e) {
		}
		return mBMapManager;
	}

	/**
	 * 引擎管理模块
	 */
	public void initEngineManager() {
		// Unlike getmBMapManager, this calls init again even when the manager already exists.
		try {
			if (mBMapManager == null) {
				mBMapManager = new BMapManager(getApplicationContext());
			}
			mBMapManager.init(strKey, new MyGeneralListener());
		} catch (Exception e) {
		}

	}

	/**
	 * Set in attachBaseContext; static, so it reaches code that has no Context.
	 */
	private static CyderixApplication mInstance = null;
	private String mDeviceId;
	private static ThreadSafePackageManager packageManager;

	/**
	 * Throws when called before attachBaseContext has published the instance.
	 */
	public static CyderixApplication getInstance() {
		if (mInstance == null) {
			throw new RuntimeException(
					"Not support calling this, before create app or after terminate app.");
		}
		return mInstance;
	}

	/**
	 * attachBaseContext后执行，表示已正常启动
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.onError(this);
		KssProvider.init(this, KssProvider.class);
		LoadXMLToDb.initLoadXMLToDb();
		try {
			// Works here because attachBaseContext has already set mInstance; a failure is printed
			// and startup goes on.
			LetvCloud.init(CyderixApplication.getInstance()
					.getApplicationContext(), LS_USER_KEY, LS_USER_UNIQUE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Application.onCreate runs before any activity's onCreate, so BaseActivity finds this
		// helper ready.
		mToastUtil = new ToastUtil(this);
		// Must come before initWifi and every city read or write, which all use the context stored
		// here.
		SharedPreferencesUtil.init(this);
		initWifi();
		initBitmapManager(R.drawable.default_image);
		// The device id is fetched here once and then cached by getDeviceId_2.
		CydeRixNetAPI.init(this, 20, getDeviceId_2(), 4, 4);
		ContextUtils.initApplication(this);
		// Creating the engine eagerly means later getmBMapManager calls return it without running
		// init again.
		initEngineManager();
		mLocationClient = new LocationClient(this);
		mLocationClient.setAK("YOUR_BAIDU_LOCATION_AK");

		/********************** 账号注册推送模块 **************************/
          // 设置为true,使SDK输出log,默认不输出log
		JPushInterface.setDebugMode(true);
		// 初始化JPush
		JPushInterface.init(this);
		/********************** 账号注册推送模块 **************************/
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Nulling the field lets a later getmBMapManager build a fresh engine.
	 */
	@Override
	public void onTerminate() {
		// 退出应用调用BMapManager的destroy()方法
		if (mBMapManager != null) {
			mBMapManager.destroy();
			mBMapManager = null;
		}
		super.onTerminate();
	}

	public ToastUtil getToastUtil() {
		return mToastUtil;
	}

	/**
	 * Disk cache lives in the CACHE_FOLDER_NAME directory; the size argument works out to 50 *
	 * 1024 * 1024 = 52,428,800 bytes, passed along with the fraction 0.07 and the count 10.
	 */
	private void initBitmapManager(int loadfailImage) {
		int memCacheSize = 0;
		String storePath = null;
		File cacheDir = BitmapCommonUtils.getDiskCacheDir(this, CACHE_FOLDER_NAME);
		storePath = cacheDir.getAbsolutePath();
		memCacheSize = 50; // 50MB

		bitmapManager = FinalBitmap.create(this, storePath, 0.07f,
				memCacheSize * 1024 * 1024, 10);
		bitmapManager.configLoadfailImage(loadfailImage);
	}

	/**
	 * Built on first use from the application context; not synchronized, unlike the wifi flag
	 * accessors.
	 */
	public ImageCache getImageCache() {
		if (mImageCache == null) {
			mImageCache = new ImageCache(getApplicationContext());
		}
		return mImageCache;
	}

	/**
	 * Created on first call, and it depends on getInstance, so it throws before attachBaseContext.
	 */
	public static ThreadSafePackageManager getSafePackageManager() {
		if (packageManager == null) {
			packageManager = new ThreadSafePackageManager(getInstance()
					.getPackageManager());
		}
		return packageManager;

	}

	/**
	 * The first result is cached, so TelephonyManager is queried at most once per instance unless
	 * it returns a value that makes the field null.
	 */
	public String getDeviceId_2() {
		mDeviceId = (mDeviceId == null ? createDeviceId() : mDeviceId);
		return mDeviceId;
	}

	private String createDeviceId() {
		TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null id into the four-character string "null" instead of
		// passing null on.
		String tmDevice = "" + tm.getDeviceId();
		return tmDevice;
	}

	public static int getSDKVersionNumber() {
		int sdkVersion = 0;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);
		} catch (NumberFormatException e) {
		}
		return sdkVersion;
	}
}
