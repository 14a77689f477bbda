package com.velvitor.app;

import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void registerAndMain() {
        LoginActivity login = startToLogin();
        register(login, newPhone(), "abc123");
        GuidanceActivity guide = next(GuidanceActivity.class);
        click(guide, R.id.tv_enter);
        AwarsActivity main = next(AwarsActivity.class);
        idle();
    }
}
