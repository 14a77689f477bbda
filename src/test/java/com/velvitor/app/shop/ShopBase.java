package com.velvitor.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.ShoppingFragment;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 购物类测试的共同步骤：注册或登录进主界面、点列表行和对话框按钮、以卖家身份调后台 */
abstract class ShopBase extends AppTestBase {

    static final String PWD = "abc123";
    static final String SELLER = "13800000002";

    /** 当前的主界面（回到它时 back(main)） */
    static ActivityController<AwarsActivity> main;

    /** 新买家从启动页注册，经引导页进入主界面 */
    static AwarsActivity registerToMain(String phone) {
        register(startToLogin(), phone, PWD);
        click(next(GuidanceActivity.class), R.id.tv_enter);
        main = started(AwarsActivity.class);
        return main.get();
    }

    /** 切到商城页，返回它的视图（直播页也有同 id 的视图） */
    static View shoppingTab(AwarsActivity main) {
        click(main, R.id.btv_shopping);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no shopping tab");
    }

    static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /** 开着的商品详情；再看别的商品前先退出它（它的选色、数量是静态的，退出时才复原） */
    private static ActivityController<GoodsDetailsActivity> goods;

    @Before
    public void leaveGoods() {
        closeGoods();
    }

    private static void closeGoods() {
        if (goods != null) {
            goods.pause().stop().destroy();
            goods = null;
        }
    }

    /** 商城页点商品进详情 */
    static GoodsDetailsActivity openGoods(AwarsActivity main, String name) {
        shoppingTab(main);
        clickRow(main, R.id.mRecyclerView, name);
        return goodsOpened(name);
    }

    /** 等点开的商品详情 */
    static GoodsDetailsActivity goodsOpened(String name) {
        closeGoods();
        goods = started(GoodsDetailsActivity.class);
        waitShows(goods.get(), name);
        return goods.get();
    }

    /** 等被启动的界面，返回它的控制器（回到它时 pause().resume()） */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent[] intent = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    intent[0] = i;
                    return true;
                }
            }
            return false;
        });
        ActivityController<T> ctl = Robolectric.buildActivity(type, intent[0]).setup();
        idle();
        return ctl;
    }

    /** 回到这个界面 */
    static <T extends Activity> T back(ActivityController<T> ctl) {
        ctl.pause().resume();
        idle();
        return ctl.get();
    }

    /** 界面为结果启动的 type：运行它 */
    static <T extends Activity> ActivityController<T> forResult(Activity host, Class<T> type) {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(host).getNextStartedActivityForResult()) != null
                && !request.intent.getComponent().getClassName().equals(type.getName())) {
            idle();
        }
        assertNotNull("started for result: " + type.getSimpleName(), request);
        ActivityController<T> screen = Robolectric.buildActivity(type, request.intent).setup();
        idle();
        return screen;
    }

    /** 把 screen 的结果交回 host（screen 已 finish） */
    static void deliver(Activity host, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** 一张测试用的图片文件，设为图库替身交回的图 */
    static void galleryImage() {
        try {
            File file = File.createTempFile("pic", ".png");
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
            System.setProperty("velvitor.picker.images", file.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 等列表这一次加载完（再操作，免得两次请求的回复交错） */
    static void waitLoaded(Activity a) {
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        idleUntil("list loaded", () -> !refresh.isRefreshing());
    }

    static void waitShows(Activity a, String text) {
        idleUntil(text + " on " + a.getClass().getSimpleName(), () -> shows(a.getWindow().getDecorView(), text));
    }

    /** 显示着这段文字的视图 */
    static View find(View root, String text) {
        return find(root, text, false);
    }

    static View find(View root, String text, boolean exact) {
        String s = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        if (s != null && (exact ? s.equals(text) : s.contains(text)) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表里显示着 text 的那一行 */
    static View row(Activity a, int listId, String text) {
        View[] row = new View[1];
        idleUntil("row " + text, () -> {
            RecyclerView list = findList(a.getWindow().getDecorView(), listId, text);
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** 显示着 text 的那个 id 为 listId 的列表（一个界面里可能有几个同 id 的列表） */
    private static RecyclerView findList(View root, int listId, String text) {
        if (root instanceof RecyclerView && root.getId() == listId && root.isShown() && find(root, text) != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i), listId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickRow(Activity a, int listId, String text) {
        assertTrue(row(a, listId, text).performClick());
        idle();
    }

    /** 点列表某行里的按钮 */
    static void clickInRow(Activity a, int listId, String text, int buttonId) {
        View button = row(a, listId, text).findViewById(buttonId);
        assertNotNull(button);
        assertTrue(button.performClick());
        idle();
    }

    /** 点界面上写着 text 的视图 */
    static void clickText(Activity a, String text) {
        idleUntil(text + " to click", () -> find(a.getWindow().getDecorView(), text, true) != null);
        assertTrue(find(a.getWindow().getDecorView(), text, true).performClick());
        idle();
    }

    /** 点最新对话框里写着 text 的视图 */
    static void clickDialog(String text) {
        idleUntil("dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), text, true).performClick());
        idle();
    }

    /** 等显示着 id 这个视图的对话框 */
    static Dialog dialog(int id) {
        idleUntil("dialog with view " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** 以某用户身份直接调后台（卖家发货等不在本区界面里的一方） */
    static JsonObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("velvitor.base_url") + path + ".json")
                    .openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 新卖家经后台开店并上架一件商品（卖家的界面是店铺区的事），返回卖家的 token */
    static String sellerWithGoods(String name, int stock) {
        String phone = newPhone();
        post("mbUserPer/getCode", "phoneNum", phone, "forwhat", "1");
        String token = post("mbuser/regSetPassword", "phoneNum", phone, "password", PWD, "userCode", smsCode(phone))
                .getAsJsonObject("data").get("token").getAsString();
        String pic = System.getProperty("velvitor.base_url") + "files/seed/goods9.png";
        JsonObject shop = post("busShop/auth/saveShop", "token", token, "shopname", "手作小铺", "username", "陈一",
                "usercode", "110101199202021234", "userphone", phone, "codebefore", pic, "codeafter", pic,
                "coverpic", pic, "shopaddr", "杭州市西湖区", "shoplng", "120.1", "shoplat", "30.2",
                "address", "文一路1号", "shopdetail", "手工小物");
        assertEquals(shop.toString(), 1, shop.get("status").getAsInt());
        String shopid = post("busShop/auth/getShopInfo", "token", token).getAsJsonObject("data").get("shopid").getAsString();
        String colour = post("busColourstock/auth/addColourstock", "token", token, "colourname", "原味",
                "stocknum", String.valueOf(stock)).getAsJsonObject("data").get("colourstockid").getAsString();
        JsonObject goods = post("busCommodity/auth/addBusCommodity", "token", token, "shopid", shopid,
                "commodityname", name, "commoditytypeid", "5", "commodityprice", "20", "postageprice", "0",
                "commoditypicture", pic, "commoditydesc", "<p>" + name + "</p>", "picstrs", pic + ",",
                "colourstockids", colour + ",");
        assertEquals(goods.toString(), 1, goods.get("status").getAsInt());
        return token;
    }

    static String token(String phone, String pwd) {
        JsonObject reply = post("mbuser/login", "phoneNum", phone, "password", pwd);
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply.getAsJsonObject("data").get("token").getAsString();
    }

    static void setPayPassword(AwarsActivity main, String pwd) {
        click(main, R.id.btv_person);
        click(main, R.id.enter_set);
        click(next(SetActivity.class), R.id.el_pay_password);
        UpdatePayPwdActivity set = next(UpdatePayPwdActivity.class);
        waitShows(set, "设置支付密码");
        type(set, R.id.et_pay_pwd, pwd);
        type(set, R.id.et_sure_pay_pwd, pwd);
        click(set, R.id.tv_btn_sure);
        waitToast("设置支付密码成功");
    }

    /** 支付方式选余额，输入支付密码 */
    static void payByBalance(String pwd) {
        pay(R.id.ll_yue);
        ViewGroup input = dialog(R.id.ppet).findViewById(R.id.ppet);
        idle();
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof EditText) {
                ((EditText) input.getChildAt(i)).setText(pwd);
            }
        }
        idle();
    }

    /** 选支付方式，确定 */
    static void pay(int way) {
        Dialog pay = dialog(way);
        pay.findViewById(way).performClick();
        idle();
        pay.findViewById(R.id.tv_btn_sure).performClick();
        idle();
    }

    /** 商品第一个颜色分类的库存 */
    static int stock(String commodityid) {
        JsonObject goods = post("busCommodity/getInfo", "commodityid", commodityid).getAsJsonObject("data");
        return goods.getAsJsonArray("colourstockList").get(0).getAsJsonObject().get("stocknum").getAsInt();
    }
}
