/*
 * Drives the seller's goods management screens through the UI: adding goods with colour classes
 * and pictures, editing the price and the colours, deleting, and the checks on missing colour,
 * name and stock. goodsManager logs in the seed seller and opens the list. menu opens the title
 * bar popup, which both adding and deleting go through. Results are checked on screen and against
 * the backend's Shop.goods list, found by name among entries not marked deleted. Goods names carry
 * a suffix from newPhone so that runs do not collide.
 */
package com.velvitor.app.store;

import android.widget.ListView;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.ui.mine.AddGoodsColorActivity;
import com.velvitor.app.ui.mine.AddGoodsColorManagerActivity;
import com.velvitor.app.ui.mine.AddGoodsManagerActivity;
import com.velvitor.app.ui.mine.GoodsColorManagerActivity;
import com.velvitor.app.ui.mine.GoodsFenleiActivity;
import com.velvitor.app.ui.mine.GoodsManagerStoreActivity;
import com.velvitor.app.ui.mine.MyStoreActivity;
import com.velvitor.app.views.UploadImgView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 店铺商品（列表、添加、编辑、删除），颜色分类和库存，以及颜色、库存的检查 */
public class GoodsTest extends StoreBase {

    /** 已开店的卖家登录，我的 - 店铺 - 商品管理 */
    private static GoodsManagerStoreActivity goodsManager() {
        login(SEED_SELLER, SEED_PWD);
        click(toMine(), R.id.enter_store);
        click(next(MyStoreActivity.class), R.id.enter_goods);
        GoodsManagerStoreActivity manager = next(GoodsManagerStoreActivity.class);
        // Waiting for a row with the stock label makes sure the list has loaded before any menu
        // action.
        row(manager, R.id.mRecyclerView, "库存：");
        return manager;
    }

    /** 标题栏右边的菜单：0 添加商品，1 删除商品 */
    private static void menu(GoodsManagerStoreActivity manager, int item) {
        // performClick returns true only when a click listener is set, so the assert also checks
        // that the right icon is wired. The popup is Robolectric's latest popup window, whose
        // content is a ListView indexed by item.
        assertTrue(((TopBar) manager.findViewById(R.id.top_bar)).getIvRight().performClick());
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
        idle();
    }

    /** 在颜色列表里添加一个颜色和库存 */
    private static void addColour(android.app.Activity colours, String name, String stock) {
        click(colours, R.id.tv_btn_sure);
        // forResult gives the screen started for a result from colours, and deliver hands its
        // result back. Waiting for isFinishing first keeps deliver from running before the colour
        // has been saved.
        AddGoodsColorActivity colour = forResult(colours, AddGoodsColorActivity.class);
        type(colour, R.id.tv_name, name);
        type(colour, R.id.tv_num, stock);
        clickRight(colour);
        idleUntil("colour saved", colour::isFinishing);
        deliver(colours, colour);
    }

    /**
     * Fills in price 25 and freight 5, picks the 家居日用 category and adds the colours. It then
     * uploads a cover and a display picture and saves twice so that the missing-description check
     * is hit on the way.
     */
    private static void addGoods(GoodsManagerStoreActivity manager, String name, String... colours) {
        menu(manager, 0);
        AddGoodsManagerActivity add = next(AddGoodsManagerActivity.class);
        type(add, R.id.et_name, name);
        type(add, R.id.et_money, "25");
        type(add, R.id.et_freight, "5");
        click(add, R.id.el_classification);
        GoodsFenleiActivity kinds = forResult(add, GoodsFenleiActivity.class);
        clickRow(kinds, R.id.mRecyclerView, "家居日用");
        deliver(add, kinds);
        click(add, R.id.el_color);
        AddGoodsColorManagerActivity colourList = forResult(add, AddGoodsColorManagerActivity.class);
        // Colours come as name and stock pairs, so the number of varargs must be even. For
        // example, ("灰色", "8") adds one colour with stock 8, and four arguments add two colours.
        for (int i = 0; i < colours.length; i += 2) {
            addColour(colourList, colours[i], colours[i + 1]);
        }
        clickRight(colourList);
        deliver(add, colourList);
        galleryImage();
        click(add, R.id.rv_goods);
        clickDialog("相册");
        pickImage(add);
        // 展示图用另一张（上传时在原图旁写压缩件，同一张图同时上传会互相覆盖）
        galleryImage();
        UploadImgView pics = add.findViewById(R.id.lv_xiangce);
        // Clicks the last item of the display-picture grid, which then offers the 相册 choice.
        pics.performItemClick(null, pics.getCount() - 1, 0);
        clickDialog("相册");
        pickImage(add);
        // Clearing toasts first means the waits below see only messages from these saves.
        ShadowToast.reset();
        // 第一次保存缺描述被拒，再保存时展示图不重复
        click(add, R.id.tv_btn_sure);
        waitToast("请输入商品描述");
        type(add, R.id.et_cangpincanshu, "好用不贵");
        click(add, R.id.tv_btn_sure);
        waitToast("添加商品成功");
        back(manager);
        row(manager, R.id.mRecyclerView, name);
    }

    /**
     * Returns the backend entry with this name and commodityisdel 0, or null when there is none.
     * The delete check relies on that null.
     */
    private static Shop.Goods goods(String name) {
        for (Shop.Goods g : Shop.goods) {
            if (g.commodityname.equals(name) && g.commodityisdel == 0) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void addEditDeleteGoods() {
        GoodsManagerStoreActivity manager = goodsManager();
        // substring(7) keeps the tail of a new phone number as a unique suffix for each name.
        String cup = "竹纤维杯垫" + newPhone().substring(7), mat = "硅藻土地垫" + newPhone().substring(7);
        addGoods(manager, cup, "原木色", "30", "深棕色", "12");
        addGoods(manager, mat, "灰色", "8");
        // mat was saved with one display picture. A count of 1 shows that the second save did not
        // add it again.
        assertEquals(1, goods(mat).pics.size());
        assertEquals("库存：8    销量：0", ((android.widget.TextView) row(manager, R.id.mRecyclerView, mat)
                .findViewById(R.id.tv_num)).getText().toString());

        clickInRow(manager, R.id.mRecyclerView, cup, R.id.tv_bianji);
        AddGoodsManagerActivity edit = next(AddGoodsManagerActivity.class);
        type(edit, R.id.et_money, "29.9");
        click(edit, R.id.tv_btn_sure);
        waitToast("编辑商品成功");
        // A delta of 0 demands the exact double parsed from 29.9.
        assertEquals(29.9, goods(cup).commodityprice, 0);

        back(manager);
        // Item 1 puts the list into delete mode, where the select_one boxes and tv_del are used.
        menu(manager, 1);
        clickInRow(manager, R.id.mRecyclerView, mat, R.id.select_one);
        click(manager, R.id.tv_del);
        waitToast("删除成功");
        assertEquals(null, goods(mat));
    }

    @Test
    public void coloursOfAGoods() {
        GoodsManagerStoreActivity manager = goodsManager();
        String name = "亚麻餐垫" + newPhone().substring(7);
        addGoods(manager, name, "原木色", "30", "深棕色", "12");
        clickInRow(manager, R.id.mRecyclerView, name, R.id.tv_bianji);
        AddGoodsManagerActivity edit = next(AddGoodsManagerActivity.class);
        click(edit, R.id.el_color);
        // For existing goods, the colour entry opens GoodsColorManagerActivity rather than the
        // colour list used when adding.
        GoodsColorManagerActivity colours = next(GoodsColorManagerActivity.class);
        row(colours, R.id.mRecyclerView, "深棕色");
        addColour(colours, "米白色", "6");
        clickInRow(colours, R.id.mRecyclerView, "原木色", R.id.tv_bianji);
        AddGoodsColorActivity stock = forResult(colours, AddGoodsColorActivity.class);
        // The stock form is prefilled with the stored 30 for 原木色.
        assertEquals("30", text(stock, R.id.tv_num));
        type(stock, R.id.tv_num, "25");
        clickRight(stock);
        idleUntil("stock saved", stock::isFinishing);
        deliver(colours, stock);
        clickInRow(colours, R.id.mRecyclerView, "深棕色", R.id.tv_shanchu);
        // The colour screen is finished directly, without deliver, and the edit form is then
        // saved.
        colours.finish();
        click(edit, R.id.tv_btn_sure);
        waitToast("编辑商品成功");
        back(manager);
        // The expected 31 is 25 for the edited 原木色 plus 6 for the new 米白色, with 深棕色's 12 gone
        // after its delete.
        idleUntil("stock on the list", () -> shows(row(manager, R.id.mRecyclerView, name), "库存：31"));
    }

    @Test
    public void colourAndStockChecks() {
        GoodsManagerStoreActivity manager = goodsManager();
        menu(manager, 0);
        AddGoodsManagerActivity add = next(AddGoodsManagerActivity.class);
        // 选封面图时退出图库：不崩，之后保存照常检查
        System.clearProperty("velvitor.picker.images");
        click(add, R.id.rv_goods);
        clickDialog("相册");
        pickImage(add);
        type(add, R.id.et_name, "无色商品");
        type(add, R.id.et_money, "9");
        // With a name and a price but no colours, saving must stop at the colour check.
        click(add, R.id.tv_btn_sure);
        waitToast("请设置颜色分类和库存");
        click(add, R.id.el_color);
        AddGoodsColorManagerActivity colourList = forResult(add, AddGoodsColorManagerActivity.class);
        click(colourList, R.id.tv_btn_sure);
        AddGoodsColorActivity colour = forResult(colourList, AddGoodsColorActivity.class);
        clickRight(colour);
        // Confirm is refused first for the missing name, then, after a name is typed, for the
        // missing stock.
        assertToast("请输入颜色名称");
        type(colour, R.id.tv_name, "红色");
        clickRight(colour);
        assertToast("请输入库存");
        // 库存须为非负整数：后台拒绝
        ShadowToast.reset();
        // The reset lets waitToast see a new 请输入库存 for -3, and the colour screen must stay open
        // afterwards.
        type(colour, R.id.tv_num, "-3");
        clickRight(colour);
        waitToast("请输入库存");
        assertTrue(!colour.isFinishing());
    }
}
