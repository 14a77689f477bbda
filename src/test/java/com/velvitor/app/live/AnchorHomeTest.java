/*
 * Runs an anchor through their own home page. A show is started and ended so that a replay exists.
 * The home page opened from the "mine" tab must then show the profile, the start-live status and
 * that replay. The replay is opened and deleted from its top-right menu, and a reloaded home page
 * must list no replays. Its start-live entry must open the start screen.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.ui.zhibo.ZhuBoHomeActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import backend.Accounts;
import backend.Live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 主播自己的主页（资料、直播回放、开始直播），看自己的回放并删除 */
public class AnchorHomeTest extends LiveBase {

    @Test
    public void ownPageReplayAndDelete() {
        Accounts.User anchor = Accounts.byPhone(newAnchor());
        ZhuBoDetialsActivity live = startLive("告别演出");
        live.onBackPressed();
        clickDialog("确定");
        // Live.live reads the anchor's live state from the backend; 0 means the confirmed dialog
        // ended the show.
        idleUntil("ended", () -> Live.live(anchor.userid) == 0);

        ZhuBoHomeActivity home = ownHome();
        assertEquals(AccountHelper.getUserNick(app()), text(home, R.id.tv_name));
        assertEquals("开始直播", text(home, R.id.tv_zhubo_status));
        click(waitRow(home.findViewById(R.id.mRecyclerView), "告别演出"));
        ZhuBoDetialsActivity replay = next(ZhuBoDetialsActivity.class);
        // Replays open the detail activity with type 18; live rooms elsewhere open it with type 1.
        assertEquals(18, replay.getIntent().getIntExtra("type", 0));
        click(replay.findViewById(R.id.iv_right));
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        // The first menu item deletes. performItemClick calls the list's listener with a freshly
        // built view for position 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        idleUntil("replay deleted", replay::isFinishing);

        // A new home page instance is opened so the list is fetched again after the deletion.
        RecyclerView replays = ownHome().findViewById(R.id.mRecyclerView);
        assertEquals(0, rows(replays));
        click(ownHome(), R.id.ll_now_zhibo);
        next(StartZhiBoActivity.class);
    }

    /** “我的 - 我的直播”：已认证的主播进自己的主页 */
    private static ZhuBoHomeActivity ownHome() {
        click(main, R.id.btv_person);
        click(main, R.id.enter_zhibo);
        ZhuBoHomeActivity home = next(ZhuBoHomeActivity.class);
        // The status text is empty until the profile arrives, so any text at all marks the page as
        // loaded.
        idleUntil("profile", () -> !text(home, R.id.tv_zhubo_status).isEmpty());
        return home;
    }
}
