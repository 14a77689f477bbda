/*
 * Opens a driving route from the user's stored location to endPoint in the Baidu Map app if that
 * app is installed. Otherwise it asks, in the current activity, whether to install the app.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.velvitor.app.MyApp;

public class NavigationUtils {
    public static void navigation(Context context, LatLng endPoint) {

        // CheckUtils checks for the Baidu Map package name before handing the route off to that
        // app.
        if (CheckUtils.isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
            Toast.makeText(context, "即将用百度地图打开导航", Toast.LENGTH_SHORT).show();
            // The start point is the last latitude and longitude stored by AccountHelper, not a
            // fresh location fix.
            LatLng startPoint = new LatLng(AccountHelper.getLat(context), AccountHelper.getLng(context));
            new NaviParaOption().startPoint(startPoint).endPoint(endPoint).startName("").endName("");
            RouteParaOption routeParaOption = new RouteParaOption().startPoint(startPoint).endPoint(endPoint).startName("").endName("");
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(routeParaOption, context);
        } else {//未安装
            // With no current activity there is nowhere to show the dialog, so the call does
            // nothing.
            if (MyApp.getCurrentActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyApp.getCurrentActivity());
                builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The current activity is looked up again at click time, since it may have
                        // changed after the dialog was shown.
                        OpenClientUtil.getLatestBaiduMapApp(MyApp.getCurrentActivity());
                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

}
