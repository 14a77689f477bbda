/*
 * Plays a recorded collection episode by episode, then sends chat, opens the listener list and the
 * share dialog. Robolectric's media player only prepares sources registered with it, so the test
 * registers the three episode files first. playing then waits until the title changes and the
 * buffering dialog closes. The previous button is hidden on the first episode and shown from the
 * second.
 */
package com.velvitor.app.live;

import android.app.Dialog;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.dialog.EaseShareDialog;
import com.velvitor.app.ui.zhibo.NeirongListActivity;
import com.velvitor.app.ui.zhibo.SayAndListenActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 播放录播节目，上一集/下一集，聊天，在线听众，分享 */
public class PlayRecordedTest extends LiveBase {

    @Test
    public void playNextPreviousChatListenersShare() {
        // 媒体播放器认得节目的音频（1 秒），准备好就开始播
        for (int i = 1; i <= 3; i++) {
            // Each URL gets a duration of 1000 ms and no preparation delay, so preparing completes
            // at once and the buffering dialog can close.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BackendServer.url("files/seed/rec" + i + ".wav")),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        newUser();
        String nick = AccountHelper.getUserNick(app());
        click(waitRow(liveTab().findViewById(R.id.mLuBoRecyclerView), "夜读时光"));
        NeirongListActivity collection = next(NeirongListActivity.class);
        click(waitRow(collection.findViewById(R.id.mRecyclerView), "第一集 初见"));
        ZhuBoDetialsActivity player = next(ZhuBoDetialsActivity.class);
        playing(player, "第一集 初见");
        assertEquals("夜读时光", text(player, R.id.tv_name));
        // The first episode has no predecessor, so the previous button is GONE.
        assertEquals(View.GONE, player.findViewById(R.id.iv_previous).getVisibility());
        click(player, R.id.iv_next);
        playing(player, "第二集 重逢");
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_previous).getVisibility());
        click(player, R.id.iv_previous);
        playing(player, "第一集 初见");

        say(player, "真好听");
        // The echo is checked right after say, with the sender's nickname and a full-width colon.
        assertTrue(chatShows(player, nick + "：真好听"));
        // The input empties only after the chat is saved, so waiting for it confirms the send.
        idleUntil("chat saved", () -> text(player, R.id.et_input).isEmpty());

        click(player, R.id.iv_more);
        // The current user must appear in the online-listener list.
        waitRow(next(SayAndListenActivity.class).findViewById(R.id.mRecyclerView), nick);
        click(player, R.id.image_share);
        Dialog share = ShadowDialog.getLatestDialog();
        // The latest dialog must be an EaseShareDialog and must be showing.
        assertTrue(share instanceof EaseShareDialog && share.isShowing());
    }

    /** 标题换成这一集，“正在缓冲”消失（音频已准备好在播） */
    private static void playing(ZhuBoDetialsActivity player, String audioname) {
        // Both must hold in the same check: the title equals the episode name and no dialog with
        // 正在缓冲 exists.
        idleUntil("playing " + audioname, () -> text(player, R.id.tv_center).equals(audioname)
                && dialogView("正在缓冲") == null);
    }
}
