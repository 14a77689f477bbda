// Small in-process replacement of the chat SDK (its server cannot be had): conversations, sending and message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话按账号分开保存。发送时消息存入发送方会话和每个接收方会话（键为对方账号/群 id），
 * 接收方那份记为未读；接收方是当前登录账号时立即通知监听，否则等它登录后再通知。
 * CMD 消息不进会话，只通知 onCmdMessageReceived。
 */
public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** 当前账号的全部会话（键为会话 id）；未登录时为空表 */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return Collections.synchronizedMap(new LinkedHashMap<>());
        }
        synchronized (EMClient.LOCK) {
            return EMClient.account(user).conversations;
        }
    }

    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    /**
     * The deleteMessages flag is ignored here: the conversation is only dropped from the account's
     * in-memory map, whereas in the Hyphenate SDK passing true also deletes the conversation's
     * stored messages.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        return getAllConversations().remove(id) != null;
    }

    /** 当前账号所有会话的未读数之和 */
    public int getUnreadMessageCount() {
        Map<String, EMConversation> all = getAllConversations();
        int n = 0;
        synchronized (all) {
            for (EMConversation c : all.values()) {
                n += c.getUnreadMsgCount();
            }
        }
        return n;
    }

    /** 会话一直在内存里，无需加载 */
    public void loadAllConversations() {
    }

    /** 发送消息；结果经 setMessageStatusCallback 的回调告知（后台线程） */
    public void sendMessage(EMMessage message) {
        // Unlike the Hyphenate SDK, which sends through its server and reports the result later,
        // this stub writes the message into the sender's and each receiver's in-process
        // conversations synchronously on the calling thread and sets SUCCESS or FAIL before
        // returning; only the status callback is posted to a background thread.
        EMClient client = EMClient.getInstance();
        HyphenateException error = null;
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        List<EMClient.Account> online = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            try {
                String from = client.requireUser();
                message.from = from;
                if (message.getTo() == null || message.getTo().isEmpty()) {
                    throw new HyphenateException(EMError.MESSAGE_INVALID, "no receiver");
                }
                List<String> receivers = new ArrayList<>();
                if (group) {
                    EMGroup g = EMGroupManager.memberGroup(message.getTo(), from);
                    for (String m : g.members) {
                        if (!m.equals(from)) {
                            receivers.add(m);
                        }
                    }
                } else {
                    receivers.add(message.getTo());
                }
                if (!cmd) {
                    EMClient.account(from).conversation(message.getTo(), group).appendMessage(message);
                }
                for (String r : receivers) {
                    EMClient.Account a = EMClient.account(r);
                    EMMessage copy = message.copyForReceiver();
                    if (!cmd) {
                        a.conversation(group ? message.getTo() : from, group).appendMessage(copy);
                    }
                    a.pending.add(copy);
                    if (r.equals(client.getCurrentUser())) {
                        online.add(a);
                    }
                }
                message.status = EMMessage.Status.SUCCESS;
            } catch (HyphenateException e) {
                error = e;
                message.status = EMMessage.Status.FAIL;
                // 群消息失败时仍留在发送方会话里（显示为发送失败）
                if (!cmd && e.getErrorCode() != EMError.USER_NOT_LOGIN && e.getErrorCode() != EMError.MESSAGE_INVALID) {
                    EMClient.account(message.from).conversation(message.getTo(), group).appendMessage(message);
                }
            }
        }
        for (EMClient.Account a : online) {
            deliverPending(a);
        }
        if (message.callback != null) {
            final HyphenateException e = error;
            EMClient.onBackground(() -> {
                if (e == null) {
                    message.callback.onSuccess();
                } else {
                    message.callback.onError(e.getErrorCode(), e.getMessage());
                }
            });
        }
    }

    /** 把账号积压的消息交给监听（主线程） */
    void deliverPending(EMClient.Account account) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            for (EMMessage m : account.pending) {
                (m.getType() == EMMessage.Type.CMD ? cmds : normal).add(m);
            }
            account.pending.clear();
        }
        if (normal.isEmpty() && cmds.isEmpty()) {
            return;
        }
        EMClient.onMain(() -> {
            for (EMMessageListener l : listeners) {
                if (!normal.isEmpty()) {
                    l.onMessageReceived(normal);
                }
                if (!cmds.isEmpty()) {
                    l.onCmdMessageReceived(cmds);
                }
            }
        });
    }
}
