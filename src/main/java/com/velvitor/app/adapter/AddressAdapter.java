/*
 * Binds each shipping address entry to a list row. It marks whether the entry is the default
 * address, shows one combined address line with the recipient's name and phone, and registers
 * three child views for the adapter's child-click listener.
 */
package com.velvitor.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.DataEntity, BaseViewHolder> {
    public AddressAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataEntity item) {
        // An isdefault value of 1 gets the xuanzhong_yuan icon and #188BF7 text, and any other
        // value gets xuanze_moren and #666666. Both branches set both views, so a recycled row
        // never keeps the previous entry's look.
        int type = item.getIsdefault();
        ImageView ivmore = helper.getView(R.id.iv_moren);
        TextView tvmore=helper.getView(R.id.tv_moren);
        if (type == 1) {
            ivmore.setImageResource(R.mipmap.xuanzhong_yuan);
            tvmore.setTextColor(Color.parseColor("#188BF7"));
        } else {
            ivmore.setImageResource(R.mipmap.xuanze_moren);
            tvmore.setTextColor(Color.parseColor("#666666"));
        }
        // The address line is city, district and detail joined by single spaces.
        helper.setText(R.id.tv_address, item.getCityname() + " " + item.getDistrictname() + " " + item.getShoppingdetail())
                .setText(R.id.tv_address_name, item.getShoppingname())
                .setText(R.id.tv_address_phone, item.getShoppingphone())
                .addOnClickListener(R.id.tv_bianji)
                .addOnClickListener(R.id.tv_shanchu)
                .addOnClickListener(R.id.ll_moren);
    }
}
