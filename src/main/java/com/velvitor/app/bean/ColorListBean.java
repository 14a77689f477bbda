/*
 * Model of the colour-stock list reply. Only data is mapped; each entry holds an id, a colour name
 * and a stock count, with getters and setters.
 */
package com.velvitor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 颜色库存列表：整个回复。
 * DataEntity goes back and forth between the colour screens in Intents, so it is Serializable.
 */
public class ColorListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Has the same fields as AddColorBean.DataEntity, but the two are separate types. A saved
     * entry therefore has to be copied field by field before it can join this list.
     */
    public static class DataEntity implements Serializable {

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
