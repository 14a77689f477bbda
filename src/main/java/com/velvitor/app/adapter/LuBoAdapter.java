/*
 * Binds each recording collection to a row with its name and description. The cover is loaded
 * through ImageLoader.loadImage, with R.mipmap.moren as the resource argument.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

public class LuBoAdapter extends BaseQuickAdapter<LuBoListBean, BaseViewHolder> {


    public LuBoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuBoListBean item) {
        helper.setText(R.id.tv_name, item.getGathername())
                .setText(R.id.tv_desc, item.getGatherdetail());
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoader.loadImage(imageView,item.getCoverpic(),R.mipmap.moren);
    }
}
