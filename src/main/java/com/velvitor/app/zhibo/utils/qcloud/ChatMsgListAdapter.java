/*
 * Turns the caller's ChatEntity rows into chat lines for a ListView, building each line as one
 * styled string. getView inflates item_chat_msg only when no recycled view is given, picks a
 * display name and colors it, then appends text. The text depends first on whether the row carries
 * a gift picture and otherwise on chattype. It also shows or hides the gift image. The adapter
 * reads the caller's list directly, so its count and items follow whatever that list holds at the
 * time of each call.
 */
package com.velvitor.app.zhibo.utils.qcloud;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.zhibo.utils.qcloud.model.ChatEntity;

import java.util.ArrayList;

/**
 * 直播间聊天列表。chattype 0 文字“昵称：内容”，1 系统提示“昵称 内容”（如进入房间）；
 * 带礼物图片（spare2）的行是礼物“昵称 送出 礼物名 x数量（spare3）”，后跟礼物图。
 * 列表由调用方持有并在改动后 notifyDataSetChanged、滚动。
 */
public class ChatMsgListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChatEntity> list;

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it show up on
     * the next notifyDataSetChanged.
     */
    public ChatMsgListAdapter(Context context, ListView listView, ArrayList<ChatEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id shifts when rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_msg, parent, false);
        }
        TextView tvMsg = convertView.findViewById(R.id.tv_chat_msg);
        ImageView ivGift = convertView.findViewById(R.id.iv_gift);
        ChatEntity entity = list.get(position);

        // 服务端的行只有 usernick，本地回显的礼物行只有 grpSendName
        String name = TextUtils.isEmpty(entity.getUsernick()) ? entity.getGrpSendName() : entity.getUsernick();
        // Both names may be missing; falling back to an empty string gives the builder and the
        // span a valid, possibly empty, range.
        name = name == null ? "" : name;
        String content = entity.getChatcontent() == null ? "" : entity.getChatcontent();
        // A non-empty spare2 alone marks a gift row, whatever chattype holds.
        boolean gift = !TextUtils.isEmpty(entity.getSpare2());

        SpannableStringBuilder text = new SpannableStringBuilder(name);
        // Only the range 0 to name.length() gets the color, and the exclusive bounds keep the text
        // appended later uncolored.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD24D")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (gift) {
            // For example, name A, content Rose and spare3 3 give "A 送出 Rose x3"; without spare3
            // the count part is left out.
            text.append(" 送出 ").append(content);
            if (!TextUtils.isEmpty(entity.getSpare3())) {
                text.append(" x").append(entity.getSpare3());
            }
        } else if (entity.getChattype() == 0) {
            text.append("：").append(content);
        } else {
            text.append(" ").append(content);
        }
        tvMsg.setText(text);

        // Visibility is set on every bind because a recycled view may still show the previous
        // row's gift image.
        ivGift.setVisibility(gift ? View.VISIBLE : View.GONE);
        if (gift) {
            ImageLoader.loadImage(ivGift, entity.getSpare2());
        }
        return convertView;
    }
}
