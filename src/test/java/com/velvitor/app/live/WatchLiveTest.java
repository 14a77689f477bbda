/*
 * Covers a viewer in a live room from both sides. The host activity stays alive while the session
 * switches to the viewer, so entry, chat, follow and the audience list are checked on the host
 * too. Leaving the room must not end the live. The second test ends the live through the backend
 * and checks that sending then fails and keeps the typed text.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import org.junit.Test;

import backend.Accounts;
import backend.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 观众进入直播间，聊天（主播的直播间里看得到），关注主播，在观众列表里，离开 */
public class WatchLiveTest extends LiveBase {

    @Test
    public void chatFollowAndLeave() {
        String anchor = newAnchor();
        // Read right after newAnchor, while the anchor is still logged in.
        String anchorNick = AccountHelper.getUserNick(app());
        ZhuBoDetialsActivity host = startLive("深夜聊天室");
        newUser();
        String nick = AccountHelper.getUserNick(app());
        ZhuBoDetialsActivity room = enterRoom("深夜聊天室");

        // The host's chat list must show the viewer's entry notice.
        idleUntil("host sees the entry", () -> chatShows(host, nick + " 进入了房间"));
        assertTrue(shows(room.findViewById(R.id.tv_name), anchorNick));
        say(room, "主播晚上好");
        idleUntil("chat on both sides", () -> chatShows(room, nick + "：主播晚上好")
                && chatShows(host, nick + "：主播晚上好"));
        idleUntil("chat saved", () -> text(room, R.id.et_input).isEmpty());

        click(room.findViewById(R.id.tv_is_guanzhu));
        idleUntil("followed", () -> shows(room.findViewById(R.id.tv_is_guanzhu), "已关注"));
        RecyclerView audience = host.findViewById(R.id.recycler);
        // Exactly one viewer is in the host's audience list.
        idleUntil("audience on the host's side", () -> audience.getAdapter().getItemCount() == 1);

        // Back press followed by idle lets the activity finish and leave the room.
        room.onBackPressed();
        idle();
        assertTrue(room.isFinishing());
        idleUntil("host sees the exit", () -> chatShows(host, nick + " 离开房间..."));
        idleUntil("audience empty", () -> audience.getAdapter().getItemCount() == 0);
        // The room is still live after the viewer leaves.
        assertEquals(1, Live.live(Accounts.byPhone(anchor).userid));
    }

    @Test
    public void chatAfterTheLiveEnded() {
        String anchor = newAnchor();
        startLive("散场以后");
        newUser();
        ZhuBoDetialsActivity room = enterRoom("散场以后");
        // Ends the room through the backend with the anchor's token and the room number the app
        // stored for the current user.
        post("cseLiveroom/auth/outLiveroom", "token", token(anchor, PWD),
                "liveroomid", String.valueOf(MySelfInfo.getInstance().getMyRoomNum()));
        say(room, "还在吗");
        waitToast("直播已结束");
        // The failed send leaves the typed text in the input.
        assertEquals("还在吗", text(room, R.id.et_input));
    }
}
