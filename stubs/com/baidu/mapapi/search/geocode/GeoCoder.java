// Plain stand-in for the Baidu map search SDK (a server that cannot be had): reverse geocodes with the device address from the settings and the nearby places of places.txt.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.DeviceLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoCoder {
    // 周边范围（米）
    private static final double NEARBY = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** 结果：点在设备位置附近时先是设备所在的地址，再是附近的已知地点（由近及远） */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // Answers from DeviceLocation and Places with no server request, unlike the real SDK, and
        // fills only the POI list; it returns true even when nothing is near.
        final LatLng at = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        BDLocation device = DeviceLocation.read();
        LatLng deviceAt = new LatLng(device.getLatitude(), device.getLongitude());
        if (Places.distance(at, deviceAt) <= NEARBY) {
            pois.add(devicePlace(device, deviceAt));
        }
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (Places.distance(at, place.location) <= NEARBY) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.city = place.city;
                info.location = place.location;
                near.add(info);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(Places.distance(at, a.location), Places.distance(at, b.location)));
        pois.addAll(near);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    // 名称为去掉省市区后的街道部分，地址为省市区，如 “东长安街” / “北京市东城区”
    private static PoiInfo devicePlace(BDLocation device, LatLng at) {
        String street = device.getAddrStr();
        for (String part : new String[]{device.getProvince(), device.getCity(), device.getDistrict()}) {
            if (street.startsWith(part)) {
                street = street.substring(part.length());
            }
        }
        PoiInfo info = new PoiInfo();
        info.name = street.isEmpty() ? device.getAddrStr() : street;
        info.address = device.getProvince()
                + (device.getCity().equals(device.getProvince()) ? "" : device.getCity()) + device.getDistrict();
        info.city = device.getCity();
        info.location = at;
        return info;
    }
}
