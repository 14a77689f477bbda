// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): hands the driving route to the installed map app (an intent); without the app it reports the map app unsupported.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

public final class BaiduMapRoutePlan {
    private static final String MAP_APP = "com.baidu.BaiduMap";

    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("百度地图客户端未安装或版本过低，无法规划驾车路线");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + option.startPoint.latitude + "," + option.startPoint.longitude + "&destination="
                + option.endPoint.latitude + "," + option.endPoint.longitude + "&mode=driving"));
        intent.setPackage(MAP_APP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
