package com.velvitor.app.chat;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J48 找人并发好友申请；J49 处理好友申请 */
public class FriendRequestTest extends ChatBase {
    @Test
    public void findAndRequest() {
        String b = newUser();
        String a = newUser();
        request(b, "我是你的同事");
        // 对方的申请列表里有这条申请和验证消息
        login(b);
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        idleUntil("request row", () -> shows(apply.findViewById(R.id.mRecyclerView), "我是你的同事"));
        assertTrue(shows(apply.findViewById(R.id.mRecyclerView), nick(a)));
    }

    @Test
    public void acceptRequest() {
        String b = newUser();
        String a = newUser();
        request(b, "你好");
        login(b);
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        idleUntil("request row", () -> shows(apply.findViewById(R.id.mRecyclerView), nick(a)));
        click(apply, R.id.tv_agree);
        idleUntil("accepted", () -> shows(apply.findViewById(R.id.mRecyclerView), "已添加"));
    }
}
