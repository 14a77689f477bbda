/*
 * Holds one follow record linking the user in userid to the user in followuserid, with nicknames,
 * pictures, fan counts and live flags in plain and follow-prefixed pairs. It has only fields with
 * a getter and setter for each and no logic, so nothing checks that paired fields agree.
 */
package com.velvitor.app.bean;

public class FollowBean {

    /**
     * followid : 1
     * userid : 2
     * followuserid : 3
     * createtime : 1475983703000
     * followislive : 0
     */

    private int followid;
    /**
     * userid and followuserid are ints; nothing here stops both from holding the same id.
     */
    private int userid;
    private int followuserid;
    /**
     * createtime is a long and stays 0 until set.
     */
    private long createtime;
    /**
     * Nicknames and pictures are null until set, so display code must handle null.
     */
    private String usernick;
    private String userpic;
    private String followusernick;
    private String followuserpic;
    private int followislive; //关注者是否直播状态
    /**
     * islive and followislive are separate ints; each setter changes only its own field.
     */
    private int islive; // 直播是否直播状态
    /**
     * fansnum and followfansnum are plain counts with no bound check, and neither is recomputed
     * here.
     */
    private int fansnum;
    private int followfansnum;

    public int getFollowid() {
        return followid;
    }

    public void setFollowid(int followid) {
        this.followid = followid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getFollowuserid() {
        return followuserid;
    }

    public void setFollowuserid(int followuserid) {
        this.followuserid = followuserid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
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

    public String getFollowusernick() {
        return followusernick;
    }

    public void setFollowusernick(String followusernick) {
        this.followusernick = followusernick;
    }

    public String getFollowuserpic() {
        return followuserpic;
    }

    public void setFollowuserpic(String followuserpic) {
        this.followuserpic = followuserpic;
    }

    public int getFollowislive() {
        return followislive;
    }

    public void setFollowislive(int followislove) {
        this.followislive = followislove;
    }

    public int getIslive() {
        return islive;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public int getFansnum() {
        return fansnum;
    }

    public void setFansnum(int fansnum) {
        this.fansnum = fansnum;
    }

    public int getFollowfansnum() {
        return followfansnum;
    }

    public void setFollowfansnum(int followfansnum) {
        this.followfansnum = followfansnum;
    }
}
