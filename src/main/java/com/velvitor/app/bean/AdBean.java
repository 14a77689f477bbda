/*
 * Holds one advertisement record as plain fields, with a getter and setter for each and no other
 * logic.
 */
package com.velvitor.app.bean;

public class AdBean {

    /**
     * adid : 1
     * areaid : 330101
     * adtitle : 装修保证金
     * adpostion : 1
     * userid : 0
     * adtype : 0
     * adcontents : 保证商家装修进度
     */

    private int adid;
    /**
     * areaid, adpostion and userid are kept as text even though the sample above shows digits, so
     * callers compare them as strings.
     */
    private String areaid;
    private String adtitle;
    private String adpostion;
    private String userid;
    /**
     * adtype is an int and reads as 0 when it was never set.
     */
    private int adtype;
    /**
     * adpicture has no entry in the sample above; it stays null until a setter or the parser fills
     * it.
     */
    private String adpicture;
    private String adcontents;

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public String getAdpostion() {
        return adpostion;
    }

    public void setAdpostion(String adpostion) {
        this.adpostion = adpostion;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getAdpicture() {
        return adpicture;
    }

    public void setAdpicture(String adpicture) {
        this.adpicture = adpicture;
    }

    public String getAdcontents() {
        return adcontents;
    }

    public void setAdcontents(String adcontents) {
        this.adcontents = adcontents;
    }
}
