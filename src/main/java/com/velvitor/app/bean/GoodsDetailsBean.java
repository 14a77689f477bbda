/*
 * Carries an envelope of message, int status and one DataEntity. DataEntity describes a single
 * commodity together with its shop (BusShopEntity), its picture list and its colour and stock
 * list. Every type is a passive holder: getters return the stored reference or value and setters
 * overwrite it, with no validation, copying or derived fields. Until set, String, list and object
 * fields are null and numeric fields are 0, so callers must check data, busShop and each list
 * before use. The nested types are static, so each can be built on its own, e.g. new
 * GoodsDetailsBean.DataEntity().
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope itself does not implement Serializable, unlike DataEntity. Passing a
 * GoodsDetailsBean to an ObjectOutputStream throws NotSerializableException, whereas the object
 * from getData() can be written on its own.
 */
public class GoodsDetailsBean {

    private String message;
    private DataEntity data;
    /**
     * Kept as a raw int, and no method here maps codes to outcomes, so the default 0 of an unset
     * bean looks the same as a status of 0 that was actually set.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same DataEntity instance the bean holds, so changes made through it are seen by
     * every other holder of this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This type and its nested types implement Serializable. It declares no serialVersionUID,
     * so the JVM derives one from the class shape. Adding or removing a field then stops older
     * serialized forms from being read, with InvalidClassException.
     */
    public static class DataEntity implements Serializable {

        private int commodityid;
        /**
         * Set independently of busShop.shopid, and nothing here keeps the two in step.
         */
        private int shopid;
        private String commodityname;
        private int commoditytypeid;
        /**
         * Held apart from commodityprice, and no method here adds them, so a total such as 99.0 +
         * 10.0 = 109.0 is left to the caller.
         */
        private double commodityprice;
        private double postageprice;
        private int isrecommend;
        private String commoditypicture;
        private int isup;
        private int collectnum;
        private int commentnumber;
        /**
         * collectnum and collectnumber are separate fields, and setting one leaves the other
         * unchanged.
         */
        private int collectnumber;
        private int salenumber;
        /**
         * A long, so it can hold values past the int limit; no unit or format is applied here.
         */
        private long createtime;
        /**
         * Like isup and isrecommend, this is an int flag that no code here interprets, so a
         * DataEntity is neither hidden nor rejected because of it.
         */
        private int commodityisdel;
        private String commoditydesc;
        private String typename;
        private BusShopEntity busShop;
        /**
         * An int here, while GoodsManagerBean.DataEntity declares iscollect as a String, so values
         * can't be moved between the two classes without conversion.
         */
        private int iscollect;
        /**
         * A List is written by serialization only when the runtime list instance and its elements
         * are serializable. Any other list makes writing the DataEntity fail with
         * NotSerializableException, while a null list is simply written as null.
         */
        private List<CommoditypicListEntity> commoditypicList;
        private List<ColourstockListEntity> colourstockList;
        /**
         * With the wildcard type, elements can be read only as Object and only null can be added
         * through this reference; callers must cast to whatever element type the list actually
         * holds.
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
         * Returns the held BusShopEntity, which is null until set, so a chained call such as
         * getBusShop().getShopname() throws NullPointerException when no shop is set.
         */
        public BusShopEntity getBusShop() {
            return busShop;
        }

        public void setBusShop(BusShopEntity busShop) {
            this.busShop = busShop;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing pictures through it
         * alters this DataEntity; it is null until set.
         */
        public List<CommoditypicListEntity> getCommoditypicList() {
            return commoditypicList;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up here.
         */
        public void setCommoditypicList(List<CommoditypicListEntity> commoditypicList) {
            this.commoditypicList = commoditypicList;
        }

        public List<ColourstockListEntity> getColourstockList() {
            return colourstockList;
        }

        public void setColourstockList(List<ColourstockListEntity> colourstockList) {
            this.colourstockList = colourstockList;
        }

        /**
         * Returns List<?>, so casting it to a concrete element type is unchecked, and a wrong cast
         * fails only later, with ClassCastException when an element is read.
         */
        public List<?> getOrderrecordVoList() {
            return orderrecordVoList;
        }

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
         * Must stay Serializable: DataEntity holds it in a non-transient field, so without the
         * interface, serializing any DataEntity with a non-null busShop throws
         * NotSerializableException.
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
             * Coordinates are Strings, so numeric use needs parsing such as Double.parseDouble.
             * That call throws NullPointerException on null and NumberFormatException on an empty
             * or non-numeric value.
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
             * Separate from the enclosing DataEntity's createtime; the two are not linked.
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

        /**
         * One entry per picture in commoditypicList. Like BusShopEntity, it must remain
         * Serializable whenever the list holds entries, or writing the DataEntity fails.
         */
        public static class CommoditypicListEntity implements Serializable {

            private int commoditypicid;
            /**
             * Nothing checks that this equals the enclosing DataEntity's commodityid, so the list
             * can hold entries carrying any id.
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

        public static class ColourstockListEntity implements Serializable {

            private int colourstockid;
            private int commodityid;
            private String colourname;
            /**
             * A plain int with no bound enforced, so zero or negative stock is stored as given.
             */
            private int stocknum;
            private long createtime;
            /**
             * Entries are not filtered by isdel: the list keeps every entry it was given, whatever
             * this flag holds.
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
    }
}
