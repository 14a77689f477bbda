/*
 * Binds goods rows for a management list that has a selection mode. Two adapter-wide flags, set
 * through getType and setAllDel, decide for every row whether the selection icon or the edit view
 * is shown and whether the icon starts selected. Neither setter refreshes the list, so rows change
 * only when they are next bound.
 */
package com.velvitor.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.GoodsManagerBean;
import com.velvitor.app.utils.ImageLoader;

public class GoodsManagerAdapter extends BaseQuickAdapter<GoodsManagerBean.DataEntity,BaseViewHolder> {

     /**
      * A value of 1 shows the select_one icon and hides tv_bianji; any other value does the
      * reverse.
      */
     private int type=0;
     /**
      * A value of 1 marks every row's selection icon selected on bind; any other value clears it.
      */
     private int deltype=0;

    public GoodsManagerAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsManagerBean.DataEntity item) {
        ImageView chooseDel = helper.getView(R.id.select_one);
        if (type == 1) {
            chooseDel.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_bianji).setVisibility(View.GONE);
        } else {
            chooseDel.setVisibility(View.GONE);
            helper.getView(R.id.tv_bianji).setVisibility(View.VISIBLE);
        }
        if (deltype == 1) {
            chooseDel.setSelected(true);
        } else {
            chooseDel.setSelected(false);
        }
        // Total stock is the sum of stocknum over all color entries, so stocks 5, 0 and 2 give 7,
        // and an empty list gives 0.
        int num = 0;
        for (int i = 0; i < item.getColourstockList().size(); i++) {
            num = num + item.getColourstockList().get(i).getStocknum();
        }
        // The stock text reads "库存：" plus the total, then spaces, then "销量：" plus salenumber.
        helper.setText(R.id.tv_name,item.getCommodityname())
                .setText(R.id.tv_num,"库存："+num+"    "+"销量："+item.getSalenumber())
                .setText(R.id.tv_money,""+item.getCommodityprice())
                .addOnClickListener(R.id.tv_bianji)
                .addOnClickListener(R.id.select_one);
        // The icon image follows the selected state that was just set from deltype: selected1 when
        // selected, weixuanzhong_yuan otherwise.
        if (chooseDel.isSelected()) {
            chooseDel.setImageResource(R.mipmap.selected1);
            chooseDel.setSelected(true);
        } else {
            chooseDel.setImageResource(R.mipmap.weixuanzhong_yuan);
            chooseDel.setSelected(false);
        }
        RoundImageView ivImg = helper.getView(R.id.iv_img);
        ImageLoader.loadImage(ivImg,item.getCommoditypicture(),R.mipmap.moren);
    }
    public void getType(int type) {
        this.type = type;
    }

    public void setAllDel(int deltype) {
        this.deltype = deltype;
    }
}
