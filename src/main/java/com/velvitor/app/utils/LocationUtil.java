/*
 * Holds one static Baidu LocationClient and builds default settings for it and for a map's
 * my-location layer. init must run before getLocationClient, which otherwise throws.
 * getDetaultLocationClientOption only returns a new option; the caller applies it with
 * setLocOption.
 */
package com.velvitor.app.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.velvitor.app.R;

/**
 * 百度定位工具类
 * 初始化:
 * 1.使用前先调用init初始化LocationClient对象
 */

public class LocationUtil {

    /**
     * Set only by init; each init call replaces the previous instance.
     */
    private static LocationClient client;


    private LocationUtil() {
    }

    public static void init(Context context) {
        client = new LocationClient(context);
    }

    public static LocationClient getLocationClient() {
        // Fails at once with a NullPointerException naming init instead of returning null.
        if (client == null) {
            throw new NullPointerException("LocationUtilinit方法未调用");
        }
        return client;
    }


    /**
     * 获取默认的LocationClientOption
     * <p>
     * 参数说明:
     * <p>
     * setLocationMode:
     * <p>
     * LocationMode.Hight_Accuracy 高精度定位模式:同时使用网络定位和GPS定位,优先返回最高精度的定位结果
     * LocationMode.Battery_Saving 低功耗定位模式:不会使用GPS和其他传感器,只会使用网络定位(Wi-Fi和基站定位)
     * LocationMode.Device_Sensors 仅使用设备定位模式:不需要连接网络,只使用GPS进行定位
     * <p>
     * setCoorType:
     * <p>
     * bd09ll 百度经纬度坐标系:国内百度定位,Geofence地理围栏
     * gcj02  国测局经纬度坐标系:国内高德定位
     * bd09   百度墨卡托坐标系
     * <p>
     * setIsNeedAddress 是否需要返回详细地址,即地址、国家、省份、城市、区/县、街道等信息
     * <p>
     * setOpenGps 是否打开gps进行定位
     * <p>
     * setLocationNotify 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
     * <p>
     * setIgnoreKillProcess 在stop的同时，杀死所有与定位相关的服务进程，定位SDK内部是一个service，并放到了独立进程。
     * <p>
     * 注意: 次方法只提供默认参数,若要设置详细定位参数,使用LocationUtil.getLocationClient().setLocOption(option)
     *
     * @return LocationClientOption 返回LocationClientOption对象
     */

    public static LocationClientOption getDetaultLocationClientOption() {
        // Each call builds a new object, so callers may adjust the result before applying it
        // without affecting other callers.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        return option;
    }


    /**
     * 获取默认的MyLocationConfiguration对象
     *
     * @return MyLocationConfiguration
     */
    public static MyLocationConfiguration getDefaultMyLocationConfiguration() {
        BitmapDescriptor biemapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_back);
        // Uses NORMAL mode with direction enabled and R.mipmap.ic_back as the marker. The two ARGB
        // values are the accuracy circle's fill and stroke colours.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, biemapDescriptor,
                0xAAFFFF88, 0xAA00FF00);
        return locationConfiguration;
    }


}
