/*
 * Model of the default-address reply. Unlike AddressBean.DataEntity, it keeps only the region
 * names without their ids, has no default flag and is not Serializable.
 */
package com.velvitor.app.bean;

/**
 * 默认收货地址：整个回复，data 为 null 表示还没有地址。
 */
public class AddressOneBean {

    /**
     * A single object rather than a list, unlike AddressBean.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Reading these fields without first checking getData() for null throws when the user has no
     * address yet.
     */
    public static class DataEntity {

        /**
         * Id of the default address; it stays 0 if never set.
         */
        private int shoppingaddrid;
        private String shoppingname;
        private String shoppingphone;
        /**
         * Only names are kept for the region, so this model cannot preselect a region by id.
         */
        private String provincename;
        private String cityname;
        private String districtname;
        private String shoppingdetail;

        public int getShoppingaddrid() {
            return shoppingaddrid;
        }

        public void setShoppingaddrid(int shoppingaddrid) {
            this.shoppingaddrid = shoppingaddrid;
        }

        public String getShoppingname() {
            return shoppingname;
        }

        public void setShoppingname(String shoppingname) {
            this.shoppingname = shoppingname;
        }

        public String getShoppingphone() {
            return shoppingphone;
        }

        public void setShoppingphone(String shoppingphone) {
            this.shoppingphone = shoppingphone;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getDistrictname() {
            return districtname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public String getShoppingdetail() {
            return shoppingdetail;
        }

        public void setShoppingdetail(String shoppingdetail) {
            this.shoppingdetail = shoppingdetail;
        }
    }
}
