package com.velvitor.app.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.utils.AccountHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 店铺、钱包测试的共用步骤：注册/登录进主界面的“我的”、为结果启动的界面、选图、对话框、列表行、直接调后台 */
abstract class StoreBase extends AppTestBase {

    static final String PWD = "abc123";
    /** 种子数据里已开店的账号（店铺 1） */
    static final String SELLER = "13800000002", SELLER_PWD = "123456";

    /** 当前主界面 */
    static ActivityController<AwarsActivity> main;

    /** 新用户从启动页注册，经引导页进入主界面的“我的”；返回手机号 */
    static String newUser() {
        String phone = register(startToLogin(), newPhone(), PWD);
        click(next(GuidanceActivity.class), R.id.tv_enter);
        toMine(started(AwarsActivity.class));
        return phone;
    }

    /** 从登录页登录，到主界面的“我的” */
    static AwarsActivity login(String phone, String pwd) {
        LoginActivity login = startToLogin();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        return toMine(started(AwarsActivity.class));
    }

    /** 切到“我的”，等用户资料（含店铺状态）取回 */
    private static AwarsActivity toMine(ActivityController<AwarsActivity> ctl) {
        main = ctl;
        click(ctl.get(), R.id.btv_person);
        userInfo();
        return ctl.get();
    }

    private static void userInfo() {
        String status = Accounts.user(Long.parseLong(AccountHelper.getUid(app()))).userstatus;
        idleUntil("user info", () -> status.equals(AccountHelper.getUserState(app())));
    }

    /** 像用户回到主界面一样让它 onResume（“我的”重新取用户资料） */
    static void backToMain() {
        main.pause().resume();
        userInfo();
    }

    /** 等被启动的界面，返回它的控制器 */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent[] intent = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    intent[0] = i;
                    return true;
                }
            }
            return false;
        });
        ActivityController<T> ctl = Robolectric.buildActivity(type, intent[0]).setup();
        idle();
        return ctl;
    }

    /** 界面为结果启动的 type：运行它，把它的结果交回界面 */
    static <T extends Activity> T forResult(Activity host, Class<T> type) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertTrue("started for result: " + type.getSimpleName(), request != null
                && request.intent.getComponent().getClassName().equals(type.getName()));
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        idle();
        return screen;
    }

    /** 把 screen 的结果交回 host（screen 已 finish） */
    static void deliver(Activity host, Activity screen) {
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** 选图：相册（图库替身交回 velvitor.picker.images 的文件） */
    static void pickImage(Activity host) {
        ImageGridActivity picker = forResult(host, ImageGridActivity.class);
        deliver(host, picker);
    }

    /** 一张测试用的图片文件，设为图库替身交回的图 */
    static void galleryImage() {
        try {
            File file = File.createTempFile("pic", ".png");
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
            System.setProperty("velvitor.picker.images", file.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 点最新对话框里文字为 text 的按钮或条目 */
    static void clickDialog(String text) {
        idleUntil("dialog with " + text, () -> dialogView(text) != null);
        assertTrue(dialogView(text).performClick());
        idle();
    }

    /** 等最新对话框显示这段文字 */
    static void waitDialog(String text) {
        idleUntil("dialog with " + text, () -> dialogView(text) != null);
    }

    static View dialogView(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** 视图树里文字正好是 text 的视图 */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 列表 listId 里显示着 text 的那一行 */
    static View row(Activity a, int listId, String text) {
        return row(a.getWindow().getDecorView(), listId, text);
    }

    static View row(View root, int listId, String text) {
        View[] row = new View[1];
        idleUntil("row " + text, () -> {
            RecyclerView list = root.findViewById(listId);
            // 逐行滚到可见处再找
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static void clickRow(Activity a, int listId, String text) {
        assertTrue(row(a, listId, text).performClick());
        idle();
    }

    /** 点列表某行里的按钮 */
    static void clickInRow(Activity a, int listId, String text, int buttonId) {
        assertTrue(row(a, listId, text).findViewById(buttonId).performClick());
        idle();
    }

    /** 点标题栏右边的文字按钮 */
    static void clickRight(Activity a) {
        assertTrue(((TopBar) a.findViewById(R.id.top_bar)).getTvRight().performClick());
        idle();
    }

    /** 直接调后台（另一方的操作，如买家下单付款），返回回复 */
    static JsonObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("velvitor.base_url") + path + ".json")
                    .openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
                assertEquals(path + ": " + reply, 1, reply.get("status").getAsInt());
                return reply;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String token(String phone, String pwd) {
        return post("mbuser/login", "phoneNum", phone, "password", pwd).getAsJsonObject("data").get("token").getAsString();
    }

    static long uid(String phone) {
        return Accounts.byPhone(phone).userid;
    }
}
