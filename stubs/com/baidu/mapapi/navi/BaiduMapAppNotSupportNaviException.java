// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): thrown when the map app cannot take a navigation or route.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
