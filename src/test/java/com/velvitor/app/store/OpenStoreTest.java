/*
 * Walks a new user through the shop application form and checks the backend records. It then edits
 * the shop and checks that a late store response after the main screen closes does not crash.
 * photos uploads the three required pictures one after another. It waits on each one by reading
 * the activity's private field through reflection until the field holds an http URL. missingFields
 * submits step by step, expects each validation toast in turn, and leaves the account and the
 * store records unchanged.
 */
package com.velvitor.app.store;

import android.support.v7.widget.RecyclerView;

import com.velvitor.app.R;
import com.velvitor.app.ui.mine.ChooseDingweiActivity;
import com.velvitor.app.ui.mine.InAndUpStoreActivity;
import com.velvitor.app.ui.mine.MyStoreActivity;
import com.velvitor.app.views.EnterLayout;

import org.junit.Test;

import java.lang.reflect.Field;

import backend.Accounts;
import backend.BackendServer;
import backend.Stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 申请开店（证件照、地图选址），审核即时通过，进入店铺管理页，再修改店铺 */
public class OpenStoreTest extends StoreBase {

    @Test
    public void applyThenManageAndEdit() {
        String phone = newUser();
        click(toMine(), R.id.enter_store);
        InAndUpStoreActivity apply = next(InAndUpStoreActivity.class);
        photos(apply);
        chooseLocation(apply);
        type(apply, R.id.et_storeName, "小王杂货");
        type(apply, R.id.et_realName, "王小二");
        type(apply, R.id.et_idNum, "110101199202023456");
        type(apply, R.id.et_phone, phone);
        type(apply, R.id.et_dianpu_address, "东长安街1号");
        type(apply, R.id.et_dec, "日用百货");
        // Keeps the address text the map filled in, for comparison with the stored shopaddr.
        String picked = ((EnterLayout) apply.findViewById(R.id.el_address)).getTvSubject().getText().toString();
        click(apply, R.id.tv_btn_sure);
        waitDialog("店铺申请信息提交成功，请耐心等待平台审核");
        clickDialog("确定");

        Stores.Store store = Stores.byUser(uid(phone));
        // userstatus becomes "2" once the form is submitted; missingFields expects "0" for a user
        // whose application never went through.
        assertEquals("2", Accounts.byPhone(phone).userstatus);
        assertTrue(!picked.isEmpty() && picked.equals(store.shopaddr) && !store.shoplat.isEmpty());

        // 回到“我的”，店铺已通过：进入店铺管理页
        backToMain();
        click(main, R.id.enter_store);
        MyStoreActivity dashboard = next(MyStoreActivity.class);
        assertEquals("小王杂货", text(dashboard, R.id.tv_store));

        click(dashboard, R.id.enter_store);
        InAndUpStoreActivity edit = next(InAndUpStoreActivity.class);
        idleUntil("store loaded", () -> text(edit, R.id.et_storeName).equals("小王杂货"));
        type(edit, R.id.et_storeName, "小王百货");
        click(edit, R.id.tv_btn_sure);
        waitDialog("店铺修改信息提交成功，请耐心等待平台审核");
        // store was fetched before the edit, so the assert passes only if the backend updated that
        // same object.
        assertEquals("小王百货", store.shopname);

        // 点了店铺入口，不等店铺信息回来就离开了主界面：迟到的回复不再打开店铺管理页
        backToMain();
        // crash collects any exception thrown on this thread while the late response arrives; the
        // previous handler comes back in finally.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The click and the close of main both happen while the BackendServer.class lock is
            // held. settle(500) then gives the pending response time to arrive.
            synchronized (BackendServer.class) {
                main.findViewById(R.id.enter_store).performClick();
                close(main);
            }
            settle(500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull("crash", crash[0]);
    }

    @Test
    public void missingFields() {
        String phone = newUser();
        click(toMine(), R.id.enter_store);
        InAndUpStoreActivity apply = next(InAndUpStoreActivity.class);
        click(apply, R.id.tv_btn_sure);
        assertToast("请选择身份证人像页");
        photos(apply);
        // Each step is {view id, or "0" for no typing, text, expected toast}. For example, typing
        // 小店 into the store name moves the error on to 真实姓名不能为空, and typing Tom keeps it there.
        String[][] steps = {{"0", "", "店铺名称不能为空"}, {"" + R.id.et_storeName, "小店", "真实姓名不能为空"},
                // 真实姓名只收汉字
                {"" + R.id.et_realName, "Tom", "真实姓名不能为空"}, {"" + R.id.et_realName, "李四", "身份证号码不能为空"},
                {"" + R.id.et_idNum, "110101199303033456", "联系方式不能为空"}, {"" + R.id.et_phone, phone, "请选择地址"}};
        for (String[] step : steps) {
            if (!step[0].equals("0")) {
                type(apply, Integer.parseInt(step[0]), step[1]);
            }
            click(apply, R.id.tv_btn_sure);
            assertToast(step[2]);
        }
        // The address is chosen only after every other field so far has passed, and the remaining
        // two text fields are checked after it.
        chooseLocation(apply);
        click(apply, R.id.tv_btn_sure);
        assertToast("店铺地址不能为空");
        type(apply, R.id.et_dianpu_address, "一号");
        click(apply, R.id.tv_btn_sure);
        assertToast("店铺简介不能为空");
        // Failed validation must neither change the account status nor create a store.
        assertEquals("0", Accounts.byPhone(phone).userstatus);
        assertEquals(null, Stores.byUser(uid(phone)));
    }

    /** 证件正反面和店铺照片：相册选图，一张传完再选下一张 */
    private static void photos(InAndUpStoreActivity apply) {
        galleryImage();
        // fields and photos are parallel arrays: the i-th picture view uploads into the i-th
        // private field.
        String[] fields = {"userIdcardfrontpic", "userIdcardconpic", "storepic"};
        int[] photos = {R.id.rv_zhengmian, R.id.rv_fanmian, R.id.rv_dianpu};
        for (int i = 0; i < photos.length; i++) {
            click(apply, photos[i]);
            clickDialog("相册");
            pickImage(apply);
            // Copied to a local because the lambda cannot capture the changing loop index i.
            String field = fields[i];
            idleUntil(field + " uploaded", () -> uploaded(apply, field));
        }
    }

    /** 地图选址：定位后取附近地点，选第一个 */
    private static void chooseLocation(InAndUpStoreActivity apply) {
        click(apply, R.id.el_address);
        ChooseDingweiActivity map = forResult(apply, ChooseDingweiActivity.class);
        RecyclerView pois = map.findViewById(R.id.mRecyclerView);
        // Confirm is clicked only once the nearby-places list has at least one item.
        idleUntil("places near the location", () -> pois.getAdapter().getItemCount() > 0);
        click(map, R.id.tv_send);
        deliver(apply, map);
    }

    /**
     * A field counts as uploaded once its value starts with http. Reflection failures are rethrown
     * unchecked.
     */
    private static boolean uploaded(InAndUpStoreActivity apply, String field) {
        try {
            Field f = InAndUpStoreActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return ((String) f.get(apply)).startsWith("http");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
