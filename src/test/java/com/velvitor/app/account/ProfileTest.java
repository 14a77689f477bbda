/*
 * Edits each profile field from the personal info page, then checks both the backend User fields
 * and what the screens show after a fresh login. perInfo waits until the Mine tab shows the
 * expected nickname before opening the page, so passing "晚风" after relogin proves the nickname was
 * reloaded. changePhone swaps the account's phone using an SMS code sent to the new number.
 */
package com.velvitor.app.account;

import android.app.Activity;
import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.PerInfoActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdateNameActivity;
import com.velvitor.app.ui.mine.UpdatePhoneActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.views.EnterLayout;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 编辑个人资料（头像、昵称、性别、签名），更换手机号 */
public class ProfileTest extends AccountBase {

    @Test
    public void editProfileAndSeeItKept() {
        String phone = newPhone();
        AwarsActivity main = registerToMain(phone);
        Accounts.User user = Accounts.byPhone(phone);
        PerInfoActivity info = perInfo(main, user.usernick);

        // 头像：相册选一张图，上传后保存为头像
        galleryImage();
        // galleryImage is called before the picker opens. forResult and deliver then hand the
        // picker's result back to the info page.
        click(info, R.id.el_headPic);
        clickDialog("相册");
        deliver(info, forResult(info, PictureSelectorActivity.class));
        // Only the upload location in the stored path is checked, not the file name.
        idleUntil("avatar saved", () -> user.userpic.contains("/files/up/"));

        click(info, R.id.el_sex);
        clickDialog("女");
        // Choosing "女" is expected to store usersex 2. After relogin the same row reads "女".
        idleUntil("gender saved", () -> user.usersex == 2);

        click(info, R.id.el_name);
        // Nickname and signature both use UpdateNameActivity and differ only in the field typed
        // into.
        save(next(UpdateNameActivity.class), R.id.et_name, "晚风");
        click(info, R.id.el_per_signature);
        save(next(UpdateNameActivity.class), R.id.et_content, "慢慢来");
        // save has already waited for the edit screen to close, so the stored value can be
        // asserted directly.
        assertEquals("慢慢来", user.charactersing);

        // 重新登录后资料仍在
        main = login(logout(settings(main)), phone, PWD);
        info = perInfo(main, "晚风");
        assertEquals("女", content(info, R.id.el_sex));
        assertEquals("晚风", content(info, R.id.el_name));
        assertEquals("慢慢来", content(info, R.id.el_per_signature));
        // The avatar path kept in local account storage must match the server's value after
        // relogin.
        assertEquals(user.userpic, AccountHelper.getHeadPicPath(app()));
    }

    private static String content(Activity activity, int row) {
        // Reads the content of an EnterLayout row; a row id that is not an EnterLayout throws
        // ClassCastException.
        return ((EnterLayout) activity.findViewById(row)).getContent();
    }

    /** 等“我的”显示出昵称，再点头像区进个人资料 */
    private static PerInfoActivity perInfo(AwarsActivity main, String nick) {
        View mine = mine(main);
        idleUntil("nickname on Mine", () -> shows(mine.findViewById(R.id.tv_name), nick));
        click(mine.findViewById(R.id.ll_mine));
        return next(PerInfoActivity.class);
    }

    private static void save(UpdateNameActivity edit, int field, String value) {
        type(edit, field, value);
        clickRight(edit);
        // The edit screen closes only after a successful save, so finishing serves as the
        // completion signal.
        idleUntil("saved", edit::isFinishing);
    }

    @Test
    public void changePhone() {
        String phone = newPhone();
        Accounts.User user;
        SetActivity set = settings(registerToMain(phone));
        user = Accounts.byPhone(phone);
        click(set, R.id.el_tel);
        UpdatePhoneActivity change = next(UpdatePhoneActivity.class);
        // The screen shows the current phone before any change.
        assertEquals(phone, text(change, R.id.tv_show_phone));
        String newPhone = newPhone();
        type(change, R.id.et_phone, newPhone);
        // The code is requested for the new number, not the current one.
        type(change, R.id.et_code, code(change, R.id.tv_code, newPhone));
        click(change, R.id.tv_btn_sure);
        waitToast("更换手机号成功");
        assertTrue(change.isFinishing());
        assertEquals(newPhone, user.phone);
        // The new number is stored both on the backend and in local account storage.
        assertEquals(newPhone, AccountHelper.getPhoneNum(app()));
    }
}
