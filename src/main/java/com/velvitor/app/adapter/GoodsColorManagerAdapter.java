/*
 * Lists each color variant of a goods item with its name and stock count, and registers tv_bianji
 * and tv_shanchu for the adapter's child-click listener.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.ColorListBean;

import java.util.List;

public class GoodsColorManagerAdapter extends BaseQuickAdapter<ColorListBean.DataEntity,BaseViewHolder> {
    public GoodsColorManagerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorListBean.DataEntity item) {
        // The stock text is the label "库存：" followed by stocknum, so a stock of 12 shows as
        // "库存：12".
        helper.setText(R.id.tv_name,item.getColourname())
                .setText(R.id.tv_num,"库存："+item.getStocknum())
                .addOnClickListener(R.id.tv_bianji)
                .addOnClickListener(R.id.tv_shanchu);
    }
}
