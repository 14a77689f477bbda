/*
 * Wraps form-style POST requests bound to an activity and turns the JSON reply into success or
 * failure callbacks. A caller gets a new instance from getInstance, sets the url and params, then
 * calls one of the request methods. The reply goes through RemoteDataHandler into asyncPost or
 * asyncSimplePost, which read the "status" field, route 602 and 403 to handleErrorStatus and pass
 * everything else to the DataCallback. The static tags map is shared by every instance and gates
 * whether a reply is still delivered. asyncUploadMultiImage instead uploads images one by one on
 * an RxJava io thread and returns the collected results on the main thread.
 */
package com.velvitor.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.handongkeji.base.Impactlib;
import com.handongkeji.common.HttpHelper;
import com.handongkeji.handler.RemoteDataHandler;
import com.handongkeji.modle.ResponseData;
import com.handongkeji.utils.BitmapUtils;
import com.handongkeji.widget.NetUtils;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.mine.LoginActivity;
import com.lidroid.xutils.util.LogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpUtil {

    private static final String TAG = "MyHttpUtil";
    /**
     * Held weakly so a pending request does not keep the page alive by itself; asyncPost re-reads
     * it in the callback and drops the reply once it has been cleared.
     */
    protected WeakReference<Activity> activity;
    /**
     * Stays null until setParams is called, and request passes it to RemoteDataHandler unchanged.
     */
    protected HashMap<String, String> mParams = null;
    protected String url;
    private static final Gson GSON = new Gson();
    // 以Activity类名登记的请求；cancelCall 移除后，该页面的回调不再分发
    private static HashMap<String, String> tags = new HashMap<>();

    private MyHttpUtil(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a fresh map whose token is read from AccountHelper with the application
     * instance, so it works without an activity.
     */
    public static HashMap<String, String> createParamsWithToken() {
        HashMap<String, String> params = createEmptyParams();
        params.put("token", AccountHelper.getToken(MyApp.getInstance()));
        return params;
    }


    public static HashMap<String, String> createEmptyParams() {
        return new HashMap<>();
    }


    /**
     * Every call returns a new object, so url and params never leak between requests; only the
     * static tags map is shared.
     */
    public static MyHttpUtil getInstance(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        return new MyHttpUtil(activityWeakReference);
    }

    /**
     * The tag is an activity class name, so this silences pending replies for every instance of
     * that class until the next request registers the tag again.
     */
    public static void cancelCall(String tag) {
        tags.remove(tag);
    }

    public MyHttpUtil setParams(HashMap<String, String> params) {
        mParams = params;
        return this;
    }

    public MyHttpUtil setParams(Params params) {
        mParams = params.getParams();
        return this;
    }

    public MyHttpUtil setUrl(String url) {
        this.url = url;

        return this;
    }


    /**
     * Passes a null type and callback, so asyncPost returns at its first check when the reply
     * comes back; the request is fire-and-forget.
     */
    public void request() {
        check();
        asyncPost(activity, url, mParams, null, null);
    }

    /**
     * getInstance always stores a non-null WeakReference, so in practice only a null or empty url
     * makes this throw.
     */
    protected void check() {
        if (activity == null || TextUtils.isEmpty(url)) {
            throw new NullPointerException("activity 或 url 或params为空");
        }
    }

    /**
     * Registers the activity's class name in tags, posts through RemoteDataHandler, and in the
     * reply lambda filters out replies the page can no longer take before parsing the status.
     */
    private <T> void asyncPost(WeakReference<Activity> ac, String url, HashMap<String, String> params, Type clazz, DataCallback<T> callback) {
        Activity acty = ac.get();
        if (acty != null) {
            String tag = acty.getClass().getName();
            // Putting the tag back re-enables delivery for a class that an earlier cancelCall
            // silenced.
            tags.put(tag, tag);
            RemoteDataHandler.asyncPost(url, params, acty, false, (ResponseData response) -> {
                if (clazz == null || null == callback || ac.get() == null) return;
                Activity at = ac.get();
                if (at instanceof LifecycleOwner) {
                    // A reply that arrives after the page has been destroyed (state below CREATED)
                    // is dropped; activities that are not LifecycleOwners skip this check.
                    if (!((LifecycleOwner) at).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        return;
                    }
                }
                if (!TextUtils.isEmpty(tags.get(tag))) {

                    String respondStr = response.getJson();

                    if (!TextUtils.isEmpty(respondStr)) {
                        try {
                            JSONObject jsonObject = new JSONObject(respondStr);
                            // A missing "status" or "message" throws JSONException. That is
                            // reported to onFiled as a failed server reply.
                            int status = jsonObject.getInt("status");
                            // Only status 1 counts as success; Gson maps the whole reply string
                            // onto clazz, so the type has to describe the full envelope and not
                            // just a data field.
                            if (1 == status) {
                                T bean = GSON.fromJson(respondStr, clazz);
                                callback.onSuccess(bean);
                            } else {
                                // Read again because the weak reference can be cleared between the
                                // first check and this point.
                                Activity activity = ac.get();
                                if (activity == null) return;
                                // A true result means a dialog has taken over, so the caller's
                                // onFiled is skipped.
                                if (!handleErrorStatus(activity, status)) {
                                    callback.onFiled(status, jsonObject.getString("message"));
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFiled(404, "连接服务器失败...");
                        }

                    } else {
                        // An empty reply is reported as 404 when a network is available and as
                        // -200 when it is not, so callers can tell a server failure from being
                        // offline.
                        if (NetUtils.isNet(Impactlib.getContext())) {
                            callback.onFiled(404, "连接服务器失败...");
                        } else {
                            callback.onFiled(-200, "请检查网络...");
                        }
                    }
                } else {
                    LogUtils.d("取消请求" + url);
                }

            });
        }

    }

    /**
     * Returns true for 602 and 403 after showing a dialog, and false for any other status so the
     * caller reports it. For 602 the logout and dialog happen only if a user is logged in, but
     * true is returned either way.
     */
    private boolean handleErrorStatus(Activity activity, int status) {


        if (status == 602) {  //账号异地登录
            boolean isLogin = AccountHelper.isLogin(activity);
            if (isLogin) {
                AccountHelper.logout(activity);
                HXUtils.logout();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("账号异地登录，如非本人操作密码可能已泄露。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Clearing the task before starting LoginActivity leaves the login
                                // page as the only screen.
                                activity.finishAffinity();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        });
                AlertDialog dialog1 = builder.create();
                // Not cancelable, so the confirm button is the only way out of the dialog.
                dialog1.setCancelable(false);
                dialog1.show();

            }

            return true;
        } else if (status == 403) {
            //登录超时
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setMessage("登录已过时，请重新登录")
                    .addAction(0, R.string.cancel, -1, (d, index) -> d.dismiss())
                    .addAction(0, R.string.confirm, -2, (d, index) -> {
                        d.dismiss();
                        // Unlike the 602 case, this opens the login page without logging out or
                        // finishing the current task.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    })
                    .show();
            return true;
        }
        return false;

    }

    public <T> void request(Class<T> clazz, @NonNull DataCallback<T> callback) {
        request((Type) clazz, callback);
    }

    /**
     * Taking a Type lets callers pass parameterized types, which a plain Class cannot express.
     */
    public <T> void request(Type clazz, @NonNull DataCallback<T> callback) {
        check();
        asyncPost(activity, url, mParams, clazz, callback);
    }

    /**
     * On success the callback receives the reply's "message" string rather than a parsed body.
     */
    public void requestSimple(DataCallback<String> callback) {
        check();
        asyncSimplePost(activity, url, mParams, callback);
    }

    /**
     * Unlike asyncPost, there is no lifecycle-state check before success is delivered; only 602 and
     * 403 replies are dropped once the activity is finishing. The lambda captures acty directly, so
     * the activity stays reachable until the response arrives.
     */
    private void asyncSimplePost(WeakReference<Activity> ac, String url, HashMap<String, String> params, @NonNull DataCallback<String> callback) {
        Activity acty = ac.get();

        if (acty != null) {
            String tag = acty.getClass().getName();
            tags.put(tag, tag);
            RemoteDataHandler.asyncPost(url, params, acty, false, (ResponseData data) -> {

                if (TextUtils.isEmpty(tags.get(tag))) {
                    LogUtils.d("取消请求" + url);
                    return;
                }
                String respondStr = data.getJson();

                if (!TextUtils.isEmpty(respondStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(respondStr);
                        int status = jsonObject.getInt("status");
                        // Read before the status check, so a status-1 reply that has no "message"
                        // still raises JSONException and is reported as 404.
                        String msg = jsonObject.getString("message");
                        if (1 == status) {
                            callback.onSuccess(msg);
                        } else {
                            // A finishing activity can no longer show the 602/403 dialogs.
                            if ((status == 602 || status == 403) && acty.isFinishing()) return;
                            if (!handleErrorStatus(acty, status)) {
                                callback.onFiled(status, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFiled(404, "连接服务器失败...");
                    }

                } else {
                    if (NetUtils.isNet(acty)) {
                        callback.onFiled(404, "连接服务器失败...");
                    } else {
                        callback.onFiled(-200, "请检查网络...");
                    }
                }
            });

        }

    }

    /**
     * Checks the network up front and reports -200 straight away. Otherwise, on the io thread, it
     * compresses each existing file into a temp copy, posts it with the "filemark" param, and
     * keeps the "data" string of each status-1 reply. The resulting list, which can be shorter
     * than imags but keeps input order, reaches onSuccess only if the tag is still registered.
     */
    public void asyncUploadMultiImage(final Activity activity, final String fileMark, final List<String> imags, DataCallback<List<String>> callback) {

        if (!NetUtils.isNet(Impactlib.getContext())) {
            callback.onFiled(-200, "请检查网络...");
            return;
        }

        final String tag = activity.getClass().getName();
        tags.put(tag, tag);



        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                List<String> imageList = new ArrayList<>();
                HashMap<String, String> params = new HashMap<>();
                // Reused on every pass; the put under "file" replaces the previous entry, so each
                // multipart post carries a single image.
                HashMap<String, File> files = new HashMap<>();
                params.put("filemark", fileMark);
                for (int i = 0; i < imags.size(); i++) {
                    String image = imags.get(i);
                    File file2 = new File(image);
                    if (file2 != null && file2.exists()) {
                        // The temp copy sits next to the source as "temp" plus the original name,
                        // for example /a/b.jpg becomes /a/tempb.jpg.
                        File file1 = new File(file2.getParent(), "temp" + file2.getName());
                        if (!file1.exists()) {
                            file1.createNewFile();
                        }

                        File filePath2 = BitmapUtils.compressBitmap(image, file1.getAbsolutePath(), 0);
                        files.put("file", filePath2);

                        String upfileJson = HttpHelper.multipartPost(UrlConfig.URL_UPLOAD_IMAGE, params, files);//上传图片

                        if (com.handongkeji.utils.CommonUtils.isStringNull(upfileJson)) {
                            // A failed or rejected upload is only logged and left out of the
                            // result list; the callback is not told which image failed.
                            Log.d(TAG, "error: uploadimage " + image);
                        } else {
                            try {
                                JSONObject jsonObject1 = new JSONObject(upfileJson);
                                int status = jsonObject1.getInt("status");
                                String msg = jsonObject1.getString("message");
                                String data = jsonObject1.getString("data");
                                if (1 == status) {
                                    imageList.add(data);
                                } else {
                                    Log.d(TAG, status + "error: " + msg);
                                }
                            } catch (JSONException e) {
                                Log.d(TAG, "error: uploadimage " + image);
                            }
                            // The temp copy is removed after a non-empty reply, whether or not the
                            // upload succeeded.
                            file1.delete();
                        }
                    }
                }
                emitter.onNext(imageList);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((imageList) -> {
                    if (callback != null && !TextUtils.isEmpty(tags.get(tag))) {
                        callback.onSuccess(imageList);
                    }

                });

    }


    public void onSuccess(List<String> imageList, DataCallback<List<String>> callback) {
        callback.onSuccess(imageList);
    }
}
