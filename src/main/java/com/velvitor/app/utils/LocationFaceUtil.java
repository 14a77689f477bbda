/*
 * Creates a Baidu LocationClient with the options from LocationUtil.getDetaultLocationClientOption
 * and starts it at once. Every location it reports is forwarded to the LocationFace. destroy
 * unregisters and stops the client. No method here starts it again, so a new lookup needs a new
 * instance.
 */
package com.velvitor.app.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 定位一次（选项用 LocationUtil 的默认选项），结果交给 LocationFace；界面销毁或重新定位前调用 destroy。
 */
public class LocationFaceUtil {

    private final LocationClient client;
    private final BDAbstractLocationListener listener;

    public LocationFaceUtil(Context context, LocationFace locationFace) {
        client = new LocationClient(context);
        client.setLocOption(LocationUtil.getDetaultLocationClientOption());
        listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationFace.locationResult(location);
            }
        };
        client.registerLocationListener(listener);
        client.start();
    }

    public void destroy() {
        client.unRegisterLocationListener(listener);
        client.stop();
    }
}
