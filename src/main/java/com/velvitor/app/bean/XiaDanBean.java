/*
 * Holds the reply to placing an order: a list of created orders, each carrying only a systradeno
 * string.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 下单返回：整个回复，data 是生成的订单（支付用 systradeno）。
 */
public class XiaDanBean {

    /**
     * May be null or empty; check both before reading index 0.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String systradeno;

        public String getSystradeno() {
            return systradeno;
        }

        public void setSystradeno(String systradeno) {
            this.systradeno = systradeno;
        }
    }
}
