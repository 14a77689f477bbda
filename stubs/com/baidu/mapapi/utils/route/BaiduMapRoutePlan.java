// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): there is no map app to plan a route, so it reports the map app unsupported.
package com.baidu.mapapi.utils.route;

import android.content.Context;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

public final class BaiduMapRoutePlan {

    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("百度地图客户端未安装或版本过低，无法规划驾车路线");
    }
}
