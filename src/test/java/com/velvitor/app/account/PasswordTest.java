/*
 * Covers changing and resetting the login password, and the full pay-password lifecycle: set,
 * change, and reset by SMS. Each test registers a fresh phone, drives the screens from Settings,
 * and checks the stored Accounts.User fields afterwards. newPassword serves both the Settings
 * entry and the login page's forgot link, since both open FindPwdActivity with the same SMS flow.
 */
package com.velvitor.app.account;

import com.velvitor.app.R;
import com.velvitor.app.ui.mine.FindPwdActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.ui.mine.UpdatePwdActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 修改、找回登录密码，支付密码（设置、修改、短信重置） */
public class PasswordTest extends AccountBase {

    @Test
    public void changeAndResetLoginPassword() {
        String phone = newPhone();
        SetActivity set = settings(registerToMain(phone));
        click(set, R.id.enter_change_password);
        LoginActivity login = newPassword(next(FindPwdActivity.class), phone, "new111");
        // A successful reset also logs the app out locally.
        assertFalse(AccountHelper.isLogin(app()));
        assertEquals("new111", Accounts.byPhone(phone).password);

        // 登录页“忘记密码”
        click(login, R.id.tv_forget_pwd);
        login = newPassword(next(FindPwdActivity.class), phone, "new222");
        // Logging in with "new222" shows that the second reset replaced "new111".
        login(login, phone, "new222");
    }

    /**
     * Fills phone, SMS code and new password, confirms the success dialog, and returns the login
     * screen that opens afterwards.
     */
    private static LoginActivity newPassword(FindPwdActivity find, String phone, String pwd) {
        type(find, R.id.et_phone, phone);
        type(find, R.id.et_code, code(find, R.id.tv_code, phone));
        type(find, R.id.et_pwd, pwd);
        click(find, R.id.tv_btn_sure);
        waitDialog("重置密码成功,请重新登录");
        clickDialog("确定");
        return next(LoginActivity.class);
    }

    @Test
    public void payPasswordSetChangeAndReset() {
        String phone = newPhone();
        SetActivity set = settings(registerToMain(phone));
        Accounts.User user = Accounts.byPhone(phone);

        // The expected prompt tells the modes apart: "请输入支付密码" before any pay password exists, and
        // "请输入旧支付密码" once one is set.
        UpdatePayPwdActivity pay = payPassword(set, "请输入支付密码");
        type(pay, R.id.et_pay_pwd, "111111");
        type(pay, R.id.et_sure_pay_pwd, "111111");
        click(pay, R.id.tv_btn_sure);
        waitToast("设置支付密码成功");
        assertTrue(pay.isFinishing());
        assertEquals("111111", user.paymentPass);

        pay = payPassword(set, "请输入旧支付密码");
        type(pay, R.id.et_pay_pwd, "111111");
        // In change mode the first field holds the old password and the second holds the new one.
        type(pay, R.id.et_sure_pay_pwd, "222222");
        click(pay, R.id.tv_btn_sure);
        waitToast("修改支付密码成功");
        assertEquals("222222", user.paymentPass);

        // 忘记支付密码：短信验证码重置
        pay = payPassword(set, "请输入旧支付密码");
        click(pay, R.id.tv_forget_paypwd);
        UpdatePwdActivity reset = next(UpdatePwdActivity.class);
        // The reset screen comes with the account's phone already filled in.
        assertEquals(phone, text(reset, R.id.et_phone));
        type(reset, R.id.et_code, code(reset, R.id.tv_code, phone));
        type(reset, R.id.et_new_pwd, "333333");
        click(reset, R.id.tv_btn_sure);
        waitToast("您的支付密码已设置成功");
        // A successful reset closes both the reset screen and the pay-password screen under it.
        assertTrue(reset.isFinishing() && pay.isFinishing());
        assertEquals("333333", user.paymentPass);
    }
}
