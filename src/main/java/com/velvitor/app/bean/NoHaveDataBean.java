package com.velvitor.app.bean;

/**
 * Whole reply without data; only the status is read.
 */
public class NoHaveDataBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
