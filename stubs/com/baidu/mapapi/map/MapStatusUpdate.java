// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): a change of the map state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }
}
