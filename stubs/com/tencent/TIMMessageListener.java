// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): receives a room's messages on the main thread.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
