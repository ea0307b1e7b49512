/*
 * Gets the Baidu map SDK's general callbacks, and when the network-state callback reports error
 * code 2, shows a long toast through the application context. Permission callbacks are ignored.
 */
package com.cyderix.maichebao.common.listener;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.cyderix.maichebao.CyderixApplication;

public class MyGeneralListener implements MKGeneralListener {
    
    @Override
    public void onGetNetworkState(int iError) {
        // 2: 网络连接错误
        if (iError == 2) {
            Toast.makeText(CyderixApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError) {
    }
    
}
