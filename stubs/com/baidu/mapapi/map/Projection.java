// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): maps coordinates to points on the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final LatLng center;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng center, double degreesPerPixel, int width, int height) {
        this.center = center;
        this.degreesPerPixel = degreesPerPixel;
        this.width = width;
        this.height = height;
    }

    /** 地图中心在视图正中，经纬度与像素按当前缩放级别线性换算 */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(width / 2.0 + (p.longitude - center.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (p.latitude - center.latitude) / degreesPerPixel));
    }
}
