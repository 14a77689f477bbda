/*
 * Checks friend and group rules through the UI and the backend's replies: empty search, not
 * finding yourself, adding yourself, a repeated request and a refusal, then an empty group name, a
 * rename by a non-owner and posting after leaving a group. friendRules creates b first and a last,
 * and relies on a being the logged-in user. groupRules logs in explicitly before each side's
 * steps.
 */
package com.velvitor.app.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.GroupSettingsActivity;
import com.velvitor.app.ui.chat.GroupsActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.ModifyGroupNameActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 好友和群的规则：空搜索、搜不到自己、加自己、重复申请、拒绝；空群名、非群主改名、退群后发消息 */
public class ChatRulesTest extends ChatBase {

    @Test
    public void friendRules() {
        String b = newUser();
        String a = newUser();
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.image_menu);
        clickPopup("添加好友");
        SearchOrAddContactActivity search = next(SearchOrAddContactActivity.class);
        // An empty query is refused with a toast on the search screen.
        search(search, "");
        assertToast("请输入要搜索的昵称");
        // 按两人昵称的共同开头搜：结果里有对方，没有自己
        int same = 0;
        // Counts the shared leading characters. For example "user1023" and "user1017" share six,
        // so "user10" matches both. The two nicknames must differ at some index within both
        // lengths, or charAt throws.
        while (nick(a).charAt(same) == nick(b).charAt(same)) {
            same++;
        }
        search(search, nick(a).substring(0, same));
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        idleUntil("other user found", () -> row(results, nick(b)) != null);
        assertNull(row(results, nick(a)));

        // 加自己：服务器拒绝，验证页不关闭，申请记录里只有对 b 的申请
        VerifyApplyActivity self = verify(uid(a));
        // The request to a's own userid leaves its verify screen open; request(b) then sends the
        // real one.
        request(b, "你好");
        assertFalse(self.isFinishing());
        // A second request to b is refused as a duplicate.
        verify(uid(b));
        waitToast("你已申请过了，请等待对方审核");
        MessageAndContactsActivity hubA = openHub();
        click(hubA, R.id.tv_contacts);
        click(hubA, R.id.tv_new_friends);
        RecyclerView sent = next(NewFriendsApplyActivity.class).findViewById(R.id.mRecyclerView);
        idleUntil("my request", () -> row(sent, nick(b)) != null);
        // a's request list contains b and never a itself.
        assertNull(row(sent, nick(a)));

        // 对方在资料页拒绝：资料页转为陌生人，申请列表显示已拒绝
        login(b);
        MessageAndContactsActivity hubB = openHub();
        click(hubB, R.id.tv_contacts);
        click(hubB, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        RecyclerView list = apply.findViewById(R.id.mRecyclerView);
        idleUntil("request", () -> row(list, nick(a)) != null);
        // Tapping the request row opens the applicant's details, where accept and refuse are
        // offered.
        row(list, nick(a)).performClick();
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_accept_and_refuse).getVisibility());
        click(detail, R.id.tv_refuse);
        // After refusing, the detail page switches to stranger mode, and the list row is expected
        // to read "已拒绝".
        idleUntil("stranger mode", () -> detail.findViewById(R.id.lin_add_or_stranger).getVisibility() == View.VISIBLE);
        idleUntil("refused row", () -> shows(row(list, nick(a)), "已拒绝"));
    }

    /** 好友验证页（地图上的陌生人卡片等处打开）直接发送申请 */
    private static VerifyApplyActivity verify(long userid) {
        // Opens the verify screen directly with a userid extra, skipping search, and sends at
        // once.
        VerifyApplyActivity verify = start(VerifyApplyActivity.class,
                new Intent(app(), VerifyApplyActivity.class).putExtra("userid", userid));
        click(verify, R.id.tv_send);
        return verify;
    }

    @Test
    public void groupRules() {
        String a = newUser();
        String b = newUser();
        login(a);
        // befriend leaves b logged in, so a logs in again to create the group as its owner.
        befriend(a, b);
        login(a);
        ChatActivity chat = createGroup(b);
        click(chat, R.id.tv_group_settings);
        GroupSettingsActivity settings = next(GroupSettingsActivity.class);
        // The new group's name is expected to show b's nickname, and it is used later to find the
        // group.
        idleUntil("settings", () -> shows(settings.findViewById(R.id.tv_group_name), nick(b)));
        click(settings, R.id.lin_group_nick);
        ModifyGroupNameActivity modify = next(ModifyGroupNameActivity.class);
        // An empty name is refused, and the screen stays open.
        type(modify, R.id.edit_group_name, "");
        click(modify, R.id.tv_save);
        assertToast("请输入群名称");
        assertFalse(modify.isFinishing());

        // 成员不能改群名；退群后在群里发消息失败
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_groups);
        // b finds the group in its own list by that same name.
        tapRow(next(GroupsActivity.class), R.id.mRecyclerView, nick(b));
        ChatActivity groupChat = next(ChatActivity.class);
        click(groupChat, R.id.tv_group_settings);
        GroupSettingsActivity mine = next(GroupSettingsActivity.class);
        idleUntil("settings", () -> shows(mine.findViewById(R.id.tv_group_name), nick(b)));
        click(mine, R.id.lin_group_nick);
        // For a member who is not the owner, tapping the name row opens no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(mine, R.id.btn_deleteAndExit);
        clickDialog("确定");
        // Leaving closes both the settings screen and the chat under it.
        idleUntil("left", () -> mine.isFinishing() && groupChat.isFinishing());
        // The chat is reopened directly with the closed screen's toChatUsername and chatType 2.
        ChatActivity again = start(ChatActivity.class, new Intent(app(), ChatActivity.class)
                .putExtra("hxid", groupChat.toChatUsername).putExtra("chatType", 2));
        say(again, "还有人吗");
        // The backend refuses messages from a user who has left, and the app reports it with this
        // toast.
        waitToast("你已不在该群中，消息发送失败");
    }
}
