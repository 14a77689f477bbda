/*
 * Describes one gift with the id, name, picture and unit price from the server, plus a count that
 * is set locally.
 */
package com.velvitor.app.bean;

/**
 * 礼物（BaseBean 的 data 列表项）。
 * giftNum is the count chosen in the gift dialog, not from the server.
 */
public class PresentBean {

    private int giftid;
    private String giftname;
    private String giftpic;
    private String giftprice; // 单价，Double.valueOf 解析
    /**
     * Defaults to 0, so an untouched gift counts as none chosen.
     */
    private int giftNum;

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public String getGiftprice() {
        return giftprice;
    }

    /**
     * Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException on
     * null, so a bad or missing price fails at parse time.
     */
    public void setGiftprice(String giftprice) {
        this.giftprice = giftprice;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
