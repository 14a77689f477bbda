/*
 * Checks splash routing when a login is saved, and the main screen: the service started on entry,
 * the mapping from tab buttons to pager pages, and startup tasks driven by backend state. Those
 * startup tasks are an unread friend request and a newer version. The version data is a shared map
 * in backend.Misc; the test copies it and restores it in finally so later tests see the original.
 */
package com.velvitor.app.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.services.LocService;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.SplashActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Accounts;
import backend.BackendServer;
import backend.Misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动页，主界面四个标签和启动时的任务 */
public class StartTest extends AccountBase {

    /** 未登录点“跳过”到登录页（startToLogin 里），已登录到主界面 */
    @Test
    public void splashSkipsToLoginOrMain() {
        // Registration leaves the account logged in, so skip on the new splash leads to the main
        // screen.
        registerToMain(newPhone());
        SplashActivity splash = start(SplashActivity.class, null);
        click(splash, R.id.tv_skip);
        next(AwarsActivity.class);
        // The splash closes slightly later than the next screen starts, so the main looper is
        // advanced 300 ms before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainTabsAndStartTasks() {
        String phone = newPhone();
        AwarsActivity main = registerToMain(phone);
        Accounts.User user = Accounts.byPhone(phone);
        // The first service started after reaching the main screen is LocService.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LocService.class.getName(), service.getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.scrollviewpager);
        int[] tabs = {R.id.btv_live, R.id.btv_shopping, R.id.btv_person, R.id.btv_interconnection};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // Buttons map to pages rotated by one: btv_live to 1, btv_shopping to 2, btv_person to
            // 3, and btv_interconnection wraps to 0 through (i + 1) % 4.
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // 另一位用户申请加好友（系统消息未读），服务器又发布了新版本：再进主界面时“我的”有红点并提示更新
        call("friendship/auth/applyFriending", "token", BackendServer.login(1), "friendid", String.valueOf(user.userid));
        // A copy is taken so putAll in finally restores every changed key.
        Map<String, Object> current = new HashMap<>(Misc.version);
        try {
            Misc.version.put("versioncode", 2);
            Misc.version.put("versionname", "1.1");
            click(start(SplashActivity.class, null), R.id.tv_skip);
            AwarsActivity again = next(AwarsActivity.class);
            waitDialog("发现新版本 1.1");
            // 离开主界面又回来时（onResume）重新统计未读
            View dot = mine(again).findViewById(R.id.image_count);
            // The dot view is looked up before leaving, so the same view is polled after the main
            // screen comes back.
            back(again);
            idleUntil("unread dot", () -> dot.getVisibility() == View.VISIBLE);
        } finally {
            Misc.version.putAll(current);
        }
    }
}
