// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
