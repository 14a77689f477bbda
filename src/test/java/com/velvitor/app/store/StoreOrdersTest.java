/*
 * Tests the seller's order screens against orders created through backend calls. paidOrder makes a
 * paid order for the seed buyer, evaluatedOrder pushes one through shipping, receipt and
 * evaluation, and storeOrders opens the order list as the seed seller. tab switches the status
 * pager and returns that page's view, so rows are searched within one status. Each test uses its
 * own quantity, so rows are found by text such as 蓝色  3件 even when earlier orders remain.
 */
package com.velvitor.app.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.velvitor.app.R;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.mine.FaHuoListActivity;
import com.velvitor.app.ui.mine.FahuoActivity;
import com.velvitor.app.ui.mine.MyStoreActivity;
import com.velvitor.app.ui.mine.MyStoreOrderActivity;
import com.velvitor.app.ui.mine.MyStoreOrderDetailsActivity;
import com.velvitor.app.views.EnterLayout;

import org.junit.Test;

import backend.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 店铺订单（按状态、详情、批量删除、联系买家），发货，以及发货的检查 */
public class StoreOrdersTest extends StoreBase {

    /** 买家（种子账号 1）经后台接口加地址、下单、余额付款：陶瓷马克杯（商品 5，蓝色 7）num 件；返回订单 */
    private static JsonObject paidOrder(String buyer, int num) {
        // 余额只能充值得来，而微信、支付宝替身不付款：由后台入账
        Wallet.credit(uid(SEED_ANCHOR), Wallet.RECHARGE, 43 * num, 0);
        post("busShoppingaddr/auth/saveShoppingAddr", "token", buyer, "shoppingname", "赵六",
                "shoppingphone", SEED_ANCHOR, "provinceid", "110000", "provincename", "北京市", "cityid", "110100",
                "cityname", "北京市", "districtid", "110101", "districtname", "东城区", "shoppingdetail", "东四北大街7号");
        // The id of the buyer's default address is used for the order.
        String addrId = post("busShoppingaddr/auth/getDefault", "token", buyer).getAsJsonObject("data")
                .get("shoppingaddrid").getAsString();
        // parmJson holds one shop entry with one goods line. buynum is num, so the seller's row
        // later reads 蓝色  num件.
        String tradeNo = post("busOrder/auth/saveOrder", "token", buyer, "shoppingaddrid", addrId, "parmJson",
                "{\"data\":[{\"shopid\":1,\"commodityList\":[{\"commodityid\":5,\"colourstockid\":7,\"buynum\":" + num
                        + "}],\"ordermsg\":\"请包装好\"}]}").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("systradeno").getAsString();
        // Pays by balance with the trade number returned by saveOrder.
        post("busOrder/auth/yuezhifu", "token", buyer, "sys_trade_no", tradeNo, "intotype", "0");
        // Element 0 of the buyer's list with orderstatus 1 is returned as the new order.
        return post("busOrder/auth/getOrderList", "token", buyer, "buytype", "1", "orderstatus", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** 卖家登录，我的 - 店铺 - 订单 */
    private static MyStoreOrderActivity storeOrders() {
        login(SEED_SELLER, SEED_PWD);
        click(toMine(), R.id.enter_store);
        click(next(MyStoreActivity.class), R.id.enter_order);
        MyStoreOrderActivity orders = next(MyStoreOrderActivity.class);
        waitLoaded(orders);
        return orders;
    }

    /** 第 tab 个状态页（0 待发货 1 已发货 2 待评价 3 已评价） */
    private static View tab(MyStoreOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.viewpager_order);
        pager.setCurrentItem(tab);
        idle();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The page's root view is returned so callers search rows within that status only.
        return page.getView();
    }

    @Test
    public void ordersByStateDetailsDeleteContact() {
        String buyer = token(SEED_ANCHOR, SEED_PWD);
        JsonObject toShip = paidOrder(buyer, 3);
        evaluatedOrder(buyer, 2);

        MyStoreOrderActivity orders = storeOrders();
        View toShipTab = tab(orders, 0);
        // The quantity of 3 picks out this test's to-ship order among the others.
        row(toShipTab, R.id.mRecyclerView, "蓝色  3件").performClick();
        MyStoreOrderDetailsActivity details = next(MyStoreOrderDetailsActivity.class);
        assertEquals("待发货", text(details, R.id.tv_top_type));
        assertEquals("订单编号：" + toShip.get("systradeno").getAsString(), text(details, R.id.tv_dingdan_num));
        assertEquals("赵六", text(details, R.id.tv_address_name));
        // 联系买家：客服会话
        ((com.nevermore.oceans.widget.TopBar) details.findViewById(R.id.top_bar)).getIvRight().performClick();
        ChatActivity chat = next(ChatActivity.class);
        // The chat id is hlcx followed by the buyer's uid.
        assertEquals("hlcx" + uid(SEED_ANCHOR), chat.getIntent().getStringExtra("hxid"));

        // 已评价：编辑 - 选中 - 删除
        View doneTab = tab(orders, 3);
        row(doneTab, R.id.mRecyclerView, "蓝色  2件");
        // clickRight on the order screen enters edit mode, where the select_one boxes appear.
        clickRight(orders);
        assertTrue(row(doneTab, R.id.mRecyclerView, "蓝色  2件").findViewById(R.id.select_one).performClick());
        assertTrue(doneTab.findViewById(R.id.tv_del).performClick());
        clickDialog("确定");
        waitToast("删除成功");
        // Deletion counts as done only once the row has gone from the evaluated tab.
        idleUntil("row deleted", () -> !shows(doneTab, "蓝色  2件"));
    }

    /** 已发货、已收货、已评价的订单（卖家"已评价"页可删） */
    private static void evaluatedOrder(String buyer, int num) {
        JsonObject order = paidOrder(buyer, num);
        String id = order.get("orderid").getAsString();
        // The calls follow the order flow: the seller ships, then the buyer takes delivery, then
        // the buyer evaluates.
        post("busOrder/auth/sendCommodity", "token", token(SEED_SELLER, SEED_PWD), "orderid", id,
                "expressname", "中通快递", "expresscode", "ZT100200301");
        post("busOrder/auth/takeCommodity", "token", buyer, "orderid", id);
        // The evaluation targets the id of the order's first goods line.
        String lineId = order.getAsJsonArray("ordercommodityList").get(0).getAsJsonObject()
                .get("ordercommodityid").getAsString();
        post("busOrder/auth/evaluateOrder", "token", buyer, "orderid", id, "parmJson",
                "{\"data\":[{\"ordercommodityid\":" + lineId + ",\"evaluatecontent\":\"好\",\"evaluatestar\":0,\"picstrs\":\"\"}]}");
    }

    /** 选中一单、退出编辑、再进编辑：先前的勾选不再算数，删除只删这次勾的那单 */
    @Test
    public void editAgainDeletesOnlyNewlyChecked() {
        String buyer = token(SEED_ANCHOR, SEED_PWD);
        evaluatedOrder(buyer, 6);
        evaluatedOrder(buyer, 7);
        MyStoreOrderActivity orders = storeOrders();
        View doneTab = tab(orders, 3);
        row(doneTab, R.id.mRecyclerView, "蓝色  6件");
        clickRight(orders);
        assertTrue(row(doneTab, R.id.mRecyclerView, "蓝色  6件").findViewById(R.id.select_one).performClick());
        // These two clicks leave edit mode and enter it again; the earlier tick on the 6-piece row
        // must not count.
        clickRight(orders);
        clickRight(orders);
        assertTrue(row(doneTab, R.id.mRecyclerView, "蓝色  7件").findViewById(R.id.select_one).performClick());
        assertTrue(doneTab.findViewById(R.id.tv_del).performClick());
        clickDialog("确定");
        waitToast("删除成功");
        idleUntil("row deleted", () -> !shows(doneTab, "蓝色  7件"));
        // The 6-piece order must still be listed after the delete.
        row(doneTab, R.id.mRecyclerView, "蓝色  6件");

        // 系统重建了订单页（如旋转屏幕）：照常加载，编辑按钮照常可用
        MyStoreOrderActivity again = recreate(orders);
        waitLoaded(again);
        clickRight(again);
        // In edit mode the right title text reads 完成.
        assertEquals("完成", ((com.nevermore.oceans.widget.TopBar) again.findViewById(R.id.top_bar)).getTvRight().getText().toString());
    }

    @Test
    public void shipAnOrder() {
        String orderid = paidOrder(token(SEED_ANCHOR, SEED_PWD), 4).get("orderid").getAsString();
        MyStoreOrderActivity orders = storeOrders();
        View toShipTab = tab(orders, 0);
        assertTrue(row(toShipTab, R.id.mRecyclerView, "蓝色  4件").findViewById(R.id.tv_right).performClick());
        FahuoActivity ship = next(FahuoActivity.class);
        click(ship, R.id.et_choose_wuliu);
        FaHuoListActivity express = forResult(ship, FaHuoListActivity.class);
        clickRow(express, R.id.mRecyclerView, "顺丰速运");
        deliver(ship, express);
        ((EnterLayout) ship.findViewById(R.id.et_wuliu_num)).getEtContent1().setText("SF1234567890");
        clickRight(ship);
        // The ship screen finishing is the sign that shipping succeeded.
        idleUntil("shipped", ship::isFinishing);

        View shippedTab = tab(orders, 1);
        row(shippedTab, R.id.mRecyclerView, "蓝色  4件");
        // After shipping, the shipped tab shows the row while the to-ship tab drops it.
        idleUntil("gone from 待发货", () -> !shows(toShipTab, "蓝色  4件"));
        JsonObject order = post("busOrder/auth/getOrderInfo", "token", token(SEED_ANCHOR, SEED_PWD), "orderid", orderid)
                .getAsJsonObject("data");
        // issend 1 and the expresscode in the buyer's order info confirm that the backend recorded
        // the shipment.
        assertEquals("1", order.get("issend").getAsString());
        assertEquals("SF1234567890", order.get("expresscode").getAsString());
    }

    @Test
    public void shippingNeedsCompanyAndNumber() {
        paidOrder(token(SEED_ANCHOR, SEED_PWD), 5);
        MyStoreOrderActivity orders = storeOrders();
        assertTrue(row(tab(orders, 0), R.id.mRecyclerView, "蓝色  5件").findViewById(R.id.tv_right).performClick());
        FahuoActivity ship = next(FahuoActivity.class);
        // An empty form stops at the company check first; after 中通快递 is picked, it stops at the
        // missing number.
        clickRight(ship);
        assertToast("请选择快递公司！");
        click(ship, R.id.et_choose_wuliu);
        FaHuoListActivity express = forResult(ship, FaHuoListActivity.class);
        clickRow(express, R.id.mRecyclerView, "中通快递");
        deliver(ship, express);
        clickRight(ship);
        assertToast("请输入订单号！");
        assertTrue(!ship.isFinishing());
    }
}
