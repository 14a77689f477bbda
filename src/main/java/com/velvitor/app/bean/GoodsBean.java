/*
 * Holds one list item: an int image reference, a name and several int flags. Its overlapping
 * constructors each fill a different subset of fields, and plain getters and setters cover the
 * rest. It has no behaviour of its own, and any field a constructor skips keeps 0 or null until a
 * setter changes it.
 */
package com.velvitor.app.bean;

public class GoodsBean {
    private int imgpath;
    private String name;
    private int type; // 0:直播、 1:商品
    private int isZhubo; //0、不是主播 ； 1、是主播；

    /**
     * Leaves type, isZhubo, isShenqingtype and isMaixuOrTingzhogn at 0, so the item reads as type
     * 0 unless setType is called.
     */
    public GoodsBean(int imgpath, String name) {
        this.imgpath = imgpath;
        this.name = name;
    }

    public GoodsBean(int imgpath, String name, int type) {
        this.imgpath = imgpath;
        this.name = name;
        this.type = type;
    }

    /**
     * Sets all six fields. Here isZhubo is the sixth argument, while the five-argument form takes
     * it fourth, so moving a call from one constructor to the other means reordering the
     * arguments.
     */
    public GoodsBean(int imgpath, String name, int type, int isShenqingtype, int isMaixuOrTingzhogn, int isZhubo) {
        this.imgpath = imgpath;
        this.name = name;
        this.type = type;
        this.isShenqingtype = isShenqingtype;
        this.isMaixuOrTingzhogn = isMaixuOrTingzhogn;
        this.isZhubo = isZhubo;
    }

    /**
     * The fifth argument is stored in isMaixuOrTingzhogn, so getIsMaixuOrTingzhogn returns it, and
     * isShenqingtype stays 0.
     */
    public GoodsBean(int imgpath, String name, int type, int isZhubo, int isGuanzhuzhuboOrFensi) {
        this.imgpath = imgpath;
        this.name = name;
        this.type = type;
        this.isZhubo = isZhubo;
        this.isMaixuOrTingzhogn = isGuanzhuzhuboOrFensi;
    }

    private int isShenqingtype; //0申请中 1审核通过 2已被拒绝

    private int isMaixuOrTingzhogn; // 0正在直播 1已经结束；

    public int getImgpath() {
        return imgpath;
    }

    public void setImgpath(int imgpath) {
        this.imgpath = imgpath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsShenqingtype() {
        return isShenqingtype;
    }

    public void setIsShenqingtype(int isShenqingtype) {
        this.isShenqingtype = isShenqingtype;
    }

    public int getIsMaixuOrTingzhogn() {
        return isMaixuOrTingzhogn;
    }

    public void setIsMaixuOrTingzhogn(int isMaixuOrTingzhogn) {
        this.isMaixuOrTingzhogn = isMaixuOrTingzhogn;
    }

    public int getIsZhubo() {
        return isZhubo;
    }

    public void setIsZhubo(int isZhubo) {
        this.isZhubo = isZhubo;
    }
}
