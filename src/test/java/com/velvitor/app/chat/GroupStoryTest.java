package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.GroupSettingsActivity;
import com.velvitor.app.ui.chat.GroupsActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.ModifyGroupNameActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class GroupStoryTest extends ChatBase {
    @Test
    public void story() {
        String a = newUser();
        String b = newUser();
        String c = newUser();
        login(a);
        befriend(a, b);
        login(a);
        befriend(a, c);
        login(a);
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.image_menu);
        clickPopup("发起群聊");
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        RecyclerView list = start.findViewById(R.id.mRecyclerView);
        idleUntil("friends", () -> row(list, nick(b)) != null && row(list, nick(c)) != null);
        row(list, nick(b)).findViewById(R.id.checkbox).performClick();
        row(list, nick(c)).findViewById(R.id.checkbox).performClick();
        click(start, R.id.tv_confirm);
        ChatActivity chat = next(ChatActivity.class);
        System.out.println("TITLE " + text(chat, R.id.tv_title));
        type(chat, R.id.et_content, "大家好");
        click(chat, R.id.tv_send);
        idleUntil("text", () -> shows(chat.findViewById(R.id.mRecyclerView), "大家好"));
        click(chat, R.id.tv_group_settings);
        GroupSettingsActivity settings = next(GroupSettingsActivity.class);
        idleUntil("members", () -> shows(settings.findViewById(R.id.mRecyclerView), nick(c)));
        click(settings, R.id.lin_group_nick);
        ModifyGroupNameActivity modify = next(ModifyGroupNameActivity.class);
        type(modify, R.id.edit_group_name, "周末爬山");
        click(modify, R.id.tv_save);
        shadowOf(settings).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        idleUntil("name", () -> shows(settings.findViewById(R.id.tv_group_name), "周末爬山"));
        click(settings, R.id.cb_msg_notify);
        click(settings, R.id.lin_me_group_nick);
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
