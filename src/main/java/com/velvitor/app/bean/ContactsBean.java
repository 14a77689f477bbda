/*
 * One row shared by the contact list and the friend-request list. It holds identity fields,
 * addmsg, the request status, the inviter flag and a group-membership marker.
 */
package com.velvitor.app.bean;

/**
 * 联系人 / 好友申请（BaseBean 的 data 列表项）。
 */
public class ContactsBean {

    /**
     * A long here, unlike the int ids in other models, so it fits values above 2,147,483,647.
     */
    private long userid;
    private String usernick;
    private String userpic;
    private String addmsg;
    private int friendshipstatus; // 0 待处理 1 已同意 2 已拒绝
    private int isinviter; // 1 本人发出的邀请
    /**
     * A String, unlike the int flags beside it, so it is compared with "1" as text. It is null if
     * never set.
     */
    private String isgroupmark; // "1" 已在群里

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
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

    public String getAddmsg() {
        return addmsg;
    }

    public void setAddmsg(String addmsg) {
        this.addmsg = addmsg;
    }

    public int getFriendshipstatus() {
        return friendshipstatus;
    }

    public void setFriendshipstatus(int friendshipstatus) {
        this.friendshipstatus = friendshipstatus;
    }

    public int getIsinviter() {
        return isinviter;
    }

    public void setIsinviter(int isinviter) {
        this.isinviter = isinviter;
    }

    public String getIsgroupmark() {
        return isgroupmark;
    }

    public void setIsgroupmark(String isgroupmark) {
        this.isgroupmark = isgroupmark;
    }
}
