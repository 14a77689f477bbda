// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): how to enter a room (who gets its messages).
package com.tencent.ilivesdk.core;

import com.tencent.TIMMessageListener;

public class ILiveRoomOption {
    TIMMessageListener messageListener;

    /** 房间里别人发的消息交给这个监听 */
    public ILiveRoomOption messageListener(TIMMessageListener listener) {
        messageListener = listener;
        return this;
    }
}
