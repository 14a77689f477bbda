/*
 * Describes one live room: its own id, the owner's numeric and string ids, the live SDK room
 * number, the room name, the owner's nickname and picture, and the online count. Keep the two room
 * numbers apart: threeroomid belongs to the SDK, while liveroomid is the room's own id.
 */
package com.velvitor.app.bean;

/**
 * 直播间（BaseBean 的 data 或其列表项）。
 */
public class LiveRoonListBean {

    private int liveroomid;
    /**
     * An int, so comparing it with the long user ids of other beans widens it automatically.
     */
    private int userid;
    private String uniqueid;
    private int threeroomid; // 直播 SDK 的房间号
    private String liveroomname;
    private String usernick;
    private String userpic;
    /**
     * Defaults to 0 when the reply omits it, which looks the same as an empty room.
     */
    private int linenum; // 在线人数

    public int getLiveroomid() {
        return liveroomid;
    }

    public void setLiveroomid(int liveroomid) {
        this.liveroomid = liveroomid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public int getThreeroomid() {
        return threeroomid;
    }

    public void setThreeroomid(int threeroomid) {
        this.threeroomid = threeroomid;
    }

    public String getLiveroomname() {
        return liveroomname;
    }

    public void setLiveroomname(String liveroomname) {
        this.liveroomname = liveroomname;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getLinenum() {
        return linenum;
    }

    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }
}
