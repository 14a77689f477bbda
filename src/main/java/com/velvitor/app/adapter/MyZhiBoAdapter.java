/*
 * Shows live rooms as rows, each with an online count, the room name and the user's picture drawn
 * through ImageLoader.loadRoundImage1.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 我的直播 界面适配器
 */
public class MyZhiBoAdapter extends BaseQuickAdapter<LiveRoonListBean, BaseViewHolder> {

    /**
     * Without a list the adapter starts empty; the two-argument form starts from the given items.
     */
    public MyZhiBoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyZhiBoAdapter(int layoutResId, @Nullable List<LiveRoonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoonListBean item) {
        String pic = item.getUserpic();
        String liveName = item.getLiveroomname();

        // String.valueOf makes the count text, so setText does not take the number as a resource
        // id.
        helper.setText(R.id.tv_count, String.valueOf(item.getLinenum()));

        // An empty or null name clears the text.
        if (!TextUtils.isEmpty(liveName)) {
            helper.setText(R.id.tv_name, liveName);
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Uses the user's picture, not a room cover, with color_a passed as the third argument.
        ImageLoader.loadRoundImage1(((ImageView) helper.getView(R.id.iv_pic)), pic, R.color.color_a);


    }
}
