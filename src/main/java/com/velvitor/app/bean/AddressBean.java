/*
 * Model of the address-list reply; only the data list is mapped. Each DataEntity holds one
 * address, with the names of its regions kept beside their numeric ids. The fields are plain
 * values with getters and setters, so an entry can be changed in place.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表：整个回复，data 是地址列表。
 * DataEntity travels in an Intent to the edit screen, so it is Serializable.
 */
public class AddressBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Every field is a primitive or a String, so default Java serialization works without other
     * classes. Adding a field of a non-serializable type would make putting this object into an
     * Intent fail at runtime.
     */
    public static class DataEntity implements Serializable {

        /**
         * Row id of this address; it stays 0 if never set.
         */
        private int shoppingaddrid;
        private String shoppingname;
        private String shoppingphone;
        /**
         * Province, city and district each keep both an id and a display name. They are set
         * independently, so changing one does not update the other.
         */
        private int provinceid;
        private String provincename;
        private int cityid;
        private String cityname;
        private int districtid;
        private String districtname;
        /**
         * Street-level detail, kept separate from the three region names.
         */
        private String shoppingdetail;
        /**
         * Any value other than 1 means not default; an unset value reads as 0.
         */
        private int isdefault; // 1 默认地址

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

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getDistrictid() {
            return districtid;
        }

        public void setDistrictid(int districtid) {
            this.districtid = districtid;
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

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }
    }
}
