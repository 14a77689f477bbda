/*
 * Checks that account screens reject bad input and leave backend data unchanged. Each step types
 * into a screen, clicks, asserts the toast, and where it matters reads backend.Accounts to confirm
 * the stored account did or did not change. wrongCodesAndPasswords takes one phone number through
 * registration, login and the pay-password flows, each screen reached from the one before.
 * emptyFields submits forms with fields missing, in the order the app checks them.
 */
package com.velvitor.app.account;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.FeedBackActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.PerInfoActivity;
import com.velvitor.app.ui.mine.RegisterActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdateNameActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.ui.mine.UpdatePwdActivity;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 账号各步的检查：错误的验证码、错误的密码、两次不同的支付密码、空输入 */
public class ChecksTest extends AccountBase {

    @Test
    public void wrongCodesAndPasswords() {
        LoginActivity login = startToLogin();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        String code = code(reg, R.id.btn_code, phone);
        // wrong(code) always differs from the issued code, so registration must fail and no
        // account may exist for this phone.
        type(reg, R.id.et_code, wrong(code));
        type(reg, R.id.et_pwd, PWD);
        click(reg, R.id.id_protocol_single_select_2);
        click(reg, R.id.tv_register);
        waitToast("验证码错误");
        assertNull(Accounts.byPhone(phone));
        // Retyping the right code on the same screen shows that the failed attempt left the form
        // usable.
        type(reg, R.id.et_code, code);
        click(reg, R.id.tv_register);
        waitToast("注册成功");
        click(next(GuidanceActivity.class), R.id.tv_enter);
        // The User object is kept so that its paymentPass field can be read directly at the end of
        // the test.
        Accounts.User user = Accounts.byPhone(phone);

        login = logout(settings(next(AwarsActivity.class)));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "abc124");
        click(login, R.id.tv_login);
        waitToast("密码错误");

        // 支付密码：两次输入不同，不设置
        SetActivity set = settings(login(login, phone, PWD));
        UpdatePayPwdActivity pay = payPassword(set, "请输入支付密码");
        type(pay, R.id.et_pay_pwd, "111111");
        type(pay, R.id.et_sure_pay_pwd, "111112");
        click(pay, R.id.tv_btn_sure);
        assertToast("两次输入的密码不相同，请检查后重新输入");
        // Only the confirm field is retyped; the first field still holds "111111", which becomes
        // the pay password.
        type(pay, R.id.et_sure_pay_pwd, "111111");
        click(pay, R.id.tv_btn_sure);
        waitToast("设置支付密码成功");

        // 旧支付密码错误，短信验证码错误：都不改
        pay = payPassword(set, "请输入旧支付密码");
        type(pay, R.id.et_pay_pwd, "111112");
        type(pay, R.id.et_sure_pay_pwd, "222222");
        click(pay, R.id.tv_btn_sure);
        waitToast("原支付密码错误");
        click(pay, R.id.tv_forget_paypwd);
        UpdatePwdActivity reset = next(UpdatePwdActivity.class);
        // A real code is requested and then altered, so the reset fails on the code check alone.
        type(reset, R.id.et_code, wrong(code(reset, R.id.tv_code, phone)));
        type(reset, R.id.et_new_pwd, "333333");
        click(reset, R.id.tv_btn_sure);
        waitToast("验证码错误");
        // Neither the wrong old password nor the wrong SMS code changed the pay password set
        // earlier.
        assertEquals("111111", user.paymentPass);
    }

    private static String wrong(String code) {
        // Adds one modulo a million and zero-pads the result to six digits. For example "123456"
        // becomes "123457", "000041" becomes "000042", and "999999" wraps to "000000". The code
        // must parse as an int.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    @Test
    public void emptyFields() {
        LoginActivity login = startToLogin();
        // Login checks the phone before the password, so the first toast asks for the phone.
        click(login, R.id.tv_login);
        assertToast("请输入手机号");
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_login);
        assertToast("请输入密码");

        click(login, R.id.tv_register);
        RegisterActivity reg = next(RegisterActivity.class);
        // Registration checks the agreement tick first, then the phone, the password and the code.
        // Each click fills in only the field named by the previous toast, so every check fires in
        // turn.
        click(reg, R.id.tv_register);
        assertToast("请您同意使用协议与隐私条款");
        click(reg, R.id.id_protocol_single_select_2);
        click(reg, R.id.tv_register);
        assertToast("请输入正确的手机号码");
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.tv_register);
        assertToast("请输入密码");
        type(reg, R.id.et_pwd, PWD);
        click(reg, R.id.tv_register);
        assertToast("请输入验证码");
        assertNull(Accounts.byPhone(phone));

        // 登录后：空昵称、空反馈都不提交
        AwarsActivity main = registerToMain(phone);
        String nick = Accounts.byPhone(phone).usernick;
        click(mine(main).findViewById(R.id.ll_mine));
        click(next(PerInfoActivity.class), R.id.el_name);
        UpdateNameActivity name = next(UpdateNameActivity.class);
        // A lone space is handled like an empty nickname: the toast appears, the screen stays open
        // and the stored nickname is unchanged.
        type(name, R.id.et_name, " ");
        clickRight(name);
        assertToast("请填写昵称");
        assertFalse(name.isFinishing());
        assertEquals(nick, Accounts.byPhone(phone).usernick);

        click(settings(main), R.id.el_return_mean);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // The phone is filled in and the content is left empty, so the toast can only come from
        // the missing content.
        type(feedback, R.id.et_phone, phone);
        click(feedback, R.id.tv_btn_sure);
        assertToast("请输入反馈内容");
        assertFalse(feedback.isFinishing());
    }
}
