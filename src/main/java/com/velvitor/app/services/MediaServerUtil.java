/*
 * Gives one process-wide object for controlling the media service MediaServives. Creating the
 * instance starts that service with the "initplay" command. Commands can then go to the service as
 * Intents with an "istype" extra and an optional "audiourl". bindServer binds to the service, and
 * when the connection arrives, conn stores the service object in bindService, forwards its
 * video-url callback to the listener and calls player. The playback methods call bindService
 * directly, so they work only between a connection and unbind.
 */
package com.velvitor.app.services;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.velvitor.app.MyApp;

public class MediaServerUtil {

    /**
     * Created lazily by getInstance from the application context, so the instance never holds an
     * activity.
     */
    private static MediaServerUtil mediaServerInstance = null;

    private String url;

    private Context context;

    /**
     * Null until onServiceConnected runs and again after unbind; calling the playback methods
     * while it is null throws a NullPointerException.
     */
    public MediaServives bindService;

    /**
     * Read at each service callback rather than captured, so setListener also takes effect after
     * binding.
     */
    private resuleVideoUrl listener;

    public static MediaServerUtil getInstance() {
        if (mediaServerInstance == null) {
            synchronized (MediaServerUtil.class) {
                if (mediaServerInstance == null) {
                    mediaServerInstance = new MediaServerUtil(MyApp.getInstance().getApplicationContext());
                }
            }
        }
        return mediaServerInstance;
    }

    public MediaServerUtil(Context context) {
        if (context == null) {
            // A null context is rejected at once, before any service is started.
            throw new NullPointerException("context is null");
        }
        this.context = context;
        Intent servicer = new Intent(context, MediaServives.class);
        servicer.putExtra("istype", "initplay");
        // The first getInstance call starts the service with the "initplay" command.
        context.startService(servicer);
    }

    /**
     * 启动一些初始化播放器命令
     *
     * @param isType   当前指令
     * @param audiourl 播放url
     */
    public void startCommandServer(String isType, String audiourl) {
        if (context == null) {
            throw new NullPointerException("activity is null");
        }
        // Both a null and an empty command throw; audiourl is not checked and may be null.
        if (TextUtils.isEmpty(isType)) {
            throw new NullPointerException("isType is null");
        }
        Intent servicer = new Intent(context, MediaServives.class);
        servicer.putExtra("istype", isType);
        servicer.putExtra("audiourl", audiourl);
        context.startService(servicer);
    }



    /**
     * 停止服务的时候
     */
    public void stopServer() {
        Intent servicer = new Intent(context, MediaServives.class);
        // The service is not stopped here; it is only sent the "mPause" command.
        servicer.putExtra("istype", "mPause");
        context.startService(servicer);
    }


    /**
     * 响铃的时候 暂停有来电应该调用该方法
     */
    public void callIsComing() {
        bindService.callIsComing();
    }


    public void callIsDown() {
        bindService.callIsDown();
    }


    /**
     * 播放音乐
     *
     * @param url http://xxx.mp3 路径
     */
    public void player(String url) {
        bindService.player();
        bindService.play();
    }

    /**
     * 再次播放
     */

    public void play() {
        bindService.play();
    }

    /**
     * 暂停播放
     */

    public void pause() {
        bindService.pause();
    }


    /**
     * 重新播放的时候调用
     */
    public void replay() {
        bindService.replay();
    }

    /**
     * 上一首 下一首
     */
    public void preAndNext(String url) {
        bindService.preAndNext();
    }


    /**
     * Note: 注意绑定服务 调用的
     * 播放下一首或者上一首的时候回调的url
     */
    public void setListener(resuleVideoUrl listener) {
        this.listener = listener;
    }


    public interface resuleVideoUrl {
        /**
         * 播放下一首或者上一首的时候回调的url
         *
         * @param videourl
         */
        void resultUrl(String videourl);
    }


    /**
     * 启动服务
     */

    public MediaServerUtil bindServer() {
        // Starts the service with no "istype" extra, binds to it, and returns this so calls can be
        // chained.
        Intent servicer = new Intent(context, MediaServives.class);
        context.startService(servicer);
        // The connection arrives later and asynchronously, so bindService is still null when this
        // returns, and playback calls made right away would throw.
        context.bindService(servicer, conn, Context.BIND_AUTO_CREATE);
        return this;
    }


    /**
     * 退出Activity后 解绑 绑定的业务进程防止活动内存泄漏
     *
     * @param activity 活动传入与bindServer相对应的对象
     *                 Note: bindServer 与 unbind 必须成队 最好在生命周期的onstop()或者作用相同的方法内实现
     */
    public void unbind(Activity activity) {
        // unbindService throws IllegalArgumentException if conn is not bound through the
        // context used by bindServer.
        context.unbindService(conn);
        // After unbinding, playback calls throw until bindServer connects again.
        if (bindService != null)
            bindService = null;
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect is only logged; bindService is not cleared here.
            Log.d("Tag", name.toString());
        }

        //服务被绑定成功之后执行
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast succeeds only if the service returns a MediaServives.MediaBinder, which
            // holds when it runs in the same process.
            MediaServives.MediaBinder mediabinder = (MediaServives.MediaBinder) service;
            bindService = mediabinder.getBindService();

            bindService.setStartVideoListener(videourl -> {
                if (listener != null) {
                    listener.resultUrl(videourl);
                }
            });

            // Playback starts on every connection, including a later reconnection.
            player(url);
        }
    };
}
