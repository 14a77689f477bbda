/*
 * Three rule checks on the home map. Turning off location sharing goes through a confirm dialog,
 * sets the backend isline to "0" and removes both the user's own marker and others'. Searching
 * before choosing a city is refused, and an unknown place shows an empty page both on the map and
 * on the destination screen. With the location permission denied, the main screen and the location
 * service each show a dialog.
 */
package com.velvitor.app.maps;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;
import com.velvitor.app.R;
import com.velvitor.app.services.LocService;
import com.velvitor.app.ui.ditu.GenerateDestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 地图页的规则：关掉位置共享后别人看不到自己；搜索要先选城市，搜不到时显示空页；没有定位权限时提示 */
public class MapRulesTest extends MapsBase {

    @Test
    public void sharingOffHidesUser() {
        String a = newUser(28.2282, 112.9388);
        String b = newUser(28.2288, 112.9396);
        MapView map = main.findViewById(R.id.bmapView);
        // b is logged in and must first see a, so the later absence is due to the switch.
        marker(map, nick(a));

        login(a, 28.2282, 112.9388);
        MapView mapA = main.findViewById(R.id.bmapView);
        // a sees b before turning sharing off.
        marker(mapA, nick(b));
        click(main, R.id.iv_kaiguan);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭后将不再显示位置共享信息，您确认关闭么"));
        clickDialog("确定");
        idleUntil("sharing off", () -> user(a).isline.equals("0"));
        // 关掉后自己的地图上也不再显示别人和自己
        settle(1000);
        assertNull(find(mapA.getMap(), nick(b)));
        assertNull(find(mapA.getMap(), nick(a)));

        login(b, 28.2288, 112.9396);
        MapView mapB = main.findViewById(R.id.bmapView);
        // b's own marker confirms b's map has loaded before checking that a is missing.
        marker(mapB, nick(b));
        settle(1000);
        assertNull(find(mapB.getMap(), nick(a)));
    }

    @Test
    public void searchWithoutCityOrMatch() {
        newUser(39.9080, 116.3970);
        EditText search = main.findViewById(R.id.et_search);
        search.setText("天安门");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No city has been chosen yet, so the search is refused.
        waitToast("请先定位当前城市");

        // Choosing a district sets the city, after which searches run.
        chooseFirstDistrict();
        search.setText("火星基地");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView places = main.findViewById(R.id.mRecyclerView);
        idleUntil("empty result", () -> shows(places, "没有找到相关地点"));

        // 导航页同样搜不到；没选地点时“开始导航”不起作用
        click(main, R.id.tv_daohang);
        GenerateDestActivity dest = next(GenerateDestActivity.class);
        type(dest, R.id.editText, "火星基地");
        idleUntil("empty destinations", () -> shows(dest.findViewById(R.id.mRecyclerView), "没有找到相关地点"));
        View start = find(dest.getWindow().getDecorView(), "开始导航");
        start.performClick();
        // With no place chosen, tapping start neither finishes the screen nor shows a dialog.
        assertFalse(dest.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationPermissionDenied() {
        // Revokes the permission that allowLocation granted before this test.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        registerToMain(newPhone());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要定位权限，去开启权限，应用详情->权限->位置信息"));
        clickDialog("取消");
        // 主界面启动的定位服务也提示
        Robolectric.buildService(LocService.class).create().startCommand(0, 1);
        idle();
        // The service's dialog text differs from the main screen's.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您拒绝了定位权限，可能会导致无法正确显示位置的问题"));
    }
}
