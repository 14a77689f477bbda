/*
 * Holds a goods-list response: a status code, a message and a list of DataEntity items. Each
 * DataEntity is one commodity with its prices, counters and flags, the BusShopEntity of its shop,
 * and a list of ColourstockListEntity entries, each with a colour name and stock count. The
 * classes carry only fields, getters and setters, with no checks or derived values. Only
 * DataEntity and its nested classes can go through Java serialization; the outer wrapper cannot.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

public class AllGoodsBean {

    /**
     * status : 1
     * message : 查询成功
     */

    private String message;
    /**
     * status is an int, so an absent value reads as 0; message stays null until set.
     */
    private int status;
    /**
     * commodityid : 6
     * shopid : 1
     * commodityname : 红酒
     * commoditytypeid : 1
     * commodityprice : 200
     * postageprice : 0
     * isrecommend : 0
     * isup : 1
     * collectnum : 0
     * collectnumber : 0
     * salenumber : 0
     * createtime : 1472804313000
     * commodityisdel : 0
     * commoditydesc : 11111111111
     * typename : 酒
     * iscollect : 1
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
     * Returns the stored list itself, so changes made through it show in this object. It is null
     * when no list was set.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * This class implements Serializable, as do its nested BusShopEntity and
     * ColourstockListEntity.
     */
    public static class DataEntity implements Serializable {
        /**
         * Every int, long and double field starts at 0 and every reference field at null, so a
         * field left unset cannot be told apart from a real zero.
         */
        private int commodityid;
        private int shopid;
        private String commodityname;
        /**
         * commoditytypeid is text while commodityid and shopid are ints, so equality checks on it
         * must use equals rather than ==.
         */
        private String commoditytypeid;
        /**
         * Prices are doubles, so sums of several prices can carry binary rounding error; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double commodityprice;
        private double postageprice;
        /**
         * isrecommend is a String while isup is an int, so the two flags are read and compared in
         * different ways.
         */
        private String isrecommend;
        private String commoditypicture;
        /**
         * isup is an int flag, and 0 is both its default and a value it can hold.
         */
        private int isup;
        /**
         * collectnum and collectnumber are separate int fields; setting one leaves the other
         * unchanged.
         */
        private int collectnum;
        private int commentnumber;  //评论数
        private int collectnumber;  //收藏数
        /**
         * salenumber is a plain int; nothing here increments it.
         */
        private int salenumber;
        /**
         * createtime here is a long, while BusShopEntity keeps its own createtime as a String, so
         * copying a value between them needs a conversion.
         */
        private long createtime;
        /**
         * commodityisdel is an int flag, separate from the shop's isdel.
         */
        private int commodityisdel;
        private String commoditydesc;
        /**
         * typename is a text label held alongside commoditytypeid; nothing keeps the two
         * consistent.
         */
        private String typename;
        /**
         * shopid : 1
         * userid : 1
         * codebefore : 1
         * codeafter : 7
         * shoplng : 1
         * shoplat : 1
         * isauditing : 1
         * isclose : 0
         * createtime : 1472804268000
         * isdel : 0
         */

        private BusShopEntity busShop;
        /**
         * iscollect is text, so any test on it compares strings.
         */
        private String iscollect;
        /**
         * colourstockid : 2
         * commodityid : 6
         * colourname : 青花瓷色
         * stocknum : 10
         * createtime : 1472820880000
         * isdel : 0
         */

        private List<ColourstockListEntity> colourstockList;
        /**
         * These three lists are untyped, so their elements are whatever the filler put there and
         * callers must cast them. Their contents must also be serializable for this entity to
         * serialize.
         */
        private List<?> commoditypicList;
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

        public String getCommoditytypeid() {
            return commoditytypeid;
        }

        public void setCommoditytypeid(String commoditytypeid) {
            this.commoditytypeid = commoditytypeid;
        }

        public double getCommodityprice() {
            // Returns the raw double; formatting for display is left to callers, and
            // String.valueOf turns 200 into 200.0.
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

        public String getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(String isrecommend) {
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
         * Returns null when no shop was set, so callers must check before reading shop fields.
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
         * Returns the stored list itself, not a copy.
         */
        public List<?> getCommoditypicList() {
            return commoditypicList;
        }

        public void setCommoditypicList(List<?> commoditypicList) {
            this.commoditypicList = commoditypicList;
        }

        /**
         * Returns the live list of colour entries, so adding to it changes this entity directly.
         * It is null when unset.
         */
        public List<ColourstockListEntity> getColourstockList() {
            return colourstockList;
        }

        public void setColourstockList(List<ColourstockListEntity> colourstockList) {
            this.colourstockList = colourstockList;
        }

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
         * Shop record nested in a commodity. Like the other serializable classes here, it declares
         * no serialVersionUID, so Java derives one from the class shape; adding or removing a
         * field stops bytes written before from being read back.
         */
        public static class BusShopEntity implements Serializable {
            /**
             * shopid duplicates DataEntity's shopid, and nothing keeps the two in step, so they
             * can differ after a setter call.
             */
            private int shopid;
            private int userid;
            private String shopname;
            private String username;
            private String usercode;
            private String userphone;
            /**
             * codebefore and codeafter are plain text; nothing here checks or joins them.
             */
            private String codebefore;
            private String codeafter;
            /**
             * Coordinates are stored as strings, so they must be parsed to numbers before any
             * distance or map use.
             */
            private String shoplng;
            private String shoplat;
            /**
             * shopaddr and address are separate fields with no link between them.
             */
            private String shopaddr;
            private String address;
            private String coverpic;
            private String shopdetail;
            /**
             * isauditing, isclose and isdel are int flags with no range check; any int can be set.
             */
            private int isauditing;
            private int isclose;
            /**
             * createtime is a String here, unlike the long used in DataEntity and
             * ColourstockListEntity.
             */
            private String createtime;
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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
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
         * One colour option of a commodity with its own stock count; it links back to the
         * commodity through commodityid.
         */
        public static class ColourstockListEntity implements Serializable {
            private int colourstockid;
            /**
             * commodityid repeats the parent's id, and a setter on either side does not update the
             * other.
             */
            private int commodityid;
            private String colourname;
            /**
             * stocknum is an int with no lower bound enforced here, so a negative count is
             * accepted.
             */
            private int stocknum;
            private long createtime;
            /**
             * isdel is an int flag and is not read anywhere in this class.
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
