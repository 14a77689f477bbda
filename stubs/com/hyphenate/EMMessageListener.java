// Small in-process replacement of the chat SDK (its server cannot be had): listener of incoming messages.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 由 EMChatManager 在主线程回调；只有当前登录账号收到的消息才会送达。
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
