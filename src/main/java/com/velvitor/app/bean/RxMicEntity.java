/*
 * Carries a mic-queue status change on the event bus: a status code string, the user's unique id
 * and the display name.
 */
package com.velvitor.app.bean;

/**
 * 麦序状态事件（RxBus "tag_mic_status"）。
 */
public class RxMicEntity {

    /**
     * Held as text, so compare it with equals("1"), not ==.
     */
    private String type; // 状态 "0"-"4"
    private String uniqueid;
    private String userName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
