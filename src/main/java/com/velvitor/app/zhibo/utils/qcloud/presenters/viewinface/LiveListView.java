/*
 * Callback that hands a room list to the view, together with a request result whose error code 0
 * means success.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface;

import com.velvitor.app.zhibo.utils.qcloud.model.RoomInfoJson;
import com.velvitor.app.zhibo.utils.qcloud.presenters.UserServerHelper;

import java.util.ArrayList;

/**
 * 直播间列表（观众上下滑切换房间用）
 */
public interface LiveListView {
    void showRoomList(UserServerHelper.RequestBackInfo reqinfo, ArrayList<RoomInfoJson> roomlist);
}
