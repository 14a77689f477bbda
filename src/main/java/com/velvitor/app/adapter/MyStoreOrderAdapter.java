/*
 * Shows store orders, mapping each order's numeric type to a status label and to which action
 * button appears. The left and right text views are always registered as child-click targets. The
 * host's child-click listener tells which action was tapped from the view id, and the button text
 * set here says what that action means.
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

/**
 * 我的商店 订单
 */
public class MyStoreOrderAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public MyStoreOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        int type = item.getType();
        TextView Tv = helper.getView(R.id.tv_name);
        Tv.setText(item.getName());
        // Each branch sets the visibility of both buttons. Otherwise a recycled row could keep a
        // button from an order in another state.
        if (type == 0) {//0 待发货  1 已发货  2 待评价  3 已评价
            // Pending orders show only the right button, labelled 发货.
            helper
                    .setText(R.id.tv_type, "待发货")
                    .setText(R.id.tv_right, "发货")
                    .getView(R.id.tv_left).setVisibility(View.GONE);
            helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        } else if (type == 1) {
            helper.setText(R.id.tv_type, "已发货");
            helper.getView(R.id.tv_left).setVisibility(View.GONE);
            helper.getView(R.id.tv_right).setVisibility(View.GONE);
        } else if (type == 2) {
            helper.setText(R.id.tv_type, "待评价");
            helper.getView(R.id.tv_left).setVisibility(View.GONE);
            helper.getView(R.id.tv_right).setVisibility(View.GONE);
        } else if (type == 3) {
            // Only reviewed orders show the left button, labelled 删除订单, with the right button
            // hidden.
            helper.setText(R.id.tv_type, "已评价").setText(R.id.tv_left, "删除订单")
                    .getView(R.id.tv_right).setVisibility(View.GONE);
            helper.getView(R.id.tv_left).setVisibility(View.VISIBLE);
        }
        // Registration happens on every bind whatever the type, so a hidden button is still the
        // registered target.
        helper.addOnClickListener(R.id.tv_left)
                .addOnClickListener(R.id.tv_right);
    }
}
