package com.velvitor.app.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.velvitor.app.R;
import com.velvitor.app.services.LocService;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.Misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 启动页，J02 主界面四个标签和启动时的任务 */
public class StartTest extends AccountBase {

    /** 未登录点“跳过”到登录页（startToLogin 里），已登录到主界面 */
    @Test
    public void splashSkipsToLoginOrMain() {
        registerToMain(newPhone());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.tv_skip);
        next(AwarsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainTabsAndStartTasks() {
        AwarsActivity main = registerToMain(newPhone());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LocService.class.getName(), service.getComponent().getClassName());
        ViewPager pager = main.findViewById(R.id.scrollviewpager);
        int[] tabs = {R.id.btv_live, R.id.btv_shopping, R.id.btv_person, R.id.btv_interconnection};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }

        // 服务器发布了新版本：再次进入主界面时提示更新
        Object code = Misc.version.get("versioncode");
        try {
            Misc.version.put("versioncode", 2);
            Misc.version.put("versionname", "1.1");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            click(splash, R.id.tv_skip);
            next(AwarsActivity.class);
            idleUntil("update dialog", () -> dialogShows("发现新版本 1.1"));
        } finally {
            Misc.version.put("versioncode", code);
            Misc.version.put("versionname", "1.0");
        }
    }
}
