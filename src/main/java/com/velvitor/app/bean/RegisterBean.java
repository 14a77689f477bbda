/*
 * Maps the whole registration reply but keeps only the data part with token and uid; unlike
 * LoginBean, it has no status or message.
 */
package com.velvitor.app.bean;

/**
 * 注册返回：整个回复，data 带登录用的 token 和 uid。
 */
public class RegisterBean {

    /**
     * Null when the reply carries no data.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String token;
        private int uid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
