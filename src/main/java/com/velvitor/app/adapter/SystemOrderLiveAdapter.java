/*
 * Renders one message row per MsgBean. The title comes from the message type: 1 is system, 2 is
 * order, 3 is live. The row then gets its content, a formatted time and an unread marker. Click
 * hooks are added for the whole row and its delete button, and the hosting screen handles both
 * through the adapter's child-click callback.
 */
package com.velvitor.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.MsgBean;

public class SystemOrderLiveAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {


    public SystemOrderLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        // Types 4, 5 and any other value set no title here, so the view keeps whatever text it
        // already had.
        if(item.getMsgtype()==1){
            helper.setText(R.id.tv_title_message, "系统消息");
        }else if(item.getMsgtype()==2){
            helper.setText(R.id.tv_title_message, "订单消息");
        }else if(item.getMsgtype()==3){
            helper.setText(R.id.tv_title_message, "直播消息");
        }else if(item.getMsgtype()==4){

        }else if(item.getMsgtype()==5){

        }
            helper.setText(R.id.tv_content_message, item.getMsgcontent())
                    .setText(R.id.tv_message_time, DateUtil.getTimeStr(item.getMsgtime()))
                    .setVisible(R.id.tv_message_isRead,item.getMsgstatus()==0?true:false)
                    .addOnClickListener(R.id.ll_item)
                    .addOnClickListener(R.id.tv_delete);
    }

}
