/*
 * Carries the reply for the current user's shop: one data object or none, holding the shop's id,
 * name, owner name and code, phone, two code strings, two address fields, cover picture,
 * description and coordinates. Every value is a plain field with a getter/setter pair; nothing is
 * checked or converted, so format rules for these strings are kept by whoever fills them.
 */
package com.velvitor.app.bean;

/**
 * 我的店铺：整个回复（Retrofit 直接解析），data 为 null 表示没有店铺。
 * DataEntity is also the draft of the shop form kept on disk.
 */
public class SelectStoreBean {

    /**
     * Null both when the reply has no shop and before anything sets it, so callers must check it
     * before reading any shop field.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * An int here, while ShopBean keeps its shop id as a long; an unset id reads 0.
         */
        private int shopid;
        private String shopname;
        private String username;
        private String usercode;
        private String userphone;
        private String codebefore;
        private String codeafter;
        /**
         * shopaddr and address are kept apart; nothing in this class copies one into the other.
         */
        private String shopaddr;
        private String address;
        /**
         * Stored as given, with no check that it is a usable picture reference.
         */
        private String coverpic;
        private String shopdetail;
        /**
         * Longitude and latitude stay strings, so any map code must parse them and handle null or
         * non-numeric text.
         */
        private String shoplng;
        private String shoplat;

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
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
    }
}
