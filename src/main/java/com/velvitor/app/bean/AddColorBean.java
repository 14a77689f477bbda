/*
 * Model of the save-colour reply. Only data is mapped, holding the stored row's stock id, colour
 * name and stock count, each with a getter and a setter.
 */
package com.velvitor.app.bean;

/**
 * 添加/修改颜色库存的返回：整个回复，data 是刚保存的那一条。
 */
public class AddColorBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Has the same three fields as ColorListBean.DataEntity but is not Serializable, so it cannot
     * be passed directly as a Serializable Intent extra.
     */
    public static class DataEntity {

        private int colourstockid;
        private String colourname;
        private int stocknum;

        public int getColourstockid() {
            return colourstockid;
        }

        public void setColourstockid(int colourstockid) {
            this.colourstockid = colourstockid;
        }

        public String getColourname() {
            return colourname;
        }

        public void setColourname(String colourname) {
            this.colourname = colourname;
        }

        public int getStocknum() {
            return stocknum;
        }

        public void setStocknum(int stocknum) {
            this.stocknum = stocknum;
        }
    }
}
