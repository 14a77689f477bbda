/*
 * Describes one shop shown on the map: the ids of the shop and its owner, name, description, cover
 * picture, coordinates as strings and a client-side message text. Plain fields with getter/setter
 * pairs.
 */
package com.velvitor.app.bean;

import java.io.Serializable;

/**
 * 地图上的店铺（NearbyBean.shopList 项）；放进 marker 的 Bundle，所以 Serializable。
 * leaveContent is the unsent message draft kept on the client.
 */
public class ShopBean implements Serializable {

    /**
     * Both ids are long; an unset one reads 0.
     */
    private long shopid;
    private long userid;
    private String shopname;
    private String shopdetail;
    private String coverpic;
    /**
     * Coordinates stay strings and must be parsed before use; null or non-numeric text makes the
     * parse fail.
     */
    private String shoplat;
    private String shoplng;
    private String leaveContent;

    public long getShopid() {
        return shopid;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopdetail() {
        return shopdetail;
    }

    public void setShopdetail(String shopdetail) {
        this.shopdetail = shopdetail;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getShoplat() {
        return shoplat;
    }

    public void setShoplat(String shoplat) {
        this.shoplat = shoplat;
    }

    public String getShoplng() {
        return shoplng;
    }

    public void setShoplng(String shoplng) {
        this.shoplng = shoplng;
    }

    public String getLeaveContent() {
        return leaveContent;
    }

    public void setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
    }
}
