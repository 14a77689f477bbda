/*
 * Holds a group's id and name as one plain pair with no logic.
 */
package com.velvitor.app.bean;

/**
 * 群信息（BaseBean 的 data 部分）。
 */
public class GroupInfoBean {

    /**
     * A long, so ids beyond the int range fit; unset, it reads 0.
     */
    private long groupchatid;
    private String groupchatname;

    public long getGroupchatid() {
        return groupchatid;
    }

    public void setGroupchatid(long groupchatid) {
        this.groupchatid = groupchatid;
    }

    public String getGroupchatname() {
        return groupchatname;
    }

    public void setGroupchatname(String groupchatname) {
        this.groupchatname = groupchatname;
    }
}
