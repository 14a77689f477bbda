/*
 * Receives Umeng push messages and logs them: the JSON in the body extra is parsed into a
 * UMessage, then the raw text, custom payload, title and text go to the debug log. A missing or
 * malformed body throws before any logging, and only the exception message is logged as an error.
 */
package com.velvitor.app.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * TAG is the full class name, which is longer than lint's tag limit.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //取得消息体
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.d(TAG, "message=" + message);    //消息体
            Log.d(TAG, "custom=" + msg.custom);    //自定义消息的内容
            Log.d(TAG, "title=" + msg.title);    //通知标题
            Log.d(TAG, "text=" + msg.text);    //通知内容
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
