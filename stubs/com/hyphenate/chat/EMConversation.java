// Small in-process replacement of the chat SDK (its server cannot be had): one conversation of an account.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话 id：单聊为对方账号，群聊为群 id。
 */
public class EMConversation {
    private final String id;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, boolean group) {
        this.id = id;
        this.group = group;
    }

    public String conversationId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }

    /** 按时间先后的消息（副本） */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.unread) {
                n++;
            }
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.unread = false;
        }
    }
}
