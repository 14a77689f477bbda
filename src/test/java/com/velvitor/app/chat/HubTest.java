/*
 * Checks the message and contacts hub after a friendship forms. The greeting sent on acceptance
 * appears as an unread conversation for the requester, and the contacts page lists the friend.
 * Tapping the conversation opens a chat showing that greeting.
 */
package com.velvitor.app.chat;

import android.widget.ListView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 消息/通讯录页：会话（带未读数）和好友两页 */
public class HubTest extends ChatBase {
    @Test
    public void conversationsAndContacts() {
        String a = newUser();
        String b = newUser();
        login(a);
        befriend(a, b);
        // b 同意后发来的问候在 a 的会话页里，未读 1；通讯录页有 b
        login(a);
        MessageAndContactsActivity hub = openHub();
        ListView list = hub.findViewById(R.id.list);
        // The greeting row is found by its text, then checked to carry b's nickname.
        idleUntil("greeting", () -> row(list, "我已通过你的好友申请") != null);
        assertTrue(shows(row(list, "我已通过你的好友申请"), nick(b)));
        // The count is 1 because only the automatic greeting has arrived.
        assertNotNull("unread count", find(row(list, nick(b)), "1"));
        click(hub, R.id.tv_contacts);
        idleUntil("friend", () -> shows(hub.findViewById(R.id.mRecyclerView), nick(b)));
        // The row comes from the conversation ListView looked up before switching to contacts.
        row(list, nick(b)).performClick();
        ChatActivity chat = next(ChatActivity.class);
        assertTrue(shows(chat.findViewById(R.id.mRecyclerView), "我已通过你的好友申请"));
    }
}
