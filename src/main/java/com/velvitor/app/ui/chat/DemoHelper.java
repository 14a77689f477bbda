/*
 * Process-wide singleton that caches chat names and avatars, tracks the friend set, raises
 * new-message notifications and fans out group-name changes. init must be called with a context
 * before anything that broadcasts or reads preferences, and its first call registers one SDK
 * message listener that fills the cache from incoming messages, re-checks friends and posts the
 * last message's conversation id on RxBus. checkContacts compares the server's friend accounts
 * with knownContacts and broadcasts only on change; saveContact, incoming messages and the contact
 * sync all go through it. logout clears the cache, the known set and the current user's profile
 * once the SDK logout succeeds.
 */
package com.velvitor.app.ui.chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velvitor.app.utils.AccountHelper;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 环信聊天的全局帮助类：联系人/群的昵称头像、好友和群的同步、新消息通知、观察者（群名等变化）。
 * 收到消息发 RxBus "tag_new_msg"（会话 id）；好友关系有变时发本地广播和 RxBus "action_contact_changed"（Intent）。
 */
public class DemoHelper {

    /**
     * One id serves both for creating the channel and for building the notification, so the two
     * must stay equal.
     */
    private static final String CHANNEL_ID = "chat_message";
    /**
     * Name of the preferences file that holds one alias per group id.
     */
    private static final String PREFS_GROUP_ALIAS = "group_alias";

    private static DemoHelper instance;

    /**
     * Stays null until init; that null is how init spots its first call.
     */
    private Context appContext;
    // 联系人、陌生人、群的昵称和头像，键为环信账号或群 id
    private final Map<String, EaseUser> users = new ConcurrentHashMap<>();
    // 上次看到的好友账号，用来发现好友关系的变化
    private Set<String> knownContacts = new HashSet<>();
    /**
     * Copy-on-write, so an observer added or removed while notifyObserver loops neither throws nor
     * changes that loop.
     */
    private final List<Consumer<String>> observers = new CopyOnWriteArrayList<>();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final Notifier notifier = new Notifier();

    /**
     * 同步结束的回调，success 为 false 表示没登录或同步失败
     */
    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        boolean first = appContext == null;
        // Later calls only swap the stored context; the listener is never added twice.
        appContext = context.getApplicationContext();
        if (first) {
            // SDK 是进程内单例，监听只注册一次
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        }
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // 对方消息里带着昵称和头像，没保存过的发送者记下来
                String nick = message.getStringAttribute("EASE_USER_NICK_NAME", null);
                // The first nick seen for a sender wins; a later message with a new nick does not
                // overwrite the cached entry.
                if (!TextUtils.isEmpty(nick) && !users.containsKey(message.getFrom())) {
                    EaseUser user = new EaseUser(message.getFrom());
                    user.setNickname(nick);
                    user.setAvatar(message.getStringAttribute("EASE_USER_ADVATAR", null));
                    users.put(user.getUsername(), user);
                }
            }
            // 对方同意好友申请后会发来问候消息，这时好友关系已变
            checkContacts();
            // Only the last message's conversation id is posted, so a batch from several
            // conversations announces just one of them.
            RxBus.get().post("tag_new_msg", conversationId(messages.get(messages.size() - 1)));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // 群主改了群名：带 subject 属性的群命令消息
                String subject = message.getStringAttribute("subject", null);
                // Only group messages carrying subject count as renames; other command messages
                // are ignored.
                if (subject != null && message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // For a group never seen before this is a fresh, unsaved object, and
                    // saveContact below stores it, so the first rename also creates the entry.
                    EaseUser group = getUserInfo(message.getTo());
                    group.setNickname(subject);
                    // saveContact also runs checkContacts, a server round trip, before the
                    // observers and the broadcast go out.
                    saveContact(group);
                    notifyObserver(subject);
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(Constant.ACTION_GROUP_CHANAGED));
                }
            }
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

    static String conversationId(EMMessage message) {
        // In a group the conversation is keyed by the group id in to; in a one-to-one chat by the
        // sender in from.
        return message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
    }

    /**
     * 好友账号和上次不同时通知各界面刷新；从服务器取不到好友时返回 false
     */
    public boolean checkContacts() {
        Set<String> now;
        try {
            // Blocks until the server answers; the contact sync below runs it on an io thread.
            now = fetchContactList().keySet();
        } catch (HyphenateException e) {
            Logger.e(e, "checkContacts");
            return false;
        }
        // The lock makes the compare and the replacement one step against logout, which resets
        // knownContacts under the same lock.
        synchronized (this) {
            // Set equality ignores order, so {a, b} followed by {b, a} broadcasts nothing; after
            // start or logout knownContacts is empty, so the first non-empty fetch always
            // broadcasts.
            if (now.equals(knownContacts)) {
                return true;
            }
            // Copied because keySet is a live view of the fetched map.
            knownContacts = new HashSet<>(now);
        }
        // The local broadcast and RxBus carry the same intent, so either kind of listener sees the
        // change.
        Intent intent = new Intent(Constant.ACTION_CONTACT_CHANAGED);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        RxBus.get().post(Constant.ACTION_CONTACT_CHANAGED, intent);
        return true;
    }

    public void saveContact(EaseUser user) {
        // Stored before checkContacts runs, so the contact map it builds already carries this
        // profile.
        users.put(user.getUsername(), user);
        checkContacts();
    }

    /**
     * 保存过的资料；当前账号用自己的昵称头像；都没有时给一个只有账号的新对象（未保存）
     */
    public EaseUser getUserInfo(String username) {
        // The current account is rebuilt on each call from the profile manager and never read from
        // the cache.
        if (TextUtils.equals(username, EMClient.getInstance().getCurrentUser())) {
            EaseUser me = new EaseUser(username);
            me.setNickname(userProfileManager.nick);
            me.setAvatar(userProfileManager.avatar);
            return me;
        }
        EaseUser user = users.get(username);
        // The fallback is not stored, so a nickname set on it is lost unless it is passed to
        // saveContact.
        return user != null ? user : new EaseUser(username);
    }

    /**
     * 当前账号的好友（键为环信账号），没登录时为空
     */
    public Map<String, EaseUser> getContactList() {
        try {
            return fetchContactList();
        } catch (HyphenateException e) {
            Logger.e(e, "getContactList");
            // Returns an empty map on failure, the same as when not logged in, so callers cannot
            // tell the two apart.
            return new LinkedHashMap<>();
        }
    }

    private Map<String, EaseUser> fetchContactList() throws HyphenateException {
        Map<String, EaseUser> contacts = new LinkedHashMap<>();
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return contacts;
        }
        // LinkedHashMap keeps the server's order; each value comes from getUserInfo, so a friend
        // never seen before has only an account name.
        for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(name, getUserInfo(name));
        }
        return contacts;
    }

    /**
     * 我在某个群里的昵称，保存在本地
     */
    public void saveAlias(String groupId, String alias) {
        // apply writes in the background; a second call for the same group replaces the alias.
        appContext.getSharedPreferences(PREFS_GROUP_ALIAS, Context.MODE_PRIVATE).edit().putString(groupId, alias).apply();
    }

    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Cleared only after the SDK logout succeeds; a failed logout leaves the cache,
                // friend set and profile as they were.
                users.clear();
                synchronized (DemoHelper.this) {
                    knownContacts = new HashSet<>();
                }
                userProfileManager.nick = null;
                userProfileManager.avatar = null;
                // callback is used without a null check, so callers must pass one.
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /**
     * 登录后同步好友（在后台线程），结果交给监听
     */
    public void addSyncContactListener(DataSyncListener listener) {
        Schedulers.io().scheduleDirect(() ->
                listener.onSyncComplete(EMClient.getInstance().isLoggedInBefore() && checkContacts()));
    }

    /**
     * 登录后同步群（群一直在 SDK 内存里，加载即完成）
     */
    public void addSyncGroupListener(DataSyncListener listener) {
        sync(listener, () -> EMClient.getInstance().groupManager().loadAllGroups());
    }

    /**
     * 在后台线程：已登录时做这次同步，再把结果交给这次的监听
     */
    private static void sync(DataSyncListener listener, Runnable work) {
        // Work and listener both run on an io thread, so a listener that touches views must switch
        // threads itself.
        Schedulers.io().scheduleDirect(() -> {
            boolean success = EMClient.getInstance().isLoggedInBefore();
            if (success) {
                work.run();
            }
            listener.onSyncComplete(success);
        });
    }

    /**
     * 监听只用于它那一次同步，不留存，这里没有要清的
     */
    public void clearAllSyncListeners() {
    }

    public void addObserver(Consumer<String> observer) {
        // Duplicates are kept, so an observer added twice is notified twice.
        observers.add(observer);
    }

    public void removeObserver(Consumer<String> observer) {
        observers.remove(observer);
    }

    /**
     * 在调用线程里通知所有观察者（如群名改变）
     */
    public void notifyObserver(String msg) {
        for (Consumer<String> observer : observers) {
            try {
                // A throwing observer is logged and skipped, and the rest still run.
                observer.accept(msg);
            } catch (Exception e) {
                Logger.e(e, "notifyObserver");
            }
        }
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * 当前账号在聊天里显示的昵称和头像
     */
    public static class UserProfileManager {
        /**
         * volatile so a value set on one thread is seen by getUserInfo on another.
         */
        private volatile String nick;
        private volatile String avatar;

        public void setCurrentUserNick(String nick) {
            this.nick = nick;
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * 新消息的系统通知：设置里关了通知、或正在和这个会话聊天时不通知；点开进入聊天页
     */
    public class Notifier {

        public void onNewMsg(EMMessage message) {
            String conversationId = conversationId(message);
            // Static reference to the open chat screen, null when none is open.
            ChatActivity chat = ChatActivity.activityInstance;
            // Skipped when notifications are off in settings or the user is already looking at
            // this conversation.
            if (!AccountHelper.getNotifySetting(appContext)
                    || (chat != null && TextUtils.equals(chat.toChatUsername, conversationId))) {
                return;
            }
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating a channel that already exists only updates its name, so doing it per
                // message keeps the user's channel settings.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The title falls back from the message's nick attribute to the cached nickname and
            // then to the bare conversation id.
            String title = message.getStringAttribute("EASE_USER_NICK_NAME", null);
            if (TextUtils.isEmpty(title)) {
                EaseUser user = getUserInfo(conversationId);
                title = TextUtils.isEmpty(user.getNickname()) ? conversationId : user.getNickname();
            }
            // Non-text bodies show a fixed placeholder instead of their content.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "发来一条消息";
            Intent intent = new Intent(appContext, ChatActivity.class)
                    .putExtra("hxid", conversationId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                // Only groups get chatType; one-to-one chats leave it unset.
                intent.putExtra("chatType", 2);
            }
            // The conversation id's hash is both request code and notification id, so a new
            // message replaces that conversation's earlier notification and FLAG_UPDATE_CURRENT
            // refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, conversationId.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(appContext.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            manager.notify(conversationId.hashCode(), builder.build());
        }
    }
}
