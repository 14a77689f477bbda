/*
 * Holds a user's profile: login type, two status codes, weixin id and token, nickname, picture,
 * sex, unique id, charactersing text, push setting and live flag. Every field is a plain value
 * with a getter/setter pair and no checks.
 */
package com.velvitor.app.bean;

/**
 * 用户信息（BaseBean 的 data 部分）。
 */
public class UserInfoBean {

    private String userlogintype;
    /**
     * Status codes are strings, so compare them with equals; == on strings tests identity, not
     * content.
     */
    private String usertype; // 主播状态 "0"-"4"
    private String userweixinid;
    private String userweixintoken;
    private String usernick;
    private String userpic;
    /**
     * An int here, while UserBean and SearchContactBean keep sex as a String, so compare with 1,
     * not "1"; an unset value reads 0, which is neither listed code.
     */
    private int usersex; // 1 男 2 女
    private String uniqueid;
    private String charactersing;
    private String userstatus; // 店铺状态 "0"-"3"
    /**
     * Null when the reply omits it, so call equals on the literal, as in "2".equals(value), to
     * avoid a NullPointerException.
     */
    private String userispush; // "2" 免打扰
    private String islive; // "1" 正在直播

    public String getUserlogintype() {
        return userlogintype;
    }

    public void setUserlogintype(String userlogintype) {
        this.userlogintype = userlogintype;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUserweixinid() {
        return userweixinid;
    }

    public void setUserweixinid(String userweixinid) {
        this.userweixinid = userweixinid;
    }

    public String getUserweixintoken() {
        return userweixintoken;
    }

    public void setUserweixintoken(String userweixintoken) {
        this.userweixintoken = userweixintoken;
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

    public int getUsersex() {
        return usersex;
    }

    public void setUsersex(int usersex) {
        this.usersex = usersex;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getCharactersing() {
        return charactersing;
    }

    public void setCharactersing(String charactersing) {
        this.charactersing = charactersing;
    }

    public String getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public String getUserispush() {
        return userispush;
    }

    public void setUserispush(String userispush) {
        this.userispush = userispush;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }
}
