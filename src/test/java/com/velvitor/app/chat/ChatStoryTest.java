package com.velvitor.app.chat;

import android.content.Intent;
import android.widget.ListView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.ChatLocationActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class ChatStoryTest extends ChatBase {
    @Test
    public void story() {
        String a = newUser();
        String b = newUser();
        login(a);
        befriend(a, b);
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.tv_contacts);
        clickRow(hub, R.id.mRecyclerView, nick(a));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        click(detail, R.id.tv_send_message);
        ChatActivity chat = next(ChatActivity.class);
        type(chat, R.id.et_content, "晚上一起吃饭");
        click(chat, R.id.tv_send);
        idleUntil("text", () -> shows(chat.findViewById(R.id.mRecyclerView), "晚上一起吃饭"));
        click(chat, R.id.tv_location);
        ChatLocationActivity loc = next(ChatLocationActivity.class);
        idleUntil("poi", () -> ((android.support.v7.widget.RecyclerView) loc.findViewById(R.id.mRecyclerView)).getChildCount() > 0);
        click(loc, R.id.tv_send);
        shadowOf(chat).receiveResult(loc.getIntent(), shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
        idleUntil("location", () -> shows(chat.findViewById(R.id.mRecyclerView), "[位置]"));
        login(a);
        MessageAndContactsActivity hubA = openHub(main);
        ListView list = hubA.findViewById(R.id.list);
        idleUntil("conversation", () -> list.getChildCount() > 0 && shows(list, nick(b)) && shows(list, "3"));
        list.getChildAt(0).performClick();
        ChatActivity chatA = next(ChatActivity.class);
        idleUntil("messages", () -> shows(chatA.findViewById(R.id.mRecyclerView), "晚上一起吃饭"));
    }
}
