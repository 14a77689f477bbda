/*
 * Shows online people with their nick and picture. Both action views, tv_tongyiAndZhubo and
 * tv_jujueAndyichu, are hidden on every row.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 在线人员
 */
public class OnLinePersonalAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {
    private int isType = 0;

    /**
     * Returns the adapter so the call can be chained after the constructor.
     */
    public OnLinePersonalAdapter setType(int type) {
        this.isType = type;
        return this;
    }

    public OnLinePersonalAdapter(int layoutResId, @Nullable List<PersonInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonInfoBean item) {
        helper .addOnClickListener(R.id.tv_jujueAndyichu);
        TextView tvzhubo = helper.getView(R.id.tv_tongyiAndZhubo);
        TextView  tvremove = helper.getView(R.id.tv_jujueAndyichu);


        // Both action views are hidden for every item whatever isType holds.
        tvzhubo.setVisibility(View.GONE);
        tvremove.setVisibility(View.GONE);



        TextView name = helper.getView(R.id.tv_name);
        // A null nick is shown as an empty string instead of the recycled row's text.
        name.setText(item.getUsernick()==null?"":item.getUsernick());

        RoundImageView imageView = helper.getView(R.id.iv_goods_name);
        ImageLoader.loadImage(imageView, item.getUserpic());


    }
}
