/*
 * Starts a show as a new anchor, then switches to a plain new user who browses it. The live tab
 * must list the room and a replay, and "more" must open the full room list. Entering the room as a
 * viewer (type 1) must load the room's info and add exactly one audience member.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.AllZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 直播页和“更多”里列出正在直播的房间，点进去以观众身份进入 */
public class BrowseLiveTest extends LiveBase {

    @Test
    public void liveTabAndAllRooms() {
        newAnchor();
        startLive("周末音乐会");
        newUser();

        View tab = liveTab();
        waitRow(tab.findViewById(R.id.mZhiBoRecyclerView), "周末音乐会");
        // "夜读时光" is not started by this test; it must already exist on the backend in the second
        // list.
        waitRow(tab.findViewById(R.id.mLuBoRecyclerView), "夜读时光");
        click(tab.findViewById(R.id.tv_more_zhibo));
        AllZhiBoActivity all = next(AllZhiBoActivity.class);
        click(waitRow(all.findViewById(R.id.mRecyclerView), "周末音乐会"));

        ZhuBoDetialsActivity room = next(ZhuBoDetialsActivity.class);
        assertEquals(1, room.getIntent().getIntExtra("type", 0));
        idleUntil("room info", () -> shows(room.findViewById(R.id.tv_center), "周末音乐会"));
        RecyclerView audience = room.findViewById(R.id.recycler);
        // The count is 1 because the viewer who just joined is the only audience member.
        idleUntil("in the audience", () -> audience.getAdapter().getItemCount() == 1);
        assertTrue(shows(room.findViewById(R.id.tv_name), "用户"));
    }
}
