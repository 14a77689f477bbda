// Small in-process replacement of the chat SDK (its server cannot be had): the client, its accounts and sessions.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 所有账号都在本进程内存中（静态表），同一时刻只有一个账号登录（getCurrentUser）。
 * 状态在调用线程里立即改变；异步接口的回调在后台线程执行，消息监听在主线程回调。
 */
public class EMClient {
    /** 所有聊天状态（账号、会话、好友、群）共用的锁 */
    static final Object LOCK = new Object();
    /**
     * Accounts exist only in this static map, so they last only as long as the process and only
     * this process sees them; the real SDK keeps accounts on its chat server.
     */
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-callback");
        t.setDaemon(true);
        return t;
    });
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    /** 一个聊天账号的数据 */
    static class Account {
        String password; // null：还没注册/登录过，但已有别人发给他的消息或申请
        final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
        final Set<String> contacts = new HashSet<>();
        final Map<String, String> invitations = new HashMap<>(); // 申请人 -> 理由
        final List<EMMessage> pending = new ArrayList<>(); // 未送达监听的消息（账号不在线时收到）

        EMConversation conversation(String id, boolean group) {
            EMConversation c = conversations.get(id);
            if (c == null) {
                c = new EMConversation(id, group);
                conversations.put(id, c);
            }
            return c;
        }
    }

    interface Op {
        void run() throws HyphenateException;
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** 有账号处于登录状态 */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** 注册账号（阻塞） */
    public void createAccount(String username, String pwd) throws HyphenateException {
        checkName(username, pwd);
        synchronized (LOCK) {
            Account a = account(username);
            if (a.password != null) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist: " + username);
            }
            a.password = pwd;
        }
    }

    /**
     * 登录；未注册的账号在首次登录时以该密码注册。已有别的账号登录时直接切换到新账号。
     * 账号离线期间收到的消息在 onSuccess 之后交给消息监听。
     */
    public void login(String username, String pwd, EMCallBack callback) {
        Account a;
        try {
            checkName(username, pwd);
            synchronized (LOCK) {
                a = account(username);
                // A name with no password yet gets registered here on its first login, whereas the
                // real SDK fails the login of an account the server does not have.
                if (a.password == null) {
                    a.password = pwd;
                } else if (!a.password.equals(pwd)) {
                    throw new HyphenateException(EMError.USER_AUTHENTICATION_FAILED, "invalid password");
                }
                currentUser = username;
            }
        } catch (HyphenateException e) {
            background.execute(() -> callback.onError(e.getErrorCode(), e.getMessage()));
            return;
        }
        background.execute(() -> {
            callback.onSuccess();
            chatManager.deliverPending(a);
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored, and logout always succeeds without a server call; in the real
        // SDK that flag decides whether the push token is unbound.
        currentUser = null;
        background.execute(callback::onSuccess);
    }

    private static void checkName(String username, String pwd) throws HyphenateException {
        if (username == null || !username.matches("[A-Za-z0-9_.\\-]+") || pwd == null || pwd.isEmpty()) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name or password");
        }
    }

    // ---- 各管理器共用 ----

    /** 账号数据，没有则建一个（调用方持有 LOCK） */
    static Account account(String name) {
        Account a = accounts.get(name);
        if (a == null) {
            a = new Account();
            accounts.put(name, a);
        }
        return a;
    }

    /** 当前登录账号名，未登录抛 USER_NOT_LOGIN */
    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    static void onBackground(Runnable r) {
        background.execute(r);
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** 执行阻塞操作，再在后台线程回调结果 */
    static void call(Op op, EMCallBack callback) {
        try {
            op.run();
            background.execute(callback::onSuccess);
        } catch (HyphenateException e) {
            background.execute(() -> callback.onError(e.getErrorCode(), e.getMessage()));
        }
    }
}
