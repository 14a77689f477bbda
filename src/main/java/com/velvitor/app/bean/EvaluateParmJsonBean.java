/*
 * Builds the JSON text of a list of evaluations by hand. toString wraps the DataEntity list under
 * a data key, and List.toString supplies the brackets and commas while each DataEntity writes its
 * own object. Entries are created empty and filled through setters, since DataEntity declares no
 * constructor.
 */
package com.velvitor.app.bean;

import com.google.gson.Gson;

import java.util.List;

public class EvaluateParmJsonBean {

    /**
     * ordercommodityid : 17
     * evaluatecontent : 这个宝贝收到一脸懵逼
     * evaluatestar : 3
     */

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null list prints as {"data":null} and an empty one as {"data":[]}.
        return "{\"data\":" + data + "}";
    }

    /**
     * The list is stored as given, so later changes to it show up in toString.
     */
    public EvaluateParmJsonBean(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * All four fields are strings, so callers convert ids and star counts to text before
         * setting them.
         */
        private String ordercommodityid;
        private String evaluatecontent;
        private String evaluatestar;
        private String picstrs;

        @Override
        public String toString() {
            // ordercommodityid and evaluatestar are unquoted and must hold numeric text.
            // evaluatecontent is a JSON string escaped by Gson and picstrs is quoted as given; a null
            // one prints as the string "null".
            return "{\"ordercommodityid\":" + ordercommodityid + ",\"evaluatecontent\":" + new Gson().toJson(String.valueOf(evaluatecontent)) + ",\"evaluatestar\":" + evaluatestar + ",\"picstrs\":\"" + picstrs + "\"}";
        }

        public String getOrdercommodityid() {
            return ordercommodityid;
        }

        public void setOrdercommodityid(String ordercommodityid) {
            this.ordercommodityid = ordercommodityid;
        }

        public String getEvaluatecontent() {
            return evaluatecontent;
        }

        public void setEvaluatecontent(String evaluatecontent) {
            this.evaluatecontent = evaluatecontent;
        }

        public String getEvaluatestar() {
            return evaluatestar;
        }

        public void setEvaluatestar(String evaluatestar) {
            this.evaluatestar = evaluatestar;
        }

        public String getPicstrs() {
            return picstrs;
        }

        public void setPicstrs(String picstrs) {
            this.picstrs = picstrs;
        }
    }
}
