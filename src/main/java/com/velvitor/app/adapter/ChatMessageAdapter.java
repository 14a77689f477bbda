/*
 * Binds each chat row in convert, which runs for every bound row. It decides on a timestamp header
 * from the gap to the previous item in getData, then shows either the send block or the receive
 * block and fills in that side's text, avatar and click target. Visibility changes go through
 * show, which uses GONE. Body text goes through content, which handles location and text bodies
 * only.
 */
package com.velvitor.app.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息行：收到的在左（群聊显示昵称），发出的在右。昵称和头像取消息里的
 * EASE_USER_NICK_NAME / EASE_USER_ADVATAR 属性，自己的头像取本地账号信息。
 * 与上一条相隔 5 分钟以上时显示时间。内容区可点击（位置消息打开地图）。
 */
public class ChatMessageAdapter extends QuickAdapter<EMMessage, BaseViewHolder> {

    private static final long TIME_GAP = 5 * 60 * 1000L;

    public ChatMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        int index = helper.getLayoutPosition();
        // Position 0 always shows the time; otherwise the row is compared with the previous
        // message. For example, 10:00 followed by 10:06 is a gap above TIME_GAP (300000 ms), so
        // the time shows, while 10:04 hides it. A gap of exactly 5 minutes does not count.
        boolean showTime = index <= 0 || item.getMsgTime() - getData().get(index - 1).getMsgTime() > TIME_GAP;
        show(helper, R.id.tv_time, showTime);
        if (showTime) {
            long t = item.getMsgTime();
            // Today's messages show only hours and minutes; older ones add the month and day.
            String pattern = DateUtils.isToday(t) ? "HH:mm" : "MM-dd HH:mm";
            helper.setText(R.id.tv_time, new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(t)));
        }

        boolean send = item.direct() == EMMessage.Direct.SEND;
        show(helper, R.id.lin_send, send);
        show(helper, R.id.lin_receive, !send);
        if (send) {
            helper.setText(R.id.tv_content_send, content(item));
            show(helper, R.id.tv_fail, item.status() == EMMessage.Status.FAIL);
            ImageLoader.loadHeadImage(helper.itemView.getContext(), AccountHelper.getHeadPicPath(helper.itemView.getContext()),
                    (ImageView) helper.getView(R.id.image_head_send));
            helper.addOnClickListener(R.id.tv_content_send);
        } else {
            helper.setText(R.id.tv_content_receive, content(item));
            // 单聊只有对方一人，不显示昵称
            boolean group = item.getChatType() == EMMessage.ChatType.GroupChat;
            show(helper, R.id.tv_nick, group);
            // Falls back to the sender id when the message has no nickname attribute. The text is
            // set even in one-to-one chats, where the view is hidden.
            helper.setText(R.id.tv_nick, item.getStringAttribute("EASE_USER_NICK_NAME", item.getFrom()));
            ImageLoader.loadHeadImage(helper.itemView.getContext(), item.getStringAttribute("EASE_USER_ADVATAR", null),
                    (ImageView) helper.getView(R.id.image_head_receive));
            helper.addOnClickListener(R.id.tv_content_receive);
        }
    }

    // setVisible 只切换 INVISIBLE，这里要让出位置
    private static void show(BaseViewHolder helper, int viewId, boolean visible) {
        helper.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String content(EMMessage message) {
        if (message.getBody() instanceof EMLocationMessageBody) {
            return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        // Any body type other than location or text is shown as an empty string.
        return "";
    }
}
