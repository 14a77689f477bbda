/*
 * Shared steps for store and wallet tests: they open the main screen's 我的 tab and wait until the
 * app's stored user state matches the backend record.
 */
package com.velvitor.app.store;

import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.utils.AccountHelper;

import backend.Accounts;

/** 店铺、钱包测试的共用步骤：主界面的“我的”和它取回的用户资料 */
abstract class StoreBase extends AppTestBase {

    /** 切到“我的”，等用户资料（含店铺状态）取回 */
    static AwarsActivity toMine() {
        click(main, R.id.btv_person);
        userInfo();
        return main;
    }

    private static void userInfo() {
        // The expected status is read once, from the backend record for the logged-in uid.
        String status = Accounts.user(Long.parseLong(AccountHelper.getUid(app()))).userstatus;
        idleUntil("user info", () -> status.equals(AccountHelper.getUserState(app())));
    }

    /** 像用户回到主界面一样让它 onResume（“我的”重新取用户资料） */
    static void backToMain() {
        back(main);
        userInfo();
    }
}
