package com.velvitor.app.bean;

/**
 * Whole reply whose data is a number (cart count).
 */
public class HaveDataBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
