/*
 * Wraps the Hyphenate IM client for registration, login, logout and storing contacts and groups.
 * createHXAccountAndLogin registers on a new thread and turns any failure into a string resource
 * id. On success it logs in, and the consumer always gets 0 or a resource id on the main thread.
 * loginHX merges the login with the contact and group sync callbacks on DemoHelper and reports
 * "success" only when all three succeed. saveContact and deleteContact build the contact name from
 * the numeric user id with the same fixed prefix.
 */
package com.velvitor.app.utils;

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.ui.chat.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成和登录环信账号
 */
public class HXUtils {

    /**
     * 生成环信账号并登陆
     */
    public static void createHXAccountAndLogin(final String account, final String pwd, final Consumer<? super Integer> consumer) {
        // Registration runs off the main thread and emits one Integer: 0 for success, or a string
        // resource id. Android resource ids are never 0, so the two cannot be confused.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            try {
                // 在后台执行开启子线程注册
                // 创建用户
                EMClient.getInstance().createAccount(account, pwd);
                e.onNext(0);
            } catch (HyphenateException ex) {
                // 注册失败
                int errorCode = ex.getErrorCode();
                // Each known error code has its own message, e.g. USER_ALREADY_EXIST yields
                // R.string.User_already_exists; any other code falls back to Registration_failed.
                if (errorCode == EMError.NETWORK_ERROR) {
                    e.onNext(R.string.network_anomalies);
                } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                    e.onNext(R.string.User_already_exists);
                } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                    e.onNext(R.string.registration_failed_without_permission);
                } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                    e.onNext(R.string.illegal_user_name);
                } else {
                    e.onNext(R.string.Registration_failed);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // A nonzero value is a failure message id and goes straight to the caller;
                    // login is attempted only after registration succeeded.
                    if (integer != 0) {
                        try {
                            consumer.accept(integer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // This callback is outside the Rx chain, so each outcome is posted back
                        // with scheduleDirect to keep every consumer call on the main thread.
                        EMClient.getInstance().login(account, pwd, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                //登陆成功
                                EMClient.getInstance().chatManager().loadAllConversations();
                                EMClient.getInstance().groupManager().loadAllGroups();
                                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                    try {
                                        consumer.accept(0);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                //登陆失败
                                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                    try {
                                        // A login failure after registration is reported as
                                        // Registration_failed; the SDK code and text are dropped.
                                        consumer.accept(R.string.Registration_failed);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                });
    }

    /**
     * 登陆环信
     */
    public static void loginHX(final String account, Consumer<String> consumer) {
        // Each of the three merged sources emits exactly one Boolean and then completes: the login
        // result, then the contact sync and group sync results.
        List<Observable<Boolean>> list = new ArrayList<>();
        // Emits true only after loading conversations and groups, and false on any login error,
        // discarding its code and message.
        list.add(Observable.create(emitter -> EMClient.getInstance().login(account, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                //登陆成功
                EMClient.getInstance().chatManager().loadAllConversations(); // 加载所有数据
                EMClient.getInstance().groupManager().loadAllGroups(); // 加载所有数据
                emitter.onNext(true);
                emitter.onComplete();
            }

            @Override
            public void onError(final int code, String message) {
                emitter.onNext(false);
                emitter.onComplete();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        })));

        // The sync listeners are added to DemoHelper, and each one's success flag becomes its
        // source's single value; clearAllSyncListeners in the result handler removes them.
        list.add(Observable.create(emitter -> DemoHelper.getInstance().addSyncContactListener(success -> {
            emitter.onNext(success);
            emitter.onComplete();
        })));
        list.add(Observable.create(emitter -> DemoHelper.getInstance().addSyncGroupListener(success -> {
            emitter.onNext(success);
            emitter.onComplete();
        })));

        // all() yields true only if every merged value is true, and yields false as soon as any
        // source emits false.
        Observable.merge(list).observeOn(AndroidSchedulers.mainThread())
                .all(aBoolean -> aBoolean).subscribe(
                aBoolean -> {
                    DemoHelper.getInstance().clearAllSyncListeners();
                    // The consumer gets the literal "success", or the localized Login_failed text;
                    // a stream error passes its message instead.
                    if (aBoolean) {
                        consumer.accept("success");
                    } else {
                        consumer.accept(MyApp.getInstance().getString(R.string.Login_failed));
                    }
                }, throwable -> consumer.accept(throwable.getMessage())
        );
    }

    public static void logout() {
        logout(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
                //退出登陆失败
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public static void logout(EMCallBack callBack) {
        DemoHelper.getInstance().logout(true, callBack);
    }

    /**
     * 保存好友
     */
    public static void saveContact(long userid, String nick, String avatar) {
        // The IM username is the user id with the prefix "hlcx", e.g. 42 becomes "hlcx42";
        // deleteContact builds the same name, so both must change together.
        EaseUser user = new EaseUser("hlcx" + userid);
        user.setNickname(nick);
        user.setAvatar(avatar);
        DemoHelper.getInstance().saveContact(user);
    }

    /**
     * 保存群
     */
    public static void saveGroup(String toChatUsername, String groupName, String icon) {
        // A group goes into the same contact store as a user, with the chat id as username and the
        // group name and icon as nickname and avatar.
        EaseUser user = new EaseUser(toChatUsername);
        user.setNickname(groupName);
        user.setAvatar(icon);
        DemoHelper.getInstance().saveContact(user);
    }


    /**
     * 删除好友
     */
    public static void deleteContact(long userid, DataCallback<String> callback) {
        // Both outcomes are posted to the main thread; a failure always reports code 0 and appends
        // the SDK message to a fixed prefix.
        EMClient.getInstance().contactManager().aysncDeleteContact("hlcx" + userid, new EMCallBack() {
            @Override
            public void onSuccess() {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onSuccess(""));
            }

            @Override
            public void onError(int code, String error) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onFiled(0, "删除好友失败 : " + error));
            }

            @Override
            public void onProgress(int pregress, String status) {
            }
        });
    }

}
