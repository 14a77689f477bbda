package com.velvitor.app.zhibo.utils.qcloud;

/**
 * 直播间成员（RoomServer 返回的成员列表项）。
 */
public class LiveMemberInfo {
}
