/*
 * Takes one new buyer from registration to a published review. UI steps are mixed with direct
 * backend calls where the buyer's screens have no path, namely seller shipping and reading the
 * stored order message. Money is checked on the backend account records. The buyer goes from 1000
 * to 523, and the seller gains 477 only when receipt is confirmed. Steps must stay in order, since
 * each stage acts on the order the previous one created.
 */
package com.velvitor.app.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.AddressActivity;
import com.velvitor.app.ui.mine.EvaluateActivity;
import com.velvitor.app.ui.mine.MyOrderActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.ui.shopping.ShoppingCarActivity;
import com.velvitor.app.ui.shopping.XiaDanActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 新买家的一趟购物：购物车两件商品结算，新地址下单、余额支付，我的订单里确认收货，
 * 评价（星级、文字、照片），商品评价里看到它
 */
public class BuyerJourneyTest extends ShopBase {

    @Test
    public void cartOrderPayReceiveEvaluate() {
        String phone = newPhone();
        AwarsActivity main = registerToMain(phone);
        setPayPassword(main, "246810");
        // 余额只能充值得来，而微信、支付宝替身不付款：由后台给
        Accounts.byPhone(phone).useraccount = 1000;
        // The seller balance is captured before buying, so the later check is relative to whatever
        // earlier tests left on that account.
        double sellerBalance = Accounts.byPhone(SEED_SELLER).useraccount;

        GoodsDetailsActivity tee = openGoods(main, "纯棉圆领T恤");
        click(tee, R.id.tv_go_shoppingcars);
        waitToast("加入购物车成功");
        GoodsDetailsActivity phones = openGoods(main, "无线蓝牙耳机");
        chooseTwoOfColour(phones, "黑色");
        click(phones, R.id.tv_go_shoppingcars);
        waitToast("加入购物车成功");
        // The badge reads 2 for three units, one T-shirt plus two earphones. It therefore counts
        // cart lines, matching 结算(2) below.
        idleUntil("cart badge", () -> text(phones, R.id.tv_shoppingcar_count).equals("2"));

        click(phones, R.id.tv_shoppingcar);
        ShoppingCarActivity cart = next(ShoppingCarActivity.class);
        waitShows(cart, "纯棉圆领T恤");
        click(cart, R.id.tv_allChoose);
        assertEquals("结算(2)", text(cart, R.id.tv_jiesuan));
        TextView total = cart.findViewById(R.id.ll_money).findViewById(R.id.tv_money);
        assertEquals("477.00", total.getText().toString()); // 59 + 2 × (199 + 10)
        click(cart, R.id.tv_jiesuan);

        // 没有地址：新建一个再选中它
        XiaDanActivity order = next(XiaDanActivity.class);
        waitShows(order, "黑色");
        click(order, R.id.ll_set_address);
        // The address list is opened from the order screen as a picker. The new address is added
        // there with wheel indexes 3, 0 and 2, its row is tapped, and deliver returns the choice
        // to the order.
        AddressActivity pick = forResult(order, AddressActivity.class);
        waitShows(pick, "选择地址");
        AddressTest.addAddress(pick, "王五", "13711112222", 3, 0, 2, "文三路99号");
        clickRow(pick, R.id.mRecyclerView, "王五");
        deliver(order, pick);
        assertEquals("王五", text(order, R.id.tv_address_name));
        type(order, R.id.et_liuyan, "请尽快发货，备注\"易碎\"");
        click(order, R.id.tv_goumai);
        // Pays from balance with the pay password set at the start of the test. The order screen
        // must then finish.
        payByBalance("246810");
        waitToast("支付成功");
        assertTrue(order.isFinishing());
        // 1000 − 477 = 523. The delta allows for the balance being a double.
        assertEquals(523, Accounts.byPhone(phone).useraccount, 0.001);

        // 我的订单 - 待发货
        click(main, R.id.btv_person);
        click(main, R.id.ll_need_fa_huo);
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitShows(orders, "无线蓝牙耳机");
        String buyer = AccountHelper.getToken(app());
        // Reads the buyer's order list with buytype 1. This buyer has placed one order, so entry 0
        // is it. Its ordermsg must keep the quotes typed above.
        JsonObject mine = post("busOrder/auth/getOrderList", "token", buyer, "buytype", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals("请尽快发货，备注\"易碎\"", mine.get("ordermsg").getAsString());

        // 卖家发货后，待收货里确认收货
        post("busOrder/auth/sendCommodity", "token", token(SEED_SELLER, SEED_PWD),
                "orderid", mine.get("orderid").getAsString(), "expressname", "顺丰速运", "expresscode", "SF1001");
        click(main, R.id.ll_need_shou_huo);
        orders = next(MyOrderActivity.class);
        waitLoaded(orders);
        clickInRow(orders, R.id.mRecyclerView, "确认收货", R.id.tv_right);
        clickDialog("确定");
        waitToast("订单已收货");
        // The seller is credited at confirmation, and the credit equals the full 477 the buyer
        // paid.
        assertEquals(sellerBalance + 477, Accounts.byPhone(SEED_SELLER).useraccount, 0.001);

        // 去评价：耳机中评带一张照片
        clickInRow(orders, R.id.mRecyclerView, "去评价", R.id.tv_left);
        EvaluateActivity evaluate = next(EvaluateActivity.class);
        ViewGroup lines = evaluate.findViewById(R.id.mRecyclerView);
        idleUntil("order lines", () -> lines.getChildCount() == 2);
        View phonesLine = lines.getChildAt(0); // 按结算时的顺序，耳机在前
        phonesLine.findViewById(R.id.rb_zhong).performClick();
        ((EditText) phonesLine.findViewById(R.id.et_content)).setText("音质\"不错\"，续航一般");
        // galleryImage is called before the photo cell is tapped and 相册 chosen; pickImage then
        // completes the pick on the evaluate screen.
        galleryImage();
        GridView photos = phonesLine.findViewById(R.id.gridImageView);
        idleUntil("photo grid", () -> photos.getChildCount() > 0);
        photos.getChildAt(0).findViewById(R.id.iv_item).performClick();
        clickDialog("相册");
        pickImage(evaluate);
        click(evaluate, R.id.tv_tijiao);
        waitToast("评价成功");

        // 商品评价里看得到：中评一条，带照片
        GoodsDetailsActivity again = openGoods(main, "无线蓝牙耳机");
        clickText(again, "评价");
        waitShows(again, "音质\"不错\"，续航一般");
        click(again, R.id.tv_zhongping);
        waitLoaded(again);
        // The medium tab label carries a count. The regex accepts only a positive integer after
        // 中评, so "中评0" keeps the wait going.
        idleUntil("medium filter", () -> text(again, R.id.tv_zhongping).matches("中评[1-9]\\d*"));
        ViewGroup pics = row(again, R.id.mRecyclerView, "音质\"不错\"，续航一般").findViewById(R.id.image_layout);
        assertEquals(1, pics.getChildCount());
        click(again, R.id.tv_haoping);
        waitLoaded(again);
        // Switching to the good-review filter must hide the medium review posted above.
        idleUntil("good filter", () -> !shows(again.getWindow().getDecorView(), "音质\"不错\"，续航一般"));
    }
}
