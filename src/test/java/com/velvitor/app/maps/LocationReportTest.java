/*
 * Moves the device after registration and runs the location service the main screen started. It
 * then checks that the backend stores the new position and that the user's own marker moves to it.
 */
package com.velvitor.app.maps;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.velvitor.app.R;
import com.velvitor.app.services.LocService;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** 后台定位：主界面启动的定位服务把设备位置报给后台，地图上自己的位置随之更新 */
public class LocationReportTest extends MapsBase {

    @Test
    public void reportsToBackend() {
        String a = newUser(22.5431, 114.0579);
        // 设备移动后，系统运行主界面启动的定位服务
        at(22.5470, 114.0600);
        Intent started;
        // Takes started-service intents in order until the LocService one, so the service runs
        // with the intent the app built.
        do {
            started = shadowOf(app()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(LocService.class.getName()));
        // Robolectric does not run services on its own, so the test creates this one and delivers
        // a single start command.
        Robolectric.buildService(LocService.class, started).create().startCommand(0, 1);
        // Compared as strings: 22.5470 is stored as "22.547" and 114.0600 as "114.06".
        idleUntil("location report", () -> user(a).userlat.equals("22.547") && user(a).userlng.equals("114.06"));

        // Centring on the user brings the moved marker inside the visible bounds that find
        // searches.
        click(main, R.id.iv_myDingwei);
        MapView map = main.findViewById(R.id.bmapView);
        marker(map, nick(a));
        idleUntil("my marker moved", () -> find(map.getMap(), nick(a)).getPosition().latitude == 22.547);
    }
}
