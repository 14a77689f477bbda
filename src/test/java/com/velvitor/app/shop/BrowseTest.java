/*
 * Covers a new user's browsing from the shopping tab. This includes the home list and banner, the
 * goods list filtered by category and then by keyword, and the search screen with hot words and
 * history. It also covers the city picker's letter bar, pinyin filter and district choice. Every
 * test registers its own phone number. Each list check waits on waitLoaded, waitShows or
 * idleUntil, because the lists fill after the screen opens.
 */
package com.velvitor.app.shop;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.shopping.DingweiActivity;
import com.velvitor.app.ui.shopping.GoodsActivity;
import com.velvitor.app.ui.shopping.SearchGoodsResultActivity;
import com.velvitor.app.ui.shopping.ShoppingSearchActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 逛商城：商城首页，分类和关键字浏览，搜索（热词、历史），选城市和区县 */
public class BrowseTest extends ShopBase {

    @Test
    public void shoppingHome() {
        AwarsActivity main = registerToMain(newPhone());
        View shopping = shoppingTab(main);
        // 推荐商品两列；不推荐的马克杯不在首页
        row(main, R.id.mRecyclerView, "保湿修护面霜");
        assertFalse(shows(shopping, "陶瓷马克杯"));
        ViewPager banner = shopping.findViewById(R.id.lb_banner);
        idleUntil("banner", () -> banner.getAdapter() != null);
        clickRow(main, R.id.mRecyclerView, "明前有机绿茶");
        waitShows(goodsOpened("明前有机绿茶"), "¥ 88.00");
    }

    @Test
    public void browseByCategoryAndKeyword() {
        click(shoppingTab(registerToMain(newPhone())).findViewById(R.id.tv_more));
        GoodsActivity goods = next(GoodsActivity.class);
        waitLoaded(goods);
        View list = goods.findViewById(R.id.mRecyclerView);
        click(goods, R.id.iv_shaixuan);
        // iv_shaixuan opens the category list. Choosing 家居日用 keeps the mug and drops the T-shirt,
        // which belongs to another category.
        clickRow(goods, R.id.mRecyclerViewGoods, "家居日用");
        waitLoaded(goods);
        assertTrue(shows(list, "陶瓷马克杯"));
        assertFalse(shows(list, "纯棉圆领T恤"));
        // 再点一次取消分类，按名称找
        click(goods, R.id.iv_shaixuan);
        clickRow(goods, R.id.mRecyclerViewGoods, "家居日用");
        waitLoaded(goods);
        EditText search = goods.findViewById(R.id.et_search);
        search.setText("耳机");
        // Fires the keyboard's search action on the field directly. With the category cleared,
        // only the keyword narrows the list, so the mug disappears.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitLoaded(goods);
        assertFalse(shows(list, "陶瓷马克杯"));
        clickRow(goods, R.id.mRecyclerView, "无线蓝牙耳机");
        waitShows(goodsOpened("无线蓝牙耳机"), "¥ 199.00");
    }

    @Test
    public void searchByHotWordAndHistory() {
        click(shoppingTab(registerToMain(newPhone())).findViewById(R.id.tv_search));
        ShoppingSearchActivity search = next(ShoppingSearchActivity.class);
        View hot = search.findViewById(R.id.fl_hot_search);
        idleUntil("hot words", () -> shows(hot, "马克杯"));
        // performClick returns true only when a click listener was attached and ran, so this also
        // asserts that the hot word is tappable.
        assertTrue(find(hot, "马克杯").performClick());
        SearchGoodsResultActivity result = next(SearchGoodsResultActivity.class);
        row(result, R.id.mRecyclerView, "陶瓷马克杯");

        // 搜不到的词：没有搜索结果；两个词都进了搜索历史
        back(search);
        type(search, R.id.et_search, "不存在的商品");
        click(search, R.id.tv_search);
        waitShows(next(SearchGoodsResultActivity.class), "没有搜索结果");
        back(search);
        View history = search.findViewById(R.id.fl_history_search);
        // History must hold both the word that found nothing and the hot word tapped earlier.
        idleUntil("history", () -> shows(history, "不存在的商品") && shows(history, "马克杯"));
        assertTrue(find(history, "马克杯").performClick());
        row(next(SearchGoodsResultActivity.class), R.id.mRecyclerView, "陶瓷马克杯");

        back(search);
        // Clearing history asks for confirmation first. Afterwards the history view is polled
        // until the hot word is gone.
        click(search, R.id.img_delete);
        clickDialog("确定");
        waitToast("清除历史");
        idleUntil("history cleared", () -> !shows(history, "马克杯"));
    }

    @Test
    public void chooseCityAndDistrict() {
        View shopping = shoppingTab(registerToMain(newPhone()));
        click(shopping.findViewById(R.id.tv_dingwei));
        DingweiActivity city = next(DingweiActivity.class);
        RecyclerView cities = city.findViewById(R.id.rv);
        idleUntil("cities", () -> cities.getChildCount() > 0);

        // 字母索引：按住 C 跳到第一个 C 开头的城市（北京市之后的成都市）
        View bar = city.findViewById(R.id.sidebarview);
        // Touches the letter bar at height × 2.5 / 27, for example 50 px down a 540 px bar. The
        // down and up events share one timestamp and point, so they act as a tap there.
        float y = bar.getHeight() * 2.5f / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
        LinearLayoutManager lm = (LinearLayoutManager) cities.getLayoutManager();
        // The first visible position is 1 rather than 0, because the first C city follows 北京市 in
        // the list.
        assertEquals(1, lm.findFirstVisibleItemPosition());

        // 拼音首字母过滤：sz -> 深圳市、苏州市
        type(city, R.id.et_search, "sz");
        idle();
        // For "sz" the filter must leave exactly the two cities named above.
        assertEquals(2, cities.getAdapter().getItemCount());
        // 退回较短的文字：从全部城市重新过滤
        type(city, R.id.et_search, "s");
        idle();
        assertEquals(3, cities.getAdapter().getItemCount());
        // Choosing a district sets the combined city and district label and finishes the picker.
        // It also stores the city through AccountHelper. The shopping tab's location label shows
        // that city once main is back in front.
        clickRow(city, R.id.rv, "苏州市");
        clickRow(city, R.id.rv_right, "姑苏区");
        assertEquals("苏州市 姑苏区", text(city, R.id.tv_city_district));
        assertTrue(city.isFinishing());
        assertEquals("苏州市", AccountHelper.getCity(app()));
        back(main);
        assertEquals("苏州市", ((TextView) shopping.findViewById(R.id.tv_dingwei)).getText().toString());
    }
}
