/*
 * Shared steps for shopping tests: it drives the shopping tab, the goods detail screen and the
 * payment dialogs through the UI, and it seeds a seller with one listed item through backend
 * calls. openGoods and goodsOpened keep the single open detail screen in a static field. They
 * close the previous screen before waiting on the next, so detail screens should be reached only
 * through them. chooseTwoOfColour and the pay helpers act on dialogs of the current screen. They
 * idle after each click so the next click lands after the UI refreshes.
 */
package com.velvitor.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.ShoppingFragment;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;

/** 购物类测试的共同步骤：商城页、商品详情、支付，以卖家身份调后台 */
abstract class ShopBase extends AppTestBase {

    /** 切到商城页，返回它的视图（直播页也有同 id 的视图） */
    static View shoppingTab(AwarsActivity main) {
        return tab(main, R.id.btv_shopping, ShoppingFragment.class);
    }

    /** 开着的商品详情；再看别的商品前先退出它（它的选色、数量是静态的，退出时才复原） */
    private static GoodsDetailsActivity goods;

    /** 商城页点商品进详情 */
    static GoodsDetailsActivity openGoods(AwarsActivity main, String name) {
        shoppingTab(main);
        clickRow(main, R.id.mRecyclerView, name);
        return goodsOpened(name);
    }

    /** 等点开的商品详情 */
    static GoodsDetailsActivity goodsOpened(String name) {
        // Closing the previous screen first is what resets the static colour and quantity choice.
        // Without it, a second goods screen would start with the previous goods' selection.
        if (goods != null) {
            close(goods);
        }
        goods = next(GoodsDetailsActivity.class);
        waitShows(goods, name);
        return goods;
    }

    /** 商品详情点颜色分类：选 colour，数量加到两件，确定 */
    static void chooseTwoOfColour(GoodsDetailsActivity details, String colour) {
        click(details, R.id.el_color);
        Dialog sizes = dialog(R.id.re_jia);
        ((View) find(sizes.getWindow().getDecorView(), colour).getParent()).performClick();
        // Per the method's contract, one press of re_jia takes the quantity to two pieces.
        sizes.findViewById(R.id.re_jia).performClick();
        idle(); // 点击防抖：下一次点击在界面刷新之后
        sizes.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    /**
     * Idles until the text shows anywhere in the activity's window. The wait label names both the
     * text and the activity class, so a timeout says what was awaited.
     */
    static void waitShows(Activity a, String text) {
        idleUntil(text + " on " + a.getClass().getSimpleName(), () -> shows(a.getWindow().getDecorView(), text));
    }

    /** 点界面上写着 text 的视图 */
    static void clickText(Activity a, String text) {
        // Waits until a matching view exists before clicking, because find gives nothing to click
        // while the screen is still filling.
        idleUntil(text + " to click", () -> find(a.getWindow().getDecorView(), text) != null);
        click(find(a.getWindow().getDecorView(), text));
    }

    /** 新卖家经后台开店并上架一件商品（卖家的界面是店铺区的事），返回卖家的 token */
    static String sellerWithGoods(String name, int stock) {
        // Each call uses a fresh phone number and so creates a new account and shop. Registration
        // uses the code issued by the getCode request just above, so those two posts must stay in
        // this order.
        String phone = newPhone();
        post("mbUserPer/getCode", "phoneNum", phone, "forwhat", "1");
        String token = post("mbuser/regSetPassword", "phoneNum", phone, "password", PWD, "userCode", smsCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        // One seed picture URL, built from the base URL system property, serves for the ID photos,
        // the cover and the goods pictures.
        String pic = System.getProperty("velvitor.base_url") + "files/seed/goods9.png";
        post("busShop/auth/saveShop", "token", token, "shopname", "手作小铺", "username", "陈一",
                "usercode", "110101199202021234", "userphone", phone, "codebefore", pic, "codeafter", pic,
                "coverpic", pic, "shopaddr", "杭州市西湖区", "shoplng", "120.1", "shoplat", "30.2",
                "address", "文一路1号", "shopdetail", "手工小物");
        String shopid = post("busShop/auth/getShopInfo", "token", token).getAsJsonObject("data").get("shopid").getAsString();
        // The stock argument becomes the count of the single colour class created here.
        // stock(commodityid) reads the first colour class's count back, so with one colour both
        // report the same number.
        String colour = post("busColourstock/auth/addColourstock", "token", token, "colourname", "原味",
                "stocknum", String.valueOf(stock)).getAsJsonObject("data").get("colourstockid").getAsString();
        // The shop id and colour-stock id read back above feed this request. picstrs and
        // colourstockids are comma-terminated lists, here each holding one entry.
        post("busCommodity/auth/addBusCommodity", "token", token, "shopid", shopid,
                "commodityname", name, "commoditytypeid", "5", "commodityprice", "20", "postageprice", "0",
                "commoditypicture", pic, "commoditydesc", "<p>" + name + "</p>", "picstrs", pic + ",",
                "colourstockids", colour + ",");
        return token;
    }

    static void setPayPassword(AwarsActivity main, String pwd) {
        // payPassword receives the prompt text and returns the screen for setting the password.
        // The same pwd goes into both the password field and the confirm field before sure is
        // pressed.
        UpdatePayPwdActivity set = payPassword(settings(main), "请输入支付密码");
        type(set, R.id.et_pay_pwd, pwd);
        type(set, R.id.et_sure_pay_pwd, pwd);
        click(set, R.id.tv_btn_sure);
        waitToast("设置支付密码成功");
    }

    /** 支付方式选余额，输入支付密码 */
    static void payByBalance(String pwd) {
        // ll_yue is the balance option in the payment dialog. The password entry follows the
        // confirm.
        pay(R.id.ll_yue);
        enterPayPassword(pwd);
    }

    /** 选支付方式，确定 */
    static void pay(int way) {
        // The dialog is located by the id of the chosen way, so way must be a view inside the
        // payment dialog. Idling after each click lets the choice register before confirm.
        Dialog pay = dialog(way);
        pay.findViewById(way).performClick();
        idle();
        pay.findViewById(R.id.tv_btn_sure).performClick();
        idle();
    }

    /** 商品第一个颜色分类的库存 */
    static int stock(String commodityid) {
        // Uses the goods-info endpoint without a token. If colourstockList is empty, get(0) throws
        // instead of returning a count.
        JsonObject goods = post("busCommodity/getInfo", "commodityid", commodityid).getAsJsonObject("data");
        return goods.getAsJsonArray("colourstockList").get(0).getAsJsonObject().get("stocknum").getAsInt();
    }
}
