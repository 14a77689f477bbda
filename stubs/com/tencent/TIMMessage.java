// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): an IM message of a live room.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private boolean self;

    public TIMMessage() {
    }

    /** 房间把消息交给某个成员时用的副本：带上发送者，以及是否本端发出 */
    public TIMMessage(TIMMessage message, String sender, boolean self) {
        elements.addAll(message.elements);
        this.sender = sender;
        this.self = self;
    }

    /** 0 成功；元素为空时返回1 */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** 替身没有资料服务，发送者资料未知 */
    public TIMUserProfile getSenderProfile() {
        return null;
    }
}
