package com.velvitor.app.chat;

import com.hyphenate.chat.EMClient;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.AliasActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J50 联系人详情：备注、清空聊天记录、删除好友 */
public class ContactDetailTest extends ChatBase {
    @Test
    public void aliasClearDelete() throws Exception {
        String a = newUser();
        String b = newUser();
        login(a);
        befriend(a, b);
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.tv_contacts);
        clickRow(hub, R.id.mRecyclerView, nick(a));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        click(detail, R.id.lin_alias);
        AliasActivity alias = next(AliasActivity.class);
        type(alias, R.id.edit_alias, "老同学");
        click(alias, R.id.tv_save);
        idleUntil("alias", () -> shows(detail.findViewById(R.id.tv_alias), "老同学"));
        // 同意申请时发出的问候在会话里，清空后会话没有了
        click(detail, R.id.tv_clear_chat_history);
        clickDialog("确定");
        assertNull(EMClient.getInstance().chatManager().getConversation("hlcx" + uid(a)));
        click(detail, R.id.tv_delete_friend);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除好友" + nick(a) + "吗？"));
        clickDialog("确定");
        waitToast("删除成功");
        next(MessageAndContactsActivity.class);
        idleUntil("friend removed", () -> !shows(hub.findViewById(R.id.mRecyclerView), nick(a)));
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("hlcx" + uid(a)));
    }
}
