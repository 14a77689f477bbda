/*
 * Every callback here has an empty body, including both onMapStatusChangeStart overloads, so an
 * event a subclass does not override is silently ignored. Because the class is abstract, it must
 * be subclassed before it can be registered.
 */
package com.velvitor.app;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 地图状态监听的空实现，子类只覆写需要的方法。
 */
public abstract class SimpleMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }
}
