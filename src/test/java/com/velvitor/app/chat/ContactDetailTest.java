/*
 * Covers the contact detail screen in both of its modes. Request mode shows accept and refuse;
 * friend mode shows delete and send. The first test accepts a request, sets an alias, clears
 * history and deletes the friend, checking each step against the chat SDK as well as the UI. The
 * second posts a request to the app backend only, so the chat service holds no matching
 * invitation. It then checks that accepting fails with the SDK's message and that the screen stays
 * in request mode.
 */
package com.velvitor.app.chat;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.AliasActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 联系人详情：在资料页同意申请、备注、清空聊天记录、删除好友 */
public class ContactDetailTest extends ChatBase {
    @Test
    public void acceptAliasClearDelete() throws Exception {
        String b = newUser();
        String a = newUser();
        // a, created last, sends the request to b; login(b) then views it as the recipient.
        request(b, "你好");
        login(b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        clickRow(next(NewFriendsApplyActivity.class), R.id.mRecyclerView, nick(a));
        ContactsDetailActivity apply = next(ContactsDetailActivity.class);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.lin_accept_and_refuse).getVisibility());
        click(apply, R.id.tv_accept);
        // 同意后以好友模式重新打开
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        idleUntil("friend mode", () -> shows(detail.findViewById(R.id.tv_name), nick(a))
                && detail.findViewById(R.id.lin_delete_and_send).getVisibility() == View.VISIBLE);
        click(detail, R.id.lin_alias);
        AliasActivity alias = next(AliasActivity.class);
        type(alias, R.id.edit_alias, "老同学");
        click(alias, R.id.tv_save);
        idleUntil("alias", () -> shows(detail.findViewById(R.id.tv_alias), "老同学"));
        // 同意时发出的问候在会话里，清空后会话没有了
        assertTrue(EMClient.getInstance().chatManager().getConversation("hlcx" + uid(a)) != null);
        click(detail, R.id.tv_clear_chat_history);
        clickDialog("确定");
        // Clearing history removes the whole conversation, not just its messages, so the lookup
        // returns null.
        assertNull(EMClient.getInstance().chatManager().getConversation("hlcx" + uid(a)));
        click(detail, R.id.tv_delete_friend);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除好友" + nick(a) + "吗？"));
        clickDialog("确定");
        waitToast("删除成功");
        next(MessageAndContactsActivity.class);
        idleUntil("friend removed", () -> !shows(hub.findViewById(R.id.mRecyclerView), nick(a)));
        // The friend list is checked on the server, so a removal that happened only locally would
        // fail here.
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("hlcx" + uid(a)));
    }

    @Test
    public void acceptFailingInChat() {
        // 申请只到了后台，聊天服务里没有这条邀请：同意时提示失败，仍是申请模式
        String c = newUser();
        String b = newUser();
        // The request goes straight to the backend endpoint with c's token, bypassing the chat SDK
        // invite. That missing invite is what makes the later accept fail.
        post("friendship/auth/applyFriending", "token", token(c, PWD), "friendid", String.valueOf(uid(b)));
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        clickRow(next(NewFriendsApplyActivity.class), R.id.mRecyclerView, nick(c));
        ContactsDetailActivity apply = next(ContactsDetailActivity.class);
        click(apply, R.id.tv_accept);
        // The toast appends the chat SDK's error text, which names the requester's "hlcx"-prefixed
        // id.
        waitToast("同意好友申请失败 : no invitation from hlcx" + uid(c));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.lin_accept_and_refuse).getVisibility());
    }
}
