// Small in-process replacement of the chat SDK (its server cannot be had): a chat message.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发送方和每个接收方各持有一份：接收方那份 direct() 为 RECEIVE，初始未读。
 */
public class EMMessage {
    public enum Type {TXT, LOCATION, CMD}

    public enum ChatType {Chat, GroupChat}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    String from;
    private String to;
    EMMessageBody body;
    private Map<String, Object> ext = new LinkedHashMap<>();
    private long msgTime = System.currentTimeMillis();
    volatile boolean unread;
    volatile Status status = Status.CREATE;
    EMCallBack callback;

    private EMMessage(Type type) {
        this.type = type;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = new EMMessage(Type.TXT);
        m.body = new EMTextMessageBody(content);
        m.to = username;
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String username) {
        EMMessage m = new EMMessage(Type.LOCATION);
        m.body = new EMLocationMessageBody(address);
        m.to = username;
        return m;
    }

    /** 接收方持有的一份 */
    EMMessage copyForReceiver() {
        EMMessage m = new EMMessage(type);
        m.chatType = chatType;
        m.direct = Direct.RECEIVE;
        m.from = from;
        m.to = to;
        m.body = body;
        m.ext = new LinkedHashMap<>(ext);
        m.msgTime = msgTime;
        m.unread = true;
        m.status = Status.SUCCESS;
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** 单聊为对方账号，群聊为群 id */
    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = ext.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    /** 发送结果回调（后台线程） */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
