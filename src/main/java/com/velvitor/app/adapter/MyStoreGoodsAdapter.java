/*
 * Shows the goods of the user's store as rows, each with its name, a ¥ price and a picture loaded
 * with the moren image as fallback.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.StoreGoodsBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 我的商店 商品
 */
public class MyStoreGoodsAdapter extends BaseQuickAdapter<StoreGoodsBean.DataEntity.CommodityListEntity, BaseViewHolder> {

    public MyStoreGoodsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsBean.DataEntity.CommodityListEntity item) {
        // Unlike the mall list, the price is concatenated as it comes from the bean, with no
        // formatting helper.
        helper.setText(R.id.tv_goods_name, item.getCommodityname())
                .setText(R.id.tv_goods_price, "¥" + item.getCommodityprice());
        final ImageView ivImg = (ImageView) helper.getView(R.id.iv_goods_name);
        ImageLoader.loadImage(ivImg, item.getCommoditypicture(), R.mipmap.moren);
    }
}
