// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): a text element of an IM message.
package com.tencent;

public class TIMTextElem extends TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
