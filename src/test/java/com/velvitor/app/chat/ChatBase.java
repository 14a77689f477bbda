/*
 * Chat steps shared by the chat tests, built on AppTestBase helpers. Each one drives screens as
 * the user currently logged in, mostly starting from the hub that openHub returns. Users are named
 * by the string newUser returns: it is passed to login, and through nick it gives the nickname
 * that searches, list rows and detail pages are matched on. befriend chains request, a login
 * switch and agree, so afterwards the second user is logged in, and callers that need the first
 * user log in again.
 */
package com.velvitor.app.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.mine.SystemOrderLiveActivity;

/** 聊天测试的共用步骤：换账号、消息中心、加好友、建群、发消息 */
abstract class ChatBase extends AppTestBase {

    /** 换成这个账号登录，到主界面 */
    static void login(String phone) {
        login(phone, PWD);
    }

    /** “我的”页的消息入口 → 消息中心 → 系统/订单/直播消息（rowId 为 rl_system 等） */
    static SystemOrderLiveActivity openNotices(int rowId) {
        // Starts from the shared main activity, so a main screen must already be open, as login
        // provides.
        click(main, R.id.rl_1);
        click(next(MessageCenterActivity.class), rowId);
        return next(SystemOrderLiveActivity.class);
    }

    /** 当前用户从消息页菜单“添加好友”按昵称找到 b，在资料页申请加好友 */
    static void request(String b, String message) {
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.image_menu);
        clickPopup("添加好友");
        SearchOrAddContactActivity search = next(SearchOrAddContactActivity.class);
        // The search uses the full nickname, and clickRow opens the result row showing it.
        search(search, nick(b));
        clickRow(search, R.id.mRecyclerView, nick(b));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        // The detail page fills in after opening, so the test waits for both the name and the
        // stranger actions before clicking add.
        idleUntil("stranger details", () -> shows(detail.findViewById(R.id.tv_name), nick(b))
                && detail.findViewById(R.id.lin_add_or_stranger).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_add_new_friends);
        VerifyApplyActivity verify = next(VerifyApplyActivity.class);
        type(verify, R.id.edit_verify_message, message);
        click(verify, R.id.tv_send);
        // The toast confirms the backend accepted the request.
        waitToast("已发送好友申请，请等待对方同意");
    }

    static void search(SearchOrAddContactActivity search, String text) {
        EditText edit = search.findViewById(R.id.edit_search);
        // setText followed by the search editor action acts like pressing the keyboard's search
        // key, with no typing helper involved.
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** a（已登录）申请加 b 为好友，b 登录后在通讯录“新的朋友”里同意；之后 b 在登录状态 */
    static void befriend(String a, String b) {
        request(b, "你好");
        // The login switches to b, the receiver, who must accept the request.
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        agree(apply, a);
    }

    /** 在申请列表里同意 a 的申请 */
    static void agree(NewFriendsApplyActivity apply, String a) {
        RecyclerView list = apply.findViewById(R.id.mRecyclerView);
        // row returns null until a row showing the nickname is bound, so the loop waits for the
        // list to load.
        idleUntil("request row", () -> row(list, nick(a)) != null);
        row(list, nick(a)).findViewById(R.id.tv_agree).performClick();
        // The row's label changing to "已添加" shows the acceptance went through.
        idleUntil("accepted", () -> shows(row(list, nick(a)), "已添加"));
    }

    /** 消息页菜单“发起群聊”，勾选这些好友后确定，到群聊页 */
    static ChatActivity createGroup(String... members) {
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.image_menu);
        clickPopup("发起群聊");
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        // Each member is awaited and ticked in turn before confirming.
        check(start, members);
        click(start, R.id.tv_confirm);
        // Confirming opens the new group's chat directly.
        return next(ChatActivity.class);
    }

    /** 在选好友的列表里勾选这些人 */
    static void check(StartGroupChatActivity start, String... members) {
        RecyclerView list = start.findViewById(R.id.mRecyclerView);
        for (String m : members) {
            idleUntil("friend " + nick(m), () -> row(list, nick(m)) != null);
            // The checkbox is clicked itself, not its row.
            row(list, nick(m)).findViewById(R.id.checkbox).performClick();
        }
    }

    /** 在聊天页发一条文字 */
    static void say(ChatActivity chat, String text) {
        type(chat, R.id.et_content, text);
        click(chat, R.id.tv_send);
    }
}
