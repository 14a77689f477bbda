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
        newUser(39.9080, 116.3970);
        chooseFirstDistrict();

        click(main, R.id.tv_daohang);
        GenerateDestActivity dest = next(GenerateDestActivity.class);
        View start = find(dest.getWindow().getDecorView(), "开始导航");
        type(dest, R.id.editText, "故宫");
        RecyclerView places = dest.findViewById(R.id.mRecyclerView);
        idleUntil("places", () -> places.getChildCount() > 0 && shows(places, "故宫博物院"));
        places.getChildAt(0).performClick();
        // 没装百度地图：提示安装
        start.performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您尚未安装百度地图app或app版本过低，点击确认安装？"));
        clickDialog("取消");
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(mapApp);
        start.performClick();
        assertToast("即将用百度地图打开导航");
        Intent route = shadowOf(app()).getNextStartedActivity();
        assertEquals("baidumap://map/direction?origin=39.908,116.397&destination=39.924091,116.403414&mode=driving",
                route.getDataString());
        assertTrue(dest.isFinishing());
    }

    @Test
    public void changeDestination() {
        newUser(39.9080, 116.3970);
        chooseFirstDistrict();

        click(main, R.id.tv_daohang);
        GenerateDestActivity dest = next(GenerateDestActivity.class);
        RecyclerView places = dest.findViewById(R.id.mRecyclerView);
        type(dest, R.id.editText, "故宫");
        idleUntil("places", () -> places.getChildCount() > 0 && shows(places, "故宫博物院"));
        places.getChildAt(0).performClick();
        // 选定后改输别的目的地：重新搜索，导航去新选的地方
        type(dest, R.id.editText, "天坛");
        idleUntil("new places", () -> places.getChildCount() > 0 && shows(places, "天坛公园"));
        places.getChildAt(0).performClick();
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(mapApp);
        find(dest.getWindow().getDecorView(), "开始导航").performClick();
        assertEquals("baidumap://map/direction?origin=39.908,116.397&destination=39.888104,116.416901&mode=driving",
                shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
