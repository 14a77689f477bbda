// Small in-process replacement of the chat SDK (its server cannot be had): command message body (not kept in conversations).
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    // 接收方不读动作，消息类型 CMD 已足够
    public EMCmdMessageBody(String action) {
    }
}
