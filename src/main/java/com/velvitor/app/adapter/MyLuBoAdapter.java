/*
 * Binds recording collections to rows with their name and detail text. The cover picture is loaded
 * into a RoundImageView through ImageLoader.loadImage, with R.mipmap.moren as the resource
 * argument.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

public class MyLuBoAdapter extends BaseQuickAdapter<LuBoListBean, BaseViewHolder> {

    /**
     * One constructor takes the initial data. The other starts without data, which can then be
     * supplied later through the base adapter.
     */
    public MyLuBoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }    public MyLuBoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, LuBoListBean item) {
        helper.setText(R.id.tv_name, item.getGathername())
                .setText(R.id.tv_content, item.getGatherdetail());

        RoundImageView roundImageView = helper.getView(R.id.iv_pic);
        ImageLoader.loadImage(roundImageView,item.getCoverpic(),R.mipmap.moren);
    }
}
