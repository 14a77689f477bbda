// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): an overlay kept by a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    // 所在的地图；移除后为 null
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
