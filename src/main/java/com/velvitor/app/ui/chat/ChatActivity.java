/*
 * Hosts one conversation: it reads the extras, shows the group-only entry points, fills the title,
 * and adds a ChatFragment with the same extras unless one is already attached. It registers with
 * DemoHelper as a string consumer so title changes arrive through accept, and unregisters in
 * onDestroy. The static activityInstance is set in onCreate and cleared only by the activity it
 * still points to.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 聊天页，内容是 ChatFragment。extra：hxid 会话 id，chatType 2 为群聊，ke_fu "1" 为客服会话。
 * 群聊标题栏有群成员地图和群设置入口。群被解散或退出时 GroupSettingsActivity 通过
 * activityInstance 关掉本页。
 */
public class ChatActivity extends BaseActivity implements Consumer<String> {

    public static ChatActivity activityInstance;

    public String toChatUsername;
    private ChatFragment chatFragment;
    private TextView tvTitle;
    private boolean isGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("hxid");
        // Any chatType other than 2, including a missing one (default 1), opens as a single chat.
        isGroup = getIntent().getIntExtra("chatType", 1) == 2;

        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.image_back).setOnClickListener(v -> onBackPressed());
        if (isGroup) {
            View settings = findViewById(R.id.tv_group_settings);
            View map = findViewById(R.id.tv_group_map);
            settings.setVisibility(View.VISIBLE);
            map.setVisibility(View.VISIBLE);
            settings.setOnClickListener(v -> startActivity(new Intent(this, GroupSettingsActivity.class)
                    .putExtra("groupId", toChatUsername)));
            map.setOnClickListener(v -> startActivity(new Intent(this, GroupMapActivity.class)
                    .putExtra("hxid", toChatUsername)));
        }
        showTitle();

        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After a recreate the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            // Works because ChatFragment's constructor puts an empty Bundle in place, so
            // getArguments() is not null here.
            chatFragment.getArguments().putAll(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        }
        // 群名修改后 DemoHelper 通知观察者，这里刷新标题
        DemoHelper.getInstance().addObserver(this);
    }

    /**
     * 标题：保存过的联系人/群昵称，其次群名或对方消息里带的昵称，都没有时显示会话 id
     */
    private void showTitle() {
        String title = DemoHelper.getInstance().getUserInfo(toChatUsername).getNickname();
        if (TextUtils.isEmpty(title) && isGroup) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            title = group == null ? null : group.getGroupName();
        }
        if (TextUtils.isEmpty(title) && !isGroup) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            if (conversation != null) {
                List<EMMessage> messages = conversation.getAllMessages();
                // Walks from the newest message back and stops at the first received one carrying
                // a nickname attribute; sent messages are skipped because they carry this user's
                // own nickname.
                for (int i = messages.size() - 1; i >= 0 && TextUtils.isEmpty(title); i--) {
                    if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                        title = messages.get(i).getStringAttribute("EASE_USER_NICK_NAME", null);
                    }
                }
            }
        }
        tvTitle.setText(TextUtils.isEmpty(title) ? toChatUsername : title);
    }

    @Override
    public void accept(String s) throws Exception {
        // Posted through runOnUiThread so showTitle touches views on the main thread, whichever
        // thread calls accept.
        runOnUiThread(this::showTitle);
    }

    /**
     * 也由 GroupSettingsActivity 在本页不可见时调用，所以直接 finish
     */
    @Override
    public void onBackPressed() {
        // onBackPressed1 always returns true, so this always finishes after the fragment closes
        // its input area.
        if (chatFragment.onBackPressed1()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DemoHelper.getInstance().removeObserver(this);
        // A newer ChatActivity may have replaced the static reference since, so it is cleared only
        // while it still points here.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
