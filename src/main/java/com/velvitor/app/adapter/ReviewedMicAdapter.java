/*
 * Shows users waiting for mic approval, each with nick and picture. The agree and reject views are
 * registered as child-click targets.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.LiveMicBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 申请连麦 审请连麦的人员
 */
public class ReviewedMicAdapter extends BaseQuickAdapter<LiveMicBean.NoListBean, BaseViewHolder> {

    public ReviewedMicAdapter(int layoutResId, @Nullable List<LiveMicBean.NoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMicBean.NoListBean item) {
        // The host's child-click listener tells approval from rejection by the view id.
        helper
                .addOnClickListener(R.id.tv_jujueAndyichu)
                .addOnClickListener(R.id.tv_tongyiAndZhubo);

        TextView name = helper.getView(R.id.tv_name);
        // A null nick is shown as an empty string, replacing any recycled text.
        name.setText(item.getUsernick()==null?"":item.getUsernick());

        RoundImageView imageView = helper.getView(R.id.iv_goods_name);
        ImageLoader.loadImage(imageView, item.getUserpic());
    }
}
