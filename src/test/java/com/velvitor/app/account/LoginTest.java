/*
 * Login tests against the in-process backend: WeChat sign-in, phone registration, and the two
 * replies that force a new login. System properties set the openid and name that the sign-in
 * returns. shadowOf on the package manager installs com.tencent.mm so the app sees WeChat on the
 * device. logoutAndForcedRelogin changes shared BackendServer state to provoke the 602 and 403
 * cases: a second login for the user, and a token lifetime of zero. The original lifetime is
 * restored in finally.
 */
package com.velvitor.app.account;

import android.content.pm.PackageInfo;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.FeedBackActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.RegisterActivity;
import com.velvitor.app.ui.mine.SayAndMianzeActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import backend.Accounts;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 登录（手机号密码、第三方），注册，退出登录和被迫重新登录 */
public class LoginTest extends AccountBase {

    @Test
    public void loginByThirdPartyAndPhone() {
        // 设备上装了微信，登录替身交回这个微信账号
        String openId = "wx" + System.nanoTime();
        // nanoTime gives a fresh openid each run, so the WeChat account starts out unbound.
        System.setProperty("velvitor.signin.openid", openId);
        System.setProperty("velvitor.signin.name", "微信好友");
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wx);

        // 未绑定的微信账号：去注册页绑定手机号
        LoginActivity login = startToLogin();
        click(login, R.id.tv_weixin);
        RegisterActivity reg = next(RegisterActivity.class);
        // An unbound openid lands on registration. Registering a phone there binds the openid and
        // the nickname to the new account, which the two asserts below check.
        assertToast("请绑定手机号");
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_code, code(reg, R.id.btn_code, phone));
        type(reg, R.id.et_pwd, PWD);
        click(reg, R.id.id_protocol_single_select_2);
        click(reg, R.id.tv_register);
        waitToast("注册成功");
        click(next(GuidanceActivity.class), R.id.tv_enter);
        AwarsActivity main = next(AwarsActivity.class);
        Accounts.User user = Accounts.byPhone(phone);
        assertEquals(openId, user.openId);
        assertEquals("微信好友", user.usernick);

        // 已绑定：第三方登录直接进主界面
        login = logout(settings(main));
        // The same openid is now bound, so the WeChat button goes straight to the main screen
        // without registration.
        click(login, R.id.tv_weixin);
        main = next(AwarsActivity.class);
        assertToast("登录成功");

        // 手机号+密码登录，“我的”显示昵称
        main = login(logout(settings(main)), phone, PWD);
        assertToast("登录成功");
        View mine = mine(main);
        // The nickname is filled in after the tab appears, so it is polled rather than asserted at
        // once.
        idleUntil("nickname on Mine", () -> shows(mine.findViewById(R.id.tv_name), "微信好友"));
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = startToLogin();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        // 协议链接打开隐私协议与免责条款
        click(reg, R.id.id_protocol_2);
        SayAndMianzeActivity terms = next(SayAndMianzeActivity.class);
        // The terms page opens on top of registration; reg is still used below.
        idleUntil("terms", () -> text(terms, R.id.tv_title).equals("隐私协议与免责条款"));

        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_code, code(reg, R.id.btn_code, phone));
        type(reg, R.id.et_pwd, PWD);
        click(reg, R.id.id_protocol_single_select_2);
        click(reg, R.id.tv_register);
        waitToast("注册成功");
        // Both the login and registration screens close after success, leaving the guide page as
        // the next screen.
        assertTrue(login.isFinishing() && reg.isFinishing());
        click(next(GuidanceActivity.class), R.id.tv_enter);
        next(AwarsActivity.class);
        assertEquals(PWD, Accounts.byPhone(phone).password);
        assertTrue(AccountHelper.isLogin(app()));
    }

    @Test
    public void logoutAndForcedRelogin() {
        String phone = newPhone();
        LoginActivity login = logout(settings(registerToMain(phone)));
        assertFalse(AccountHelper.isLogin(app()));

        // 同一账号在另一台设备登录（602）：打开支付密码页时提示，确定后回到登录页
        AwarsActivity main = login(login, phone, PWD);
        // A fresh backend login for the same userid makes the app's token stale, and the next
        // authorised request from the app gets the 602 reply.
        BackendServer.login(Accounts.byPhone(phone).userid);
        SetActivity set = settings(main);
        click(set, R.id.el_pay_password);
        // Opening the pay-password page sends the request that meets the stale token. The app has
        // already logged out locally before the dialog is confirmed.
        next(UpdatePayPwdActivity.class);
        waitDialog("账号异地登录，如非本人操作密码可能已泄露。");
        assertFalse(AccountHelper.isLogin(app()));
        clickDialog("确定");
        login = next(LoginActivity.class);

        // 登录过期（403）：提交反馈时提示，确定后回到登录页
        main = login(login, phone, PWD);
        // The server-wide lifetime is saved so finally can restore it for later tests, even if an
        // assertion fails.
        long ttl = BackendServer.tokenTtlMs;
        try {
            // A zero lifetime expires the token at once, so submitting feedback gets the 403
            // reply.
            BackendServer.tokenTtlMs = 0;
            click(settings(main), R.id.el_return_mean);
            FeedBackActivity feedback = next(FeedBackActivity.class);
            type(feedback, R.id.et_content, "很好用");
            type(feedback, R.id.et_phone, phone);
            click(feedback, R.id.tv_btn_sure);
            waitDialog("登录已过时，请重新登录");
            clickDialog("确定");
            next(LoginActivity.class);
        } finally {
            BackendServer.tokenTtlMs = ttl;
        }
    }
}
