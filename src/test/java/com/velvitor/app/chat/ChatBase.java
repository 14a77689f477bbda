package com.velvitor.app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.SystemOrderLiveActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 聊天测试的共用步骤：注册、换账号（设置里退出再登录）、从主界面打开消息/通讯录页和消息中心、
 * 加好友、建群，以及点对话框、弹出菜单和列表行。
 */
abstract class ChatBase extends AppTestBase {

    static final String PWD = "abc123";

    /** 当前的主界面（还没登录过时为 null） */
    static AwarsActivity main;

    @Before
    public void reset() {
        main = null;
    }

    /** 登录页：第一次从启动页进入，之后从“我的 - 设置”退出登录回到它 */
    static LoginActivity loginScreen() {
        if (main == null) {
            return startToLogin();
        }
        click(main, R.id.enter_set);
        click(next(SetActivity.class), R.id.tv_loginout);
        clickDialog("确定");
        return next(LoginActivity.class);
    }

    /** 新用户注册（同时登录聊天），停在主界面；返回手机号 */
    static String newUser() {
        String phone = register(loginScreen(), newPhone(), PWD);
        click(next(GuidanceActivity.class), R.id.tv_enter);
        main = next(AwarsActivity.class);
        return phone;
    }

    /** 换成这个账号登录，到主界面 */
    static void login(String phone) {
        login(phone, PWD);
    }

    static void login(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        main = next(AwarsActivity.class);
    }

    /** 首页地图上的会话条：打开消息/通讯录页 */
    static MessageAndContactsActivity openHub() {
        ((ViewSwitcher) main.findViewById(R.id.conversationSwitcher)).getCurrentView().performClick();
        return next(MessageAndContactsActivity.class);
    }

    /** “我的”页的消息入口 → 消息中心 → 系统/订单/直播消息（rowId 为 rl_system 等） */
    static SystemOrderLiveActivity openNotices(int rowId) {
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
        search(search, nick(b));
        clickRow(search, R.id.mRecyclerView, nick(b));
        ContactsDetailActivity detail = next(ContactsDetailActivity.class);
        idleUntil("stranger details", () -> shows(detail.findViewById(R.id.tv_name), nick(b))
                && detail.findViewById(R.id.lin_add_or_stranger).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_add_new_friends);
        VerifyApplyActivity verify = next(VerifyApplyActivity.class);
        type(verify, R.id.edit_verify_message, message);
        click(verify, R.id.tv_send);
        waitToast("已发送好友申请，请等待对方同意");
    }

    static void search(SearchOrAddContactActivity search, String text) {
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** a（已登录）申请加 b 为好友，b 登录后在通讯录“新的朋友”里同意；之后 b 在登录状态 */
    static void befriend(String a, String b) {
        request(b, "你好");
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
        idleUntil("request row", () -> row(list, nick(a)) != null);
        row(list, nick(a)).findViewById(R.id.tv_agree).performClick();
        idleUntil("accepted", () -> shows(row(list, nick(a)), "已添加"));
    }

    /** 消息页菜单“发起群聊”，勾选这些好友后确定，到群聊页 */
    static ChatActivity createGroup(String... members) {
        MessageAndContactsActivity hub = openHub();
        click(hub, R.id.image_menu);
        clickPopup("发起群聊");
        StartGroupChatActivity start = next(StartGroupChatActivity.class);
        check(start, members);
        click(start, R.id.tv_confirm);
        return next(ChatActivity.class);
    }

    /** 在选好友的列表里勾选这些人 */
    static void check(StartGroupChatActivity start, String... members) {
        RecyclerView list = start.findViewById(R.id.mRecyclerView);
        for (String m : members) {
            idleUntil("friend " + nick(m), () -> row(list, nick(m)) != null);
            row(list, nick(m)).findViewById(R.id.checkbox).performClick();
        }
    }

    /** 在聊天页发一条文字 */
    static void say(ChatActivity chat, String text) {
        type(chat, R.id.et_content, text);
        click(chat, R.id.tv_send);
    }

    static long uid(String phone) {
        return Accounts.byPhone(phone).userid;
    }

    static String nick(String phone) {
        return Accounts.byPhone(phone).usernick;
    }

    /** 点最新对话框里的按钮 */
    static void clickDialog(String action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("dialog with " + action, dialog != null && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), action).performClick();
        idle();
    }

    /** 点最新弹出菜单里的一项 */
    static void clickPopup(String item) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("popup with " + item, popup != null && popup.isShowing());
        find(popup.getContentView(), item).performClick();
        idle();
    }

    /** 等列表里出现含 text 的行，点这一行 */
    static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        idleUntil("row " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        idle();
    }

    /** 等列表里出现含 text 的行，用手指点一下（列表用触摸监听判断点击时） */
    static void tapRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        idleUntil("row " + text, () -> row(list, text) != null);
        View row = row(list, text);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** 列表里含 text 的行，没有时为 null */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** 视图树里文字正好是 text 的视图 */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
