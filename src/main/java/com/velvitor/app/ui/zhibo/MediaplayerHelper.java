/*
 * Plays audio through one MediaPlayer, which is created on the first startPlay and reset for each
 * later source. The flag prepared gates start and pause in play and pause. The flag
 * playWhenPrepared tells the async prepare callback whether to start, and play and pause set it
 * before they act. Listeners added here run after the helper's own handling, and release frees the
 * player but keeps the listener lists.
 */
package com.velvitor.app.ui.zhibo;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 录播音频播放：一个 MediaPlayer，startPlay 换源后异步准备，准备好即开始播放（期间若已 pause 则不播）。
 * play/pause 在未准备好或已 release 时只记下意图。
 */
public class MediaplayerHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenPrepared;
    private final List<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<>();
    private final List<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();

    public void startPlay(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } else {
            // reset returns the reused player to idle, the only state in which setDataSource is
            // accepted, so a second startPlay would fail without it.
            mediaPlayer.reset();
        }
        prepared = false;
        playWhenPrepared = true;
        // If setDataSource throws, prepareAsync is skipped, the exception is only printed, and no
        // onPrepared follows.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 地址无效时不播放
            e.printStackTrace();
        }
    }

    public void play() {
        playWhenPrepared = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void addPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListeners.add(listener);
    }

    public void addCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void clearAllListeners() {
        preparedListeners.clear();
        completionListeners.clear();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playWhenPrepared) {
            mp.start();
        }
        // The extra listeners run after start, so when playWhenPrepared was set they receive a
        // player that is already playing.
        for (MediaPlayer.OnPreparedListener listener : preparedListeners) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        for (MediaPlayer.OnCompletionListener listener : completionListeners) {
            listener.onCompletion(mp);
        }
    }
}
