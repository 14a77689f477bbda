/*
 * Shows mall goods as rows, each with its name, a yuan-prefixed price and a picture loaded with
 * the moren image as fallback.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.AllGoodsBean;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.ImageLoader;

/**
 * 我的购物 商城
 */
public class MyShoppingAdapter extends BaseQuickAdapter<AllGoodsBean.DataEntity, BaseViewHolder> {

    /**
     * Starts with no items; the list is supplied later through the base adapter.
     */
    public MyShoppingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGoodsBean.DataEntity item) {
        // The price goes through HelperUtils.doubleToString before the ¥ sign is added in front.
        helper.setText(R.id.tv_goods_name, item.getCommodityname())
                .setText(R.id.tv_goods_price, "¥" + HelperUtils.doubleToString(item.getCommodityprice()));
        final ImageView ivImg = (ImageView) helper.getView(R.id.iv_goods_name);
        ImageLoader.loadImage(ivImg, item.getCommoditypicture(), R.mipmap.moren);
    }
}
