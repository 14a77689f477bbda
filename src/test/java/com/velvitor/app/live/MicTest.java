/*
 * Drives the mic queue with four accounts in one room. The anchor goes live, then three viewers
 * enter and apply; the first viewer taps apply a second time and sees the pending toast. The
 * anchor logs back in, approves two viewers, rejects one and removes one. The first viewer then
 * leaves the mic. The static screen field holds the last SayAndListenActivity opened by maixu, and
 * listeners reads it, so maixu must run before listeners.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.SayAndListenActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.ui.zhibo.fragment.MaiXuFragment;
import com.velvitor.app.ui.zhibo.fragment.ZaiXianTingZhongFragment;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** 观众申请上麦、下麦；主播同意、拒绝、把人移下麦；在线听众列表 */
public class MicTest extends LiveBase {

    @Test
    public void applyReviewRemoveLeave() {
        String anchor = newAnchor();
        ZhuBoDetialsActivity host = startLive("连麦交友");
        String first = newUser();
        ZhuBoDetialsActivity firstRoom = enterRoom("连麦交友");
        // Slot 0 is the first viewer's nickname, read while that viewer is logged in; slots 1 and
        // 2 are filled in the loop.
        String[] nicks = {AccountHelper.getUserNick(app()), null, null};
        View mic = maixu(firstRoom);
        apply(mic);
        // A second tap while the application is pending only shows a toast.
        click(mic.findViewById(R.id.tv_qiangmai));
        waitToast("连麦中...");
        // Starts at 1 because the first viewer has already applied; each pass creates a user, who
        // becomes the current session.
        for (int i = 1; i < 3; i++) {
            newUser();
            nicks[i] = AccountHelper.getUserNick(app());
            apply(maixu(enterRoom("连麦交友")));
        }

        // Switches back to the anchor; the host activity from startLive is reused.
        login(anchor, PWD);
        View review = maixu(host);
        RecyclerView waiting = review.findViewById(R.id.recyclerReviewed);
        RecyclerView onMic = review.findViewById(R.id.mRecyclerView);
        click(find(waitRow(waiting, nicks[0]), "同意"));
        click(find(waitRow(waiting, nicks[1]), "同意"));
        click(find(waitRow(waiting, nicks[2]), "拒绝"));
        // Waits for the pending list to empty and the on-mic list to reach three rows.
        idleUntil("reviewed", () -> rows(waiting) == 0 && rows(onMic) == 3);
        // All three nicknames, the rejected one included, must appear among the online listeners.
        for (String nick : nicks) {
            waitRow(listeners(), nick);
        }
        // Removing the second viewer drops the on-mic list from three rows to two.
        click(find(waitRow(onMic, nicks[1]), "移除"));
        idleUntil("removed", () -> rows(onMic) == 2);

        login(first, PWD);
        View mine = maixu(firstRoom);
        // The first viewer is still on the mic, so the button reads 下麦.
        idleUntil("on the mic", () -> shows(mine.findViewById(R.id.tv_qiangmai), "下麦"));
        click(mine.findViewById(R.id.tv_qiangmai));
        // maixu is opened again so the queue reflects the state after leaving.
        View after = maixu(firstRoom);
        idleUntil("left the mic", () -> rows(after.findViewById(R.id.mRecyclerView)) == 1);
        assertTrue(shows(after.findViewById(R.id.tv_qiangmai), "上麦"));
    }

    private static void apply(View mic) {
        click(mic.findViewById(R.id.tv_qiangmai));
        idleUntil("applied", () -> shows(mic.findViewById(R.id.tv_qiangmai), "连麦中..."));
    }

    /**
     * Written by maixu and read by listeners.
     */
    private static SayAndListenActivity screen;

    /** 直播间的语音按钮打开“麦序 / 在线听众”，返回麦序页 */
    private static View maixu(ZhuBoDetialsActivity room) {
        click(room.findViewById(R.id.iv_yuyin));
        screen = next(SayAndListenActivity.class);
        return fragmentView(screen, MaiXuFragment.class);
    }

    private static RecyclerView listeners() {
        return fragmentView(screen, ZaiXianTingZhongFragment.class).findViewById(R.id.mRecyclerView);
    }
}
