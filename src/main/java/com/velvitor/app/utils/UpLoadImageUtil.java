/*
 * Uploads a local image file as a multipart form and passes the string the server returns to a
 * caller-supplied callback. uploadImage wraps the file in a request body and posts it through the
 * shared data service. The request runs with the app's observable scheduler, and on success the
 * callback receives code 0 and the response's data field.
 */
package com.velvitor.app.utils;

import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：上传图片
 */
public class UpLoadImageUtil {
    public static void uploadImage(String filePath, final OnDataCallback<String> callback){
        File file = new File(filePath);
        // 和后端约定好Key，这里的partName是用file
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody).build();


        // The leading "1" is passed to the service unchanged. compose applies the shared scheduler
        // transformer before subscribing, so the request and the callback run on the threads that
        // transformer selects.
        Api.getDataService().uploadImage("1",multipartBody).compose(BaseLife.<BaseBean<String>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> stringBaseBean) {
                        String data = stringBaseBean.getData();
                        callback.callback(0,data);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Generic result callback carrying a status code and a typed payload; uploadImage uses it with
     * String and reports 0 on success.
     */
    public interface OnDataCallback<T> {
        void callback(int code, T data);
    }
}
