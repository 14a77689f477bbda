/*
 * Exercises the Settings screen: the push switch, cache clearing and the update check, then the
 * three text pages and feedback. Each test registers its own phone, so backend User fields can be
 * asserted without other tests interfering.
 */
package com.velvitor.app.account;

import com.velvitor.app.R;
import com.velvitor.app.ui.mine.AboutUsActivity;
import com.velvitor.app.ui.mine.FeedBackActivity;
import com.velvitor.app.ui.mine.SayAndMianzeActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.views.EnterLayout;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 设置（推送开关、清除缓存、检查更新），软件说明、隐私协议、关于我们，意见反馈 */
public class SettingsTest extends AccountBase {

    @Test
    public void pushSwitchClearCacheAndUpdateCheck() throws IOException {
        String phone = newPhone();
        SetActivity set = settings(registerToMain(phone));
        Accounts.User user = Accounts.byPhone(phone);
        EnterLayout tel = set.findViewById(R.id.el_tel);
        // The masked number keeps the first three and the characters from index 7 on: for example
        // 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), tel.getContent());

        click(set, R.id.ll_message);
        // The server stores push as a string: the first click turns it to "2", and the second
        // turns it back to "1".
        idleUntil("push off on the server", () -> "2".equals(user.userispush));
        // The local notify setting switches off together with the server value.
        assertFalse(AccountHelper.getNotifySetting(app()));
        click(set, R.id.ll_message);
        idleUntil("push on on the server", () -> "1".equals(user.userispush));

        File cached = new File(set.getCacheDir(), "pic.tmp");
        // Writes 4096 zero bytes into the cache dir, so clearing has a real file to delete.
        Files.write(cached.toPath(), new byte[4096]);
        click(set, R.id.el_clear_cache);
        clickDialog("确定");
        assertFalse(cached.exists());
        // After clearing, the size row reads "0K".
        assertEquals("0K", ((EnterLayout) set.findViewById(R.id.el_clear_cache)).getContent());

        // 服务器上仍是当前版本
        click(set, R.id.el_check_update);
        // The backend's version data is not changed in this test, so the check finds nothing
        // newer.
        waitToast("当前已是最新版本");
    }

    @Test
    public void appTexts() {
        SetActivity set = settings(registerToMain(newPhone()));
        click(set, R.id.el_app_say);
        SayAndMianzeActivity say = next(SayAndMianzeActivity.class);
        // The title is set after the page opens, so it is awaited before the web view content is
        // read.
        idleUntil("description", () -> text(say, R.id.tv_title).equals("软件说明"));
        // loadedPage gives the content loaded into the web view, which must contain a phrase from
        // the description text.
        assertTrue(loadedPage(say.findViewById(R.id.mwebview)).contains("语音直播"));

        click(set, R.id.el_mianze);
        SayAndMianzeActivity terms = next(SayAndMianzeActivity.class);
        idleUntil("terms", () -> text(terms, R.id.tv_title).equals("隐私协议与免责条款"));
        assertTrue(loadedPage(terms.findViewById(R.id.mwebview)).contains("不会向第三方出售"));

        click(set, R.id.el_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The About page shows its heading in tv_content, not tv_title.
        idleUntil("about us", () -> text(about, R.id.tv_content).equals("关于我们"));
        assertTrue(loadedPage(about.findViewById(R.id.mwebview)).contains("客服电话"));
    }

    @Test
    public void feedback() {
        String phone = newPhone();
        click(settings(registerToMain(phone)), R.id.el_return_mean);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        type(feedback, R.id.et_phone, phone);
        click(feedback, R.id.tv_btn_sure);
        waitToast("提交成功");
        // A successful submit closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
