/*
 * Holds six independent int counters with getters, setters and a one-line toString. Nothing here
 * computes one counter from the others, so each must be set on its own, and any counter left unset
 * reads 0.
 */
package com.velvitor.app.bean;

public class UnMsgCount {

    private int yidu;
    private int weidu;
    private int xitongweidu;
    private int dingdanweidu;
    private int zhiboweidu;
    private int quanbu;

    public int getYidu() {
        return yidu;
    }

    public void setYidu(int yidu) {
        this.yidu = yidu;
    }

    public int getWeidu() {
        return weidu;
    }

    public void setWeidu(int weidu) {
        this.weidu = weidu;
    }

    public int getXitongweidu() {
        return xitongweidu;
    }

    public void setXitongweidu(int xitongweidu) {
        this.xitongweidu = xitongweidu;
    }

    public int getDingdanweidu() {
        return dingdanweidu;
    }

    public void setDingdanweidu(int dingdanweidu) {
        this.dingdanweidu = dingdanweidu;
    }

    public int getZhiboweidu() {
        return zhiboweidu;
    }

    public void setZhiboweidu(int zhiboweidu) {
        this.zhiboweidu = zhiboweidu;
    }

    public int getQuanbu() {
        return quanbu;
    }

    public void setQuanbu(int quanbu) {
        this.quanbu = quanbu;
    }

    /**
     * Lists the fields in declaration order. For example, with yidu set to 2, weidu set to 5 and
     * the rest unset, it gives UnMsgCount{yidu=2, weidu=5, xitongweidu=0, dingdanweidu=0,
     * zhiboweidu=0, quanbu=0}.
     */
    @Override
    public String toString() {
        return "UnMsgCount{" +
                "yidu=" + yidu +
                ", weidu=" + weidu +
                ", xitongweidu=" + xitongweidu +
                ", dingdanweidu=" + dingdanweidu +
                ", zhiboweidu=" + zhiboweidu +
                ", quanbu=" + quanbu +
                '}';
    }
}
