/*
 * Sends a gift end to end. An anchor goes live, and the seeded account enters the room and opens
 * the gift dialog. It checks the balance line and first gift, then buys two of that gift, paying
 * from balance with a payment password. The gift line must appear in both the viewer's and the
 * host's room chat, and the backend accounts must show 2 moved from payer to anchor. The helpers
 * open the dialog by retrying its button until it shows, and choose a gift and quantity before
 * tapping give.
 */
package com.velvitor.app.live;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.dialog.LiwuDialog;
import com.velvitor.app.ui.mine.MyWalletChargeCashActivity;
import com.velvitor.app.ui.zhibo.ChongzhiActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 观众在直播间送礼物，用余额和支付密码付款；主播的直播间显示这份礼物，主播收到钱 */
public class GiftTest extends LiveBase {

    @Test
    public void giftPaidByBalance() {
        Accounts.User anchor = Accounts.byPhone(newAnchor());
        ZhuBoDetialsActivity host = startLive("礼物专场");
        login(SEED_SELLER, SEED_PWD);
        Accounts.User payer = Accounts.byPhone(SEED_SELLER);
        // The balance is captured before paying and used both for the dialog text and the final
        // deduction.
        double balance = payer.useraccount;
        ZhuBoDetialsActivity room = enterRoom("礼物专场");

        View gifts = giftDialog(room);
        // Two decimals, as the dialog shows it: a balance of 12.5 reads "剩余12.50元".
        idleUntil("balance shown", () -> find(gifts, String.format("剩余%.2f元", balance)) != null);
        GridView grid = gifts.findViewById(R.id.gridview);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("鲜花", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1金币", ((TextView) cell.findViewById(R.id.tv_price)).getText().toString());
        click(gifts.findViewById(R.id.tv_chongzhi));
        // The recharge link opens the wallet charge screen with type 1.
        assertEquals(1, next(MyWalletChargeCashActivity.class).getIntent().getIntExtra("type", 0));
        pickGift(gifts, 0, "2");
        ChongzhiActivity pay = next(ChongzhiActivity.class);
        // Two flowers at 1 coin each give 2.00 to pay.
        assertEquals("2.00", text(pay, R.id.tv_pay_money));
        // Balance payment is preselected, so confirming pays from the balance.
        assertTrue(pay.findViewById(R.id.iv_arrow_yue).isSelected());
        click(pay, R.id.tv_btn_sure);
        enterPayPassword(SEED_PWD);
        waitToast("支付成功");
        assertTrue(pay.isFinishing());

        back(room);
        // After returning from payment, the room reports the gift as sent.
        waitToast("赠送成功");
        String line = AccountHelper.getUserNick(app()) + " 送出 鲜花 x2";
        idleUntil("gift in both rooms", () -> chatShows(room, line) && chatShows(host, line));
        // The value is compared within 0.001 because balances are doubles.
        assertEquals(balance - 2, payer.useraccount, 0.001);
        // The anchor's account must equal exactly the 2 paid, so the new anchor starts with
        // nothing.
        assertEquals(2, anchor.useraccount, 0.001);
    }

    /** 点直播间的礼物按钮（礼物列表取回后才会弹出），返回礼物框的视图 */
    static View giftDialog(ZhuBoDetialsActivity room) {
        // The click is repeated inside the poll because the dialog opens only after the gift list
        // loads, and an earlier tap shows nothing.
        idleUntil("gift dialog", () -> {
            click(room.findViewById(R.id.iv_liwu));
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof LiwuDialog && d.isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** 选第 index 个礼物，填数量，点“赠送” */
    static void pickGift(View gifts, int index, String count) {
        GridView grid = gifts.findViewById(R.id.gridview);
        // The index is passed as both position and id, with a freshly built cell as the clicked
        // view.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        fillCountAndGive(gifts, count);
    }

    /** 在礼物框里填数量，点“赠送” */
    static void fillCountAndGive(View gifts, String count) {
        ((EditText) gifts.findViewById(R.id.et_num)).setText(count);
        click(gifts.findViewById(R.id.btn_zengsong));
    }
}
