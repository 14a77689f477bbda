/*
 * Holds the reply for one shop's detail page: a data object with the shop's name, cover,
 * description, address and phone, plus its goods list, each item with id, name, picture and price.
 * The page reads data first, then walks commodityList; nothing here computes or checks any value.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 店铺详情：整个回复，data 是店铺信息和它的商品列表。
 */
public class StoreGoodsBean {

    /**
     * Null until set and null when the reply carries no data; check it before reading the shop or
     * its goods.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String shopname;
        private String coverpic;
        private String shopdetail;
        private String address;
        private String userphone;
        /**
         * Can be null as well as empty, so code that loops over it must guard both cases.
         */
        private List<CommodityListEntity> commodityList;

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public List<CommodityListEntity> getCommodityList() {
            return commodityList;
        }

        public void setCommodityList(List<CommodityListEntity> commodityList) {
            this.commodityList = commodityList;
        }

        /**
         * Nested two levels deep, so outside code names it
         * StoreGoodsBean.DataEntity.CommodityListEntity.
         */
        public static class CommodityListEntity {

            private int commodityid;
            private String commodityname;
            private String commoditypicture;
            /**
             * Stored as a double, so adding prices such as 0.1 and 0.2 gives 0.30000000000000004;
             * format to the wanted decimals before showing a total.
             */
            private double commodityprice;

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

            public String getCommoditypicture() {
                return commoditypicture;
            }

            public void setCommoditypicture(String commoditypicture) {
                this.commoditypicture = commoditypicture;
            }

            public double getCommodityprice() {
                return commodityprice;
            }

            public void setCommodityprice(double commodityprice) {
                this.commodityprice = commodityprice;
            }
        }
    }
}
