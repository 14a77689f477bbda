/*
 * Three levels of nesting. data holds the rating counts and a review list; each review holds its
 * author, text, time and a list of picture entries, and each picture entry wraps one picture
 * address.
 */
package com.velvitor.app.bean;

import java.util.List;

/**
 * 商品评价：整个回复，data 带各档数量和评价列表。
 */
public class CommentBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The counts are kept as received. Nothing here checks that quanbu equals hao + zhong +
         * cha, as in 10 = 6 + 3 + 1.
         */
        private int quanbu; // 全部
        private int hao; // 好评
        private int zhong; // 中评
        private int cha; // 差评
        /**
         * Null if never set. Its size is not tied to quanbu anywhere here.
         */
        private List<EvaluateVoListEntity> evaluateVoList;

        public int getQuanbu() {
            return quanbu;
        }

        public void setQuanbu(int quanbu) {
            this.quanbu = quanbu;
        }

        public int getHao() {
            return hao;
        }

        public void setHao(int hao) {
            this.hao = hao;
        }

        public int getZhong() {
            return zhong;
        }

        public void setZhong(int zhong) {
            this.zhong = zhong;
        }

        public int getCha() {
            return cha;
        }

        public void setCha(int cha) {
            this.cha = cha;
        }

        public List<EvaluateVoListEntity> getEvaluateVoList() {
            return evaluateVoList;
        }

        public void setEvaluateVoList(List<EvaluateVoListEntity> evaluateVoList) {
            this.evaluateVoList = evaluateVoList;
        }

        /**
         * One review as listed: the reviewer's name and picture, the review text, a long time
         * value and its pictures.
         */
        public static class EvaluateVoListEntity {

            private String evaluatecontent;
            private String username;
            private String userpic;
            /**
             * A long, so large values such as 1,500,000,000,000 fit; an int would overflow past
             * 2,147,483,647.
             */
            private long evaluatetime;
            /**
             * Null if never set, so code that iterates it needs a null check as well as handling
             * for an empty list.
             */
            private List<CommodityevaluatepicListEntity> commodityevaluatepicList;

            public String getEvaluatecontent() {
                return evaluatecontent;
            }

            public void setEvaluatecontent(String evaluatecontent) {
                this.evaluatecontent = evaluatecontent;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public long getEvaluatetime() {
                return evaluatetime;
            }

            public void setEvaluatetime(long evaluatetime) {
                this.evaluatetime = evaluatetime;
            }

            public List<CommodityevaluatepicListEntity> getCommodityevaluatepicList() {
                return commodityevaluatepicList;
            }

            public void setCommodityevaluatepicList(List<CommodityevaluatepicListEntity> commodityevaluatepicList) {
                this.commodityevaluatepicList = commodityevaluatepicList;
            }

            /**
             * Wrapper holding one picture address, matching a reply list of objects rather than a
             * list of strings.
             */
            public static class CommodityevaluatepicListEntity {

                private String picurl;

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }
            }
        }
    }
}
