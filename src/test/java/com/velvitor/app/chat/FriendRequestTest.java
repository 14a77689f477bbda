package com.velvitor.app.chat;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J48 找人并发好友申请；J49 处理好友申请 */
public class FriendRequestTest extends ChatBase {

    @Test
    public void findAndRequest() {
        String b = newUser();
        String a = newUser();
        request(b, "我是你的同事");
        // 对方“新的朋友”里有这条申请和验证消息，可以同意
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        idleUntil("request row", () -> shows(apply.findViewById(R.id.mRecyclerView), "我是你的同事"));
        assertTrue(shows(row(apply.findViewById(R.id.mRecyclerView), nick(a)), "同意"));
    }

    @Test
    public void acceptRequest() {
        String b = newUser();
        String a = newUser();
        request(b, "你好");
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        agree(next(NewFriendsApplyActivity.class), a);
        // 通讯录里多了这个好友
        idleUntil("friend listed", () -> shows(hub.findViewById(R.id.mRecyclerView), nick(a)));
    }
}
