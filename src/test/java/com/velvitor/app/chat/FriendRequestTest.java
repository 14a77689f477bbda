/*
 * Exercises the "new friends" list from both ends of a friend request. The sender sees their own
 * pending request with its verification message and waiting status. The recipient accepts it with
 * agree, after which the sender appears in the hub's contact list.
 */
package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** 找人并发好友申请；处理好友申请 */
public class FriendRequestTest extends ChatBase {

    @Test
    public void findAndRequest() {
        String b = newUser();
        // The account created last sends the request. Its return value is unused because only b's
        // nickname is checked.
        newUser();
        request(b, "我是你的同事");
        // 自己的“新的朋友”里是这条申请：验证消息和“等待验证”
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        RecyclerView list = next(NewFriendsApplyActivity.class).findViewById(R.id.mRecyclerView);
        // The row must be present before its texts are checked, because the list loads
        // asynchronously.
        idleUntil("request row", () -> row(list, nick(b)) != null);
        assertTrue(shows(row(list, nick(b)), "我是你的同事"));
        assertTrue(shows(row(list, nick(b)), "等待验证"));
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
        // agree acts on a's row in the new-friends list; the hub reference opened earlier is then
        // checked for the new contact.
        agree(next(NewFriendsApplyActivity.class), a);
        // 通讯录里多了这个好友
        idleUntil("friend listed", () -> shows(hub.findViewById(R.id.mRecyclerView), nick(a)));
    }
}
