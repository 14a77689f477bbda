/*
 * Shows category names in a list and colors the row whose position equals the static
 * GoodsActivity.positions, so the highlight is driven only by that shared field.
 */
package com.velvitor.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.GoodsFenleiBean;
import com.velvitor.app.ui.shopping.GoodsActivity;

import java.util.List;

public class FenLeiAdapter extends BaseQuickAdapter<GoodsFenleiBean.DataEntity, BaseViewHolder> {
    public FenLeiAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsFenleiBean.DataEntity item) {
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        tvGoodsName.setText(item.getTypename());
        // The check runs only at bind time, so a change to GoodsActivity.positions shows once rows
        // are rebound. For example, positions 2 colors row 2 #188BF7 and every other row #444444.
        if (GoodsActivity.positions == helper.getPosition()) {
            tvGoodsName.setTextColor(Color.parseColor("#188BF7"));
        } else {
            tvGoodsName.setTextColor(Color.parseColor("#444444"));
        }
    }
}
