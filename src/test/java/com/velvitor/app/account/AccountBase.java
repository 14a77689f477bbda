/*
 * Steps shared by the account tests: requesting an SMS code on any screen that has a code button,
 * and reaching the Mine tab of the main screen.
 */
package com.velvitor.app.account;

import android.app.Activity;
import android.view.View;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.MineFragment;
import com.velvitor.app.ui.AwarsActivity;

/** 账号类测试的共同步骤：验证码、主界面“我的”标签 */
abstract class AccountBase extends AppTestBase {

    /** 点获取验证码，等倒计时开始（服务器已发出验证码），返回这个号码最新的验证码 */
    static String code(Activity activity, int button, String phone) {
        click(activity, button);
        // Reading smsCode before the button turns disabled could find no code for this number yet,
        // so the wait comes first.
        idleUntil("code countdown", () -> !activity.findViewById(button).isEnabled());
        return smsCode(phone);
    }

    /** 主界面“我的”标签的视图 */
    static View mine(AwarsActivity main) {
        return tab(main, R.id.btv_person, MineFragment.class);
    }
}
