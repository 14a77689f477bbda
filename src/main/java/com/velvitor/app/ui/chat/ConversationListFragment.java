/*
 * Keeps an adapter's list in step with the chat SDK's conversations. The adapter reads the
 * conversationList field directly, so refresh clears and refills that same list from
 * loadConversationList and then notifies the adapter. A message listener lives only between
 * onResume and onPause, and each incoming message triggers a refresh on the UI thread; the refresh
 * in onResume catches up on anything that arrived while paused.
 */
package com.velvitor.app.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseFragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 当前聊天账号的会话列表（含未读数），按最后一条消息时间倒序。
 * 参数 ke_fu 为 "1" 时只列客服会话（最后一条消息 ext ke_fu=1），否则只列其它会话。
 * 点击打开 ChatActivity。
 */
public class ConversationListFragment extends BaseFragment {

    /**
     * Final and shared with the adapter, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private final List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationAdapter adapter;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = view.findViewById(R.id.list);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new EaseConversationAdapter(getActivity(), 0, conversationList);
        adapter.setAvatarShapeType(1);
        adapter.setOnItemChildClickListener((child, position) -> {
            EMConversation conversation = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), ChatActivity.class)
                    .putExtra("hxid", conversation.conversationId())
                    .putExtra("chatType", conversation.isGroup() ? 2 : 1);
            // The ke_fu flag is passed on so the chat screen opens in the same mode as this list.
            if (isKeFu()) {
                intent.putExtra("ke_fu", "1");
            }
            startActivity(intent);
        });
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the refresh means a message that lands during the refresh still
        // triggers another one.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 重新读取会话；视图还没创建时（ViewPager 未加载此页）什么也不做
     */
    public void refresh() {
        // adapter is set only in onCreateView, so a null here means no view to fill yet.
        if (adapter == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        adapter.notifyDataSetChanged();
    }

    private boolean isKeFu() {
        // Missing arguments count as not ke_fu.
        return getArguments() != null && "1".equals(getArguments().getString("ke_fu"));
    }

    private List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        boolean keFu = isKeFu();
        // Holds the map's own lock while iterating, so code that changes the map under that lock
        // cannot do so mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage last = conversation.getLastMessage();
                // Keeps a conversation when its last message's flag matches the mode: with keFu
                // true only ext ke_fu "1" passes, with keFu false a missing or other value passes.
                // Conversations with no last message are dropped, which also keeps the sort below
                // free of nulls.
                if (last != null && keFu == "1".equals(last.ext().get("ke_fu"))) {
                    list.add(conversation);
                }
            }
        }
        // Comparing c2 before c1 gives descending time: last messages at 100 and 200 sort as 200,
        // then 100.
        Collections.sort(list, (c1, c2) -> Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime()));
        return list;
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Activity activity = getActivity();
            if (activity != null) {
                // The callback may come on another thread while refresh touches the adapter, so it
                // is posted to the UI thread; getActivity is null once the fragment is detached,
                // and then nothing runs.
                activity.runOnUiThread(() -> refresh());
            }
        }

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
