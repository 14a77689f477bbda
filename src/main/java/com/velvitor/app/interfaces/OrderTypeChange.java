package com.velvitor.app.interfaces;

/**
 * 订单状态改变后通知订单列表切换到对应的类型
 */
public interface OrderTypeChange {

    void typeChange(int type);
}
