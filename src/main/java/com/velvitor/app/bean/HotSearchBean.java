/*
 * Holds a whole hot-search reply as a list of entries, each carrying only a search term.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 热门搜索：整个回复。
 */
public class HotSearchBean {

    /**
     * Null until set, so an absent list stays null rather than empty.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String hotsearchname;

        public String getHotsearchname() {
            return hotsearchname;
        }

        public void setHotsearchname(String hotsearchname) {
            this.hotsearchname = hotsearchname;
        }
    }
}
