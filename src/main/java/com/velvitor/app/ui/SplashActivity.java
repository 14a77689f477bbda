/*
 * Plays splash.mp4 from the app assets on a SurfaceView, then opens the main screen for a
 * logged-in user or the login screen otherwise. A Timer ticking every 10 ms adds 10 to
 * playPosition as an estimate of elapsed milliseconds. Once the video's duration minus that
 * estimate is 300 ms or less, the timer cancels itself, navigates and stops playback. After about
 * 300 ms, the cover image is hidden on the main thread. The skip button ends the splash early in
 * the same way, and back presses are ignored.
 */
package com.velvitor.app.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityLaunchPageBinding;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.utils.AccountHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements SurfaceHolder.Callback {

    private ActivityLaunchPageBinding binding;
    private MediaPlayer player;
    private int playPosition;
    /**
     * Guards the single schedule call: a TimerTask can be scheduled only once, and surfaceCreated
     * can run again when the surface is rebuilt.
     */
    private boolean timerScheduled;
    TimerTask timerTask = new TimerTask() {
        public void run() {
            MediaPlayer p = player;
            if (p != null) {
                try {
                    // Example: for a 5000 ms video, the check passes once playPosition reaches
                    // 4700, after about 470 ticks.
                    if (p.getDuration() - playPosition <= 300) {
                        timer.cancel();
                        navigete();
                        p.stop();
                    } else {
                        playPosition = playPosition + 10;
                    }
                } catch (IllegalStateException e) {

                    // getDuration throws IllegalStateException while the player is in a state with
                    // no duration; the estimate keeps advancing anyway.
                    playPosition = playPosition + 10;
                }
                if(playPosition >= 300){
                    // isShown is read on the timer thread; only the visibility change is posted to
                    // the main thread, because views may be changed only there.
                    if(binding.image.isShown()) {
                        AndroidSchedulers.mainThread()
                                .scheduleDirect(()->{
                                    binding.image.setVisibility(View.GONE);
                                });
                    }
                }
            }
        }
    };
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch_page);
        binding.image.setImageResource(R.drawable.bitmap);
        binding.surfaceView.getHolder().addCallback(this);

        binding.tvSkip.setOnClickListener(v -> {
            timer.cancel();
            navigete();
            if (player != null) {
                player.stop();
            }
        });
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A player left from an earlier surface is released before a new one is created.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(holder);

            AssetFileDescriptor fd = getAssets().openFd("splash" + ".mp4");
            try {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // The descriptor is closed after setDataSource, even when that call throws.
                fd.close();
            }
            player.prepare();
            player.start();
            // A restart resets the estimate, but the timer that is already running is kept.
            playPosition = 0;
            if (!timerScheduled) {
                timer.schedule(timerTask, 0, 10);
                timerScheduled = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // At end - clean up player
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Empty, so the back key cannot leave the splash screen.
        return;
    }

    /**
     * 已登录进入主界面，否则进入登录界面
     */
    private void navigete() {
        if (AccountHelper.isLogin(this)) {
            startActivity(new Intent(this, AwarsActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // finish runs 300 ms after the next activity is requested, posted through the image view.
        binding.image.postDelayed(() -> finish(), 300);
    }
}
