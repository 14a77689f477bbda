/*
 * Drives the live room through ILiveRoomManager and the app's server API, reporting results to a
 * LiveView. Room entry branches on MySelfInfo's role: a host first fetches a room number, while a
 * viewer joins CurLiveInfo's room. enterCallBack sets inRoom, which gates the exit notices.
 * Commands and chat both travel as room text messages; onNewMessages passes each text element to
 * handleText, which dispatches by cmd and drops messages addressed to someone else. inRoom and
 * videoMember are cleared together whenever a room is left, and onDestory nulls the view so later
 * callbacks skip it.
 */
package com.velvitor.app.zhibo.utils.qcloud.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.velvitor.app.MyApp;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.LiveInfoJson;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LiveView;
import com.velvitor.app.zhibo.utils.qcloud.utils.SxbLog;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间：建房/进房/退房/切换房间，房间里的命令消息，以及直播间在业务服务器上的登记、心跳、删除录播。
 * 命令以房间文字消息发送，内容为 JSON {cmd, param, usernick, to}；to 为点对点命令的接收者，
 * 其他人收到后忽略。聊天文字是 {usernick, text}，原样交给 LiveView.refreshText。
 */
public class LiveHelper implements TIMMessageListener {

    private static final String TAG = "LiveHelper";

    // 房间命令
    private static final int CMD_MEMBER_ENTER = 1;      // 进入房间，param 昵称
    private static final int CMD_PRESENT = 6;           // 送礼物，param 礼物 JSON
    private static final int CMD_UP_MIC = 7;            // 申请上麦，param 昵称
    private static final int CMD_REMOVE_MIC = 8;        // 主播把观众移下麦（点对点）
    private static final int CMD_REFUSE_MIC = 10;       // 主播拒绝上麦申请（点对点）
    private static final int CMD_MEMBER_EXIT = 11;      // 离开房间，param 昵称
    private static final int CMD_INVITE = 2049;         // 主播邀请观众上麦（点对点）
    private static final int CMD_CANCEL_MEMBER = 2050;  // 连麦成员下麦，param 成员账号
    private static final int CMD_INVITE_ACCEPT = 2051;  // 观众接受邀请（点对点给主播）
    private static final int CMD_INVITE_TIMEOUT = 2057; // 邀请超时，param 被邀请人账号
    private static final int CMD_LINK_ROOM_REQ = 2060;  // 跨房连麦请求（点对点），param 房间号

    private Context mContext;
    private LiveView mView;
    /**
     * This is set only after a successful create or join; exit and switch send departure notices
     * only while it is true.
     */
    private boolean inRoom;
    /**
     * This is true while this user is a co-streaming member; leaving while it is set also sends
     * CMD_CANCEL_MEMBER for non-hosts.
     */
    private boolean videoMember;

    public LiveHelper(Context context, LiveView view) {
        mContext = context;
        mView = view;
    }

    /**
     * The role comes from the shared MySelfInfo singleton, so it reflects whatever was set before
     * each call, not a value fixed at construction.
     */
    private static boolean isHost() {
        return MySelfInfo.getInstance().getIdStatus() == 1;
    }

    private String myId() {
        return AccountHelper.getUniqueid(mContext);
    }

    private String myNick() {
        return AccountHelper.getUserNick(mContext);
    }

    /**
     * Each room operation gets a fresh option that registers this helper as the message listener,
     * so incoming messages reach onNewMessages.
     */
    private ILiveRoomOption option() {
        return new ILiveRoomOption().messageListener(this);
    }

    /**
     * 主播先向服务器要房间号再建房；观众进入 CurLiveInfo 的房间
     */
    public void startEnterRoom(String roomName, String hostUserid) {
        // The host path is asynchronous: creating the room waits for the server's room id. On
        // failure the view gets enterRoomComplete(1, false) and no SDK call is made.
        if (isHost()) {
            Api.getDataService().getRoomid(MyApp.getInstance().getToken())
                    .compose(BaseLife.<BaseBean<Integer>>getObservableScheduler())
                    .subscribe(new BaseObserver<BaseBean<Integer>>() {
                        @Override
                        public void onSuccess(BaseBean<Integer> bean) {
                            int roomNum = bean.getData();
                            // Both CurLiveInfo and MySelfInfo get the id before createRoom, so
                            // saveLiveRoom can read it once entry completes.
                            CurLiveInfo.setRoomNum(roomNum);
                            MySelfInfo.getInstance().setMyRoomNum(roomNum);
                            ILiveRoomManager.getInstance().createRoom(roomNum, option(), enterCallBack(1));
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            ToastUtil.showShortToast(errorMsg);
                            if (mView != null) {
                                mView.enterRoomComplete(1, false);
                            }
                        }
                    });
        } else {
            // The viewer path needs CurLiveInfo.setRoomNum to have run first; its callback reports
            // idStatus 0.
            ILiveRoomManager.getInstance().joinRoom(CurLiveInfo.getRoomNum(), option(), enterCallBack(0));
        }
    }

    /**
     * idStatus is passed back to the view unchanged: 1 for the host path and 0 for viewer joins
     * and switches.
     */
    private ILiveCallBack enterCallBack(final int idStatus) {
        return new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // This marks entry, so a later exit or switch announces the departure to the room.
                inRoom = true;
                if (mView != null) {
                    mView.enterRoomComplete(idStatus, true);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                SxbLog.w(TAG, "enter room failed: " + module + "|" + errCode + "|" + errMsg);
                ToastUtil.showShortToast("进入直播间失败");
                if (mView != null) {
                    mView.enterRoomComplete(idStatus, false);
                }
            }
        };
    }

    /**
     * 先告诉房间里的人自己要走（连麦中的观众还要让主播关掉自己的画面），再退出
     */
    public void startExitRoom() {
        // The role is captured before the asynchronous quit, so the view receives the role held
        // when the exit started.
        final int idStatus = MySelfInfo.getInstance().getIdStatus();
        if (inRoom) {
            if (videoMember && idStatus != 1) {
                sendGroupCmd(CMD_CANCEL_MEMBER, myId());
            }
            // Both notices go out before quitRoom, so they are sent while this user is still a
            // member.
            sendGroupCmd(CMD_MEMBER_EXIT, myNick());
        }
        // The quit runs even when not in the room, and success and failure both end in
        // quitComplete, differing only in the succ flag.
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                quitComplete(idStatus, true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                SxbLog.w(TAG, "quit room failed: " + errMsg);
                quitComplete(idStatus, false);
            }
        });
    }

    private void quitComplete(int idStatus, boolean succ) {
        // Resetting both flags here means a later exit without a new entry sends no notices.
        inRoom = false;
        videoMember = false;
        if (mView != null) {
            // A new, empty LiveInfoJson is passed on every call.
            mView.quiteRoomComplete(idStatus, succ, new LiveInfoJson());
        }
    }

    /**
     * 观众切到 CurLiveInfo 里的新房间：离开旧房间（服务器和 SDK），再进入新房间。
     * 服务器的 liveroomid 与直播 SDK 房间号相同
     */
    public void switchRoom() {
        // The server exit uses the old room id still held in MySelfInfo. Its result is only logged
        // and does not hold up the SDK quit.
        Api.getDataService().exitLiveRoom(Params.newParams()
                .put("liveroomid", String.valueOf(MySelfInfo.getInstance().getMyRoomNum()))
                .getParams())
                .compose(BaseLife.<BaseBean>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        SxbLog.w(TAG, "outLiveroom: " + msg);
                    }
                });
        if (inRoom) {
            if (videoMember && !isHost()) {
                sendGroupCmd(CMD_CANCEL_MEMBER, myId());
            }
            sendGroupCmd(CMD_MEMBER_EXIT, myNick());
        }
        // Joining the new room goes ahead whether the quit succeeded or failed.
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                joinNewRoom();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                joinNewRoom();
            }
        });
    }

    private void joinNewRoom() {
        inRoom = false;
        videoMember = false;
        // Copies the target room id into MySelfInfo, so the next switch reports this room to the
        // server as the one being left.
        MySelfInfo.getInstance().setMyRoomNum(CurLiveInfo.getRoomNum());
        // This reports through enterCallBack(0), so the view sees a viewer entry, e.g.
        // enterRoomComplete(0, true) on success.
        ILiveRoomManager.getInstance().joinRoom(CurLiveInfo.getRoomNum(), option(), enterCallBack(0));
    }

    /**
     * 主播进房后在服务器登记直播间（观众调用时不做事），data 为服务器的 liveroomid
     */
    public void saveLiveRoom(String roomName) {
        // This needs a completed host entry; called earlier, or by a viewer, it returns without a
        // request.
        if (!isHost() || !inRoom) {
            return;
        }
        Map<String, String> params = Params.newParams()
                .put("liveroomname", roomName)
                .put("liveroomid", String.valueOf(CurLiveInfo.getRoomNum()))
                .getParams();
        Api.getDataService().createRoom(params)
                .compose(BaseLife.<BaseBean<String>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        // An empty reply keeps the room number set from getRoomid; otherwise the
                        // reply text must be numeric for parseLong and replaces it.
                        if (!TextUtils.isEmpty(bean.getData())) {
                            MySelfInfo.getInstance().setMyRoomNum(Long.parseLong(bean.getData()));
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    /**
     * 主播直播中的心跳（进房时和之后每 5 秒）
     */
    public void uploadLiveMsg(String roomNum) {
        Map<String, String> params = Params.newParams()
                .put("liveroomid", roomNum)
                .getParams();
        // Success is ignored and errors are only logged, so a failed beat never reaches the view.
        Api.getDataService().uploadLiveMsg(params)
                .compose(BaseLife.<BaseBean<String>>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        SxbLog.w(TAG, "livemsg: " + errorMsg);
                    }
                });
    }

    /**
     * 删除录播（参数 token、livehistoryid），成功后界面关闭
     */
    public void deleMwqLive(Map<String, String> params) {
        // The params pass straight through; only success notifies the view, while errors show a
        // toast.
        Api.getDataService().deleteMwqLive(params)
                .compose(BaseLife.<BaseBean>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (mView != null) {
                            mView.deleteMwqLive();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    /** 自己成为连麦成员 */
    public void upMemberVideo() {
        // This only flips the flag and sends no message; exits and switches read it later.
        videoMember = true;
    }

    /** 自己退回普通观众 */
    public void downMemberVideo() {
        videoMember = false;
    }

    /**
     * 跨房连麦：把自己房间号发给对方主播
     */
    public void linkRoom(String id, String roomid, String sign) {
        // This is sent as a room message addressed to id, and receivers other than id drop it in
        // handleText.
        sendC2CCmd(CMD_LINK_ROOM_REQ, roomid, id);
    }

    public void sendGroupCmd(int cmd, String param) {
        // A null destId leaves out the to field, so every member handles the command.
        sendC2CCmd(cmd, param, null);
    }

    /**
     * 发给房间里的某个人（界面的 showInviteView 占好画面后用它发邀请）；destId 为 null 时发给所有人
     */
    public void sendC2CCmd(final int cmd, String param, String destId) {
        // For example, cmd 7 with param Bob from nick Ann gives cmd 7, param "Bob" and usernick
        // "Ann", with no to field; a null param becomes an empty string.
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("param", param == null ? "" : param);
            json.put("usernick", myNick());
            if (destId != null) {
                json.put("to", destId);
            }
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and the caller is not told.
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json.toString());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Even targeted commands go out as group messages, so the addressing rests on each
        // receiver's check of to.
        ILiveRoomManager.getInstance().sendGroupMessage(message, new ILiveCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                SxbLog.w(TAG, "send cmd " + cmd + " failed: " + errMsg);
            }
        });
    }

    /**
     * 房间里别人发来的消息（主线程）
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Every text element of every message is handled separately, and other element types are
        // skipped.
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMTextElem) {
                    handleText(((TIMTextElem) elem).getText(), msg.getSender());
                }
            }
        }
        return false;
    }

    private void handleText(String text, String sender) {
        // After onDestory, messages are dropped before they are parsed.
        if (mView == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            SxbLog.w(TAG, "unknown message: " + text);
            return;
        }
        // JSON without cmd counts as chat and goes to the view as the raw text.
        if (!json.has("cmd")) {
            mView.refreshText(text, sender);
            return;
        }
        // With a null fallback, an absent to yields null and the message passes as a broadcast; to
        // = X is handled only by the member whose id is X.
        String to = json.optString("to", null);
        if (to != null && !to.equals(myId())) {
            return;
        }
        // param defaults to an empty string when absent, so the equals calls below never see null.
        String param = json.optString("param");
        // Unknown cmd values match no case and do nothing; a missing cmd reads as optInt's 0,
        // which is no listed command.
        switch (json.optInt("cmd")) {
            case CMD_MEMBER_ENTER:
                mView.memberJoin(sender, param);
                break;
            case CMD_PRESENT:
                mView.sendPresent(sender, param);
                break;
            case CMD_UP_MIC:
                mView.upMic(sender, param);
                break;
            case CMD_REMOVE_MIC:
                mView.removeMic(sender, param);
                break;
            case CMD_REFUSE_MIC:
                mView.noAgreenMic(sender, param);
                break;
            case CMD_MEMBER_EXIT:
                // A viewer treats the host's own exit notice as the end of the stream; any other
                // exit, and every exit the host sees, counts as a guest leaving.
                if (!isHost() && TextUtils.equals(sender, CurLiveInfo.getHostID())) {
                    mView.forceQuitRoom("主播已结束直播");
                } else {
                    mView.guestExitRoom(sender, param);
                }
                break;
            case CMD_INVITE:
                mView.showInviteDialog();
                break;
            case CMD_CANCEL_MEMBER:
                // 主播关掉该成员的画面；成员本人退回观看
                if (isHost() || param.equals(myId())) {
                    mView.cancelMic(param, json.optString("usernick"));
                }
                break;
            case CMD_INVITE_ACCEPT:
                // The accepting viewer's name is read from usernick, not from param.
                mView.agreenMic(sender, json.optString("usernick"));
                break;
            case CMD_INVITE_TIMEOUT:
                // Only the invitee whose id matches param closes its invite dialog.
                if (param.equals(myId())) {
                    mView.hideInviteDialog();
                }
                break;
            case CMD_LINK_ROOM_REQ:
                mView.linkRoomReq(sender, json.optString("usernick"));
                break;
        }
    }

    public void onDestory() {
        // Clearing the view makes every later callback and incoming message skip the view calls.
        mView = null;
    }
}
