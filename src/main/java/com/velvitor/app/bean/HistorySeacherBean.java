/*
 * Holds a whole search-history reply as a list of entries. Each entry has a numeric record id and
 * the text that was searched.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 搜索历史：整个回复。
 */
public class HistorySeacherBean {

    /**
     * Null when the reply has no data, not an empty list.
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
         * Identifies one history record; unset, it reads 0.
         */
        private int searchhistoryid;
        private String search;

        public int getSearchhistoryid() {
            return searchhistoryid;
        }

        public void setSearchhistoryid(int searchhistoryid) {
            this.searchhistoryid = searchhistoryid;
        }

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }
    }
}
