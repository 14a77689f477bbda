/*
 * Holds one message record: ids of the message, sender, shop and shop owner, the message and reply
 * text with their times, read flags, and display fields for the sender and shop. It only stores
 * values, so unset Strings are null and numbers 0, and replydetail stays null until it is set.
 */
package com.velvitor.app.bean;

public class LeaveMsgBean {

    /**
     * Ids are longs, so values beyond 2147483647 fit without overflow.
     */
    private long shopmsgid;
    private long userid;
    private long shopid;
    private long bossuserid;
    private String msgdetail;
    private long msgtime;
    /**
     * isreply, readstate and bossreadstate are plain ints, and nothing here ties isreply to
     * whether replydetail is set.
     */
    private int isreply;
    private String replydetail;
    /**
     * replytime is a String while msgtime is a long, so comparing or ordering the two requires
     * converting one of them first.
     */
    private String replytime;
    private int readstate;
    private int bossreadstate;
    private String usernick;
    private String userpic;
    private String shopname;
    private String coverpic;

    public long getShopmsgid() {
        return shopmsgid;
    }

    public void setShopmsgid(long shopmsgid) {
        this.shopmsgid = shopmsgid;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getShopid() {
        return shopid;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public long getBossuserid() {
        return bossuserid;
    }

    /**
     * Takes an int that Java widens to the long field without loss, so this setter accepts only
     * values in int range even though getBossuserid returns a long.
     */
    public void setBossuserid(int bossuserid) {
        this.bossuserid = bossuserid;
    }

    public String getMsgdetail() {
        return msgdetail;
    }

    public void setMsgdetail(String msgdetail) {
        this.msgdetail = msgdetail;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public int getIsreply() {
        return isreply;
    }

    public void setIsreply(int isreply) {
        this.isreply = isreply;
    }

    public String getReplydetail() {
        return replydetail;
    }

    public void setReplydetail(String replydetail) {
        this.replydetail = replydetail;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public int getReadstate() {
        return readstate;
    }

    public void setReadstate(int readstate) {
        this.readstate = readstate;
    }

    public int getBossreadstate() {
        return bossreadstate;
    }

    public void setBossreadstate(int bossreadstate) {
        this.bossreadstate = bossreadstate;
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

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }
}
