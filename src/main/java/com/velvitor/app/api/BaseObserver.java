/*
 * Base RxJava observer that checks the status of BaseBean responses before they reach a subclass's
 * onSuccess or onError(int, String). Statuses 1 and 2 count as success. Status 602 (login on
 * another device) and 403 (token expired) are handled here: a dialog is scheduled on the main
 * thread and stored login data is cleared, and the subclass gets no callback. Status 609 and every
 * other code go to onError. Stream exceptions are turned into numeric codes and messages, and the
 * observer disposes itself after an error or on completion. Values that are not BaseBean go
 * straight to onSuccess.
 */
package com.velvitor.app.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.stream.MalformedJsonException;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.third.UmAddAliasAndTag;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.HXUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.ResourceObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseObserver<T> extends ResourceObserver<T> implements Runnable {
    private static final int SUCCESS_CODE = 1;
    /**
     * A second status that onNext accepts as success, alongside SUCCESS_CODE.
     */
    private static final int status2 = 2;
    private static final int SERVER_FAIL = 0;
    //再另一台设备上登陆通知异常下线的方法
    private static final int MULTIDEVICE_CODE = 602;
    //TOKEN过期通知重新登陆
    private static final int TOKEN_EXPIRE_CODE = 403;
    //账号被冻结
    private static final int ACCOUNT_FROZEN_CODE = 609;

    @Override
    public void onNext(@NonNull T t) {
        if (t instanceof BaseBean) {
            String msg = ((BaseBean) t).getMessage();
            int code = ((BaseBean) t).getStatus();
            if (SUCCESS_CODE == code ||status2 == code) {
                onSuccess(t);
            } else if (MULTIDEVICE_CODE == code) {
                // The dialog needs the main thread, and onNext may run on a background scheduler.
                // Here run is the handler for a login on another device.
                AndroidSchedulers.mainThread().scheduleDirect(this::run);
            } else if (ACCOUNT_FROZEN_CODE == code) {
                // The server's message is replaced by the fixed text "账号被冻结" (account frozen).
                msg= "账号被冻结";
                onError(code, msg);
            } else if (TOKEN_EXPIRE_CODE == code) {
                //重新登陆
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        // The current activity is needed as the dialog context. If there is none,
                        // an expired token is ignored and nothing is cleared.
                        if (MyApp.getCurrentActivity() != null) {
                            newLogin();
                        }
                    });
            } else {
                onError(code, msg);
            }
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Each matching cause triggers its own onError call, so a subclass may get several calls;
        // if no cause matches, a single generic onError call is made.
        if (e instanceof CompositeException) {
            CompositeException ex = (CompositeException) e;
            boolean reported = false;
            for (Throwable throwable:ex.getExceptions()){
                if (throwable instanceof SocketTimeoutException) {// 超时
                    onError(1000, "网络连接超时，请检查您的网络状态，稍后重试");
                } else if (throwable instanceof ConnectException) {// 链接异常
                    onError(1001, "网络连接异常，请检查您的网络状态");
                } else if (throwable instanceof UnknownHostException) {
                    onError(1001, "网络连接异常，请检查您的网络状态");
                } else if (throwable instanceof MalformedJsonException) {
                    onError(1020, "数据解析错误");
                } else {
                    continue;
                }
                reported = true;
            }
            if (!reported) {
                onError(1003, e.toString());
            }
        } else {
            // A message of the form "code#text" is split into its parts; for example "500#busy"
            // becomes onError(500, "busy"). A prefix that is not numeric falls back to code 1003
            // with the whole message.
            String msg = e.getMessage();
            if (msg == null) {
                onError(1003, e.toString());
            } else if (msg.contains("#")) {
                // A limit of -1 keeps trailing empty strings, so "500#" splits into ["500", ""]
                // and parts[1] exists.
                String[] parts = msg.split("#", -1);
                Integer code = null;
                try {
                    code = Integer.parseInt(parts[0]);
                } catch (NumberFormatException ignored) {
                }
                if (code != null) {
                    onError(code, parts[1]);
                } else {
                    onError(1003, msg);
                }
            } else if (!msg.toLowerCase().contains("token")) {
                onError(1003, msg);
            }
        }
        // Disposing after reporting stops this observer from handling any further events.
        dispose();
    }

    public abstract void onSuccess(@NonNull T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onComplete() {
        dispose();
    }

    @Override
    public void run() {
        // This acts only while AccountHelper reports a login. Login data is cleared before the
        // dialog is built.
        if (AccountHelper.isLogin(MyApp.getInstance())){
            clearLogData();
                if (MyApp.getCurrentActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyApp.getCurrentActivity());
                    builder.setMessage("账号异地登录，如非本人操作密码可能已泄露。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    if (MyApp.getCurrentActivity() != null) {
                                        MyApp.getCurrentActivity().finishAffinity();
                                        MyApp.getCurrentActivity().startActivity(new Intent(MyApp.getCurrentActivity(), LoginActivity.class));
                                    } else {
                                        // With no current activity left, the process exits.
                                        System.exit(0);
                                    }

                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    // The dialog cannot be cancelled, so the only way out is the button that goes
                    // to the login screen or exits.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
        }
    }

    private void newLogin() {

        // Both buttons clear login data and finish the task's activities. Only the confirm button
        // starts LoginActivity, using the activity returned by clearLogData as the Intent context.
        new QMUIDialog.MessageDialogBuilder(MyApp.getCurrentActivity())
                .setMessage("登录已过时，请重新登录")
                .addAction(0, R.string.cancel, -1, (dialog, index) -> {
                    this.clearLogData();
                    dialog.dismiss();
                    if (MyApp.getCurrentActivity() != null) {
                        MyApp.getCurrentActivity().finishAffinity();
                    }
                }).addAction(0, R.string.confirm, -2, (dialog, index) -> {
            this.clearLogData();
            dialog.dismiss();
            if (MyApp.getCurrentActivity() != null) {
                MyApp.getCurrentActivity().finishAffinity();
                MyApp.getCurrentActivity().startActivity(new Intent(this.clearLogData(), LoginActivity.class));
            }
        })
                .show();
    }

    /**
     * Logs out through AccountHelper and HXUtils, then removes the push alias for the stored uid
     * if one is present. It returns the current activity, which may be null. The uid must be
     * numeric, because Integer.parseInt throws NumberFormatException otherwise.
     */
    private Activity clearLogData() {
        AccountHelper.logout(MyApp.getInstance());
        HXUtils.logout();
        Activity currentActivity = MyApp.getCurrentActivity();
        String uid = AccountHelper.getUid(MyApp.getInstance().getApplicationContext());
        if (!TextUtils.isEmpty(uid)) {
            UmAddAliasAndTag.RemoveAlias(Integer.parseInt(uid),currentActivity);
        }
        return currentActivity;

    }


}
