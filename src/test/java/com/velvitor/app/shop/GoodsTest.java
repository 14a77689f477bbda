/*
 * Covers a goods page and the screens it leads to. These include price, category, shop, gallery
 * and web description, the share dialog and the seller chat. They also include ordering now,
 * collecting and uncollecting through My collection, the shop page with its category filter and
 * message form, and the cart's quantity, delete, selection and total rules. Each test starts from
 * a fresh phone registration.
 */
package com.velvitor.app.shop;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.chat.ChatActivity;
import com.velvitor.app.ui.mine.MyCollectActivity;
import com.velvitor.app.ui.shopping.DianPuDetailsActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.ui.shopping.ShoppingCarActivity;
import com.velvitor.app.ui.shopping.StoreLiuYanActivity;
import com.velvitor.app.ui.shopping.XiaDanActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品：商品详情，收藏，进店留言，购物车 */
public class GoodsTest extends ShopBase {

    @Test
    public void goodsDetails() {
        GoodsDetailsActivity d = openGoods(registerToMain(newPhone()), "无线蓝牙耳机");
        waitShows(d, "¥ 199.00");
        waitShows(d, "数码家电");
        waitShows(d, "好物小店");
        // 图集和图文描述
        ViewPager gallery = d.findViewById(R.id.lb_banner);
        // The earphones have one gallery image, and the description is checked in the text loaded
        // into the web view.
        assertEquals(1, gallery.getAdapter().getCount());
        assertTrue(loadedPage(d.findViewById(R.id.wv_goods_detail)).contains("蓝牙5.0"));

        // 颜色和数量：黑色两件
        chooseTwoOfColour(d, "黑色");
        waitShows(d, "黑色");

        // 分享（没装微信）
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(d, R.id.iv_goods_fenxiang);
        dialog(R.id.ll_weixin).findViewById(R.id.ll_weixin).performClick();
        waitToast("您还没有安装微信");

        // 客服：和店主聊天
        click(d, R.id.tv_kefu);
        ChatActivity chat = next(ChatActivity.class);
        // Customer service opens the chat with the seller's chat id, the same value OrdersTest
        // expects from an order's contact button.
        assertEquals("hlcx2", chat.getIntent().getStringExtra("hxid"));

        // 立即下单：一行黑色耳机两件，199×2 + 邮费 10×2
        click(d, R.id.tv_xiadan);
        XiaDanActivity order = next(XiaDanActivity.class);
        waitShows(order, "×2");
        // 199 × 2 + 10 × 2 = 418, so postage here is charged once per unit.
        assertEquals("418.00", text(order, R.id.tv_bottom_money));
    }

    @Test
    public void collectAndMyCollection() {
        AwarsActivity main = registerToMain(newPhone());
        GoodsDetailsActivity d = openGoods(main, "明前有机绿茶");
        click(d, R.id.tv_collect);
        waitToast("收藏成功");

        click(main, R.id.btv_person);
        click(main, R.id.enter_collect);
        MyCollectActivity collect = next(MyCollectActivity.class);
        clickRow(collect, R.id.mRecyclerView, "明前有机绿茶");
        GoodsDetailsActivity again = goodsOpened("明前有机绿茶");
        // 等星标显示已收藏，再点取消
        TextView star = again.findViewById(R.id.tv_collect);
        // Index 1 of getCompoundDrawables is the top drawable. Waiting for the collected star
        // confirms the page has shown its collected state before the tap that removes it.
        idleUntil("collected star", () -> shadowOf(star.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.yishoucangstar);
        click(again, R.id.tv_collect);
        waitToast("取消收藏");
        back(collect);
        // Back on the list, the empty message confirms the only collected item was removed.
        waitShows(collect, "您还没有收藏商品");
    }

    @Test
    public void visitShopAndLeaveMessage() {
        GoodsDetailsActivity d = openGoods(registerToMain(newPhone()), "纯棉圆领T恤");
        click(d, R.id.cl_dianpu);
        DianPuDetailsActivity shop = next(DianPuDetailsActivity.class);
        waitShows(shop, "正品好物，放心购买");
        row(shop, R.id.mRecyclerView, "陶瓷马克杯");
        // 按分类看店里的商品
        ((TopBar) shop.findViewById(R.id.top_bar)).getIvRight().performClick();
        clickRow(shop, R.id.mRecyclerViewGoods, "服饰鞋包");
        idleUntil("category", () -> !shows(shop.findViewById(R.id.mRecyclerView), "陶瓷马克杯"));
        row(shop, R.id.mRecyclerView, "纯棉圆领T恤");

        click(shop, R.id.tv_liuyan);
        StoreLiuYanActivity msg = next(StoreLiuYanActivity.class);
        type(msg, R.id.et_content, "T恤有XL码吗？");
        click(msg, R.id.tv_btn_save);
        waitToast("留言成功");
        // A successful send finishes the message screen.
        assertTrue(msg.isFinishing());
    }

    @Test
    public void cartQuantitiesDeleteAndSettle() {
        AwarsActivity main = registerToMain(newPhone());
        // 系统重建了详情页（如旋转屏幕），加入购物车照常可用
        GoodsDetailsActivity tea = recreate(openGoods(main, "明前有机绿茶"));
        waitShows(tea, "明前有机绿茶");
        click(tea, R.id.tv_go_shoppingcars);
        waitToast("加入购物车成功");
        GoodsDetailsActivity cream = openGoods(main, "保湿修护面霜");
        click(cream, R.id.tv_go_shoppingcars);
        // The badge shows 2 after the second item: two lines of one unit each.
        idleUntil("cart badge", () -> text(cream, R.id.tv_shoppingcar_count).equals("2"));
        click(cream, R.id.tv_shoppingcar);
        ShoppingCarActivity cart = next(ShoppingCarActivity.class);
        waitShows(cart, "保湿修护面霜");

        click(cart, R.id.tv_jiesuan);
        // Settling with nothing selected is refused. Minus at quantity 1 is refused as well, and
        // one plus takes it to 2.
        assertToast("请选择结算商品");
        clickInRow(cart, R.id.mRecyclerView, "明前有机绿茶", R.id.iv_jian);
        assertToast("不可在减少");
        clickInRow(cart, R.id.mRecyclerView, "明前有机绿茶", R.id.iv_jia);
        TextView count = row(cart, R.id.mRecyclerView, "明前有机绿茶").findViewById(R.id.et_count_num);
        idleUntil("count 2", () -> count.getText().toString().equals("2"));

        // 编辑：删掉面霜
        clickRight(cart);
        clickInRow(cart, R.id.mRecyclerView, "保湿修护面霜", R.id.iv_choose);
        click(cart, R.id.tv_jiesuan);
        idleUntil("deleted", () -> !shows(cart.findViewById(R.id.mRecyclerView), "保湿修护面霜"));

        // 选绿茶结算：2 ×（88 + 邮费 6）
        clickInRow(cart, R.id.mRecyclerView, "明前有机绿茶", R.id.iv_choose);
        // Once the cream is deleted, selecting the tea leaves exactly one line to settle.
        assertEquals("结算(1)", text(cart, R.id.tv_jiesuan));
        TextView total = cart.findViewById(R.id.ll_money).findViewById(R.id.tv_money);
        assertEquals("188.00", total.getText().toString());
        // 编辑里取消选中，点完成后合计跟着变
        clickRight(cart);
        clickInRow(cart, R.id.mRecyclerView, "明前有机绿茶", R.id.iv_choose);
        clickRight(cart);
        assertEquals("0.00", total.getText().toString());
        clickInRow(cart, R.id.mRecyclerView, "明前有机绿茶", R.id.iv_choose);
        click(cart, R.id.tv_jiesuan);
        XiaDanActivity order = next(XiaDanActivity.class);
        waitShows(order, "明前有机绿茶");
        // The order screen repeats the cart total of 188.00, so both count postage per unit.
        assertEquals("188.00", text(order, R.id.tv_bottom_money));
    }
}
