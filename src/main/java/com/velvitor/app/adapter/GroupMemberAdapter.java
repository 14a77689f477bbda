/*
 * Renders group members and action tiles in one grid. The item's type decides whether a cell takes
 * clicks, which image it shows and how round its corners are.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.utils.ImageLoader;

public class GroupMemberAdapter extends QuickAdapter<GroupMemberBean, BaseViewHolder> {
    public GroupMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        int itemType = item.getType();
        // Any positive type enables item_view and registers it for child clicks. Zero or a
        // negative type leaves the cell disabled.
        if (itemType > 0) {
            helper.getView(R.id.item_view).setEnabled(true);
            helper.addOnClickListener(R.id.item_view);
        } else {
            helper.getView(R.id.item_view).setEnabled(false);
        }
        // Types 1 and 2 show the fixed jiaren or yichu icon with an empty name and a corner radius
        // of 0. Every other type loads the member's avatar and nickname with a radius of 10. The
        // radius is set in every branch because cells are recycled.
        if (itemType == 1) {
            helper.setImageResource(R.id.image_head, R.mipmap.jiaren);
            helper.setText(R.id.tv_name, "");
            RoundImageView imageView = helper.getView(R.id.image_head);
            imageView.setBorderRadius(0);
        }else if (itemType == 2) {
            helper.setImageResource(R.id.image_head, R.mipmap.yichu);
            helper.setText(R.id.tv_name, "");
            RoundImageView imageView = helper.getView(R.id.image_head);
            imageView.setBorderRadius(0);
        }else {
            ImageLoader.loadHeadImage(helper.itemView.getContext(),item.getUserpic(),(ImageView) helper.getView(R.id.image_head));
            helper.setText(R.id.tv_name, item.getUsernick());
            RoundImageView imageView = helper.getView(R.id.image_head);
            imageView.setBorderRadius(10);
        }
    }
}
