/*
 * Pairs a recorded-broadcast category id with its name, one per list item; an unset id reads 0.
 */
package com.velvitor.app.bean;

/**
 * 录播分类（BaseBean 的 data 列表项）。
 */
public class LuBoClassifyBean {

    private int gathertypeid;
    private String gathertypename;

    public int getGathertypeid() {
        return gathertypeid;
    }

    public void setGathertypeid(int gathertypeid) {
        this.gathertypeid = gathertypeid;
    }

    public String getGathertypename() {
        return gathertypename;
    }

    public void setGathertypename(String gathertypename) {
        this.gathertypename = gathertypename;
    }
}
