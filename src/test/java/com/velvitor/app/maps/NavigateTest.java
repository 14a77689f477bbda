/*
 * Chooses a destination and opens a driving route in the Baidu Map app. destinationScreen
 * registers a user at a fixed point and chooses a city. choose types a query, waits for the named
 * place and taps the first result. Without the map app installed, starting shows an install
 * prompt. Once a package with its name is installed through Robolectric's package manager, the
 * started intent carries origin, destination and driving mode, and the screen finishes.
 */
package com.velvitor.app.maps;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.ditu.GenerateDestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 导航：先选城市，在地图页“导航”里搜目的地，用百度地图 app 打开驾车路线 */
public class NavigateTest extends MapsBase {

    @Test
    public void toDestination() {
        GenerateDestActivity dest = destinationScreen();
        View start = find(dest.getWindow().getDecorView(), "开始导航");
        choose(dest, "故宫", "故宫博物院");
        // 没装百度地图：提示安装
        start.performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未安装百度地图app或app版本过低，点击确认安装？"));
        clickDialog("取消");
        installBaiduMap();
        start.performClick();
        assertToast("即将用百度地图打开导航");
        Intent route = shadowOf(app()).getNextStartedActivity();
        // The origin is the registration point as the app formats it: 39.9080,116.3970 gives
        // 39.908,116.397.
        assertEquals("baidumap://map/direction?origin=39.908,116.397&destination=39.924091,116.403414&mode=driving",
                route.getDataString());
        assertTrue(dest.isFinishing());
    }

    @Test
    public void changeDestination() {
        GenerateDestActivity dest = destinationScreen();
        choose(dest, "故宫", "故宫博物院");
        // 选定后改输别的目的地：重新搜索，导航去新选的地方
        choose(dest, "天坛", "天坛公园");
        installBaiduMap();
        find(dest.getWindow().getDecorView(), "开始导航").performClick();
        // Same origin as in toDestination, with the second place's coordinates as destination.
        assertEquals("baidumap://map/direction?origin=39.908,116.397&destination=39.888104,116.416901&mode=driving",
                shadowOf(app()).getNextStartedActivity().getDataString());
    }

    /** 新用户选好城市，从地图页“导航”进目的地页 */
    private static GenerateDestActivity destinationScreen() {
        newUser(39.9080, 116.3970);
        chooseFirstDistrict();
        click(main, R.id.tv_daohang);
        return next(GenerateDestActivity.class);
    }

    /** 输入 query，等结果里出现 place，选第一条 */
    private static void choose(GenerateDestActivity dest, String query, String place) {
        RecyclerView places = dest.findViewById(R.id.mRecyclerView);
        type(dest, R.id.editText, query);
        idleUntil(place, () -> places.getChildCount() > 0 && shows(places, place));
        // The first row is taken; the wait only proves the place appears somewhere in the list.
        places.getChildAt(0).performClick();
    }

    private static void installBaiduMap() {
        PackageInfo mapApp = new PackageInfo();
        // Only the package name is set on the added package.
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(mapApp);
    }
}
