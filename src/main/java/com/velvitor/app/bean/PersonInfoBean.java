/*
 * Holds an online member's id, nickname and picture for live rooms and recordings.
 */
package com.velvitor.app.bean;

/**
 * 直播间 / 录播的在线成员（BaseBean 的 data 列表项）。
 */
public class PersonInfoBean {

    /**
     * An int id, narrower than the long ids on group members.
     */
    private int userid;
    private String usernick;
    private String userpic;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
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
}
