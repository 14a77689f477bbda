/*
 * Checks unpaid orders. The first test tries both third-party payment options, whose test doubles
 * report no payment. It then opens, contacts, cancels and deletes the order, watching the value
 * from stock("3") drop by one on ordering and return on cancel. The second test builds nine orders
 * straight on the backend, eight of them paid, and checks that the single unpaid one keeps its
 * buttons in the full order list.
 */
package com.velvitor.app.shop;


import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.mine.AddressActivity;
import com.velvitor.app.ui.mine.MyOrderActivity;
import com.velvitor.app.ui.mine.MyOrderDetailsActivity;
import com.velvitor.app.ui.shopping.XiaDanActivity;

import org.junit.Test;

import backend.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 微信、支付宝付款（计费替身答复未付），我的订单：待付款订单的详情、联系卖家、付款、取消、删除 */
public class OrdersTest extends ShopBase {

    @Test
    public void unpaidOrderPayContactCancelDelete() {
        AwarsActivity main = registerToMain(newPhone());
        // 设置里新增的第一个地址是默认地址
        click(settings(main), R.id.el_address);
        // Wheel indexes 1, 0 and 0. As the user's first address it becomes the default, which is
        // why the order screen shows its name without a pick.
        AddressTest.addAddress(next(AddressActivity.class), "赵六", "13600001111", 1, 0, 0, "南京东路1号");
        int stock = stock("3");

        click(openGoods(main, "明前有机绿茶"), R.id.tv_xiadan);
        XiaDanActivity order = next(XiaDanActivity.class);
        waitShows(order, "赵六");
        click(order, R.id.tv_goumai);
        pay(R.id.ll_zhifubao);
        waitToast("支付已取消");
        // Placing the order holds one unit even though payment was cancelled.
        assertEquals(stock - 1, stock("3"));

        // 待付款：微信付款也没付成
        click(main, R.id.btv_person);
        click(main, R.id.ll_need_pay);
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitLoaded(orders);
        clickInRow(orders, R.id.mRecyclerView, "付款", R.id.tv_right);
        pay(R.id.ll_weixin);
        waitToast("支付失败");

        // 详情：待付款，联系卖家
        clickRow(orders, R.id.mRecyclerView, "明前有机绿茶");
        MyOrderDetailsActivity details = next(MyOrderDetailsActivity.class);
        waitShows(details, "南京东路1号");
        waitShows(details, "待付款");
        ((TopBar) details.findViewById(R.id.top_bar)).getIvRight().performClick();
        // The details screen's top-right icon opens the seller chat with the same chat id
        // GoodsTest expects from customer service.
        assertEquals("hlcx2", next(ChatActivity.class).getIntent().getStringExtra("hxid"));

        // 取消后库存回来；再删除
        clickInRow(orders, R.id.mRecyclerView, "取消订单", R.id.tv_left);
        clickDialog("确定");
        waitToast("订单取消成功");
        // Cancelling gives the held unit back, returning to the count read before ordering.
        assertEquals(stock, stock("3"));
        clickInRow(orders, R.id.mRecyclerView, "删除订单", R.id.tv_right);
        clickDialog("确定");
        waitToast("删除成功");
        idleUntil("order gone", () -> !shows(orders.getWindow().getDecorView(), "删除订单"));
    }

    /** 全部订单：在已付款待发货的订单之后，列表下方的待付款订单仍有取消、付款按钮 */
    @Test
    public void allOrdersUnpaidKeepsButtons() {
        String phone = newPhone();
        post("mbUserPer/getCode", "phoneNum", phone, "forwhat", "1");
        String token = post("mbuser/regSetPassword", "phoneNum", phone, "password", PWD, "userCode", smsCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        post("busShoppingaddr/auth/saveShoppingAddr", "token", token, "shoppingname", "赵六",
                "shoppingphone", phone, "provinceid", "110000", "provincename", "北京市", "cityid", "110100",
                "cityname", "北京市", "districtid", "110101", "districtname", "东城区", "shoppingdetail", "东四北大街7号");
        String addrId = post("busShoppingaddr/auth/getDefault", "token", token).getAsJsonObject("data")
                .get("shoppingaddrid").getAsString();
        Wallet.credit(uid(phone), Wallet.RECHARGE, 1000, 0);
        // i = 0 creates the one-unit order and leaves it unpaid. It is placed before the eight
        // two-unit orders, and each of those gets a yuezhifu call against the 1000 credited above.
        // The unpaid row is later found by its "1件" text.
        for (int i = 0; i < 9; i++) {
            String tradeNo = post("busOrder/auth/saveOrder", "token", token, "shoppingaddrid", addrId, "parmJson",
                    "{\"data\":[{\"shopid\":1,\"commodityList\":[{\"commodityid\":5,\"colourstockid\":7,\"buynum\":"
                            + (i == 0 ? 1 : 2) + "}],\"ordermsg\":\"\"}]}").getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("systradeno").getAsString();
            if (i > 0) {
                post("busOrder/auth/yuezhifu", "token", token, "sys_trade_no", tradeNo, "intotype", "0");
            }
        }
        AwarsActivity main = login(phone, PWD);
        click(main, R.id.btv_person);
        click(main, R.id.ll_my_order);
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitLoaded(orders);
        // isShown is true only when the button and all its ancestors are visible, not just the
        // button's own visibility flag.
        assertTrue(row(orders, R.id.mRecyclerView, "蓝色  1件").findViewById(R.id.tv_right).isShown());
    }
}
