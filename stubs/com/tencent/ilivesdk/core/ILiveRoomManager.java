// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): rooms of this process (each create/join adds a member); a room text message goes to the other members' listeners and the sender's callback.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms live only in a static map inside this process, so creating, joining, quitting and group
 * messages reach only members who joined from this same process, while the real SDK goes through
 * its servers. Each result is posted to the main thread.
 */
public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    // 房间号 -> 房间里的成员（本进程内）
    private static final Map<Integer, List<Member>> ROOMS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    // 本进程加入的成员身份，最近进入的在前；发消息、退房都用最前面的一个
    private final Deque<Member> joined = new ArrayDeque<>();

    private static final class Member {
        final int roomId;
        final String userId;
        final boolean host;
        final TIMMessageListener listener;

        Member(int roomId, String userId, boolean host, TIMMessageListener listener) {
            this.roomId = roomId;
            this.userId = userId;
            this.host = host;
            this.listener = listener;
        }
    }

    private ILiveRoomManager() {
    }

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    /** 主播建房；房间已有主播时失败 */
    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        List<Member> members = ROOMS.get(roomId);
        if (members != null) {
            for (Member m : members) {
                if (m.host) {
                    return fail(callBack, "room " + roomId + " already exists");
                }
            }
        }
        return enter(roomId, option, callBack, true);
    }

    /** 加入房间 */
    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(roomId, option, callBack, false);
    }

    public int quitRoom(final ILiveCallBack callBack) {
        if (joined.isEmpty()) {
            return fail(callBack, "not in a room");
        }
        remove(joined.pop());
        handler.post(() -> callBack.onSuccess(null));
        return 0;
    }

    /** 发到本端所在房间：其他成员的监听收到副本，发送方回调收到 isSelf 的副本 */
    public int sendGroupMessage(TIMMessage message, final ILiveCallBack<TIMMessage> callBack) {
        final Member sender = joined.peek();
        if (sender == null) {
            return fail(callBack, "not in a room");
        }
        for (final Member m : ROOMS.get(sender.roomId)) {
            if (m != sender && m.listener != null) {
                final TIMMessage copy = new TIMMessage(message, sender.userId, false);
                handler.post(() -> m.listener.onNewMessages(Collections.singletonList(copy)));
            }
        }
        final TIMMessage sent = new TIMMessage(message, sender.userId, true);
        handler.post(() -> callBack.onSuccess(sent));
        return 0;
    }

    // 没有音视频，暂停/恢复无事可做
    public void onPause() {
    }

    public void onResume() {
    }

    /** 释放：离开本进程加入的所有房间 */
    public void onDestory() {
        leave();
    }

    private int enter(int roomId, ILiveRoomOption option, final ILiveCallBack callBack, boolean host) {
        String userId = ILiveLoginManager.getInstance().getLoginId();
        if (userId == null) {
            return fail(callBack, "not logged in");
        }
        List<Member> members = ROOMS.get(roomId);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomId, members);
        }
        Member member = new Member(roomId, userId, host, option.messageListener);
        members.add(member);
        joined.push(member);
        handler.post(() -> callBack.onSuccess(null));
        return 0;
    }

    void leave() {
        while (!joined.isEmpty()) {
            remove(joined.pop());
        }
    }

    private static void remove(Member member) {
        List<Member> members = ROOMS.get(member.roomId);
        members.remove(member);
        if (members.isEmpty()) {
            ROOMS.remove(member.roomId);
        }
    }

    private int fail(final ILiveCallBack callBack, final String message) {
        handler.post(() -> callBack.onError(ILiveLoginManager.MODULE, -1, message));
        return -1;
    }
}
