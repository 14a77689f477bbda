/*
 * Maps the whole login reply: a status code, a message, and a data part holding the session token
 * and user id. Nothing here checks status, and data is null if the reply omits it, so test data
 * before reading the token.
 */
package com.velvitor.app.bean;

/**
 * 登录返回：整个回复（Retrofit 直接解析），与 RegisterBean 同形；status 由调用方判断。
 */
public class LoginBean {

    private int status;
    private String message;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String token;
        /**
         * An int, unlike the long user ids used elsewhere.
         */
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
