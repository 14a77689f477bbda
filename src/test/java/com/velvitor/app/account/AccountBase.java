package com.velvitor.app.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.MineFragment;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;

/** 账号类测试的共同步骤：验证码、从“我的”进设置、退出登录、支付密码页 */
abstract class AccountBase extends AppTestBase {

    /** 点获取验证码，等倒计时开始（服务器已发出验证码），返回这个号码最新的验证码 */
    static String code(Activity activity, int button, String phone) {
        click(activity, button);
        idleUntil("code countdown", () -> !activity.findViewById(button).isEnabled());
        return smsCode(phone);
    }

    /** 主界面“我的”标签的视图 */
    static View mine(AwarsActivity main) {
        return tab(main, R.id.btv_person, MineFragment.class);
    }

    /** 主界面 -> “我的” -> 设置 */
    static SetActivity settings(AwarsActivity main) {
        click(mine(main).findViewById(R.id.enter_set));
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
}
