/*
 * Holds one live-room record as plain fields, with a getter and setter for each. The sample above
 * lists its keys, and roomstatus takes the two values noted there.
 */
package com.velvitor.app.bean;

public class EnterLiveRoom {

    /**
     * liveroomid :
     * courseid :
     * userid :
     * liveroomname :
     * threeroomid :
     * roomstatus : 0,开启，1，关闭
     * roomaddtime :
     * linenum :
     * maxnum :
     */

    private int liveroomid;
    /**
     * courseid is text while the other ids are ints, so it is compared with equals.
     */
    private String courseid;
    private int userid;
    private String liveroomname;
    /**
     * threeroomid is a separate int from liveroomid; nothing here links the two.
     */
    private int threeroomid;
    /**
     * roomstatus is an int, so an unset value reads as 0.
     */
    private int roomstatus;
    /**
     * roomaddtime is a long and stays 0 until set.
     */
    private long roomaddtime;
    /**
     * linenum and maxnum are independent ints; no check keeps linenum at or below maxnum.
     */
    private int linenum;
    private int maxnum;

    public int getLiveroomid() {
        return liveroomid;
    }

    public void setLiveroomid(int liveroomid) {
        this.liveroomid = liveroomid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getLiveroomname() {
        return liveroomname;
    }

    public void setLiveroomname(String liveroomname) {
        this.liveroomname = liveroomname;
    }

    public int getThreeroomid() {
        return threeroomid;
    }

    public void setThreeroomid(int threeroomid) {
        this.threeroomid = threeroomid;
    }

    public int getRoomstatus() {
        return roomstatus;
    }

    public void setRoomstatus(int roomstatus) {
        this.roomstatus = roomstatus;
    }

    public long getRoomaddtime() {
        return roomaddtime;
    }

    public void setRoomaddtime(long roomaddtime) {
        this.roomaddtime = roomaddtime;
    }

    public int getLinenum() {
        return linenum;
    }

    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }
}
