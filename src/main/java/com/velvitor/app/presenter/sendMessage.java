/*
 * A single callback carrying the typed text and an int chat type.
 */
package com.velvitor.app.presenter;

/**
 * 聊天会话界面往外发送输入消息的接口
 */
public interface sendMessage {
    void sendInputMessage(String input,int chatType);
}
