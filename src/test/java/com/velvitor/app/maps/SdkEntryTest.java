/*
 * Checks two entry points that outside SDKs call into. First, the push service is started with a
 * message intent, and the test reads what it logs for each field of the message. Second, the
 * manifest entry for the WeChat callback activity is looked up by its component name.
 */
package com.velvitor.app.maps;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.velvitor.app.services.MyPushIntentService;
import com.velvitor.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 推送消息交给推送服务处理；微信回调页 */
public class SdkEntryTest extends MapsBase {

    @Test
    public void pushMessage() {
        newUser(23.1291, 113.2644);
        // 推送 SDK 收到消息后启动推送服务，消息体在 "body" 里
        Intent push = new Intent().putExtra("body",
                "{\"body\":{\"title\":\"订单已发货\",\"text\":\"您的订单已发货\",\"custom\":\"order:12\"}}");
        // The service is created and sent one start command with flags 0 and start id 1. Every log
        // item under the service's class-name tag is then joined with newlines. This lets the
        // assertion match title and text as consecutive lines, and the custom field on its own
        // line.
        Robolectric.buildService(MyPushIntentService.class, push).create().startCommand(0, 1);
        String tag = MyPushIntentService.class.getName();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("title=订单已发货\ntext=您的订单已发货\n"));
        assertTrue(log.toString().contains("custom=order:12\n"));
    }

    @Test
    public void weChatCallback() throws Exception {
        // 微信按包名打开 <包名>.wxapi.WXEntryActivity 回调：它须在清单里登记并对外可见
        ActivityInfo entry = app().getPackageManager()
                .getActivityInfo(new ComponentName(app(), WXEntryActivity.class), 0);
        // The callback activity is found by this exact class name under the app package, and it
        // must be exported so another app can start it.
        assertEquals("com.velvitor.app.wxapi.WXEntryActivity", entry.name);
        assertTrue(entry.exported);
    }
}
