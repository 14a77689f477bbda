package com.velvitor.app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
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
import com.velvitor.app.ui.chat.ContactsDetailActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 聊天测试的共用步骤：新用户注册、换账号登录、从主界面打开消息/通讯录页。
 */
abstract class ChatBase extends AppTestBase {

    static final String PWD = "abc123";

    /** 当前的主界面（没有登录过时为 null） */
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
    static AwarsActivity login(String phone) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, PWD);
        click(login, R.id.tv_login);
        return main = next(AwarsActivity.class);
    }

    /** 当前用户从消息页菜单“添加好友”按昵称找到 b，在资料页申请加好友；停在发送后的提示 */
    static void request(String b, String message) {
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.image_menu);
        clickPopup("添加好友");
        SearchOrAddContactActivity search = next(SearchOrAddContactActivity.class);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(nick(b));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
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

    /** a（已登录）申请加 b 为好友，b 登录后在“新的朋友”里同意；之后 b 在登录状态 */
    static void befriend(String a, String b) {
        request(b, "你好");
        login(b);
        MessageAndContactsActivity hub = openHub(main);
        click(hub, R.id.tv_contacts);
        click(hub, R.id.tv_new_friends);
        NewFriendsApplyActivity apply = next(NewFriendsApplyActivity.class);
        idleUntil("request row", () -> shows(apply.findViewById(R.id.mRecyclerView), nick(a)));
        click(apply, R.id.tv_agree);
        idleUntil("accepted", () -> shows(apply.findViewById(R.id.mRecyclerView), "已添加"));
    }

    /** 点最新对话框里的按钮 */
    static void clickDialog(String action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("dialog with " + action, dialog != null && dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), action);
        assertTrue("button " + action, button != null);
        button.performClick();
        idle();
    }

    /** 点最新弹出菜单里的一项 */
    static void clickPopup(String item) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("popup with " + item, popup != null && popup.isShowing());
        find(popup.getContentView(), item).performClick();
        idle();
    }

    /** 等列表里出现含 text 的行，点这一行（行的根视图） */
    static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        idleUntil("row " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        idle();
    }

    static View row(RecyclerView list, String text) {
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

    /** 首页地图上的会话条：打开消息/通讯录页 */
    static MessageAndContactsActivity openHub(AwarsActivity main) {
        ((ViewSwitcher) main.findViewById(R.id.conversationSwitcher)).getCurrentView().performClick();
        return next(MessageAndContactsActivity.class);
    }

    static long uid(String phone) {
        return Accounts.byPhone(phone).userid;
    }

    static String nick(String phone) {
        return Accounts.byPhone(phone).usernick;
    }
}
