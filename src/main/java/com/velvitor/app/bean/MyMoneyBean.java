/*
 * Holds a wallet balance and a list of per-entry records as plain data, with getters and setters
 * and no logic. Neither this class nor its nested type implements Serializable. An unset balance
 * reads 0.0 and an unset list reads null.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 我的钱包
 *
 */

public class MyMoneyBean {

    private double useraccount;
    /**
     * The list is returned by reference, so any change a caller makes to it shows up in this
     * object.
     */
    private List<StreamListEntity> streamList;

    public double getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(double useraccount) {
        this.useraccount = useraccount;
    }

    public List<StreamListEntity> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<StreamListEntity> streamList) {
        this.streamList = streamList;
    }

    /**
     * Ids and the type code are ints that default to 0 when never set, so here a 0 cannot be told
     * apart from a missing value.
     */
    public static class StreamListEntity {

        private int streamid;
        private int userid;
        private int streamtype;
        /**
         * Kept as the double it was given; this class does no rounding or formatting.
         */
        private double money;
        /**
         * A long, so values past the int range fit without overflow.
         */
        private long createtime;
        private int isdel;
        private int orderid;

        public int getStreamid() {
            return streamid;
        }

        public void setStreamid(int streamid) {
            this.streamid = streamid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getStreamtype() {
            return streamtype;
        }

        public void setStreamtype(int streamtype) {
            this.streamtype = streamtype;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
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

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }
    }
}
