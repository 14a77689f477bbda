/*
 * Binds each shopping-cart entry to a row: name, price, colour, quantity and picture. It also
 * shows a selection circle whose state comes from one adapter-wide flag, deltype. The minus, plus
 * and selection views are registered as child-click targets, so quantity changes and selection are
 * handled by the listener the host attaches. setAllDel changes the flag, and rows pick up the new
 * value only when they are next bound.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.MyShoopingCarBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * @Description: 购物车adapter
 */

public class MyShoopingCarAdapter extends BaseQuickAdapter<MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity, BaseViewHolder> {


    public MyShoopingCarAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    /**
     * Shared by every row. A value of 1 draws all rows as selected, and any other value draws all
     * of them as unselected. The flag is not kept per item.
     */
    private int deltype = 0;
    @Override
    protected void convert(BaseViewHolder helper, MyShoopingCarBean.DataEntity.ShoppingcarVoListEntity data) {
        ImageView chooseDel =   helper.getView(R.id.iv_choose);

        // The selected state and the image are set together, so later reads of isSelected match
        // the picture drawn.
        if(deltype==1){
            chooseDel.setSelected(true);
            chooseDel.setImageResource(R.mipmap.selected1);
            chooseDel.setSelected(true);
        }else{
            chooseDel.setSelected(false);
            chooseDel.setImageResource(R.mipmap.weixuanzhong_yuan);
            chooseDel.setSelected(false);
        }

        if(chooseDel.isSelected()){
            chooseDel.setImageResource(R.mipmap.selected1);
            chooseDel.setSelected(true);
        }else{
            chooseDel.setImageResource(R.mipmap.weixuanzhong_yuan);
            chooseDel.setSelected(false);
        }
        // Appending to an empty string turns each field into text. If a field is an int, this
        // stops setText from treating it as a string resource id.
        helper.setText(R.id.tv_name, data.getCommodityname() + "")
                .setText(R.id.tv_money, data.getCommodityprice() + "")
                .setText(R.id.tv_desc, data.getColourname()+"")
                .setText(R.id.et_count_num, "" + data.getCommoditynum())
                .addOnClickListener(R.id.iv_jian)
                .addOnClickListener(R.id.iv_jia)
                .addOnClickListener(R.id.iv_choose);

        helper.getView(R.id.tv_type).setVisibility(View.GONE);
        final ImageView ivpic = helper.getView(R.id.iv_pic);
        ImageLoader.loadImage(ivpic, data.getCommoditypicture(), R.mipmap.moren);
    }
    /**
     * Only stores the flag. Rows already on screen keep their look until they are rebound.
     */
    public void setAllDel(int deltype){
        this.deltype = deltype;
    }
}
