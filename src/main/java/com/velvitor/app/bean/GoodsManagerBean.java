/*
 * Carries an envelope of message, int status and a list of DataEntity records, each describing a
 * commodity with its shop, picture list and colour and stock list. The nested classes match those
 * in GoodsDetailsBean field for field, except that iscollect is a String here. They are still
 * distinct types, so an instance of one can't be passed where the other is expected. All classes
 * only store and return values, with no validation, copying or computed fields. Unset lists and
 * objects are null and numbers are 0.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope does not implement Serializable, so writing the bean itself through
 * ObjectOutputStream throws NotSerializableException, while DataEntity elements can be written on
 * their own.
 */
public class GoodsManagerBean {

    private String message;
    private int status;
    /**
     * Null until set and never replaced by an empty list, so a caller must null-check before
     * iterating to tell an unset list apart from zero records.
     */
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so sorting, adding or removing through it changes this bean's
     * contents for every other holder.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list instance, so later changes on either side are visible to the other.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape. Changing any
     * field, including the type of iscollect, makes instances serialized earlier fail to read with
     * InvalidClassException.
     */
    public static class DataEntity implements Serializable {

        private int commodityid;
        /**
         * Held separately from busShop.shopid, and nothing here keeps the two equal.
         */
        private int shopid;
        private String commodityname;
        private int commoditytypeid;
        private double commodityprice;
        /**
         * Stored apart from commodityprice and never added to it here, so a total such as 25.5 +
         * 8.0 = 33.5 is left to the caller.
         */
        private double postageprice;
        /**
         * isrecommend, isup and commodityisdel are raw ints that no code here reads, so records
         * are neither filtered nor ordered by them.
         */
        private int isrecommend;
        private String commoditypicture;
        private int isup;
        private int collectnum;
        private int commentnumber;
        /**
         * Independent of collectnum; setting either leaves the other as it was.
         */
        private int collectnumber;
        private int salenumber;
        /**
         * A long, so values past the int limit of 2147483647 fit; no unit is applied here.
         */
        private long createtime;
        private int commodityisdel;
        private String commoditydesc;
        private String typename;
        private BusShopEntity busShop;
        /**
         * A String, unlike the int iscollect of GoodsDetailsBean.DataEntity, so an unset value is
         * null rather than 0. Comparisons should call equals on the known string rather than on
         * the returned value, which may be null.
         */
        private String iscollect;
        private List<CommoditypicListEntity> commoditypicList;
        private List<ColourstockListEntity> colourstockList;
        /**
         * Declared as List<?>, so elements come back as Object, only null can be added through
         * this type, and a cast to a concrete element type goes unchecked until an element is
         * read.
         */
        private List<?> orderrecordVoList;
        private List<?> commodityevaluateVoList;

        public int getCommodityid() {
            return commodityid;
        }

        public void setCommodityid(int commodityid) {
            this.commodityid = commodityid;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public int getCommoditytypeid() {
            return commoditytypeid;
        }

        public void setCommoditytypeid(int commoditytypeid) {
            this.commoditytypeid = commoditytypeid;
        }

        public double getCommodityprice() {
            return commodityprice;
        }

        public void setCommodityprice(double commodityprice) {
            this.commodityprice = commodityprice;
        }

        public double getPostageprice() {
            return postageprice;
        }

        public void setPostageprice(double postageprice) {
            this.postageprice = postageprice;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public String getCommoditypicture() {
            return commoditypicture;
        }

        public void setCommoditypicture(String commoditypicture) {
            this.commoditypicture = commoditypicture;
        }

        public int getIsup() {
            return isup;
        }

        public void setIsup(int isup) {
            this.isup = isup;
        }

        public int getCollectnum() {
            return collectnum;
        }

        public void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }

        public int getCommentnumber() {
            return commentnumber;
        }

        public void setCommentnumber(int commentnumber) {
            this.commentnumber = commentnumber;
        }

        public int getCollectnumber() {
            return collectnumber;
        }

        public void setCollectnumber(int collectnumber) {
            this.collectnumber = collectnumber;
        }

        public int getSalenumber() {
            return salenumber;
        }

        public void setSalenumber(int salenumber) {
            this.salenumber = salenumber;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getCommodityisdel() {
            return commodityisdel;
        }

        public void setCommodityisdel(int commodityisdel) {
            this.commodityisdel = commodityisdel;
        }

        public String getCommoditydesc() {
            return commoditydesc;
        }

        public void setCommoditydesc(String commoditydesc) {
            this.commoditydesc = commoditydesc;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * Returns null until a shop is set, so getBusShop().getShopname() throws
         * NullPointerException for records without one.
         */
        public BusShopEntity getBusShop() {
            return busShop;
        }

        public void setBusShop(BusShopEntity busShop) {
            this.busShop = busShop;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        /**
         * Returns the held list, not a copy, so edits through it change this record.
         */
        public List<CommoditypicListEntity> getCommoditypicList() {
            return commoditypicList;
        }

        public void setCommoditypicList(List<CommoditypicListEntity> commoditypicList) {
            this.commoditypicList = commoditypicList;
        }

        public List<ColourstockListEntity> getColourstockList() {
            return colourstockList;
        }

        public void setColourstockList(List<ColourstockListEntity> colourstockList) {
            this.colourstockList = colourstockList;
        }

        public List<?> getOrderrecordVoList() {
            return orderrecordVoList;
        }

        /**
         * Stores the given reference as it is, and any list type, such as a List<String>, is
         * accepted because List<?> matches all of them.
         */
        public void setOrderrecordVoList(List<?> orderrecordVoList) {
            this.orderrecordVoList = orderrecordVoList;
        }

        public List<?> getCommodityevaluateVoList() {
            return commodityevaluateVoList;
        }

        public void setCommodityevaluateVoList(List<?> commodityevaluateVoList) {
            this.commodityevaluateVoList = commodityevaluateVoList;
        }

        /**
         * Must remain Serializable while colourstockList is non-transient: if a populated list
         * held elements without the interface, writing the DataEntity would throw
         * NotSerializableException.
         */
        public static class ColourstockListEntity implements Serializable {
            private int colourstockid;
            private int commodityid;
            private String colourname;
            /**
             * No range is enforced, so zero or negative stock is stored as given, and nothing sums
             * stocknum across colours.
             */
            private int stocknum;
            private long createtime;
            /**
             * Entries stay in colourstockList whatever isdel holds; nothing here removes them.
             */
            private int isdel;

            public int getColourstockid() {
                return colourstockid;
            }

            public void setColourstockid(int colourstockid) {
                this.colourstockid = colourstockid;
            }

            public int getCommodityid() {
                return commodityid;
            }

            public void setCommodityid(int commodityid) {
                this.commodityid = commodityid;
            }

            public String getColourname() {
                return colourname;
            }

            public void setColourname(String colourname) {
                this.colourname = colourname;
            }

            public int getStocknum() {
                return stocknum;
            }

            public void setStocknum(int stocknum) {
                this.stocknum = stocknum;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }
        }

        public static class CommoditypicListEntity implements Serializable {
            private int commoditypicid;
            /**
             * Not checked against the enclosing DataEntity's commodityid, so each picture entry
             * carries whatever id it was given.
             */
            private int commodityid;
            private String picurl;

            public int getCommoditypicid() {
                return commoditypicid;
            }

            public void setCommoditypicid(int commoditypicid) {
                this.commoditypicid = commoditypicid;
            }

            public int getCommodityid() {
                return commodityid;
            }

            public void setCommodityid(int commodityid) {
                this.commodityid = commodityid;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * DataEntity holds this type directly, as it does the colour entries, so serializing a
         * record with a non-null busShop needs this class to stay Serializable.
         */
        public static class BusShopEntity implements Serializable {
            private int shopid;
            private int userid;
            private String shopname;
            private String username;
            private String usercode;
            private String userphone;
            private String codebefore;
            private String codeafter;
            /**
             * Coordinates are Strings, so arithmetic needs parsing such as Double.parseDouble,
             * which throws NullPointerException for null and NumberFormatException for an empty
             * string or other text.
             */
            private String shoplng;
            private String shoplat;
            private String shopaddr;
            private String address;
            private String coverpic;
            private String shopdetail;
            private int isauditing;
            private int isclose;
            /**
             * A long, independent of the enclosing DataEntity's createtime.
             */
            private long createtime;
            private int isdel;

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUsercode() {
                return usercode;
            }

            public void setUsercode(String usercode) {
                this.usercode = usercode;
            }

            public String getUserphone() {
                return userphone;
            }

            public void setUserphone(String userphone) {
                this.userphone = userphone;
            }

            public String getCodebefore() {
                return codebefore;
            }

            public void setCodebefore(String codebefore) {
                this.codebefore = codebefore;
            }

            public String getCodeafter() {
                return codeafter;
            }

            public void setCodeafter(String codeafter) {
                this.codeafter = codeafter;
            }

            public String getShoplng() {
                return shoplng;
            }

            public void setShoplng(String shoplng) {
                this.shoplng = shoplng;
            }

            public String getShoplat() {
                return shoplat;
            }

            public void setShoplat(String shoplat) {
                this.shoplat = shoplat;
            }

            public String getShopaddr() {
                return shopaddr;
            }

            public void setShopaddr(String shopaddr) {
                this.shopaddr = shopaddr;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getShopdetail() {
                return shopdetail;
            }

            public void setShopdetail(String shopdetail) {
                this.shopdetail = shopdetail;
            }

            public int getIsauditing() {
                return isauditing;
            }

            public void setIsauditing(int isauditing) {
                this.isauditing = isauditing;
            }

            public int getIsclose() {
                return isclose;
            }

            public void setIsclose(int isclose) {
                this.isclose = isclose;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getIsdel() {
                return isdel;
            }

            public void setIsdel(int isdel) {
                this.isdel = isdel;
            }
        }
    }
}
