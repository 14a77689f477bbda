/*
 * Holds a whole product-category reply as a list of entries. Each entry pairs a numeric type id
 * with its display name.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 商品分类列表：整个回复。
 */
public class GoodsFenleiBean {

    /**
     * Stays null until set, so a reply without data gives getData() null, not an empty list.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Unset fields read 0 for the id and null for the name.
     */
    public static class DataEntity {

        private int commoditytypeid;
        private String typename;

        public int getCommoditytypeid() {
            return commoditytypeid;
        }

        public void setCommoditytypeid(int commoditytypeid) {
            this.commoditytypeid = commoditytypeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
