/*
 * Pairs a Baidu map marker's options with the overlay drawn from them, and tracks whether that
 * overlay has been taken off the map, so callers can tell a removed marker from a live one.
 */
package com.velvitor.app.bean;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;

/**
 * 地图Marker
 */

public class MarkerBean {
    private Overlay overlay;
    private MarkerOptions options;
    private boolean isRemove;
    private String isFriend;

    public MarkerBean(MarkerOptions options, Overlay overlay) {
        this.options = options;
        this.overlay = overlay;
    }

    /**
     * Throws NullPointerException if the overlay is null. The flag is set only after the map call
     * returns.
     */
    public void remove() {
        overlay.remove();
        isRemove = true;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setOptions(MarkerOptions options) {
        this.options = options;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    /**
     * Clears the removed flag, because a newly supplied overlay is taken to be on the map.
     */
    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
        this.isRemove = false;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    /**
     * Returns "" rather than null, so callers can compare the value without a null check.
     */
    public String getIsFriend() {
        return isFriend == null ? "" : isFriend;
    }

    public MarkerBean setIsFriend(String isFriend) {
        this.isFriend = isFriend;
        return this;
    }
}
