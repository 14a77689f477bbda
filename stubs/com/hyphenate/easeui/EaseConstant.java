// Small in-process replacement of the chat SDK's UI kit (its server cannot be had): chat screen keys, as the app's starters pass them.
package com.hyphenate.easeui;

public class EaseConstant {
    /** 聊天对象（单聊账号或群 id），与 app 启动聊天页时放的 extra 相同 */
    public static final String EXTRA_USER_ID = "hxid";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
