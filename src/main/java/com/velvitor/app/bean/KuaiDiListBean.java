/*
 * Holds a whole courier-company reply as a list of entries, each with an id and a display name.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 快递公司列表：整个回复。
 */
public class KuaiDiListBean {

    /**
     * Null when the reply omits data.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The id is kept as a string, so it compares by equals() and needs no numeric parsing.
         */
        private String expressid;
        private String expressname;

        public String getExpressid() {
            return expressid;
        }

        public void setExpressid(String expressid) {
            this.expressid = expressid;
        }

        public String getExpressname() {
            return expressname;
        }

        public void setExpressname(String expressname) {
            this.expressname = expressname;
        }
    }
}
