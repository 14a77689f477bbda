/*
 * Drives the wallet screens under Robolectric against the in-process backend classes. Each test
 * makes a fresh user, puts a balance on the backend with Wallet.credit, opens the wallet through
 * toMine and enter_wallet, and waits for the shown balance. From there the tests read the
 * statement list, try top-ups that end unpaid, withdraw to WeChat once a WeChat package is
 * installed, and walk the client-side amount checks up to the backend refusing an Alipay withdraw
 * above the balance. Outcomes are checked on screen through toasts and dialogs, and on the backend
 * user record.
 */
package com.velvitor.app.store;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvitor.app.R;
import com.velvitor.app.ui.mine.MyWalletActivity;
import com.velvitor.app.ui.mine.MyWalletChargeCashActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 钱包余额和流水，充值（计费替身答复未付），提现，以及金额检查 */
public class WalletTest extends StoreBase {

    /** 我的 - 钱包。余额只能充值得来，而微信、支付宝替身不付款：由后台入账 */
    private static MyWalletActivity wallet(String phone, double balance) {
        Wallet.credit(uid(phone), Wallet.RECHARGE, balance, 0);
        click(toMine(), R.id.enter_wallet);
        MyWalletActivity wallet = next(MyWalletActivity.class);
        // "%.2f" gives the two-decimal text the screen shows, e.g. 120.5 becomes "120.50" and 10
        // becomes "10.00"; returning only after it matches means callers act on a loaded wallet.
        idleUntil("balance", () -> text(wallet, R.id.tv_money).equals(String.format("%.2f", balance)));
        return wallet;
    }

    /** 在“请输入支付宝账号”对话框里填账号并确定 */
    private static void alipayAccount(String account) {
        waitDialog("请输入支付宝账号");
        edit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(account);
        clickDialog("确定");
    }

    /**
     * Depth-first search: returns root itself if it is an EditText, else the first match among its
     * children in order, else null; a null result makes alipayAccount fail with
     * NullPointerException.
     */
    private static EditText edit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText edit = edit(((ViewGroup) root).getChildAt(i));
            if (edit != null) {
                return edit;
            }
        }
        return null;
    }

    @Test
    public void balanceAndStatement() {
        MyWalletActivity wallet = wallet(newUser(), 120.5);
        assertTrue(shows(wallet.findViewById(R.id.mRecyclerView), "充值成功"));
        // The statement row carries the unformatted amount "+120.5", while the balance above shows
        // "120.50".
        assertTrue(shows(wallet.findViewById(R.id.mRecyclerView), "+120.5"));
    }

    @Test
    public void topUpStaysUnpaid() {
        String phone = newUser();
        MyWalletActivity wallet = wallet(phone, 10);
        click(wallet, R.id.ll_chongzhi);
        MyWalletChargeCashActivity charge = next(MyWalletChargeCashActivity.class);
        type(charge, R.id.et_money, "50");
        // Confirming without first picking a method gives 支付失败; after choosing Alipay the second
        // try is cancelled, and the backend balance stays exactly 10.
        click(charge, R.id.tv_btn_sure);
        waitToast("支付失败");
        click(charge, R.id.ll_zhifubao);
        click(charge, R.id.tv_btn_sure);
        waitToast("支付已取消");
        assertEquals(10, Accounts.byPhone(phone).useraccount, 0);
    }

    @Test
    public void withdrawToWeChat() {
        String phone = newUser();
        MyWalletActivity wallet = wallet(phone, 100);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With a package named com.tencent.mm installed, the withdraw goes ahead instead of giving
        // the 您还没有安装微信 toast that amountChecks expects.
        shadowOf(app().getPackageManager()).installPackage(weChat);
        System.setProperty("velvitor.signin.openid", "wx-" + phone);
        click(wallet, R.id.ll_tixian);
        MyWalletChargeCashActivity cash = next(MyWalletChargeCashActivity.class);
        type(cash, R.id.et_money, "30");
        click(cash, R.id.tv_btn_sure);
        waitDialog("提现申请成功，请等待审核");
        clickDialog("确定");
        assertEquals("wx-" + phone, Accounts.byPhone(phone).userweixinid);
        assertEquals("wx-" + phone, AccountHelper.getUserWeixinId(app()));
        // 回到钱包：余额和流水已重新取回
        back(wallet);
        // 100 credited minus 30 withdrawn leaves 70, shown as "70.00" once the wallet has
        // reloaded.
        idleUntil("new balance", () -> text(wallet, R.id.tv_money).equals("70.00"));
    }

    @Test
    public void amountChecks() {
        String phone = newUser();
        MyWalletActivity wallet = wallet(phone, 20);
        click(wallet, R.id.ll_chongzhi);
        MyWalletChargeCashActivity charge = next(MyWalletChargeCashActivity.class);
        click(charge, R.id.tv_btn_sure);
        assertToast("请输入充值金额");
        // Closing the charge screen returns to the wallet, so its withdraw entry can be clicked
        // next.
        charge.finish();

        click(wallet, R.id.ll_tixian);
        MyWalletChargeCashActivity cash = next(MyWalletChargeCashActivity.class);
        click(cash, R.id.tv_btn_sure);
        assertToast("您还没有安装微信");
        click(cash, R.id.ll_zhifubao);
        // Each pair is typed input and expected toast; "." gets the same message as "0", and
        // 20000.01 is one cent above the 20000 cap.
        String[][] checks = {{"", "提现金额不得为空"}, {"0", "提现金额不得小于0元"}, {".", "提现金额不得小于0元"}, {"20000.01", "提现金额不得大于2万"}};
        for (String[] check : checks) {
            type(cash, R.id.et_money, check[0]);
            click(cash, R.id.tv_btn_sure);
            assertToast(check[1]);
        }
        // 支付宝账号必填；超过余额时后台拒绝
        type(cash, R.id.et_money, "25");
        // 25 passes every client check but exceeds the balance of 20; confirming the account
        // dialog while it is still empty gives the account toast first.
        click(cash, R.id.tv_btn_sure);
        clickDialog("确定");
        assertToast("请输入支付宝账号");
        alipayAccount("ali@example.com");
        waitToast("余额不足");
        type(cash, R.id.et_money, "20");
        click(cash, R.id.tv_btn_sure);
        alipayAccount("ali@example.com");
        waitDialog("提现申请成功，请等待审核");
        // Withdrawing the whole 20 succeeds, and the backend balance is already 0 while the
        // request awaits review.
        assertEquals(0, Accounts.byPhone(phone).useraccount, 0);
    }
}
