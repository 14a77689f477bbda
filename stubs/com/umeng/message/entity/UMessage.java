// Plain stand-in for the UMeng push SDK (a server that cannot be had): a pushed message read from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String custom;

    /** 标题、内容、自定义内容在 "body" 对象里（没有 "body" 时在顶层） */
    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
    }
}
