/*
 * Checks the refusal paths of the live features. The first test uses the seeded seller inside a
 * recorded episode and tries, in order, a blank chat, a zero gift count and no gift chosen. It
 * then tries a gift beyond the balance, which opens the payment screen where balance payment is
 * refused, and a wrong pay password, which must leave the backend balance unchanged. The second
 * test walks the real-name form through each missing field. It then submits a full form that is
 * rejected at once and checks that the account is sent back to the form.
 */
package com.velvitor.app.live;

import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.ChongzhiActivity;
import com.velvitor.app.ui.zhibo.NeirongListActivity;
import com.velvitor.app.ui.zhibo.RealNameRenzhengActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 聊天、礼物、余额支付和实名认证的检查 */
public class LiveRulesTest extends LiveBase {

    /** 空的聊天、礼物数量 0、没选礼物、余额不足、支付密码错误（在录播节目里送礼） */
    @Test
    public void chatGiftAndPaymentChecks() {
        login(SEED_SELLER, SEED_PWD);
        Accounts.User payer = Accounts.byPhone(SEED_SELLER);
        // Captured before any gift attempt, so the last assertion can prove the failed payment
        // charged nothing.
        double balance = payer.useraccount;
        click(waitRow(liveTab().findViewById(R.id.mLuBoRecyclerView), "午夜电台"));
        click(waitRow(next(NeirongListActivity.class).findViewById(R.id.mRecyclerView), "老歌回放"));
        ZhuBoDetialsActivity player = next(ZhuBoDetialsActivity.class);
        // Two spaces must count as empty, so blank-only input is refused like an empty box.
        say(player, "  ");
        assertToast("请输入要发送的内容");

        View gifts = GiftTest.giftDialog(player);
        // The dialog shows the balance with two decimals, e.g. 12.5 appears as "剩余12.50元"; waiting
        // for it confirms the balance came from the backend.
        idleUntil("balance shown", () -> find(gifts, String.format("剩余%.2f元", balance)) != null);
        GiftTest.fillCountAndGive(gifts, "0");
        assertToast("请输入礼物的数量");
        GiftTest.fillCountAndGive(gifts, "1");
        assertToast("请选择要赠送的礼物");
        // Gift index 5 with a count of 100 costs more than the balance, so the app opens the
        // payment screen instead of paying.
        GiftTest.pickGift(gifts, 5, "100");
        ChongzhiActivity tooMuch = next(ChongzhiActivity.class);
        assertTrue(tooMuch.findViewById(R.id.iv_arrow_weixin).isSelected());
        click(tooMuch, R.id.ll_yue);
        assertToast("余额不足，请选择其他方式支付...");
        // The weixin option is selected before and after tapping the balance option, so the
        // refused choice does not change the selection.
        assertTrue(tooMuch.findViewById(R.id.iv_arrow_weixin).isSelected());

        GiftTest.pickGift(gifts, 0, "1");
        click(next(ChongzhiActivity.class), R.id.tv_btn_sure);
        enterPayPassword("654321");
        waitToast("支付密码输入错误");
        // The 0.001 tolerance absorbs floating-point error in the double balance.
        assertEquals(balance, payer.useraccount, 0.001);
    }

    /** 实名认证缺项的提示；未满 18 周岁的认证当场驳回，再点“我的直播”提示并回到认证页 */
    @Test
    public void realNameChecksAndRejection() {
        String phone = newUser();
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        RealNameRenzhengActivity form = next(RealNameRenzhengActivity.class);
        // Each row holds name, phone, ID number and the expected toast; each step fixes the
        // previous fault so the next check is reached.
        String[][] steps = {{"", "", "", "请填写真实姓名"}, {"李四", "123", "", "请填写正确的电话号码"},
                {"李四", phone, "12345", "请填写正确的身份证号"}, {"李四", phone, "110101201501011234", "请上传身份证正面"}};
        for (String[] step : steps) {
            AnchorTest.fill(form, step[0], step[1], step[2]);
            click(form, R.id.tv_btn_sure);
            assertToast(step[3]);
        }
        // Only the front photo is supplied, so the back-photo check comes next.
        AnchorTest.photos(form, R.id.rv_zhengmian);
        click(form, R.id.tv_btn_sure);
        assertToast("请上传身份证反面");
        AnchorTest.photos(form, R.id.rv_zhengmian, R.id.rv_fanmian);
        click(form, R.id.tv_btn_sure);
        clickDialog("知道了");
        // After the immediate rejection the backend usertype is "3".
        assertEquals("3", Accounts.byPhone(phone).usertype);

        // Tapping 我的直播 again as a rejected user shows a toast and reopens the form instead of the
        // start-live screen.
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        waitToast("主播审核不通过，请重新认证...");
        next(RealNameRenzhengActivity.class);
    }
}
