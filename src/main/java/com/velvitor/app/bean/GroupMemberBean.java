/*
 * Describes one group member: nickname, picture, sex flag, group nickname, message and invite
 * flags, location sharing and coordinates. All of these are strings; only the id and type are
 * numbers. The two constructors separate real members, built empty with type 0, from local action
 * tiles created with a type code. Because the class is Serializable and travels in Bundles, every
 * field type has to stay serializable, as long, int and String are now.
 */
package com.velvitor.app.bean;

import java.io.Serializable;

/**
 * 群成员（BaseBean 的 data 列表项）。Travels in map marker Bundles, so it is Serializable.
 * type is set only on the local action tiles (1 加人, 2 移除); members keep 0.
 */
public class GroupMemberBean implements Serializable {

    /**
     * Held as a long, so member ids wider than int are kept intact.
     */
    private long userid;
    private String usernick;
    private String userpic;
    private String usersex; // "1" 男
    private String groupchatnick;
    private String disturb; // "0" 或空 接收消息
    private String admit; // "0" 或空 允许邀请
    private String isline; // "1" 共享位置
    /**
     * The coordinates are strings and need parsing into numbers before use; they stay null when
     * never set.
     */
    private String userlat;
    private String userlng;
    private int type;

    /**
     * Leaves type at 0, marking a real member; every other field starts as null or 0.
     */
    public GroupMemberBean() {
    }

    /**
     * Builds an action tile from its type code alone, e.g. new GroupMemberBean(1) for the add
     * tile; its other fields stay unset.
     */
    public GroupMemberBean(int type) {
        this.type = type;
    }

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

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public String getGroupchatnick() {
        return groupchatnick;
    }

    public void setGroupchatnick(String groupchatnick) {
        this.groupchatnick = groupchatnick;
    }

    public String getDisturb() {
        return disturb;
    }

    public void setDisturb(String disturb) {
        this.disturb = disturb;
    }

    public String getAdmit() {
        return admit;
    }

    public void setAdmit(String admit) {
        this.admit = admit;
    }

    public String getIsline() {
        return isline;
    }

    public void setIsline(String isline) {
        this.isline = isline;
    }

    public String getUserlat() {
        return userlat;
    }

    public void setUserlat(String userlat) {
        this.userlat = userlat;
    }

    public String getUserlng() {
        return userlng;
    }

    public void setUserlng(String userlng) {
        this.userlng = userlng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
