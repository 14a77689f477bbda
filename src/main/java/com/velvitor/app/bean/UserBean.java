/*
 * Describes one user on the map: id, nickname, picture, sex code, charactersing text, friend code
 * and position. Plain getter/setter pairs.
 */
package com.velvitor.app.bean;

import java.io.Serializable;

/**
 * 地图上的用户（NearbyBean 的 mbUser / userList 项）；放进 marker 的 Bundle，所以 Serializable。
 */
public class UserBean implements Serializable {

    /**
     * Unset reads 0; every other field reads null until set.
     */
    private long userid;
    private String usernick;
    private String userpic;
    private String usersex; // "1" 男
    private String charactersing;
    /**
     * A String code, so compare with "1".equals(value); == would test identity, and calling equals
     * on a null field throws.
     */
    private String isfriend; // "1" 好友
    /**
     * Latitude and longitude are strings; parse them before use and expect null.
     */
    private String userlat;
    private String userlng;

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

    public String getCharactersing() {
        return charactersing;
    }

    public void setCharactersing(String charactersing) {
        this.charactersing = charactersing;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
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
}
