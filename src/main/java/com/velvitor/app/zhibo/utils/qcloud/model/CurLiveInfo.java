/*
 * Keeps the current room's details in static fields, so every caller in the process reads and
 * writes one shared copy, with no synchronization. LiveHelper reads roomNum when joining or
 * switching and sets it from the server before a host creates a room.
 */
package com.velvitor.app.zhibo.utils.qcloud.model;

/**
 * 当前所在的直播间（静态保存）。roomNum is the live SDK room number.
 */
public class CurLiveInfo {

    /**
     * LiveHelper compares the sender of an exit notice with this id to tell that the host ended
     * the stream.
     */
    private static String hostID;
    private static String hostName;
    private static String hostAvator;
    /**
     * The field holds 0 until setRoomNum is called, and joining reads whatever value it holds at
     * that moment.
     */
    private static int roomNum;
    private static int members;
    private static int admires;
    private static int currentRequestCount;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }

    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static int getAdmires() {
        return admires;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }

    public static void setCurrentRequestCount(int currentRequestCount) {
        CurLiveInfo.currentRequestCount = currentRequestCount;
    }
}
