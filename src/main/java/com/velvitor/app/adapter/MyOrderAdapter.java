/*
 * Binds order rows whose type picks a status label and the text and visibility of two action
 * buttons. Both buttons are registered for child clicks on every row, so the same button can stand
 * for different actions depending on the item's type.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.GoodsBean;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        int type = item.getType();
        TextView tvGoodsName = helper.getView(R.id.tv_name);
        tvGoodsName.setText(item.getName());
        // Each case sets only the views it changes. Type 1 ("待付款") shows "取消订单" and "付款"; 2
        // ("待发货") hides the button bar. Type 3 shows only "确认收货", 4 shows "去评价" and "删除订单", and 5
        // and 6 show only "删除订单".
        switch (type) {
            case 0:
                break;
            case 1:
                helper.setText(R.id.tv_type, "待付款")
                        .setText(R.id.tv_left, "取消订单")
                        .setText(R.id.tv_right, "付款")
                        .setVisible(R.id.rl_v1, true)
                        .setVisible(R.id.tv_left, true);
                break;
            case 2:
                // rl_v1 is hidden here, so the other cases that need buttons set it visible again
                // for recycled rows.
                helper.setText(R.id.tv_type, "待发货")
                        .getView(R.id.rl_v1).setVisibility(View.GONE);
                break;
            case 3:
                helper.setText(R.id.tv_type, "待收货")
                        .setText(R.id.tv_right, "确认收货")
                        .setVisible(R.id.rl_v1, true)
                        .getView(R.id.tv_left).setVisibility(View.GONE);
                break;
            case 4:
                helper.setText(R.id.tv_type, "待评价")
                        .setText(R.id.tv_left, "去评价")
                        .setText(R.id.tv_right, "删除订单")
                        .setVisible(R.id.rl_v1, true)
                        .setVisible(R.id.tv_left, true);
                break;
            case 5:
                helper.setText(R.id.tv_type, "已取消")
                        .setText(R.id.tv_right, "删除订单")
                        .setVisible(R.id.rl_v1, true)
                        .getView(R.id.tv_left).setVisibility(View.GONE);
                break;
            case 6:
                helper.setText(R.id.tv_type, "已评价")
                        .setText(R.id.tv_right, "删除订单")
                        .setVisible(R.id.rl_v1, true)
                        .getView(R.id.tv_left).setVisibility(View.GONE);

                break;

        }
        // Both click registrations run after the switch, so every type gets them, including type
        // 2, whose buttons are hidden.
        helper.addOnClickListener(R.id.tv_left).addOnClickListener(R.id.tv_right);
    }
}
