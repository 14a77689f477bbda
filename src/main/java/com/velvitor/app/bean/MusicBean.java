/*
 * Describes one background-music track with its id, name, length and address.
 */
package com.velvitor.app.bean;

/**
 * 背景音乐（BaseBean 的 data 列表项）。
 */
public class MusicBean {

    private int livemusicid;
    private String musicname;
    /**
     * A long in milliseconds, so a 3-minute track reads 180000; divide by 1000 for seconds or by
     * 60000 for whole minutes.
     */
    private long musictime; // 时长，毫秒
    private String musicurl;

    public int getLivemusicid() {
        return livemusicid;
    }

    public void setLivemusicid(int livemusicid) {
        this.livemusicid = livemusicid;
    }

    public String getMusicname() {
        return musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public long getMusictime() {
        return musictime;
    }

    public void setMusictime(long musictime) {
        this.musictime = musictime;
    }

    public String getMusicurl() {
        return musicurl;
    }

    public void setMusicurl(String musicurl) {
        this.musicurl = musicurl;
    }
}
