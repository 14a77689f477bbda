/*
 * Plays audio from a URL in a Service that can be both started and bound, driving one MediaPlayer
 * through reset, async prepare and start. Commands arrive in three ways: start intents whose
 * ISTYPE extra picks an action, calls made through MediaBinder, or broadcasts from the
 * notification buttons handled by the click receiver. A player must exist (created by INITPLAY or
 * FIRSTPLAY) before pause or call handling, because those methods call mediaPlayer directly. The
 * fields playPosition and pause are shared state: a saved position makes onPrepared seek instead
 * of firing the StartVideo callback, and pause decides whether a toggle resumes or restarts. When
 * playback completes, the service drops its foreground notification and stops itself.
 */
package com.velvitor.app.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.velvitor.app.R;
import com.velvitor.app.ui.AwarsActivity;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Method;

public class MediaServives extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Static flag read by initnoitification to choose the play/pause button's image and broadcast;
     * true wires the button to the ispause action.
     */
    public static boolean isplay=true;
    /**
     * Broadcast actions sent by the notification buttons and matched by the click receiver
     * registered in onCreate.
     */
    public static String ispause = "action.pause";
    public static String start = "action.start";
    public static String delete = "action.delete";
    public static String jump = "action.jump";

    public MediaPlayer mediaPlayer;

    /**
     * Source for every play call; each start command overwrites it from the audiourl extra, so a
     * command without that extra sets it to null and later play calls do nothing.
     */
    private String videoUrl;
    private StartVideo listener;
    /**
     * Milliseconds saved by callIsComing; while above 0, onPrepared seeks here and clears it
     * instead of invoking the listener.
     */
    private int playPosition;
    /**
     * True only after pause() has paused a playing player; it lets the toggle resume rather than
     * restart from 0.
     */
    private boolean pause;

    public MediaServives() {
    }

    private MediaBinder myBinder = new MediaBinder();

    /**
     * 初始化播放器
     */
    public void player() {
        initPlay();
    }

    /**
     * Creates a fresh player on the music stream with this service as completion and prepared
     * listener; it does not release the previous player, so the callers that replace one
     * (FIRSTPLAY, preAndNext) release it first.
     */
    private void initPlay() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
    }







    //来电操作，音乐播放器执行--停掉音乐播放
    public void callIsComing() {
        // A stopped player cannot resume, so the position is saved first; callIsDown later
        // prepares the source again and onPrepared seeks back to it.
        if (mediaPlayer.isPlaying()) {
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
    }

    //接电话，音乐播放器继续播
    public void callIsDown() {
        if (playPosition > 0) {
            // onPrepared clears the position once it has seeked there.
            play(playPosition,false);
        }
    }

    //重新播放
    public void replay() {
        // A playing player only needs a seek; otherwise the source is prepared again from the
        // start.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            play(0,false);
        }
    }

    //播放
    public void play() {
        play(0,false);
    }

    //播放上一条/下一条
    public void preAndNext() {
        // The old player is released, and play(0, true) builds a new one through initPlay before
        // loading videoUrl.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        play(0,true);
    }
    //暂停
    public boolean pause(){
        // Toggles across three cases: if playing, pause and set the flag; if paused by this
        // method, start and clear it; otherwise (stopped, completed or never started), replay from
        // 0. Returns the resulting paused state.
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            pause = true;
        }else if(pause){
            mediaPlayer.start();
            pause = false;
        }else{
            replay();
        }
        return pause;
    }
    //获取当前暂停状态
    public boolean getIsPause(){
        return pause;
    }
    //获取当前播放状态
    public boolean getIsPlaying(){
        boolean isPlay =false;
        // Any exception, such as one from a null or released player, makes this report not
        // playing.
        try{
            isPlay = mediaPlayer.isPlaying();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isPlay;
    }

    /**
     * 播放url
     */
    private void play(int playPosition, boolean rePlay) {
        // A null or empty URL turns every play request into a no-op.
        if (!TextUtils.isEmpty(videoUrl)) {
            try {
                if (rePlay) {
                    //重置防止状态错误
                    initPlay();
                }
                // setDataSource needs an idle player, so a playing, paused, stopped or completed
                // one is reset first. A bad URL throws, is caught below, and playback does not start.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                // Preparation completes asynchronously; playback actually starts in onPrepared,
                // not here.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts, then seeks if a call interrupted playback. Example: callIsComing stored 42000,
        // callIsDown prepares from scratch, and this seeks to 42000, resets the position to 0 and
        // skips the listener. A fresh start, with position 0, passes the URL to the listener
        // instead.
        mediaPlayer.start();
        if (playPosition > 0) {
            mediaPlayer.seekTo(playPosition);
            playPosition = 0;
        } else {
            if (listener != null) {
                listener.starVideoCallBack(videoUrl);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients get the service instance through MediaBinder.getBindService and call its
        // public methods directly.
        return myBinder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Read before the switch, so every command, even pause or stop, replaces the URL that
            // later play calls use.
            videoUrl = intent.getStringExtra("audiourl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String isType = null;
        try {
            isType = intent.getStringExtra(ISTYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A start intent without an action type stops the service.
        if (TextUtils.isEmpty(isType)) {
            stopSelf();
        } else {
            switch (isType) {
                //初始化播放器
                case INITPLAY:
                    player();
                    break;
                //替换后重新播放音频音乐
                case FIRSTPLAY:
                    // Releases any existing player before player() creates a new one, then
                    // prepares the current URL on it.
                    if (mediaPlayer!=null){
                        mediaPlayer.release();
                    }
                    player();
                    play();
                    break;
                //播放
                case MPLAY:
                       play();
                        break;
                case MPAUSE:
                    pause();
                    break;
                //来电操作，音乐播放器执行--停掉音乐播放
                case MTELCALL:
                    callIsComing();
                    break;
                //接电话，音乐播放器继续播
                case MTELDOWN:
                    callIsDown();
                    break;
                //重新播放
                case MREPLAY:
                    replay();
                    break;
                //播放上一条/下一条
                case MPREANDNEXT:
                    preAndNext();
                    play();
                    break;
                //停止服务
                case STOP:
                    stopSelf();
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //播放完毕后通知播放状态，移除通知并停止服务
        RxBus.get().post("tag_music_isplay","isPlay");

        // If the player still reports playing it is paused; then the foreground notification is
        // removed before stopSelf leads to onDestroy.
        renovenotification();

        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so the notification buttons work for the
        // service's whole lifetime.
        initReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(click);
        if (mediaPlayer != null) {
            //销毁播放器
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public class MediaBinder extends Binder {
        public MediaServives getBindService() {
            return MediaServives.this;
        }
    }

    private void initReceiver() {
        IntentFilter previousMusicFilter = new IntentFilter();
        previousMusicFilter.addAction(ispause);
        previousMusicFilter.addAction(start);
        previousMusicFilter.addAction(delete);
        previousMusicFilter.addAction(jump);
        registerReceiver(click, previousMusicFilter);

    }

    /**
     * Dispatches by action: delete removes the notification; jump opens the app and collapses the
     * shade; ispause toggles through pause(). Any other action (start) resumes if pause() had
     * paused playback, and otherwise prepares videoUrl from the start.
     */
    BroadcastReceiver click = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("音频", "BindService=>ShowLog"+intent.getAction());
            if (intent.getAction().equals(delete)){

                renovenotification();
            }else if (intent.getAction().equals(jump)){
                start();
                collapseStatusBar();

            }else if (intent.getAction().equals(ispause)){
               pause();
            }else if (pause){
                // 暂停中：继续播放
                pause();
            }else {
                play();
            }

        }
    };
    /**
     * Set from outside before initnoitification runs; each is applied to the notification layout
     * only when non-null.
     */
    public static String title ;
    public Bitmap bitmap;
    private Notification myNotification;

    /**
     * Builds an ongoing custom-layout notification and makes the service foreground with it. Every
     * button sends a broadcast back to the click receiver, and FLAG_CANCEL_CURRENT replaces any
     * earlier PendingIntent with the same action and request code. The delete and jump intents
     * share code 10 but stay distinct because their actions differ.
     */
    public void initnoitification() {
        myNotification = new Notification(R.mipmap.logo, "互联出行音乐", System.currentTimeMillis());
        NotificationManager myNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        myNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.item_notification);

        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.fengmian, bitmap);
        }
        if (title != null) {
            remoteViews.setTextViewText(R.id.jianjie, title);
        }
        PendingIntent pendingIntent;
        if (isplay) {
            Log.i("音频", "BindService=>isplau=true");
            remoteViews.setImageViewResource(R.id.yinyue, R.mipmap.play);
            Intent previousButtonIntent = new Intent(ispause);
            pendingIntent = PendingIntent.getBroadcast(this, 0,
                    previousButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.yinyue, pendingIntent);

        } else {
            Log.i("音频", "BindService=>isplau=false");
            remoteViews.setImageViewResource(R.id.yinyue, R.mipmap.zanting);
            Intent previousButtonIntent = new Intent(start);
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 0,
                    previousButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.yinyue, pendingIntent1);
        }
        Intent previousButtonIntent = new Intent(delete);
        pendingIntent = PendingIntent.getBroadcast(this, 10,
                previousButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.guanbi, pendingIntent);

        Intent jumpgrowth = new Intent(jump);
        PendingIntent jumpintent = PendingIntent.getBroadcast(this, 10,
                jumpgrowth, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.all, jumpintent);

        myNotification.contentView = remoteViews;
        myNotification.flags = Notification.FLAG_ONGOING_EVENT;
        myNotification.priority = Notification.PRIORITY_MAX;

        // Id 1 is the id that renovenotification and removenotification cancel. startForeground
        // refuses id 0.
        myNotificationManager.notify(1, myNotification);
        startForeground(1,myNotification);


    }


    /**
     * Used by the close button and on completion: it pauses, leaves the foreground state and
     * cancels notification 1.
     */
    private void renovenotification(){
        // Only a playing player is paused; the toggle would resume a paused one.
        if (getIsPlaying()) {
            pause();
        }
        // A foreground notification is removed with the foreground state.
        stopForeground(true);
        NotificationManager myNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        myNotificationManager.cancel(1);



    }

    /**
     * Cancels notification 1 without leaving the foreground state or touching the player.
     */
    private void removenotification(){

        NotificationManager myNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        myNotificationManager.cancel(1);
    }


    public void ShowLog(){
        Log.i("音频", "BindService=>ShowLog");
    }

    /**
     * Closes the notification shade by reflection on the status bar service: API 16 and below
     * expose collapse, later versions collapsePanels. Any failure is printed and ignored.
     */
    public void collapseStatusBar() {
        try {
            Object statusBarManager = getSystemService("statusbar");
            Method collapse;
            if (android.os.Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }

    }

    /**
     * Opens AwarsActivity when this app's task is on top, and otherwise the package's launch
     * intent. NEW_TASK is required because a Service context has no activity task.
     */
    public void start(){
        if(isRunningForeground(getApplicationContext())){
            //进入到首页
            Log.i("NotificationReceiver", "the app process is alive");
            Intent mainActivity = new Intent(getBaseContext(), AwarsActivity.class);
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainActivity);
        }else{ //The process was dead
            Log.i("NotificationReceiver", "the app process is dead");
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.velvitor.app");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launchIntent);
        }

        collapseStatusBar();

    }


    private boolean isRunningForeground(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        // Checks only the top activity of the most recent task, as returned by getRunningTasks(1).
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())) {
            return true;
        }

        return false;
    }








    /**
     * Called from onPrepared with the URL whenever playback begins from the start, but not when
     * resuming after a call.
     */
    public interface StartVideo {
        //开始播放回调
        public void starVideoCallBack(String videoUrl);
    }

    public StartVideo getListener() {
        return listener;
    }

    public void setStartVideoListener(StartVideo listener) {
        this.listener = listener;
    }
    /**
     * ISTYPE is the extra's key, and the other constants are the values onStartCommand switches
     * on; an unmatched value does nothing.
     */
    public final static String INITPLAY ="initplay";
    public final static String ISTYPE = "istype";
    public final static String STOP="mStop";
    public final static String MPLAY="mPlay";
    public final static String MPAUSE="mPause";
    public final static String MTELCALL="mTelCall";
    public final static String MTELDOWN="mTelDown";
    public final static String MREPLAY="mReplay";
    public final static String MPREANDNEXT="mPreAndNext";
    public final static String FIRSTPLAY="firstPlay";

}
