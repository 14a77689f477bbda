/*
 * Tests group chat: creating a group from friends, adding and removing members through the
 * settings screen, listing the user's groups, and editing settings up to dissolving the group.
 * Each test first makes the members friends with befriend, and calls login(a) again after each
 * befriend before acting as the creator. createGroup then opens a group chat with a default name.
 * Finally another member's system notices are read after switching accounts, to confirm the server
 * sent the events.
 */
package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.GroupSettingsActivity;
import com.velvitor.app.ui.chat.GroupsActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.ModifyGroupNameActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;
import com.velvitor.app.ui.mine.SystemOrderLiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 建群、加人、踢人；我的群；群设置 */
public class GroupTest extends ChatBase {

    @Test
    public void createAddRemove() {
        String a = newUser();
        String b = newUser();
        String c = newUser();
        login(a);
        befriend(a, b);
        login(a);
        befriend(a, c);
        login(a);
        ChatActivity chat = createGroup(b);
        // A new group is titled with its members' nicknames joined by "、", creator first, for
        // example "A、B".
        assertEquals(nick(a) + "、" + nick(b), text(chat, R.id.tv_title));
        click(chat, R.id.tv_group_settings);
        GroupSettingsActivity settings = next(GroupSettingsActivity.class);
        RecyclerView members = settings.findViewById(R.id.mRecyclerView);
        idleUntil("members", () -> row(members, nick(b)) != null);
        // 成员后面是“加人”“踢人”两格
        members.getChildAt(2).performClick();
        StartGroupChatActivity add = next(StartGroupChatActivity.class);
        // Existing members come pre-checked in the picker. Waiting for b's checked box also
        // ensures the list has loaded before c is ticked.
        idleUntil("b already in", () -> row(add.findViewById(R.id.mRecyclerView), nick(b)) != null
                && ((CheckBox) row(add.findViewById(R.id.mRecyclerView), nick(b)).findViewById(R.id.checkbox)).isChecked());
        check(add, c);
        click(add, R.id.tv_confirm);
        idleUntil("c joined", () -> row(members, nick(c)) != null);
        // After c joins there are three members (0 to 2), so add moves to 3 and remove to 4.
        members.getChildAt(4).performClick();
        StartGroupChatActivity remove = next(StartGroupChatActivity.class);
        check(remove, b);
        click(remove, R.id.tv_confirm);
        // Both conditions are required so that a list still showing the old members does not pass.
        idleUntil("b removed", () -> row(members, nick(b)) == null && row(members, nick(c)) != null);

        // 被拉进群和被移出群的人收到通知
        login(b);
        SystemOrderLiveActivity notices = openNotices(R.id.rl_system);
        RecyclerView list = notices.findViewById(R.id.mRecyclerView);
        idleUntil("notices", () -> row(list, "您已被移出群聊") != null && row(list, nick(a) + " 邀请您加入群聊") != null);
    }

    @Test
    public void myGroups() {
        String a = newUser();
        String b = newUser();
        login(a);
        befriend(a, b);
        login(a);
        say(createGroup(b), "大家好");
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_groups);
        GroupsActivity groups = next(GroupsActivity.class);
        // The group has no custom name, so its row is found by the default joined-nickname title.
        tapRow(groups, R.id.mRecyclerView, nick(a) + "、" + nick(b));
        ChatActivity chat = next(ChatActivity.class);
        idleUntil("group message", () -> shows(chat.findViewById(R.id.mRecyclerView), "大家好"));
    }

    @Test
    public void settings() {
        String a = newUser();
        String b = newUser();
        login(a);
        befriend(a, b);
        login(a);
        ChatActivity chat = createGroup(b);
        say(chat, "周六去哪");
        click(chat, R.id.tv_group_settings);
        GroupSettingsActivity settings = next(GroupSettingsActivity.class);
        // 群名和成员（连同自己的开关、群昵称）都取回后再改
        idleUntil("settings loaded", () -> shows(settings.findViewById(R.id.tv_group_name), nick(b))
                && row(settings.findViewById(R.id.mRecyclerView), nick(b)) != null);
        click(settings, R.id.lin_group_nick);
        ModifyGroupNameActivity modify = next(ModifyGroupNameActivity.class);
        type(modify, R.id.edit_group_name, "周末爬山");
        click(modify, R.id.tv_save);
        // deliver passes the rename result back to settings. The wait is on the chat title, so the
        // new name must reach the open chat as well.
        deliver(settings, modify);
        idleUntil("renamed", () -> text(chat, R.id.tv_title).equals("周末爬山"));
        // Each click flips a switch; after reopening, both are expected to be unchecked.
        click(settings, R.id.cb_msg_notify);
        click(settings, R.id.cb_allow_join);
        click(settings, R.id.lin_me_group_nick);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_me_nick)).setText("领队");
        clickDialog("确定");
        // 开关和群昵称防抖 0.8 秒后保存；重新打开设置页看到保存的值
        settle(1500);
        // Finishing and reopening makes the new page read the values back instead of reusing this
        // screen's state.
        settings.finish();
        click(chat, R.id.tv_group_settings);
        GroupSettingsActivity again = next(GroupSettingsActivity.class);
        idleUntil("saved settings", () -> text(again, R.id.tv_me_nick).equals("领队"));
        assertEquals("周末爬山", text(again, R.id.tv_group_name));
        assertFalse(((CheckBox) again.findViewById(R.id.cb_msg_notify)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_allow_join)).isChecked());
        click(again, R.id.tv_clear_chat_history);
        clickDialog("确定");
        // The group conversation is keyed by the chat's toChatUsername, and clearing removes it
        // entirely.
        assertNull(EMClient.getInstance().chatManager().getConversation(chat.toChatUsername));
        click(again, R.id.btn_deleteAndExit);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定解散该群吗？"));
        clickDialog("确定");
        // Dissolving must close both the group chat and the settings screen.
        idleUntil("dissolved", () -> chat.isFinishing() && again.isFinishing());

        login(b);
        SystemOrderLiveActivity notices = openNotices(R.id.rl_system);
        RecyclerView list = notices.findViewById(R.id.mRecyclerView);
        // b still sees both notices; the dissolve notice uses the new name.
        idleUntil("notices", () -> row(list, "已更名为“周末爬山”") != null && row(list, "群聊“周末爬山”已被群主解散") != null);
    }
}
