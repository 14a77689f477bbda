/*
 * Holds a title and a body text, each null if never set, with only getters and setters.
 */
package com.velvitor.app.bean;

/**
 * 系统文本（BaseBean 的 data 部分）。
 */
public class GetTextBean {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
