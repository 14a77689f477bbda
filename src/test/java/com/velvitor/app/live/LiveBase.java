/*
 * Shared steps for the live tests, built on AppTestBase helpers such as newUser, tab, click, next
 * and idleUntil. A test usually calls newAnchor, then startLive while that anchor is still the
 * logged-in account. It then switches to a new viewer and calls enterRoom with the same room name.
 * rows and chatShows read list contents, and say sends chat without waiting. startLive reads the
 * current uid from AccountHelper, so the session must belong to the anchor when it runs.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.ZhiBoFragment;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;

import backend.Accounts;
import backend.Live;

/** 直播测试的共用步骤：主播，直播页，开播，进直播间，列表行数，直播间聊天 */
abstract class LiveBase extends AppTestBase {

    /** 新用户，主播认证已通过（认证表单和审核规则见 AnchorTest） */
    static String newAnchor() {
        String phone = newUser();
        // Sets the backend account's usertype straight to "2", which this helper treats as an
        // approved anchor, so tests skip the certification form.
        Accounts.byPhone(phone).usertype = "2";
        return phone;
    }

    /** 切到直播标签，返回它的视图 */
    static View liveTab() {
        return tab(main, R.id.btv_live, ZhiBoFragment.class);
    }

    /** 已认证的主播从直播页开播，返回主播的直播间 */
    static ZhuBoDetialsActivity startLive(String name) {
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        StartZhiBoActivity start = next(StartZhiBoActivity.class);
        type(start, R.id.et_name, name);
        click(start, R.id.tv_btn_sure);
        ZhuBoDetialsActivity room = next(ZhuBoDetialsActivity.class);
        // The anchor record is found by the uid the app stored at login, so this only works under
        // the anchor's own session.
        Accounts.User anchor = Accounts.user(Long.parseLong(AccountHelper.getUid(app())));
        // Waits until the backend reports the anchor's room as live (Live.live returns 1) before
        // returning the room.
        idleUntil("room open", () -> Live.live(anchor.userid) == 1);
        return room;
    }

    /** 观众在直播页的直播列表里点名为 name 的房间进入 */
    static ZhuBoDetialsActivity enterRoom(String name) {
        click(waitRow(liveTab().findViewById(R.id.mZhiBoRecyclerView), name));
        ZhuBoDetialsActivity room = next(ZhuBoDetialsActivity.class);
        // Waiting for the title to show the room name confirms the room data loaded, not just that
        // the activity opened.
        idleUntil("room entered", () -> shows(room.findViewById(R.id.tv_center), name));
        return room;
    }

    /** 列表现有的数据行数 */
    static int rows(RecyclerView list) {
        // Counts the adapter's data, not attached child views, so rows that are not laid out still
        // count; the adapter must be a BaseQuickAdapter or the cast throws.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** 直播间聊天列表里是否有含 text 的一条 */
    static boolean chatShows(ZhuBoDetialsActivity room, String text) {
        ListView list = room.findViewById(R.id.im_msg_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no convert view, so rows outside the
            // visible area are checked too.
            View item = list.getAdapter().getView(i, null, list);
            if (((TextView) item.findViewById(R.id.tv_chat_msg)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在直播间的输入框里输入并按“发送”。不 idle：检查和录播里的回显是当场的，而此后才到的聊天记录
     * （如刚换的一集）会替换整个列表。
     */
    static void say(ZhuBoDetialsActivity room, String text) {
        EditText input = room.findViewById(R.id.et_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }
}
