// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): the map's gesture and compass switches.
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
