/*
 * Map steps shared by the map tests. at only changes where the next location fix lands. newUser
 * and login then run BackgroundJobService once and wait until the backend holds that latitude. The
 * @Before grant lets every subclass locate unless a test revokes it. marker waits for a named
 * marker, find reads names from the beans in markers' extra info, and tap sends a down/up pair
 * just above the marker's screen point.
 */
package com.velvitor.app.maps;

import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.bean.ShopBean;
import com.velvitor.app.bean.UserBean;
import com.velvitor.app.services.BackgroundJobService;
import com.velvitor.app.ui.shopping.DingweiActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.Serializable;

import backend.Accounts;

import static org.robolectric.Shadows.shadowOf;

/**
 * 地图测试的共用步骤：设备位置（定位替身每次定位时读系统属性）、注册/换账号到主界面、
 * 系统运行首页排下的定位任务、选城市、在地图上找标记并点它。
 */
abstract class MapsBase extends AppTestBase {

    @Before
    public void allowLocation() {
        // Runs before each test, so a test that needs the permission denied must revoke it itself.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** 把设备放到这个位置 */
    static void at(double lat, double lng) {
        // Stored through String.valueOf, e.g. 22.5470 becomes "22.547", the same form the report
        // checks compare against.
        System.setProperty("velvitor.location.latitude", String.valueOf(lat));
        System.setProperty("velvitor.location.longitude", String.valueOf(lng));
    }

    /** 新用户在 (lat, lng) 注册，到主界面，位置已上报；返回手机号 */
    static String newUser(double lat, double lng) {
        at(lat, lng);
        String phone = newUser();
        // Reports the position at once instead of waiting for the job scheduler.
        runLocationJob(phone);
        return phone;
    }

    /** 在 (lat, lng) 换成这个账号登录，到主界面，位置已上报 */
    static void login(String phone, double lat, double lng) {
        at(lat, lng);
        login(phone, PWD);
        runLocationJob(phone);
    }

    /** 系统运行首页排下的后台定位任务，等位置上报到后台 */
    static void runLocationJob(String phone) {
        // The service is built and created directly, and onStartJob gets null parameters.
        Robolectric.buildService(BackgroundJobService.class).create().get().onStartJob(null);
        // Read back from the property at sets, e.g. at(39.9080, ...) gives "39.908".
        String lat = System.getProperty("velvitor.location.latitude");
        // Compares the property string with the backend's stored string, so both must have the
        // same format.
        idleUntil("location report", () -> lat.equals(user(phone).userlat));
    }

    /** 地图页点“定位”选城市：在城市页选定位到的城市的第一个区县（地图搜索、导航要先选城市） */
    static void chooseFirstDistrict() {
        click(main, R.id.tv_dingwei);
        RecyclerView districts = next(DingweiActivity.class).findViewById(R.id.rv_right);
        // The district list fills asynchronously, so clicking before it has children would find
        // nothing.
        idleUntil("districts", () -> districts.getChildCount() > 0);
        districts.getChildAt(0).performClick();
    }

    static Accounts.User user(String phone) {
        return Accounts.byPhone(phone);
    }

    /** 等地图上出现名字为 name 的用户/群成员/店铺标记 */
    static Marker marker(MapView view, String name) {
        // The one-element array lets the lambda hand out the marker, as a lambda can only capture
        // effectively final locals.
        Marker[] found = new Marker[1];
        idleUntil("marker " + name, () -> (found[0] = find(view.getMap(), name)) != null);
        return found[0];
    }

    static Marker find(BaiduMap map, String name) {
        // Only markers inside the current visible bounds are searched, so an off-screen marker is
        // not found.
        for (Marker m : map.getMarkersInBounds(map.getMapStatus().bound)) {
            Bundle extra = m.getExtraInfo();
            // A marker without extra info, or with another bean type, gives no name and is
            // skipped.
            Serializable bean = extra == null ? null : extra.getSerializable("extra");
            String n = bean instanceof UserBean ? ((UserBean) bean).getUsernick()
                    : bean instanceof GroupMemberBean ? ((GroupMemberBean) bean).getUsernick()
                    : bean instanceof ShopBean ? ((ShopBean) bean).getShopname() : null;
            // name.equals(n) copes with a null n; name itself must not be null.
            if (name.equals(n)) {
                return m;
            }
        }
        return null;
    }

    /** 在地图上点这个标记（图标底边中点对准标记位置，点在底边上方一点） */
    static void tap(MapView view, Marker marker) {
        // Converts the marker's map position to screen pixels.
        android.graphics.Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        // Touches 4 pixels above the marker point, inside the icon whose bottom-middle sits on
        // that point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        // The up event comes 50 ms after the down, so it counts as a tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
        // idle lets the map's click callback run before the test continues.
        idle();
    }
}
