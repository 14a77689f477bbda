// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): there is no map app to navigate, so it reports the map app unsupported.
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {

    private BaiduMapNavigation() {
    }

    public static boolean openBaiduMapWalkNavi(NaviParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("百度地图客户端未安装或版本过低，无法步行导航");
    }
}
