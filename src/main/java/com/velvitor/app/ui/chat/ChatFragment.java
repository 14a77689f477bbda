/*
 * Shows and sends the messages of one chat SDK conversation. Arguments are read once in
 * onCreateView; loadMessages reloads the whole conversation on resume, after each send and
 * whenever the listener sees a message for this conversation. The listener is added in onResume
 * and removed in onPause, so messages that arrive while paused are picked up by the reload on the
 * next resume. Whether the input area is open lives in inputShown, and toggleInput reports each
 * change to the host.
 */
package com.velvitor.app.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvitor.app.R;
import com.velvitor.app.adapter.ChatMessageAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.constants.RxbusTag;
import com.velvitor.app.utils.AccountHelper;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话的聊天页：消息列表（最新在底部）、输入框、发送和发位置。
 * 参数：hxid 会话 id（单聊 "hlcx"+userid，群聊为群 id），chatType 2 为群聊（默认单聊），
 * ke_fu 为 "1" 时是客服会话，发出的消息带 ext ke_fu=1。
 * 可见时注册消息监听并把会话标为已读。
 */
public class ChatFragment extends BaseFragment {

    /**
     * Request code for picking a location in ChatLocationActivity; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    /**
     * 输入区展开/收起的回调（宿主据此移动滑动面板）
     */
    public interface EmojiconToggleListener {
        void onToggle(boolean isShow);
    }

    private RecyclerView mRecyclerView;
    private EditText etContent;
    private ChatMessageAdapter adapter;

    private String toChatUsername;
    private boolean isGroup;
    private boolean isKeFu;
    private EmojiconToggleListener emojiconToggleListener;
    /**
     * Tracks whether the input area is open; only toggleInput changes it.
     */
    private boolean inputShown;

    /**
     * 先放一个空 Bundle，调用方可以在添加前直接往 getArguments() 里放参数
     */
    public ChatFragment() {
        setArguments(new Bundle());
    }

    public void setEmojiconToggleListener(EmojiconToggleListener listener) {
        this.emojiconToggleListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        Bundle args = getArguments();
        toChatUsername = args.getString("hxid");
        // The default of 1 means a missing chatType opens a single chat.
        isGroup = args.getInt("chatType", 1) == 2;
        isKeFu = "1".equals(args.getString("ke_fu"));

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        etContent = view.findViewById(R.id.et_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short list pinned to the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter(R.layout.chat_message_item_view);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            EMMessage message = adapter.getItem(position);
            // 位置页只能选点、不能显示给定位置，这里直接打开地图
            if (message.getBody() instanceof EMLocationMessageBody) {
                startActivity(new Intent(getActivity(), ChatLocationActivity.class));
            }
        });

        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Only the emptiness check uses the trimmed text; the message carries the text as
            // typed, spaces included.
            String text = etContent.getText().toString();
            // 空白内容不发送
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // The box is cleared before sending, so the text is gone even if sending later fails.
            etContent.setText("");
            send(EMMessage.createTxtSendMessage(text, toChatUsername));
        });
        view.findViewById(R.id.tv_location).setOnClickListener(v ->
                startActivityForResult(new Intent(getActivity(), ChatLocationActivity.class), REQUEST_CODE_LOCATION));

        // 点输入框展开输入区，点消息列表收起
        etContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                toggleInput(true);
            }
            // Returning false lets the touch carry on to the EditText, so focus and the keyboard
            // still work.
            return false;
        });
        mRecyclerView.setOnTouchListener((v, event) -> {
            // Reacts on ACTION_DOWN only while the input area is open; returning false leaves
            // scrolling untouched.
            if (event.getAction() == MotionEvent.ACTION_DOWN && inputShown) {
                hideSoftKeyBoard();
                toggleInput(false);
            }
            return false;
        });
        return view;
    }

    private void toggleInput(boolean show) {
        // Repeated calls with the same value do nothing, so the host gets one callback per real
        // change.
        if (inputShown != show) {
            inputShown = show;
            if (emojiconToggleListener != null) {
                emojiconToggleListener.onToggle(show);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also brings in anything received while paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 重新读取会话消息并滚到底部；会话标为已读后通知未读数刷新
     */
    private void loadMessages() {
        // With no conversation the list is set to empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        List<EMMessage> messages = new ArrayList<>();
        if (conversation != null) {
            messages = conversation.getAllMessages();
            // The unread notice is posted only when something was unread, so opening an already
            // read chat posts nothing.
            if (conversation.getUnreadMsgCount() > 0) {
                conversation.markAllMessagesAsRead();
                RxBus.get().post(RxbusTag.TAG_NEW_MSG, toChatUsername);
            }
        }
        adapter.setNewData(messages);
        if (!messages.isEmpty()) {
            // Scrolls to the last index; for 5 messages that is position 4.
            mRecyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * 带上自己的昵称头像（客服会话再带 ke_fu）后发送；失败时提示（失败的消息留在会话里，行上标出）
     */
    private void send(EMMessage message) {
        // Group chats have their chat type set before sending; for single chats the type is left
        // unchanged.
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Nickname and avatar travel in every message; ChatActivity's title reads the nickname
        // attribute back from received messages.
        message.setAttribute("EASE_USER_NICK_NAME", AccountHelper.getUserNick(getContext()));
        message.setAttribute("EASE_USER_ADVATAR", AccountHelper.getHeadPicPath(getContext()));
        if (isKeFu) {
            message.setAttribute("ke_fu", "1");
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // The callback is not assumed to run on the main thread, so the toast is posted
                // there and dropped if the fragment has been destroyed by then.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (isDestoryed()) {
                        return;
                    }
                    if (code == EMError.GROUP_NOT_JOINED || code == EMError.GROUP_NOT_EXIST) {
                        toast("你已不在该群中，消息发送失败");
                    } else {
                        toast("消息发送失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The list is reloaded right after sendMessage rather than on success, so the new message
        // shows at once.
        EMClient.getInstance().chatManager().sendMessage(message);
        loadMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result sends nothing.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            // Missing coordinates fall back to 0.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            send(EMMessage.createLocationSendMessage(latitude, longitude, address, toChatUsername));
        }
    }

    /**
     * 返回键：收起键盘和输入区。没有表情面板要先关，所以总是返回 true（宿主可以继续处理返回）
     */
    public boolean onBackPressed1() {
        // Closes the keyboard and input area only if the input area is open.
        if (inputShown) {
            hideSoftKeyBoard();
            toggleInput(false);
        }
        return true;
    }

    /**
     * 只处理本会话的消息：群聊看接收方（群 id），单聊看发送方
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
                String id = DemoHelper.conversationId(message);
                // Both the chat type and the conversation id must match, so a group and a single
                // chat with the same id never mix.
                if (group == isGroup && TextUtils.equals(id, toChatUsername)) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (!isDestoryed()) {
                            loadMessages();
                        }
                    });
                    // One match is enough: loadMessages reads the whole conversation, so the rest
                    // of the batch needs no further checks.
                    return;
                }
            }
        }

        // Command messages, read and delivery receipts, recalls and changes do not refresh this
        // list.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
}
