/*
 * Creates one process-wide instance lazily, on the first getInstance call, and keeps the user's
 * live-room role and room number on it.
 */
package com.velvitor.app.zhibo.utils.qcloud.model;

/**
 * 当前登录用户在直播中的身份（单例）。
 * idStatus 1 is host, 0 viewer; myRoomNum is the server's liveroomid.
 */
public class MySelfInfo {

    private static MySelfInfo instance;

    private String id;
    /**
     * Only the value 1 counts as host in LiveHelper; any other value takes the viewer paths.
     */
    private int idStatus; // 1 主播 0 观众
    /**
     * LiveHelper sets this from getRoomid, from CurLiveInfo when switching, and from createRoom's
     * reply when that reply is non-empty.
     */
    private long myRoomNum;
    private boolean joinRoomWay; // true 创建房间 false 加入房间
    private int beautyType; // 1 使用美颜滤镜

    public static MySelfInfo getInstance() {
        if (instance == null) {
            instance = new MySelfInfo();
        }
        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public long getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(long myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }

    public int getBeautyType() {
        return beautyType;
    }
}
