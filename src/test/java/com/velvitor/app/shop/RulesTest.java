/*
 * Checks the rules that buying depends on. These are address-form validation in the app and then
 * on the backend, the stock limit when an order is placed, and, for balance payment, the pay
 * password and the balance itself. The second test carries one address and one unpaid tea order
 * across its steps, so its blocks must run in sequence.
 */
package com.velvitor.app.shop;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.AddressActivity;
import com.velvitor.app.ui.mine.CreateEditAddressActivity;
import com.velvitor.app.ui.mine.MyOrderActivity;
import com.velvitor.app.ui.shopping.GoodsActivity;
import com.velvitor.app.ui.shopping.GoodsDetailsActivity;
import com.velvitor.app.ui.shopping.XiaDanActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/** 购物依赖的规则：地址必填项和手机号格式，库存，支付密码，余额 */
public class RulesTest extends ShopBase {

    @Test
    public void addressFieldsAndPhoneFormat() {
        AwarsActivity main = registerToMain(newPhone());
        click(settings(main), R.id.el_address);
        click(next(AddressActivity.class), R.id.tv_btn_sure);
        CreateEditAddressActivity add = next(CreateEditAddressActivity.class);
        // Each save reports only the first missing or bad field, so fields are filled one at a
        // time. A 7-digit phone number fails the format check and an 11-digit one passes.
        click(add, R.id.tv_btn_save);
        assertToast("请输入收货人姓名");
        type(add, R.id.et_name, "钱七");
        click(add, R.id.tv_btn_save);
        assertToast("请输入手机号");
        type(add, R.id.et_phone, "1381234");
        click(add, R.id.tv_btn_save);
        assertToast("请输入正确的手机号码");
        type(add, R.id.et_phone, "13812345678");
        click(add, R.id.tv_btn_save);
        assertToast("请选择所在地区");
        click(add, R.id.ll_zone);
        // Confirming the area dialog without moving any wheel counts as a chosen area; only the
        // detail field is left.
        dialog(R.id.tv_complete).findViewById(R.id.tv_complete).performClick();
        click(add, R.id.tv_btn_save);
        assertToast("请输入详细地址");

        // 后台同样把关
        String token = AccountHelper.getToken(app());
        // The backend rejects a 10-digit number starting with 2. A second request also leaves out
        // province, city and detail, yet it is refused for the detail, so that check answers first
        // there.
        JsonObject bad = call("busShoppingaddr/auth/saveShoppingAddr", "token", token, "shoppingname", "钱七",
                "shoppingphone", "2381234567", "provinceid", "110000", "provincename", "北京市", "cityid", "110100",
                "cityname", "北京市", "districtid", "110101", "districtname", "东城区", "shoppingdetail", "1号");
        assertEquals("请输入正确的手机号码", bad.get("message").getAsString());
        bad = call("busShoppingaddr/auth/saveShoppingAddr", "token", token, "shoppingname", "钱七",
                "shoppingphone", "13812345678", "districtid", "110101", "districtname", "东城区");
        assertEquals("请输入详细地址", bad.get("message").getAsString());
    }

    @Test
    public void stockPayPasswordAndBalance() {
        // Seeds a seller whose soap has only 2 in stock.
        sellerWithGoods("限量手工皂", 2);
        String phone = newPhone();
        AwarsActivity main = registerToMain(phone);

        // 买三块只剩两块的皂；先得有收货人
        click(shoppingTab(main).findViewById(R.id.tv_more));
        GoodsActivity goods = next(GoodsActivity.class);
        waitLoaded(goods);
        EditText search = goods.findViewById(R.id.et_search);
        search.setText("限量手工皂");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitLoaded(goods);
        clickRow(goods, R.id.mRecyclerView, "限量手工皂");
        GoodsDetailsActivity soap = goodsOpened("限量手工皂");
        waitShows(soap, "原味");
        click(soap, R.id.el_color);
        Dialog sizes = dialog(R.id.re_jia);
        // Minus at quantity 1 is refused; two plus taps raise it to 3, one above stock. idle after
        // each tap lets the dialog update before the next one.
        sizes.findViewById(R.id.re_jian).performClick();
        assertToast("不可再减少");
        idle();
        sizes.findViewById(R.id.re_jia).performClick();
        idle();
        sizes.findViewById(R.id.re_jia).performClick();
        idle();
        sizes.findViewById(R.id.tv_sure).performClick();
        click(soap, R.id.tv_xiadan);
        XiaDanActivity order = next(XiaDanActivity.class);
        click(order, R.id.tv_goumai);
        // Buying without a consignee is refused before stock is looked at. The stock message
        // appears only after an address is picked.
        assertToast("请选择收货人信息");
        click(order, R.id.ll_set_address);
        AddressActivity pick = forResult(order, AddressActivity.class);
        AddressTest.addAddress(pick, "孙八", "13555556666", 0, 0, 0, "东单1号");
        clickRow(pick, R.id.mRecyclerView, "孙八");
        deliver(order, pick);
        click(order, R.id.tv_goumai);
        waitToast("限量手工皂（原味）库存不足，仅剩2件");

        // 余额付款：没设支付密码
        click(openGoods(main, "明前有机绿茶"), R.id.tv_xiadan);
        XiaDanActivity tea = next(XiaDanActivity.class);
        waitShows(tea, "孙八");
        click(tea, R.id.tv_goumai);
        // Without a pay password, the balance option stops at a prompt. The tea order stays unpaid
        // and is paid later from the pending list.
        pay(R.id.ll_yue);
        waitToast("请设置支付密码");

        // 设了支付密码：输错；输对但余额不够
        setPayPassword(main, "135790");
        click(main, R.id.ll_need_pay);
        MyOrderActivity orders = next(MyOrderActivity.class);
        clickInRow(orders, R.id.mRecyclerView, "付款", R.id.tv_right);
        // A wrong password is refused first. The right one then fails on balance, because this new
        // buyer was never credited.
        payByBalance("000000");
        waitToast("支付密码输入错误");
        clickInRow(orders, R.id.mRecyclerView, "付款", R.id.tv_right);
        payByBalance("135790");
        waitToast("余额不足");
        // The balance is still 0 afterwards, so the failed attempts deducted nothing.
        assertEquals(0, Accounts.byPhone(phone).useraccount, 0.001);
    }
}
