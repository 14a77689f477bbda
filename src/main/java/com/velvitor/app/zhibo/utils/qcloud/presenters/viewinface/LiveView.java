/*
 * Callback contract a live-room screen implements. The presenter side reports the results of
 * entering and leaving a room, stream pushing and recording, and relays each room message or
 * command to its own method: chat, likes, joins, the host leaving, mic invitations and requests,
 * cross-room links, gifts and forced exit. Most command callbacks take the sender's SDK id plus
 * the command's parameter. showInviteView is the only method that returns a value, so the host
 * side can drop an invitation when no slot is free.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface;

import com.velvitor.app.zhibo.utils.qcloud.model.LiveInfoJson;
import com.tencent.ilivesdk.data.ILivePushRes;

import java.util.List;

/**
 * 直播间界面：进出房间的结果和房间里收到的消息、命令。
 * id / identifier 为发消息的人（直播 SDK 账号），name / param 为命令带的参数（多为昵称）。
 */
public interface LiveView {

    void enterRoomComplete(int id_status, boolean succ);

    void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo);

    /** 用户已有直播间 */
    void resultHasMyRoomId();

    /** 收到聊天文字（JSON：usernick、text） */
    void refreshText(String text, String name);

    void refreshThumbUp();

    void changeCtrlView(boolean videoMember);

    void memberJoin(String id, String name);

    /** 主播暂时离开 / 回来 */
    void hostLeave(String id, String name);

    void hostBack(String id, String name);

    /** 被主播邀请上麦 */
    void showInviteDialog();

    void hideInviteDialog();

    /** 主播发出邀请前占一个小画面；没有空位时返回 false，不发邀请 */
    boolean showInviteView(String id);

    void cancelInviteView(String id);

    void cancelMemberView(String id);

    void linkRoomReq(String id, String name);

    void linkRoomAccept(String id, String strRoomId);

    /** 被迫退出房间（如主播结束直播） */
    void forceQuitRoom(String strMessage);

    void pushStreamSucc(ILivePushRes streamRes);

    void stopStreamSucc();

    void startRecordCallback(boolean isSucc);

    void stopRecordCallback(boolean isSucc, List<String> files);

    /** 收到礼物（param 为礼物 JSON） */
    void sendPresent(String identifier, String param);

    /** 有观众申请上麦 */
    void upMic(String id, String name);

    /** 主播把自己移下麦 */
    void removeMic(String identifier, String param);

    /** 连麦成员下麦 */
    void cancelMic(String identifier, String param);

    /** 观众同意上麦（主播收到） */
    void agreenMic(String identifier, String param);

    /** 主播拒绝了上麦申请 */
    void noAgreenMic(String identifier, String param);

    void guestExitRoom(String identifier, String param);

    /** 录播删除成功 */
    void deleteMwqLive();
}
