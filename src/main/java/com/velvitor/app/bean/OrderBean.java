/*
 * Describes one order: buyer and seller ids, shipping contact, goods and postage totals, status
 * flags, times, courier details, the buyer's note and the product lines. Status is spread across
 * flags of mixed types. orderstatus and iscancel are ints, while issend and isevaluate are
 * strings, so the string flags must be compared with equals(), not ==. ordercreatetime is a long,
 * but paytime and sendtime are strings. The whole order travels in Intents, so its fields and the
 * line class must stay serializable.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单（BaseBean 的 data 或其列表项）。
 * Passed to the detail and evaluate screens in Intents, so it and its lines are Serializable.
 * paytime and sendtime are millisecond strings, parsed with Long.parseLong.
 */
public class OrderBean implements Serializable {

    /**
     * An int order id; systradeno is a separate trade-number string.
     */
    private int orderid;
    private String systradeno;
    private long userid; // 买家
    private String usernick;
    private String coverpic;
    private long bossuserid; // 卖家，0 不显示联系图标
    private String shippingname;
    private String shippingphone;
    private String shippingaddr;
    /**
     * Goods and postage totals are kept apart with no combined field, so any grand total, e.g.
     * 59.0 + 8.0 = 67.0, has to be summed by the reader.
     */
    private double totalcommodity;
    private double totalpostage;
    private int orderstatus; // 1 已付款
    /**
     * A null flag throws NullPointerException on issend.equals("1"), while "1".equals(issend) just
     * returns false.
     */
    private String issend; // "0" 待发货 "1" 已发货 "2" 已收货
    private String isevaluate; // "0" 待评价 "1" 已评价
    private int iscancel; // 1 已取消
    /**
     * A long, so unlike the pay and send times it needs no parsing.
     */
    private long ordercreatetime;
    /**
     * Long.parseLong(null) and Long.parseLong("") both throw NumberFormatException, so test for
     * null or empty before parsing.
     */
    private String paytime;
    private String sendtime;
    private String expressname;
    /**
     * Kept as a string, so leading zeros in a tracking code survive.
     */
    private String expresscode;
    private String ordermsg;
    /**
     * Null when the reply omits it; calling get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private List<OrdercommodityListEntity> ordercommodityList;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getSystradeno() {
        return systradeno;
    }

    public void setSystradeno(String systradeno) {
        this.systradeno = systradeno;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public long getBossuserid() {
        return bossuserid;
    }

    public void setBossuserid(long bossuserid) {
        this.bossuserid = bossuserid;
    }

    public String getShippingname() {
        return shippingname;
    }

    public void setShippingname(String shippingname) {
        this.shippingname = shippingname;
    }

    public String getShippingphone() {
        return shippingphone;
    }

    public void setShippingphone(String shippingphone) {
        this.shippingphone = shippingphone;
    }

    public String getShippingaddr() {
        return shippingaddr;
    }

    public void setShippingaddr(String shippingaddr) {
        this.shippingaddr = shippingaddr;
    }

    public double getTotalcommodity() {
        return totalcommodity;
    }

    public void setTotalcommodity(double totalcommodity) {
        this.totalcommodity = totalcommodity;
    }

    public double getTotalpostage() {
        return totalpostage;
    }

    public void setTotalpostage(double totalpostage) {
        this.totalpostage = totalpostage;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public String getIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(String isevaluate) {
        this.isevaluate = isevaluate;
    }

    public int getIscancel() {
        return iscancel;
    }

    public void setIscancel(int iscancel) {
        this.iscancel = iscancel;
    }

    public long getOrdercreatetime() {
        return ordercreatetime;
    }

    public void setOrdercreatetime(long ordercreatetime) {
        this.ordercreatetime = ordercreatetime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getExpresscode() {
        return expresscode;
    }

    public void setExpresscode(String expresscode) {
        this.expresscode = expresscode;
    }

    public String getOrdermsg() {
        return ordermsg;
    }

    public void setOrdermsg(String ordermsg) {
        this.ordermsg = ordermsg;
    }

    public List<OrdercommodityListEntity> getOrdercommodityList() {
        return ordercommodityList;
    }

    public void setOrdercommodityList(List<OrdercommodityListEntity> ordercommodityList) {
        this.ordercommodityList = ordercommodityList;
    }

    /**
     * Static nested and Serializable, so each line travels with the order without pulling in
     * anything else.
     */
    public static class OrdercommodityListEntity implements Serializable {

        private int ordercommodityid;
        private int commodityid;
        private String commodityname;
        private String colourname;
        /**
         * No line total is stored, so a caller that wants one multiplies, e.g. 25.5 × 2 = 51.0.
         */
        private int buynum;
        /**
         * A double, so sums such as 0.1 + 0.2 give 0.30000000000000004; format the value before
         * display.
         */
        private double commodityprice;
        private String commoditypicture;

        public int getOrdercommodityid() {
            return ordercommodityid;
        }

        public void setOrdercommodityid(int ordercommodityid) {
            this.ordercommodityid = ordercommodityid;
        }

        public int getCommodityid() {
            return commodityid;
        }

        public void setCommodityid(int commodityid) {
            this.commodityid = commodityid;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public String getColourname() {
            return colourname;
        }

        public void setColourname(String colourname) {
            this.colourname = colourname;
        }

        public int getBuynum() {
            return buynum;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public double getCommodityprice() {
            return commodityprice;
        }

        public void setCommodityprice(double commodityprice) {
            this.commodityprice = commodityprice;
        }

        public String getCommoditypicture() {
            return commoditypicture;
        }

        public void setCommoditypicture(String commoditypicture) {
            this.commoditypicture = commoditypicture;
        }
    }
}
