package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.AllZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15：直播页和“更多”里列出正在直播的房间，点进去以观众身份进入 */
public class BrowseLiveTest extends LiveBase {

    @Test
    public void liveTabAndAllRooms() {
        newAnchor();
        startLive("周末音乐会");
        newUser();

        View tab = liveTab();
        row(tab.findViewById(R.id.mZhiBoRecyclerView), "周末音乐会");
        row(tab.findViewById(R.id.mLuBoRecyclerView), "夜读时光");
        click(tab.findViewById(R.id.tv_more_zhibo));
        AllZhiBoActivity all = next(AllZhiBoActivity.class);
        click(row(all.findViewById(R.id.mRecyclerView), "周末音乐会"));

        ActivityController<ZhuBoDetialsActivity> room = started(ZhuBoDetialsActivity.class);
        assertEquals(1, room.getIntent().getIntExtra("type", 0));
        idleUntil("room info", () -> shows(room.get().findViewById(R.id.tv_center), "周末音乐会"));
        RecyclerView audience = room.get().findViewById(R.id.recycler);
        idleUntil("in the audience", () -> audience.getAdapter().getItemCount() == 1);
        assertTrue(shows(room.get().findViewById(R.id.tv_name), "用户"));
    }
}
