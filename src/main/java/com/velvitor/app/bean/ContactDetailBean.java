/*
 * usersex is a String while isfriend is an int, so sex is compared as text and the friend flag as
 * a number. An unset isfriend reads as 0, the same as not a friend.
 */
package com.velvitor.app.bean;

/**
 * 好友详情（BaseBean 的 data 部分）。
 */
public class ContactDetailBean {

    private String userpic;
    private String usernick;
    private String usersex; // "1" 男 "2" 女
    /**
     * Kept separate from usernick; neither is filled from the other here.
     */
    private String remindname;
    private String charactersing;
    /**
     * Both 0 and 4 mean not a friend, but only 4 means the record belongs to the user.
     */
    private int isfriend; // 0 不是好友 1 好友 4 自己

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public String getRemindname() {
        return remindname;
    }

    public void setRemindname(String remindname) {
        this.remindname = remindname;
    }

    public String getCharactersing() {
        return charactersing;
    }

    public void setCharactersing(String charactersing) {
        this.charactersing = charactersing;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }
}
