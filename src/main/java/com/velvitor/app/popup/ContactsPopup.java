package com.velvitor.app.popup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.SearchOrAddContactActivity;
import com.velvitor.app.ui.chat.StartGroupChatActivity;

/**
 * 消息/通讯录页右上角菜单：添加好友、发起群聊。
 */
public class ContactsPopup extends PopupWindow {

    private final MessageAndContactsActivity activity;
    private final float density;

    public ContactsPopup(MessageAndContactsActivity activity) {
        super((int) (130 * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#4A4A4A"));
        content.addView(item("添加好友", new Intent(activity, SearchOrAddContactActivity.class)));
        // create_new_group 为 0 时 StartGroupChatActivity 是创建群聊
        content.addView(item("发起群聊", new Intent(activity, StartGroupChatActivity.class).putExtra("create_new_group", 0)));
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(String text, Intent intent) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        tv.setOnClickListener(v -> {
            dismiss();
            activity.startActivity(intent);
        });
        return tv;
    }
}
