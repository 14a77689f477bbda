/*
 * Exercises a new user's shipping-address list. The test adds two addresses through the province,
 * city and district picker, edits one, moves the default flag, and deletes the former default.
 * addAddress is also used by other tests that open the list as an address picker. It always ends
 * by going back to the list it was given, so callers continue on that same screen.
 */
package com.velvitor.app.shop;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.mine.AddressActivity;
import com.velvitor.app.ui.mine.CreateEditAddressActivity;
import com.github.wheel.wheelview.WheelView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 收货地址：列表、新增、编辑、删除、设为默认 */
public class AddressTest extends ShopBase {

    @Test
    public void addEditDefaultDelete() {
        AwarsActivity main = registerToMain(newPhone());
        click(settings(main), R.id.el_address);
        AddressActivity list = next(AddressActivity.class);
        waitShows(list, "收货地址");

        addAddress(list, "张三", "13912345678", 2, 1, 2, "科技园南路1号");
        // Wheel indexes 2, 1 and 2 must land on 深圳市 and 南山区 in the area data. The list row joins
        // city, district and detail with single spaces.
        waitShows(list, "深圳市 南山区 科技园南路1号");
        addAddress(list, "李四", "13987654321", 0, 0, 3, "建国路8号");
        waitShows(list, "北京市 海淀区 建国路8号");

        // 编辑第二个地址
        clickInRow(list, R.id.mRecyclerView, "李四", R.id.tv_bianji);
        CreateEditAddressActivity edit = next(CreateEditAddressActivity.class);
        // The edit form shows province, city and district joined with no spaces, so 北京市 appears
        // twice for a municipality.
        assertEquals("北京市北京市海淀区", text(edit, R.id.tv_address));
        type(edit, R.id.et_name, "李四四");
        click(edit, R.id.tv_btn_save);
        waitToast("修改地址成功");
        back(list);
        waitShows(list, "李四四");

        // 设为默认，再删掉原来的默认地址
        clickInRow(list, R.id.mRecyclerView, "李四四", R.id.ll_moren);
        // Both rows are polled because default is judged only by text colour. Checking only the
        // new default would not prove the old one lost the flag.
        idleUntil("default moved", () -> isDefault(list, "李四四") && !isDefault(list, "张三"));
        clickInRow(list, R.id.mRecyclerView, "张三", R.id.tv_shanchu);
        clickDialog("确定");
        idleUntil("row removed", () -> !shows(list.getWindow().getDecorView(), "张三"));
    }

    /** 默认地址的“默认”字是蓝色 */
    private static boolean isDefault(AddressActivity list, String name) {
        TextView moren = row(list, R.id.mRecyclerView, name).findViewById(R.id.tv_moren);
        // Compares the packed ARGB int exactly, so any other colour, including the normal
        // non-default look, gives false.
        return moren.getCurrentTextColor() == Color.parseColor("#188BF7");
    }

    /** 新增收货地址：省市区从选择框的第 p、c、d 项 */
    static void addAddress(AddressActivity list, String name, String phone, int p, int c, int d, String detail) {
        click(list, R.id.tv_btn_sure);
        CreateEditAddressActivity add = next(CreateEditAddressActivity.class);
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, phone);
        click(add, R.id.ll_zone);
        Dialog area = dialog(R.id.wheel_province);
        WheelView province = area.findViewById(R.id.wheel_province);
        // Waits until the province wheel has child views before selecting anything. The city and
        // district wheels are then set right after it, in province, city, district order.
        idleUntil("areas loaded", () -> province.getChildCount() > 0);
        province.setCurrentItem(p);
        ((WheelView) area.findViewById(R.id.wheel_city)).setCurrentItem(c);
        ((WheelView) area.findViewById(R.id.wheel_area)).setCurrentItem(d);
        // Tapping complete must close the area dialog before the detail field is typed.
        area.findViewById(R.id.tv_complete).performClick();
        assertFalse(area.isShowing());
        type(add, R.id.et_des, detail);
        click(add, R.id.tv_btn_save);
        waitToast("增加地址成功");
        back(list);
    }
}
