/*
 * Plain event payload with a music id, a local file path and a status string. Status is a free
 * String, so nothing here rejects values other than the two noted.
 */
package com.velvitor.app.bean;

/**
 * 背景音乐播放事件（RxBus "background_music_isplay"）。
 */
public class BackGroundMusicEntity {

    private int musicId;
    private String localUrl;
    private String status; // "play" / "pause"

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
