/*
 * Builds the JSON text of an order request by hand. Datalist.toString wraps the list of Data; each
 * Data writes its shopid, its CommodityList entries and ordermsg; and each CommodityList writes
 * its three ids. List.toString supplies the square brackets and the commas between elements, so
 * the nested toString calls form JSON arrays.
 */
package com.velvitor.app.bean;

import com.google.gson.Gson;

import java.util.List;

public class Datalist {
    @Override
    public String toString() {
        // A null data list prints as the bare word null, giving {"data":null}.
        return "{\"data\":" + data + "}";
    }

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * The list is stored as given, so later changes to it show up in toString.
     */
    public Datalist(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String shopid;
        private String ordermsg;
        private List<CommodityList> commodityList;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        /**
         * The accessors are named getList and setList, but the JSON key that toString writes is
         * commodityList.
         */
        public List<CommodityList> getList() {
            return commodityList;
        }

        public void setList(List<CommodityList> commodityList) {
            this.commodityList = commodityList;
        }

        public String getOrdermsg() {
            return ordermsg;
        }

        public void setOrdermsg(String ordermsg) {
            this.ordermsg = ordermsg;
        }

        @Override
        public String toString() {
            // shopid is written unquoted, so it must hold numeric text. ordermsg is written as
            // a JSON string escaped by Gson, and a null ordermsg prints as "null".
            return "{\"shopid\":" + shopid + ",\"commodityList\":" + commodityList + ",\"ordermsg\":" + new Gson().toJson(String.valueOf(ordermsg)) + "}";
        }

        public static class CommodityList {
            private String commodityid;
            private String colourstockid;
            private String buynum;

            /**
             * All three values arrive as strings and are stored unchanged; no number check happens
             * here.
             */
            public CommodityList(String commodityid, String colourstockid, String buynum) {
                this.commodityid = commodityid;
                this.colourstockid = colourstockid;
                this.buynum = buynum;
            }

            public String getCommodityid() {
                return commodityid;
            }

            public void setCommodityid(String commodityid) {
                this.commodityid = commodityid;
            }

            public String getColourstockid() {
                return colourstockid;
            }

            public void setColourstockid(String colourstockid) {
                this.colourstockid = colourstockid;
            }

            public String getBuynum() {
                return buynum;
            }

            public void setBuynum(String buynum) {
                this.buynum = buynum;
            }

            @Override
            public String toString() {
                // All three values are written unquoted, so each must hold numeric text. For
                // example, ids 6 and 2 with buynum 3 give
                // {"commodityid":6,"colourstockid":2,"buynum":3}.
                return "{\"commodityid\":" + commodityid + ",\"colourstockid\":" + colourstockid + ",\"buynum\":" + buynum + "}";
            }
        }
    }


}
