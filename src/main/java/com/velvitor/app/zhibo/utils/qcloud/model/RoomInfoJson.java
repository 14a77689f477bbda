/*
 * Pairs a host id with an InfoEntity that holds the room number, the member count and the thumb-up
 * count. All of them are mutable through plain accessors.
 */
package com.velvitor.app.zhibo.utils.qcloud.model;

/**
 * 房间列表中的一个房间（切换房间用）。
 */
public class RoomInfoJson {

    private String hostId;
    private InfoEntity info;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    /**
     * The class is static nested, so it can be created without an outer RoomInfoJson, as
     * LiveListViewHelper does before attaching it.
     */
    public static class InfoEntity {

        /**
         * The room list fills this from threeroomid, and this is the number a switch joins;
         * memsize comes from linenum there, while thumbup stays 0.
         */
        private int roomnum;
        private int memsize;
        private int thumbup;

        public int getRoomnum() {
            return roomnum;
        }

        public void setRoomnum(int roomnum) {
            this.roomnum = roomnum;
        }

        public int getMemsize() {
            return memsize;
        }

        public void setMemsize(int memsize) {
            this.memsize = memsize;
        }

        public int getThumbup() {
            return thumbup;
        }

        public void setThumbup(int thumbup) {
            this.thumbup = thumbup;
        }
    }
}
