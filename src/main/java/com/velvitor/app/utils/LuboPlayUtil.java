/*
 * Control bar that plays one audio stream at a time through a MediaplayerHelper, with previous,
 * play and next buttons and a cover image. The host starts a track with setAudioUrl and handles
 * previous and next through the PlayBack given to setCount. It switches tracks with playPreOrNext.
 * isPlay is the shared play intention, used by the play button, completion callback, call listener
 * and lifecycle observer. The call and Home-key listeners are added on attach and removed on
 * detach, where the player is released. The context must be a FragmentActivity.
 */
package com.velvitor.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.MediaplayerHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

/**
 * 描述: 录播音乐播放
 */

public class LuboPlayUtil extends ConstraintLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, GenericLifecycleObserver {

    private RoundImageView ivHead;
    private ImageView ivPrevious, ivPlay, ivNext;
    private QMUITipDialog tipDialog;
    /**
     * Starts true and is set true whenever a track starts; the play button flips it, and
     * completion or a ringing call clear it.
     */
    private boolean isPlay = true;
    /**
     * True only while a ringing call holds playback, so the idle state resumes only call-paused
     * tracks.
     */
    private boolean pausedByCall = false;
    /**
     * Host callback for previous and next; both buttons do nothing while it is null.
     */
    private PlayBack count;
    /**
     * Once setPlayEnable is called this stays true, and the play button then only shows a toast
     * instead of toggling.
     */
    private boolean isPlayEnable = false;
    public String coverpic;
    //播放框架
    private MediaplayerHelper playerHelper;
    private MyPhoneListener phoneListener;
    private HomeWatcherReceiver mHomeWatcherReceiver;

    public LuboPlayUtil(Context context) {
        this(context, null);
    }

    public LuboPlayUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_play, this);
        ivPrevious = (ImageView) findViewById(R.id.iv_previous);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        ivHead = (RoundImageView) findViewById(R.id.iv_head);
        playerHelper = new MediaplayerHelper();
        playerHelper.addCompletionListener(this);
        playerHelper.addPreparedListener(this);
        // After wiring the buttons, the view observes the host's lifecycle, which needs the
        // context to be a FragmentActivity.
        setListeners();
        ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
    }

    public void setPlayBtn(String coverpic) {
        this.coverpic = coverpic;
        ImageLoader.loadImage(ivHead, coverpic);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener and receiver are created on each attach; onDetachedFromWindow releases
        // these same instances.
        phoneListener = new MyPhoneListener(this);
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Service.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
        // Listeners are cleared before release so no completion or prepared callback reaches a
        // detached view.
        playerHelper.clearAllListeners();
        playerHelper.release();
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Service.TELEPHONY_SERVICE);
        // LISTEN_NONE with the same listener object stops call-state updates to it.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Pairs with registerReceiver in onAttachedToWindow; unregistering a receiver that is not
        // registered throws.
        getContext().unregisterReceiver(mHomeWatcherReceiver);
        super.onDetachedFromWindow();
    }

    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver(this);
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" when Home is pressed;
        // HomeWatcherReceiver turns that into a pause.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(mHomeWatcherReceiver, filter);
    }

    private void setListeners() {
        ivPrevious.setOnClickListener(v -> {
            // The icon is set to the playing state first; choosing and starting the new track is
            // left to PlayBack.
            if (count != null) {
                ivPlay.setImageResource(R.mipmap.zanting);
                count.pre();
            }

        });
        ivNext.setOnClickListener(v -> {
            if (count != null) {
                ivPlay.setImageResource(R.mipmap.zanting);
                count.next();
            }

        });
        ivPlay.setOnClickListener(v -> {
            // Taps do nothing until a URL is set. Then, with isPlay true, a tap pauses and sets
            // isPlay false, and the next tap plays again.
            if (!TextUtils.isEmpty(audiourl)) {
                if (isPlayEnable) {
                    ToastUtil.showShortToast("暂无音乐,不能播放");
                } else {
                    if (isPlay) {
                        pause();
                    } else {
                        play();
                    }
                    isPlay = !isPlay;
                }
            }
        });
    }

    /**
     * zanting is the icon while playing and play while paused. play and pause never touch isPlay,
     * so each caller keeps it in step.
     */
    private void play() {
        ivPlay.setImageResource(R.mipmap.zanting);
        playerHelper.play();
    }

    private void pause() {
        ivPlay.setImageResource(R.mipmap.play);
        playerHelper.pause();
    }

    public void onPlayComplete() {
    }

    public void setPlayEnable() {
        isPlayEnable = true;
    }

    public void setPreGone(boolean flag) {
        ivPrevious.setVisibility(flag ? GONE : VISIBLE);
    }

    public void setNextGone(boolean flag) {
        ivNext.setVisibility(flag ? GONE : VISIBLE);
    }

    private String audiourl;

    public void setAudioUrl(Context context, String audiourl) {
        //没有写文件权限时先申请
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without write permission, only the request with code 1 is made. The URL is not
            // stored and nothing plays, so the caller must call again after the grant; context
            // must be an Activity.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            //有权限，直接播放
            this.audiourl = audiourl;
            // Starts the track, shows the buffering dialog that onPrepared dismisses, and marks
            // the intention as playing.
            playerHelper.startPlay(audiourl);
            showTipDialog();
            ivPlay.setImageResource(R.mipmap.zanting);
            isPlay = true;
        }
    }

    private void showTipDialog() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在缓冲")
                .create();
        // The new dialog is shown before the old one is dismissed, and only the newest stays in
        // the field.
        tipDialog.show();

        if (this.tipDialog != null) {
            this.tipDialog.dismiss();
        }
        this.tipDialog = tipDialog;
    }

    public PlayBack getCount() {
        return count;
    }

    public void setCount(PlayBack count) {
        this.count = count;
    }

    /**
     * Same start sequence as the granted branch of setAudioUrl, without the permission check.
     */
    public void playPreOrNext(String audiourl) {
        this.audiourl = audiourl;
        playerHelper.startPlay(audiourl);
        showTipDialog();
        ivPlay.setImageResource(R.mipmap.zanting);
        isPlay = true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing isPlay keeps ON_RESUME from restarting a finished track; a later tap on play
        // calls play() again.
        isPlay = false;
        if (ivPlay != null) {
            ivPlay.setImageResource(R.mipmap.play);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ends the buffering dialog once the player reports it is ready.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        ivPlay.setImageResource(R.mipmap.zanting);
    }

    /**
     * Static, with a weak reference, so the telephony registration does not keep the view alive.
     */
    private static class MyPhoneListener extends PhoneStateListener {
        WeakReference<LuboPlayUtil> reference;

        public MyPhoneListener(LuboPlayUtil playUtil) {
            reference = new WeakReference<>(playUtil);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LuboPlayUtil playUtil = reference.get();
            // Example: while a track plays, RINGING sets pausedByCall and pauses. Answering falls
            // to default, and IDLE then resumes playback. If the user had paused first, isPlay is
            // false and the call changes nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲
                    if (playUtil != null && playUtil.pausedByCall) {
                        playUtil.pausedByCall = false;
                        playUtil.isPlay = true;
                        playUtil.play();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电响铃
                    if (playUtil != null && playUtil.isPlay) {
                        playUtil.isPlay = false;
                        playUtil.pausedByCall = true;
                        playUtil.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the view weakly, for the same reason as MyPhoneListener.
     */
    private static class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        WeakReference<LuboPlayUtil> reference;

        public HomeWatcherReceiver(LuboPlayUtil playUtil) {
            reference = new WeakReference<>(playUtil);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    //表示按了home键,程序到了后台
                    if (reference.get() != null) {
                        // pause() leaves isPlay as it was, so ON_RESUME restarts playback when the
                        // user comes back.
                        reference.get().pause();
                    }
                }
            }
        }
    }

    public interface PlayBack {

        //下页
        void next();

        //上页
        void pre();

        void onclickListener(String pre);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_RESUME resumes only while isPlay is still set, e.g. after a Home-key pause. ON_PAUSE
        // does nothing, and ON_DESTROY removes the observer.
        switch (event) {
            case ON_RESUME:
                if (isPlay) {
                    play();
                }
                break;
            case ON_PAUSE:
                break;
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this);
                break;
        }
    }
}
