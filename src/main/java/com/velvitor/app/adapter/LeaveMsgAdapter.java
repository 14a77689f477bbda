/*
 * Binds a list of left messages, each row showing either the shop's reply or the user's original
 * message. An unread marker's visibility depends on who is viewing.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.LeaveMsgBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;

public class LeaveMsgAdapter extends QuickAdapter<LeaveMsgBean, BaseViewHolder> {
    public LeaveMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMsgBean item) {
        boolean readState;
        // The viewer counts as the shop owner when their uid equals the boss user id turned into
        // text. For the owner the unread flag is bossreadstate, and for anyone else it is
        // readstate. A value of 0 makes tv_message_isRead visible, so an owner viewing with
        // bossreadstate 0 sees the marker.
        if (AccountHelper.getUid(helper.itemView.getContext()).equals("" + item.getBossuserid())) {
            if (item.getBossreadstate() == 0) {
                readState = true;
            } else {
                readState = false;
            }
        } else {
            if (item.getReadstate() == 0) {
                readState = true;
            } else {
                readState = false;
            }
        }
        // An isreply of 1 shows the cover picture, shop name, reply text and reply time; other
        // values show the user's picture, nickname, message and message time. replytime goes
        // through Long.valueOf before formatting, while msgtime is passed to DateUtil.getTimeStr
        // directly.
        if (item.getIsreply() == 1) {
            String coverpic = item.getCoverpic();
            ImageLoader.loadHeadImage(helper.itemView.getContext(),coverpic,(ImageView) helper.getView(R.id.image_head));
            String timeStr = DateUtil.getTimeStr(Long.valueOf(item.getReplytime()));
            helper.setText(R.id.tv_time, timeStr)
                    .setText(R.id.tv_name, item.getShopname())
                    .setText(R.id.tv_content, item.getReplydetail())
                    .setVisible(R.id.tv_message_isRead, readState);
        } else {

            String userpic = item.getUserpic();
            ImageLoader.loadHeadImage(helper.itemView.getContext(),userpic,(ImageView) helper.getView(R.id.image_head));
            String timeStr = DateUtil.getTimeStr(item.getMsgtime());
            helper.setText(R.id.tv_time, timeStr)
                    .setText(R.id.tv_name, item.getUsernick())
                    .setText(R.id.tv_content, item.getMsgdetail())
                    .setVisible(R.id.tv_message_isRead, readState);
        }
    }
}
