/*
 * Shows friend requests with the requester's nick, message and avatar, plus one action view,
 * tv_agree. How tv_agree looks comes from two item fields: isinviter decides which side of the
 * request this user is on, and friendshipstatus decides the label. Both tv_agree and the whole row
 * are child-click targets for the host's listener. The row is usable as a target only when
 * itemView carries an id.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.utils.ImageLoader;

/**
 * 新的朋友列表
 */
public class NewFriendApplyAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {

    public NewFriendApplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        // helper.itemView.getId() registers the row's root view, so a tap anywhere on the row
        // reaches the child-click listener.
        helper.setText(R.id.tv_name, item.getUsernick())
                .setText(R.id.tv_message, item.getAddmsg())
                .addOnClickListener(R.id.tv_agree)
                .addOnClickListener(helper.itemView.getId());
        ImageLoader.loadHeadImage(helper.itemView.getContext(), item.getUserpic(), ((ImageView) helper.getView(R.id.image_head)));


        int isinviter = item.getIsinviter();//申请人   邀请人
        if (isinviter == 0) {//申请人
            // Enabled first, then the status below may disable it again.
            helper.getView(R.id.tv_agree).setEnabled(true);
            int friendshipstatus = item.getFriendshipstatus();
            // Status 1 shows 已添加 and status 2 shows 已拒绝. Both are disabled, with grey color_a text
            // on a clear background.
            if (friendshipstatus == 1) {
                helper.getView(R.id.tv_agree).setEnabled(false);
                // 0x00ffffff has an alpha of zero, so the button background becomes fully
                // transparent.
                helper.getView(R.id.tv_agree).setBackgroundColor(0x00ffffff);
                helper.setText(R.id.tv_agree, "已添加").setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.color_a));
            } else if (friendshipstatus == 2) {
                helper.getView(R.id.tv_agree).setEnabled(false);
                helper.getView(R.id.tv_agree).setBackgroundColor(0x00ffffff);
                helper.setText(R.id.tv_agree, "已拒绝").setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.color_a));
            } else {
                // Any other status brings back the accept_bg background, the agree string and
                // white text. This resets a recycled row that was earlier drawn as a finished
                // request.
                helper.getView(R.id.tv_agree).setEnabled(true);
                helper.getView(R.id.tv_agree).setBackgroundResource(R.drawable.accept_bg);
                helper.setText(R.id.tv_agree, helper.itemView.getContext().getString(R.string.agree)).setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.colorWhite));

            }
        } else if (isinviter == 1) {//邀请人
            // Here tv_agree is only a status label for every friendshipstatus value. A status
            // outside 0 to 2 keeps the recycled label.
            helper.getView(R.id.tv_agree).setEnabled(false);//将按钮的点击事件去除
            int friendshipstatus = item.getFriendshipstatus();
            if (friendshipstatus == 0) {
                helper.getView(R.id.tv_agree).setBackgroundColor(0x00ffffff);
                helper.setText(R.id.tv_agree, "等待验证").setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.color_a));
            } else if (friendshipstatus == 1) {
                helper.getView(R.id.tv_agree).setBackgroundColor(0x00ffffff);
                helper.setText(R.id.tv_agree, "已通过").setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.color_a));

            } else if (friendshipstatus == 2) {
                helper.getView(R.id.tv_agree).setBackgroundColor(0x00ffffff);
                helper.setText(R.id.tv_agree, "已拒绝").setTextColor(R.id.tv_agree, helper.itemView.getContext().getResources().getColor(R.color.color_a));

            }
        }


    }
}
