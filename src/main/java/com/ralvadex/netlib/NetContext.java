/*
 * Process-wide holder for the Application and a few request settings: a device id, a page size and
 * two token types. The single instance is created eagerly when the class loads and is reached
 * through getNetContextInstance. The constructor sets nothing, so each getter returns null or 0
 * until its matching setter has been called.
 */
package com.ralvadex.netlib;

import android.app.Application;

public class NetContext {

    private Application mApplication;

    private int mPSize;
    private String mDeviceId;
    private int mOldHuanGouTokenType;
    private int mSellCarTokenType;

    private static final NetContext instance = new NetContext();

    private NetContext(){
    }

    public static NetContext getNetContextInstance(){
        return instance;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public int getPSize() {
        return mPSize;
    }

    public void setPSize(int PSize) {
        mPSize = PSize;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public int getOldHuanGouTokenType() {
        return mOldHuanGouTokenType;
    }

    public void setOldHuanGouTokenType(int oldHuanGouTokenType) {
        mOldHuanGouTokenType = oldHuanGouTokenType;
    }

    public int getmSellCarTokenType() {
        return mSellCarTokenType;
    }

    public void setmSellCarTokenType(int mSellCarTokenType) {
        this.mSellCarTokenType = mSellCarTokenType;
    }
}
