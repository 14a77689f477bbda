/*
 * Holds one recorded audio's details: the record id, the audio name, the collection name and the
 * playable address.
 */
package com.velvitor.app.bean;

/**
 * 录播音频详情（BaseBean 的 data 部分）。
 */
public class LuboAudioInfoBean {

    private int gatherrecid;
    private String audioname;
    private String gathername;
    /**
     * A string address that is null if the reply omits it, so check it before handing it to a
     * player.
     */
    private String audiourl;

    public int getGatherrecid() {
        return gatherrecid;
    }

    public void setGatherrecid(int gatherrecid) {
        this.gatherrecid = gatherrecid;
    }

    public String getAudioname() {
        return audioname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public String getGathername() {
        return gathername;
    }

    public void setGathername(String gathername) {
        this.gathername = gathername;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }
}
