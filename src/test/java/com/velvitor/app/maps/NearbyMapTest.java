/*
 * Drives a two-user scenario on the home map against the test backend. User a registers and gets a
 * shop posted straight to the backend. User b registers at coordinates close to a, then opens a's
 * card and a's shop from map markers, sends a chat message, leaves a shop message and switches map
 * layers. Finally a logs back in to read b's message. The steps must stay in this order, because
 * the message b sends is what a's chat panel later has to show.
 */
package com.velvitor.app.maps;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.VerifyApplyActivity;
import com.velvitor.app.ui.ditu.QuanJingActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 首页地图：附近的人和店铺、名片、从名片聊天、加好友、给店铺留言、图层、全景 */
public class NearbyMapTest extends MapsBase {

    @Test
    public void twoUsersSeeEachOther() {
        String a = newUser(31.2304, 121.4737);
        // a 的店铺（店铺申请页的活，这里直接调后台接口）
        post("busShop/auth/saveShop", "token", AccountHelper.getToken(app()), "shopname", "弄堂小馆",
                "username", "张三", "usercode", "310101199001011234", "userphone", a,
                "codebefore", BackendServer.url("files/seed/idfront2.png"),
                "codeafter", BackendServer.url("files/seed/idback2.png"), "coverpic", BackendServer.url("files/seed/shop1.png"),
                "shopaddr", "上海市黄浦区", "address", "南京东路1号", "shopdetail", "本帮菜", "shoplat", "31.2316", "shoplng", "121.4735");
        // b is created only after the shop post, so the token read for saveShop still belongs to
        // a.
        String b = newUser(31.2310, 121.4745);

        // b 看到陌生人 a：名片、加好友、聊天
        MapView map = main.findViewById(R.id.bmapView);
        tap(map, marker(map, nick(a)));
        assertEquals(nick(a), text(main, R.id.tv_name_bootom));
        // On a stranger's card the first bottom button opens the friend-request screen, and that
        // screen's intent carries a's numeric user id.
        click(main, R.id.tv_bootom1);
        assertEquals(user(a).userid, next(VerifyApplyActivity.class).getIntent().getLongExtra("userid", 0));
        // The second bottom button opens the inline chat panel inside main, not a new activity, so
        // the panel is looked up on main.
        click(main, R.id.tv_bootom2);
        View panel = main.findViewById(R.id.container);
        type(main, R.id.et_content, "你好，我就在你附近");
        click(main, R.id.tv_send);
        idleUntil("sent", () -> shows(panel, "你好，我就在你附近"));

        // a 的店铺：进店、留言
        click(main, R.id.iv_close_liaotian);
        // The chat panel is closed first, then the shop marker is tapped. Its card shows the shop
        // description in place of a nickname, and the first button becomes 进店.
        tap(map, marker(map, "弄堂小馆"));
        assertEquals("本帮菜", text(main, R.id.tv_desc_bootom));
        assertEquals("进店", text(main, R.id.tv_bootom1));
        click(main, R.id.tv_bootom2);
        // The shop message box is a popup window whose content view has the text box as child 0
        // and the send button as child 1.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) popup.getContentView();
        ((EditText) content.getChildAt(0)).setText("今晚有位吗");
        content.getChildAt(1).performClick();
        waitToast("留言成功");
        click(main, R.id.tv_tuceng);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "卫星图").getParent()).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(main, R.id.tv_quanjing);
        next(QuanJingActivity.class);

        // a 也看到 b，从名片打开聊天看到 b 的话
        login(a, 31.2304, 121.4737);
        MapView mapA = main.findViewById(R.id.bmapView);
        tap(mapA, marker(mapA, nick(b)));
        assertEquals(nick(b), text(main, R.id.tv_name_bootom));
        click(main, R.id.tv_bootom2);
        // The container must come to show the text b sent earlier in this test, which proves the
        // message reached a.
        idleUntil("message from b", () -> shows(main.findViewById(R.id.container), "你好，我就在你附近"));
    }
}
