/*
 * Maps the whole cart reply as a two-level list. The outer entries group cart lines by shop, and
 * each holds a list of lines. Every line carries ids for the cart row, shop, product and colour
 * stock, plus name, picture, unit price, postage, quantity and colour name. Only the line class is
 * Serializable, so line lists can go into an Intent but the shop groups cannot.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车：整个回复，data 按店铺分组。
 * ShoppingcarVoListEntity lists go to the order screen in an Intent, so it is Serializable.
 */
public class MyShoopingCarBean {

    /**
     * If the reply omits data, this stays null, not empty.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One shop's group. It carries no shop fields of its own, so the shop is read from shopid on
     * its lines.
     */
    public static class DataEntity {

        private List<ShoppingcarVoListEntity> shoppingcarVoList;

        public List<ShoppingcarVoListEntity> getShoppingcarVoList() {
            return shoppingcarVoList;
        }

        public void setShoppingcarVoList(List<ShoppingcarVoListEntity> shoppingcarVoList) {
            this.shoppingcarVoList = shoppingcarVoList;
        }

        /**
         * Static nested, so serializing a line does not pull in any outer object; its fields are
         * primitives and strings.
         */
        public static class ShoppingcarVoListEntity implements Serializable {

            private int shoppingcarid;
            private int shopid;
            private int commodityid;
            /**
             * Identifies the chosen colour variant's stock row, separate from commodityid, which
             * names the product.
             */
            private int colourstockid;
            private String commodityname;
            private String commoditypicture;
            /**
             * Prices are doubles, so arithmetic such as 0.1 × 3 yields 0.30000000000000004 and
             * needs rounding before display.
             */
            private double commodityprice;
            private double postageprice;
            /**
             * Quantity of this line; unset, it reads 0.
             */
            private int commoditynum;
            private String colourname;

            public int getShoppingcarid() {
                return shoppingcarid;
            }

            public void setShoppingcarid(int shoppingcarid) {
                this.shoppingcarid = shoppingcarid;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public int getCommodityid() {
                return commodityid;
            }

            public void setCommodityid(int commodityid) {
                this.commodityid = commodityid;
            }

            public int getColourstockid() {
                return colourstockid;
            }

            public void setColourstockid(int colourstockid) {
                this.colourstockid = colourstockid;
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

            public double getPostageprice() {
                return postageprice;
            }

            public void setPostageprice(double postageprice) {
                this.postageprice = postageprice;
            }

            public int getCommoditynum() {
                return commoditynum;
            }

            public void setCommoditynum(int commoditynum) {
                this.commoditynum = commoditynum;
            }

            public String getColourname() {
                return colourname;
            }

            public void setColourname(String colourname) {
                this.colourname = colourname;
            }
        }
    }
}
