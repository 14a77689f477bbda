/*
 * Walks an anchor through a show. The start screen first rejects an empty room name; with a name,
 * the room opens, the backend reports the anchor on air, and the gift button is hidden. The music
 * and ads screen holds two fragment pages, told apart by their "type" argument: songs 0 and ads 1.
 * A search narrows the song list to one entry. Tapping it twice checks that the selection is set
 * and then cleared each time. Ending the show confirms the backend state and clears the stored
 * "living" flag.
 */
package com.velvitor.app.live;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.MusicAndAdvActivity;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.ui.zhibo.fragment.MusicAndAdvFragment;

import org.junit.Test;

import backend.Accounts;
import backend.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主播填直播间名称开播，放背景音乐、看广告列表，结束直播 */
public class HostLiveTest extends LiveBase {

    @Test
    public void startPlayMusicAndEnd() {
        Accounts.User anchor = Accounts.byPhone(newAnchor());
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        StartZhiBoActivity start = next(StartZhiBoActivity.class);
        click(start, R.id.tv_btn_sure);
        assertToast("请输入直播间名称");
        type(start, R.id.et_name, "晚安电台");
        click(start, R.id.tv_btn_sure);
        ZhuBoDetialsActivity room = next(ZhuBoDetialsActivity.class);
        idleUntil("on air", () -> Live.live(anchor.userid) == 1);
        // The host's own room hides the gift button.
        assertEquals(View.GONE, room.findViewById(R.id.iv_liwu).getVisibility());

        click(room.findViewById(R.id.iv_is_cd));
        MusicAndAdvActivity music = next(MusicAndAdvActivity.class);
        waitRow(page(music, 1).findViewById(R.id.mRecyclerView), "开场广告：欢迎来到直播间");
        RecyclerView songs = page(music, 0).findViewById(R.id.mRecyclerView);
        waitRow(songs, "清晨的阳光");
        EditText search = page(music, 0).findViewById(R.id.et_search);
        search.setText("夜色");
        // This fires the search action as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("search result", () -> rows(songs) == 1);
        // 用户允许读写存储（放音乐要用）
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 点一首：选中它并开始伴奏；伴奏（替身立即）放完后选中清除；再点照样能放
        for (int i = 0; i < 2; i++) {
            waitRow(songs, "夜色温柔").performClick();
            // The static selectId holds the tapped song's id, printed as "[2]".
            assertEquals("[2]", MusicAndAdvFragment.selectId.toString());
            // idle runs pending tasks, letting playback finish and clear the selection before the
            // next tap.
            idle();
            assertTrue(MusicAndAdvFragment.selectId.isEmpty());
        }

        room.onBackPressed();
        clickDialog("确定");
        assertTrue(room.isFinishing());
        idleUntil("ended", () -> Live.live(anchor.userid) == 0);
        // The default is true, so only a stored false passes.
        assertFalse(room.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("living", true));
    }

    private static View page(MusicAndAdvActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "type" argument; if none matches, the AssertionError
            // names the missing page.
            if (f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("page " + type);
    }
}
