package com.velvitor.app.maps;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.velvitor.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J56 首页地图：附近的人，名片，聊天 */
public class NearbyMapTest extends MapsBase {

    @Test
    public void twoUsersSeeEachOther() {
        String a = newUser(31.2304, 121.4737);
        String b = newUser(31.2310, 121.4745);
        MapView map = main.findViewById(R.id.bmapView);
        tap(map, marker(map, nick(a)));
        assertEquals(nick(a), text(main, R.id.tv_name_bootom));
        assertEquals("添加好友", text(main, R.id.tv_bootom1));
        click(main, R.id.tv_bootom2);
        View panel = main.findViewById(R.id.container);
        type(main, R.id.et_content, "你好，我就在你附近");
        click(main, R.id.tv_send);
        idleUntil("sent", () -> shows(panel, "你好，我就在你附近"));

        login(a, 31.2304, 121.4737);
        MapView mapA = main.findViewById(R.id.bmapView);
        tap(mapA, marker(mapA, nick(b)));
        assertEquals(nick(b), text(main, R.id.tv_name_bootom));
        click(main, R.id.tv_bootom2);
        idleUntil("message from b", () -> shows(main.findViewById(R.id.container), "你好，我就在你附近"));
    }
}
