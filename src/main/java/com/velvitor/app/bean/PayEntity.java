/*
 * Carries the result of placing a payment order: the order id, the amount, a title, and the system
 * trade number also found on OrderBean.
 */
package com.velvitor.app.bean;

/**
 * 支付下单返回（BaseBean 的 data 部分）。
 */
public class PayEntity {

    private int orderid;
    /**
     * A double, so convert it to integer cents with rounding: (int) (0.29 * 100) truncates to 28,
     * while Math.round gives 29.
     */
    private double orderprice;
    private String ordername;
    private String systradeno;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public double getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(double orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getSystradeno() {
        return systradeno;
    }

    public void setSystradeno(String systradeno) {
        this.systradeno = systradeno;
    }
}
