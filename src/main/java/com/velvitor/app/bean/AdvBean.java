/*
 * Model of the advert reply. It holds a list of entries whose only mapped field is the picture
 * address; Gson ignores any other advert fields in the reply.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 广告列表：整个回复（Retrofit 直接解析）。
 */
public class AdvBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String adpicture;

        public String getAdpicture() {
            return adpicture;
        }

        public void setAdpicture(String adpicture) {
            this.adpicture = adpicture;
        }
    }
}
