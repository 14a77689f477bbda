package com.velvitor.app.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.ZhiBoFragment;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 直播测试的共用步骤：注册、登录和换用户，直播页，开播，进直播间，列表和对话框里的文字 */
abstract class LiveBase extends AppTestBase {

    static final String PWD = "abc123";
    /** 种子数据：已认证的主播“小鹿主播”；余额 500、支付密码 123456 的用户 */
    static final String ANCHOR = "13800000001", PAYER = "13800000002", SEED_PWD = "123456";

    /** 当前用户的主界面；换用户时经它的“我的 - 设置”退出登录 */
    static AwarsActivity main;

    /** 本测试打开的直播间界面；测试结束时关掉（停掉它们每 5 秒的心跳） */
    private static final List<ActivityController<?>> rooms = new ArrayList<>();

    @Before
    public void fresh() {
        main = null;
    }

    @After
    public void closeRooms() {
        for (ActivityController<?> room : rooms) {
            room.pause().stop().destroy();
        }
        rooms.clear();
    }

    /** 新用户从登录页注册，经引导页进入主界面；返回手机号 */
    static String newUser() {
        String phone = register(loginScreen(), newPhone(), PWD);
        click(next(GuidanceActivity.class), R.id.tv_enter);
        main = next(AwarsActivity.class);
        return phone;
    }

    /** 新用户，主播认证已通过（认证表单和审核规则见 AnchorTest） */
    static String newAnchor() {
        String phone = newUser();
        Accounts.byPhone(phone).usertype = "2";
        return phone;
    }

    static void login(String phone, String pwd) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        main = next(AwarsActivity.class);
    }

    private static LoginActivity loginScreen() {
        if (main == null) {
            return startToLogin();
        }
        click(main, R.id.btv_person);
        click(main, R.id.enter_set);
        click(next(SetActivity.class), R.id.tv_loginout);
        clickDialog("确定");
        main = null;
        return next(LoginActivity.class);
    }

    /** 切到直播标签，返回它的视图 */
    static View liveTab() {
        click(main, R.id.btv_live);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZhiBoFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("live tab");
    }

    /** 已认证的主播从直播页开播，返回主播的直播间 */
    static ActivityController<ZhuBoDetialsActivity> startLive(String name) {
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        StartZhiBoActivity start = next(StartZhiBoActivity.class);
        type(start, R.id.et_name, name);
        click(start, R.id.tv_btn_sure);
        ActivityController<ZhuBoDetialsActivity> room = started(ZhuBoDetialsActivity.class);
        Accounts.User anchor = Accounts.user(Long.parseLong(AccountHelper.getUid(app())));
        idleUntil("room open", () -> anchor.islive.equals("1"));
        return room;
    }

    /** 观众在直播页的直播列表里点名为 name 的房间进入 */
    static ActivityController<ZhuBoDetialsActivity> enterRoom(String name) {
        RecyclerView rooms = liveTab().findViewById(R.id.mZhiBoRecyclerView);
        click(row(rooms, name));
        ActivityController<ZhuBoDetialsActivity> room = started(ZhuBoDetialsActivity.class);
        idleUntil("room entered", () -> shows(room.get().findViewById(R.id.tv_center), name));
        return room;
    }

    static void click(View view) {
        assertTrue("view to click", view != null && view.performClick());
        idle();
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
        if (type == ZhuBoDetialsActivity.class) {
            rooms.add(ctl);
        }
        idle();
        return ctl;
    }

    /** 把视图按屏幕大小排一次版（列表这才生成行） */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** 等列表出现含 text 的一行，返回这一行 */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        idleUntil("row " + text, () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** 列表现有的数据行数 */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** 直播间聊天列表里是否有含 text 的一条 */
    static boolean chatShows(ZhuBoDetialsActivity room, String text) {
        ListView list = room.findViewById(R.id.im_msg_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (((TextView) item.findViewById(R.id.tv_chat_msg)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** 在直播间的输入框里输入并按“发送” */
    static void say(ZhuBoDetialsActivity room, String text) {
        EditText input = room.findViewById(R.id.et_input);
        input.setText(text);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        idle();
    }

    /** 选图：界面为结果打开图库替身，图库交回 velvitor.picker.images 的图片 */
    static void pickImage(Activity host) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertTrue("gallery", request != null
                && request.intent.getComponent().getClassName().equals(ImageGridActivity.class.getName()));
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** 一张测试用的图片文件，设为图库替身交回的图 */
    static void galleryImage() {
        try {
            File file = File.createTempFile("idcard", ".png");
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
            System.setProperty("velvitor.picker.images", file.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 点最新对话框里文字为 text 的视图 */
    static void clickDialog(String text) {
        idleUntil("dialog with " + text, () -> dialogView(text) != null);
        click(dialogView(text));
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
}
