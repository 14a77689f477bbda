package com.velvitor.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.MineFragment;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账号类测试的共同步骤：注册进主界面、登录、从“我的”进设置、点对话框按钮 */
abstract class AccountBase extends AppTestBase {

    static final String PWD = "abc123";

    /** 新用户从启动页注册，经引导页进入主界面 */
    static AwarsActivity registerToMain(String phone) {
        register(startToLogin(), phone, PWD);
        GuidanceActivity guide = next(GuidanceActivity.class);
        click(guide, R.id.tv_enter);
        return next(AwarsActivity.class);
    }

    /** 同 next，但交回界面的控制器，用来让界面在用户离开又回来时 pause/resume */
    static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        idle();
        return controller;
    }

    static AwarsActivity login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        return next(AwarsActivity.class);
    }

    /** 点获取验证码，等倒计时开始（服务器已发出验证码），返回这个号码最新的验证码 */
    static String code(Activity activity, int button, String phone) {
        click(activity, button);
        idleUntil("code countdown", () -> !activity.findViewById(button).isEnabled());
        return smsCode(phone);
    }

    /** 主界面“我的”标签的视图 */
    static View mine(AwarsActivity main) {
        click(main, R.id.btv_person);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** 主界面 -> “我的” -> 设置 */
    static SetActivity settings(AwarsActivity main) {
        assertTrue(mine(main).findViewById(R.id.enter_set).performClick());
        return next(SetActivity.class);
    }

    /** 设置 -> 退出登录 -> 确定，回到登录页 */
    static LoginActivity logout(SetActivity set) {
        click(set, R.id.tv_loginout);
        clickDialog("确定");
        return next(LoginActivity.class);
    }

    /** 设置 -> 支付密码，等页面按服务器回答切换到 hint 对应的模式（设置或修改） */
    static UpdatePayPwdActivity payPassword(SetActivity set, String hint) {
        click(set, R.id.el_pay_password);
        UpdatePayPwdActivity pay = next(UpdatePayPwdActivity.class);
        TextView first = pay.findViewById(R.id.et_pay_pwd);
        idleUntil("pay password mode", () -> hint.equals(String.valueOf(first.getHint())));
        return pay;
    }

    /** 点开着的对话框（后开的优先）里写着 text 的按钮 */
    static void clickDialog(String text) {
        idleUntil("dialog with " + text, () -> button(text) != null);
        assertTrue(button(text).performClick());
        idle();
    }

    static boolean dialogShows(String text) {
        return button(text) != null;
    }

    private static View button(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
