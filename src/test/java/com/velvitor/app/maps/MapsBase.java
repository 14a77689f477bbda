package com.velvitor.app.maps;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.entity.SubscriberEvent;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.bean.ShopBean;
import com.velvitor.app.bean.UserBean;
import com.velvitor.app.fragment.HuLianFragment;
import com.velvitor.app.services.BackgroundJobService;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import backend.Accounts;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 地图测试的共用步骤：设备位置（定位替身每次定位时读系统属性）、注册/换账号到主界面、
 * 系统运行首页排下的定位任务、在地图上找标记并点它、点对话框按钮。
 */
abstract class MapsBase extends AppTestBase {

    static final String PWD = "abc123";

    /** 当前的主界面（还没登录过时为 null） */
    static AwarsActivity main;

    @Before
    public void prepare() throws Exception {
        main = null;
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        pauseMaps();
    }

    /**
     * 让已登记的首页地图都暂停。Robolectric 不会暂停被盖住的界面，也不销毁前面测试留下的界面，
     * 它们仍在 RxBus 和账号观察者上：收到退出登录等事件时会拿当前账号的 token 和它们自己的共享开关去拉附近的人。
     * 真机上它们此时都不在前台。
     */
    @SuppressWarnings("unchecked")
    static void pauseMaps() throws Exception {
        Field byType = Bus.class.getDeclaredField("subscribersByType");
        Field target = SubscriberEvent.class.getDeclaredField("target");
        byType.setAccessible(true);
        target.setAccessible(true);
        for (Set<SubscriberEvent> events : ((Map<?, Set<SubscriberEvent>>) byType.get(RxBus.get())).values()) {
            for (SubscriberEvent event : events) {
                if (target.get(event) instanceof HuLianFragment) {
                    ((HuLianFragment) target.get(event)).onPause();
                }
            }
        }
    }

    /** 把设备放到这个位置 */
    static void at(double lat, double lng) {
        System.setProperty("velvitor.location.latitude", String.valueOf(lat));
        System.setProperty("velvitor.location.longitude", String.valueOf(lng));
    }

    /** 登录页：第一次从启动页进入，之后从“我的 - 设置”退出登录回到它 */
    static LoginActivity loginScreen() throws Exception {
        if (main == null) {
            return startToLogin();
        }
        click(main, R.id.enter_set);
        SetActivity set = next(SetActivity.class);
        pauseMaps();
        click(set, R.id.tv_loginout);
        clickDialog("确定");
        return next(LoginActivity.class);
    }

    /** 新用户在 (lat, lng) 注册，到主界面，位置已上报；返回手机号 */
    static String newUser(double lat, double lng) throws Exception {
        at(lat, lng);
        String phone = register(loginScreen(), newPhone(), PWD);
        click(next(GuidanceActivity.class), R.id.tv_enter);
        main = next(AwarsActivity.class);
        runLocationJob(phone);
        return phone;
    }

    /** 在 (lat, lng) 换成这个账号登录，到主界面，位置已上报 */
    static void login(String phone, double lat, double lng) throws Exception {
        at(lat, lng);
        LoginActivity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, PWD);
        click(login, R.id.tv_login);
        main = next(AwarsActivity.class);
        runLocationJob(phone);
    }

    /** 系统运行首页排下的后台定位任务，等位置上报到后台 */
    static void runLocationJob(String phone) {
        Robolectric.buildService(BackgroundJobService.class).create().get().onStartJob(null);
        String lat = System.getProperty("velvitor.location.latitude");
        idleUntil("location report", () -> lat.equals(user(phone).userlat));
    }

    static Accounts.User user(String phone) {
        return Accounts.byPhone(phone);
    }

    static String nick(String phone) {
        return user(phone).usernick;
    }

    /** 等地图上出现名字为 name 的用户/群成员/店铺标记 */
    static Marker marker(MapView view, String name) {
        Marker[] found = new Marker[1];
        idleUntil("marker " + name, () -> (found[0] = find(view.getMap(), name)) != null);
        return found[0];
    }

    static Marker find(BaiduMap map, String name) {
        for (Marker m : map.getMarkersInBounds(map.getMapStatus().bound)) {
            Bundle extra = m.getExtraInfo();
            Serializable bean = extra == null ? null : extra.getSerializable("extra");
            String n = bean instanceof UserBean ? ((UserBean) bean).getUsernick()
                    : bean instanceof GroupMemberBean ? ((GroupMemberBean) bean).getUsernick()
                    : bean instanceof ShopBean ? ((ShopBean) bean).getShopname() : null;
            if (name.equals(n)) {
                return m;
            }
        }
        return null;
    }

    /** 在地图上点这个标记（图标底边中点对准标记位置，点在底边上方一点） */
    static void tap(MapView view, Marker marker) {
        android.graphics.Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
        idle();
    }

    /** 点最新对话框里的按钮 */
    static void clickDialog(String action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("dialog with " + action, dialog != null && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), action).performClick();
        idle();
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

    /** 用当前账号的登录凭证直接调后台接口（只用于准备数据），返回回复 */
    static String post(String path, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", AccountHelper.getToken(app()));
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("velvitor.base_url") + path + ".json")
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
