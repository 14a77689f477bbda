/*
 * Shows each group chat's name and loads its picture into image_head with ImageLoader.loadImage,
 * passing 0 as the resource argument where other adapters pass a mipmap.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.GroupBean;
import com.velvitor.app.utils.ImageLoader;

public class GroupChatListAdapter extends QuickAdapter<GroupBean, BaseViewHolder> {
    public GroupChatListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        helper.setText(R.id.tv_group_name, item.getGroupchatname());
        ImageLoader.loadImage((ImageView) helper.getView(R.id.image_head), item.getGroupchatpic(), 0);
    }
}
