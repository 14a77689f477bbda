/*
 * Base data model that holds its activity only through a weak reference, so a pending model does
 * not keep the activity alive, and uses the MyHttpUtil instance fetched for that activity.
 * uploadImage starts the multi-image upload only while the activity still exists; once the
 * activity is collected the call does nothing and the callback is never invoked.
 */
package com.velvitor.app.base;

import android.app.Activity;

import com.velvitor.app.utils.MyHttpUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaseModel {
    public final static String token = "token";
    protected final MyHttpUtil httpUtil;
    protected WeakReference<Activity> activityWeakReference;

    public BaseModel(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        httpUtil = MyHttpUtil.getInstance(activity);

    }

    public void uploadImage(List<String> images, DataCallback<List<String>> callback) {
        Activity activity = activityWeakReference.get();
        if (activity != null) {
            httpUtil.asyncUploadMultiImage(activity, "1", images, callback);
        }
    }



}
