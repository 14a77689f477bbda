/*
 * Runs the screen for a single live room, choosing from its launch extras between recorded replay,
 * audio playback and joining a live video room. LiveHelper enters and leaves the room and sends
 * the group and one-to-one commands. Its results come back here through the LiveView callbacks,
 * which update the chat fragment and the static CurLiveInfo and MySelfInfo state. A main-thread
 * Handler handles invite timeouts, coalesced member refreshes and the throttled refresh cycle. A
 * heartbeat Timer refreshes member counts every five seconds. RxBus events drive mic actions and
 * background accompaniment, and initLive must run before the back path can show the host's end
 * dialog.
 */
package com.velvitor.app.ui.zhibo;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseLiveActivity;
import com.velvitor.app.bean.BackGroundMusicEntity;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.bean.RxMicEntity;
import com.velvitor.app.presenter.sendMessage;
import com.velvitor.app.ui.zhibo.fragment.MusicAndAdvFragment;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.GsonUtils;
import com.velvitor.app.utils.LiveAndLuboTopBar;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.LiveShowContentFragment;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.LiveInfoJson;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.RoomInfoJson;
import com.velvitor.app.zhibo.utils.qcloud.presenters.GetLinkSignHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.LiveHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.LiveListViewHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.UserServerHelper;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.GetLinkSigView;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LiveListView;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.LiveView;
import com.velvitor.app.zhibo.utils.qcloud.presenters.viewinface.ProfileView;
import com.velvitor.app.zhibo.utils.qcloud.utils.SxbLog;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.av.extra.effect.AVVideoEffect;
import com.tencent.av.sdk.AVAudioEffectCtrl;
import com.tencent.ilivefilter.TILFilter;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.data.ILivePushUrl;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVLiveManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播详情页
 */
public class ZhuBoDetialsActivity extends BaseLiveActivity implements LiveView, View.OnClickListener, ProfileView, LiveListView, GetLinkSigView, sendMessage {

    /**
     * Read from the "livehistoryid" extra and sent with the user token when the delete item of the
     * right-hand popup is clicked.
     */
    private String livehistoryid;
    private String formatTime;
    /**
     * Assigned only in enterRoomComplete after a successful entry as host, and null otherwise;
     * onDestroy checks it before stopping accompaniment.
     */
    private AVAudioEffectCtrl effectCtrl;

    @BindView(R.id.top_bar)
    LiveAndLuboTopBar topBar;

    /**
     * Found in the layout during onCreate; every chat, join and mic notice shown on screen goes
     * through its refreshTextListView overloads.
     */
    LiveShowContentFragment fragment;

    private static final String TAG = ZhuBoDetialsActivity.class.getSimpleName();
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy, so it is null
     * once the screen has been destroyed.
     */
    public static ZhuBoDetialsActivity instance;
    private AVRootView mRootView;
    private LiveHelper mLiveHelper;
    /**
     * Used only for the delayed refresh tasks of doRefreshListView; onDestroy cancels it, and a
     * cancelled Timer cannot schedule again.
     */
    private final Timer mTimer = new Timer();
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Created only on the replay and live-room paths of initLiveView, so it stays null for types
     * 18 and 2; onDestroy null-checks it.
     */
    private Timer mHearBeatTimer;
    private HeartBeatTask mHeartBeatTask;
    /**
     * Request code matched in updateUserInfo; the other three constants are the what values
     * handled by mHandler.
     */
    private static final int GETPROFILE_JOIN = 512;
    private static final int TIMEOUT_INVITE = 2;
    private static final int MEMBER_JOIN = 3;
    private static final int REFRESH_LISTVIEW = 5;
    private String zhibojianname;
    private int type = 0;
    /**
     * Milliseconds, used both as the first heartbeat delay and as the throttle window of
     * doRefreshListView.
     */
    private static final int MINFRESHINTERVAL = 500;
    /**
     * Lock is true while a refresh window is open; need records that another refresh was asked for
     * during that window.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    private TimerTask mTimerTask = null;
    private long mSecond;
    private int thumbUp = 0;
    private long admireTime = 0;
    private boolean bCleanMode = false;
    private boolean bInAvRoom = false;
    /**
     * Set by a fling on the main video view and read by showRoomList to pick the previous rather
     * than the next room.
     */
    private boolean bSlideUp = false;
    private boolean bDelayQuit = false;
    /**
     * Gates switchRoom; it stays false until enterRoomComplete has run.
     */
    private boolean bReadyToChange = false;
    private LiveListViewHelper mLiveListHelper;
    private boolean bHLSPush = false;
    private boolean bVideoMember = false;
    private GetLinkSignHelper mLinkHelper;
    private Dialog backDialog;
    QMUIListPopup mListPopup;
    /**
     * Created during construction on the main thread, so its callback runs on the UI thread even
     * when messages are posted from Timer threads.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIMEOUT_INVITE: {
                    // The invited user id stored by showInviteView; concatenation turns the Object
                    // back into a String.
                    String id = msg.obj + "";
                    cancelInviteView(id);
                    // Thirty seconds after an invite, its view is cancelled and command 2057 is
                    // sent to the group with that id.
                    mLiveHelper.sendGroupCmd(2057, id);
                    break;
                }
                case MEMBER_JOIN: {
                    topBar.refreshMember();
                    break;
                }
                case REFRESH_LISTVIEW: {
                    doRefreshListView();
                    break;
                }
            }
            return false;
        }
    });
    private String userNick;

    /**
     * Incremented each time showInviteView sends an invitation and added into its upper-limit
     * check.
     */
    private int inviteViewCount = 0;
    /**
     * Static, so its value is shared by every instance of this screen; it is set by pushStreamSucc
     * and cleared by stopStreamSucc.
     */
    private static boolean isPushed = false;
    private boolean mRecord = false;
    private TILFilter mUDFilter;
    private Dialog mDetailDialog;
    private ObjectAnimator mObjAnim;
    private String jsonobject;
    /**
     * Id from the latest background-music event, kept so onDestroy can stop that accompaniment.
     */
    private int musicId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_zhubo_detials);

        // The layout must hold a LiveShowContentFragment with this id, or the cast and the
        // setListener call fail; the listener routes typed input back to sendInputMessage.
        fragment = (LiveShowContentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setListener(this);
        // Binding fills topBar, so it must come before initView and initLiveView, which both
        // dereference it.
        ButterKnife.bind(this);


        initView();
        initLiveView();
        userNick = AccountHelper.getUserNick(this);

    }

    /**
     * Back icon leaves the room according to role; the right icon opens the delete popup.
     */
    private void initView() {
        topBar.setListeners(v -> {
            switch (v.getId()) {
                case R.id.iv_finish:
                    quiteLiveByPurpose();
                    break;
                case R.id.iv_right:
                    showRightDelete();
                    break;
            }

        });

    }

    /**
     * Routes on the "type" extra, which is 0 when absent. Type 19 prepares replay with a
     * heartbeat, 18 and 2 only hand the audio url to the play button, and any other value starts
     * the heartbeat and enters the room, whose result arrives in enterRoomComplete.
     */
    private void initLiveView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        zhibojianname = intent.getStringExtra("zhibojianname");
        String followUserid = intent.getStringExtra("followUserid");
        livehistoryid = intent.getStringExtra("livehistoryid");

        fragment.setType(followUserid, type);
        String audiourl = intent.getStringExtra("audiourl");//音频地址
        String coverpic = intent.getStringExtra("coverpic");//封面图片
        topBar.initData(type, followUserid, zhibojianname, fragment, this);
        topBar.lb_play.setPlayBtn(coverpic);

        //权限检查
        checkPermission();

        // The helpers are built before the type branch because the live path and the heartbeat
        // both call mLiveHelper.
        mLiveHelper = new LiveHelper(this, this);
        mLiveListHelper = new LiveListViewHelper(this);
        mLinkHelper = new GetLinkSignHelper(this);

        initLive();
        if (type == 19) {//视频回播
            if (!TextUtils.isEmpty(audiourl)) {
                // The replay path needs a serializable LuBoListBean in the "bean" extra; its
                // gatherrec list goes to the top bar together with the audio url.
                LuBoListBean bean = (LuBoListBean) intent.getSerializableExtra("bean");
                List<LuBoListBean.GatherrecListEntity> gatherrecList = bean.getGatherrecList();
                topBar.prepareLubo(audiourl, gatherrecList);
            } else {
                ToastUtil.showLongToast("播放地址不能为空");
            }
            initRefreshPersonTimer();

        } else if (type == 18 || type == 2) {
            topBar.lb_play.setAudioUrl(this, audiourl);
        } else {//视频直播
            initRefreshPersonTimer();
            mLiveHelper.startEnterRoom(zhibojianname, followUserid);
        }
        // Shows the member count at once; on the heartbeat paths it then repeats every five
        // seconds.
        topBar.refreshMember();
    }

    /**
     * 根据不同的场景退出直播间
     */
    private void quiteLiveByPurpose() {
        //点击返回键，
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            //主播身份退出
            if (!backDialog.isShowing()) {
                //说明自己还没有退出过房间
                backDialog.show();
            }
        } else {
            // 房客的处理
            callExitRoom();
        }
    }

    /**
     * Builds the popup lazily on first use and reuses it afterwards; onDestroy drops the cached
     * instance.
     */
    private void showRightDelete() {

        // 创建一个QMUIPopup
        if (mListPopup == null) {
            // The "icon" and "title" keys must match the keys produced by getData, or the row
            // stays empty.
            SimpleAdapter adapter = new SimpleAdapter(this, getData(), R.layout.item_popup, new String[]{"icon", "title"}, new int[]{R.id.icon, R.id.title});
            mListPopup = new QMUIListPopup(this, 2, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 140), QMUIDisplayHelper.dp2px(this, 50), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The item position is ignored because the list has one row. Success is
                    // reported through deleteMwqLive, which closes the screen.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", MyApp.getInstance().getToken());
                    params.put("livehistoryid", livehistoryid);
                    mLiveHelper.deleMwqLive(params);
                    mListPopup.dismiss();

                }
            });
            mListPopup.setPopupLeftRightMinMargin(QMUIDisplayHelper.dp2px(this, -25));

            mListPopup.generateLayoutParam(QMUIDisplayHelper.dp2px(this, 140), QMUIDisplayHelper.dp2px(this, 0));

        }


        mListPopup.setAnimStyle(2);
        mListPopup.setPreferredDirection(0);

        // Anchored to the top bar's right icon, with animation and direction reapplied on every
        // show.
        mListPopup.show(topBar.ivRight);

    }

    /**
     * Runtime checks apply only from Android 6.0 (API 23); below that, permissions are granted at
     * install and nothing is requested.
     */
    void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A return of 0 is PackageManager.PERMISSION_GRANTED, so only permissions not yet
            // granted are collected.
            if (checkSelfPermission("android.permission.CAMERA") != 0) {
                permissionsList.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != 0){
                permissionsList.add("android.permission.RECORD_AUDIO");
            }
            if (checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                permissionsList.add("android.permission.WAKE_LOCK");
            }
            if (checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") != 0) {
                permissionsList.add("android.permission.MODIFY_AUDIO_SETTINGS");
            }
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                permissionsList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // All missing permissions go out in one request with code 0; when every permission is
            // held, no request is made.
            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }

    }

    /**
     * The back dialog is built first so quiteLiveByPurpose can show it later. The root view is
     * then registered with the live manager and given the size and margins of its small overlay
     * windows.
     */
    private void initLive() {
        initBackDialog();
        changeCtrlView(bVideoMember);
        List<String> ids = new ArrayList<>();
        ids.add(CurLiveInfo.getHostID());

        mRootView = (AVRootView) findViewById(R.id.av_root_view);
        // Hands this view to the live SDK as the video surface; it must happen before room entry,
        // which the live path starts afterwards.
        ILVLiveManager.getInstance().setAvVideoView(mRootView);

        mRootView.setBackground(R.mipmap.livebg);

        mRootView.setGravity(2);
        // The small windows get their margins, padding and size from dimension resources, so
        // layout tuning happens in resources.
        mRootView.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));
        mRootView.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));
        mRootView.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));
        mRootView.setSubWidth(getResources().getDimensionPixelSize(R.dimen.small_area_width));
        mRootView.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));

        // 设置小画面出现的回调
        mRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
            @Override
            public void onSubViewCreated() {
                // Views 1 to 9 are the small windows; a confirmed single tap swaps the tapped one
                // with main view 0.
                for (int i = 1; i < 10; i++) {
                    AVVideoView avVideoView = mRootView.getViewByIndex(i);
                    avVideoView.setRotate(false);
                    // Copied into a final local because the listener must capture a fixed index
                    // for each window, not the changing loop variable.
                    final int index = i;
                    avVideoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            // 这里需要做一次交换
                            mRootView.swapVideoView(0, index);
                            return super.onSingleTapConfirmed(e);
                        }
                    });
                }
                mRootView.getViewByIndex(0).setRotate(false);
                mRootView.getViewByIndex(0).setBackground(R.mipmap.livebg);
                // Only non-hosts can fling to change room. Example: a fling from y 800 to y 700
                // moves 100 px up (over 20) with speed above 10, so bSlideUp becomes true. A fling
                // that meets neither test keeps the old direction, and switchRoom is still called.
                mRootView.getViewByIndex(0).setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                        if (MySelfInfo.getInstance().getIdStatus() != 1) {
                            //观众上下滑动，决定切换房间的方向
                            if (e1.getY() - e2.getY() > 20.0F && Math.abs(velocityY) > 10.0F) {
                                //上滑
                                bSlideUp = true;
                            } else if (e2.getY() - e1.getY() > 20.0F && Math.abs(velocityY) > 10.0F) {
                                //下滑
                                bSlideUp = false;
                            }

                            //观众切换房间
                            switchRoom();
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * A daemon timer, so it does not hold the process alive. The task first runs after 500 ms and
     * then every 5000 ms on the timer thread, not the UI thread.
     */
    private void initRefreshPersonTimer() {
        mHearBeatTimer = new Timer(true);
        mHeartBeatTask = new HeartBeatTask();
        // HearBeat
        mHearBeatTimer.schedule(mHeartBeatTask, MINFRESHINTERVAL, 5000L);
    }

    /**
     * Only starts leaving; the outcome arrives in quiteRoomComplete, which closes the screen.
     */
    private void callExitRoom() {
        mLiveHelper.startExitRoom();
    }

    /**
     * One row, matching the single action that the popup click handler performs.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.shanchu);
        map.put("title", "删除");
        list.add(map);

        return list;
    }


    /**
     * One dialog instance is reused; confirm starts the exit and dismisses it, and cancel just
     * closes it.
     */
    private void initBackDialog() {
        backDialog = new Dialog(this, R.style.dialog);
        backDialog.setContentView(R.layout.dialog_end_live);
        TextView tvSure = (TextView) backDialog.findViewById(R.id.btn_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExitRoom();
                backDialog.dismiss();
            }
        });

        TextView tvCancel = (TextView) backDialog.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.cancel();
            }
        });
    }

    /**
     * The page request is answered asynchronously in showRoomList.
     */
    private void switchRoom() {
        if (bReadyToChange) {
            mLiveListHelper.getPageData();
        }
    }

    /**
     * Tears down in order: static handle, top bar, shared music selection, heartbeat, pending
     * refresh messages and timer, then the shared room counters, helper, room manager and
     * accompaniment.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        topBar.destory();
        if (MusicAndAdvFragment.selectId!=null){
            MusicAndAdvFragment.selectId.clear();
        }
        if (mHearBeatTimer != null) {
            mHearBeatTimer.cancel();
            mHearBeatTimer = null;
        }
        if (mHeartBeatTask != null) {
            mHeartBeatTask.cancel();
            mHeartBeatTask = null;
        }
        // Drops a queued refresh so the Handler does not run doRefreshListView for a destroyed
        // screen.
        mHandler.removeMessages(REFRESH_LISTVIEW);
        mTimer.cancel();
        thumbUp = 0;
        // CurLiveInfo is static, so these counts are zeroed here or the next room opened would
        // start with this room's numbers.
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        CurLiveInfo.setCurrentRequestCount(0);
        mLiveHelper.onDestory();
        mListPopup = null;
        ILiveRoomManager.getInstance().onDestory();
        if(effectCtrl!=null){
            effectCtrl.stopAccompany(musicId);

        }
    }

    /**
     * Forwards the activity's resume to the live room manager, which is also paused in onPause and
     * destroyed in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ILiveRoomManager.getInstance().onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ILiveRoomManager.getInstance().onPause();
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    /**
     * 连麦相关
     **/
    @Override
    public void onGetSignRsp(String id, String roomid, String sign) {
        // The returned signature is passed straight to linkRoom with the same id and room id.
        SxbLog.d(TAG, "onGetSignRsp->id:" + id + ", room:" + roomid);
        // 2 连麦
        mLiveHelper.linkRoom(id, roomid, sign);
    }

    /**
     * 刷新主播信息
     */
    @Override
    public void updateProfileInfo(TIMUserProfile profile) {

    }

    /**
     * A null list and request codes other than GETPROFILE_JOIN are ignored; each joining profile
     * adds a join notice under its nickname, or its identifier when the nickname is empty.
     */
    @Override
    public void updateUserInfo(int requestCode, List<TIMUserProfile> profiles) {
        if (profiles != null) {
            switch (requestCode) {
                case GETPROFILE_JOIN: {
                    for (final TIMUserProfile user : profiles) {
                        SxbLog.w(TAG, "get nick name:" + user.getNickName());
                        SxbLog.w(TAG, "get remark name:" + user.getRemark());

                        SxbLog.w(TAG, "get avatar:" + user.getFaceUrl());
                        if (!TextUtils.isEmpty(user.getNickName())) {
                            fragment.refreshTextListView(user.getNickName(), getString(R.string.join_room), 1);
                        } else {
                            fragment.refreshTextListView(user.getIdentifier(), getString(R.string.join_room), 1);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void showRoomList(UserServerHelper.RequestBackInfo reqinfo, ArrayList<RoomInfoJson> livelist) {
        // 6.显示直播间列表
        // A reply that arrives after the screen is closed is dropped; mTimer is cancelled by then.
        if (isFinishing()) {
            return;
        }
        // A non-zero error code, or an empty list, leaves the current room unchanged.
        if (reqinfo.getErrorCode() == 0) {
            if (livelist == null || livelist.size() == 0) {
                //显示房间列表为空
                SxbLog.d(TAG, "showRoomList->there room list is empty");
                return;
            }
            // currentPos ends one past the current room's index, or 0 when the room is not listed,
            // so without adjustment it points at the next room.
            int currentPos = 0;
            for (int i = 0; i < livelist.size(); i++) {
                if (livelist.get(i).getInfo().getRoomnum() == CurLiveInfo.getRoomNum()) {
                    currentPos = i + 1;
                    break;
                }
            }

            // Sliding up steps back two to reach the previous room. Example: rooms [A, B, C] with
            // B current gives pos 2, so down picks C and up picks 0, that is A.
            if (bSlideUp) {//上滑
                currentPos -= 2;
            }
            // Java's % keeps the sign of its operand, so the size is added first. Example: an
            // unlisted room with an upward slide gives -2, and (-2 + 3) % 3 = 1 selects B; with a
            // single room, -1 % 1 yields 0.
            RoomInfoJson info = livelist.get((currentPos + livelist.size()) % livelist.size());
            if (info != null) {
                // The new room is joined as a viewer, with id status 0.
                MySelfInfo.getInstance().setIdStatus(0);
                MySelfInfo.getInstance().setJoinRoomWay(false);
                CurLiveInfo.setHostID(info.getHostId());
                // The room entry supplies only host id, room number, member count and thumbs-up,
                // so name and avatar are reset to empty.
                CurLiveInfo.setHostName("");
                CurLiveInfo.setHostAvator("");
                CurLiveInfo.setRoomNum(info.getInfo().getRoomnum());
                CurLiveInfo.setMembers(info.getInfo().getMemsize());
                CurLiveInfo.setAdmires(info.getInfo().getThumbup());

                clearOldData();
                mLiveHelper.switchRoom();
            } else {
                bReadyToChange = true;
            }
        }
    }

    /**
     * 进入/退出时刷新信息
     */
    private void clearOldData() {
        // The old room's chat lines go first; the flag below then asks for a refresh cycle.
        fragment.clearOldData();
        mBoolNeedRefresh = true;
        // Outside a throttle window the refresh runs at once and the old video views are cleared.
        // Inside one, only the flag is set and the pending timer picks it up.
        if (!mBoolRefreshLock) {
            doRefreshListView();
            mRootView.clearUserView();
        }
    }

    /**
     * 刷新列表
     */
    private void doRefreshListView() {
        // Throttles refreshes to one per 500 ms. A first call with need set takes the lock and
        // arms the timer; when REFRESH_LISTVIEW fires, a need raised meanwhile re-arms it, and
        // otherwise the lock is released.
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
        } else {
            mBoolRefreshLock = false;
            return;
        }
        // Cancelling the previous task keeps at most one refresh pending on mTimer.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // UI thread
                mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
            }
        };
        // A one-shot run after 500 ms; the task posts to the Handler so the next cycle runs on the
        // UI thread.
        mTimer.schedule(mTimerTask, MINFRESHINTERVAL);
    }

    @Override
    public void enterRoomComplete(int id_status, boolean isSucc) {
        // Video filter and pendant are cleared on every entry, before the success check.
        AVVideoEffect.getInstance(this).setFilter(null);
        AVVideoEffect.getInstance(this).setPendant(null);
        mLiveHelper.saveLiveRoom(zhibojianname);
        // The main video view stays hidden until something makes it visible again.
        mRootView.getViewByIndex(0).setVisibility(View.INVISIBLE);

        // These flags are set whether or not entry succeeded, so back handling and room switching
        // treat the screen as in a room either way.
        bInAvRoom = true;
        bDelayQuit = true;
        bReadyToChange = true;
        if (isSucc) {
            if (id_status == 1) {
                // Only the host gets the audio effect controller that the background-music handler
                // depends on.
                effectCtrl=ILiveSDK.getInstance().getAVContext().getAudioEffectCtrl();
                mLiveHelper.uploadLiveMsg("" + CurLiveInfo.getRoomNum());
            } else {
                changeCtrlView(false);
                Log.d("aaa", "enterRoomComplete: ");
                // A viewer announces itself to the group with command 1 and its nickname.
                mLiveHelper.sendGroupCmd(1, AccountHelper.getUserNick(this));
            }
        }
    }

    /**
     * Runs after leaving. It stops the top bar and sends command 11 with the user's nickname, then
     * closes the screen by role, frees any filter and marks the screen out of the room.
     */
    @Override
    public void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo) {
        topBar.destory();
        mLiveHelper.sendGroupCmd(11, AccountHelper.getUserNick(this));
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            if( getBaseContext() != null){
                // The host clears the "living" flag in the private "data" preferences before
                // closing.
                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putBoolean("living", false);
                editor.apply();
                finish();
            }
        } else {
            clearOldData();
            finish();
        }
        if (mUDFilter != null && MySelfInfo.getInstance().getBeautyType() == 1) {
            SxbLog.d(TAG, "FILTER->destory");
            mUDFilter.setFilter(-1);
            mUDFilter.destroyFilter();
            mUDFilter = null;
        }
        bInAvRoom = false;
    }


    /**
     * Sends command 2051 to the host, raises this member's video and records the member state,
     * then asks mic lists to refresh.
     */
    @Override
    public void showInviteDialog() {
        mLiveHelper.sendC2CCmd(2051, "", CurLiveInfo.getHostID());
        // 说明大家都需要切换到多人模式
        mLiveHelper.upMemberVideo();
        changeCtrlView(true);
        RxBus.get().post("tag_refresh_mic", "refresh");
    }


    /**
     * Text must be the JSON built by sendText, holding both "usernick" and "text"; the name shown
     * comes from that JSON, not from the name argument.
     */
    @Override
    public void refreshText(final String text, String name) {
        if (text != null) {
            JsonObject mJson = GsonUtils.fromJson(text, JsonObject.class);
            final JsonElement usernick = mJson.get("usernick");
            final JsonElement content = mJson.get("text");
            fragment.refreshTextListView(usernick.getAsString(), content.getAsString(), 0);
        }
    }

    @Override
    public void refreshThumbUp() {
        // Adds one to the shared thumbs-up count in CurLiveInfo.
        CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + 1);
        if (!bCleanMode) {
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only viewers record the mic state; for the host the call does nothing.
     */
    @Override
    public void changeCtrlView(boolean videoMember) {
        // 如果是房客，记录连麦状态
        if (MySelfInfo.getInstance().getIdStatus() != 1) {
            bVideoMember = videoMember;
        }
    }

    /**
     * 连麦相关
     **/
    @Override
    public boolean showInviteView(String id) {
        boolean result = false;
        // An index of -1 means no free video window, and both rejection branches show the same
        // limit notice.
        int index = mRootView.findValidViewIndex();
        if (index == -1) {
            Toast.makeText(this, "the invitation's upper limit is 3", Toast.LENGTH_SHORT).show();
        } else if ((index + inviteViewCount) > 3) {
            Toast.makeText(this, "the invitation's upper limit is 3", Toast.LENGTH_SHORT).show();
        } else {
            //主播发起连麦
            mLiveHelper.sendC2CCmd(2049, "", id);
            inviteViewCount++;
            Message msg = new Message();
            msg.what = TIMEOUT_INVITE;
            msg.obj = id;
            // 1000 * 30 = 30,000 ms until the TIMEOUT_INVITE case withdraws this invitation; the
            // method returns true only when an invitation was sent.
            mHandler.sendMessageDelayed(msg, 1000 * 30);
            result = true;
        }
        return result;
    }

    @Override
    public void cancelInviteView(String id) {
    }

    @Override
    public void cancelMemberView(String id) {
        // The host tells every member with command 2050 and closes the window; a viewer lowers its
        // own video and returns to watching.
        if (MySelfInfo.getInstance().getIdStatus() == 1) {
            // 说明是主播，此时连麦观众退出需要告诉所有成员
            mLiveHelper.sendGroupCmd(2050, id);
            // 关闭连麦窗口
            mRootView.closeUserView(id, 1, true);
        } else {
            // 说明这里是成员，此时需要切换回观看模式
            mLiveHelper.downMemberVideo();
            changeCtrlView(false);
        }
    }


    @Override
    public void memberJoin(String id, String name) {
        fragment.refreshTextListView(TextUtils.isEmpty(name) ? id : name, getString(R.string.join_room), 1);
        // Only one MEMBER_JOIN is queued at a time, so a burst of joins leads to a single
        // member-count refresh.
        if (!mHandler.hasMessages(MEMBER_JOIN)) {
            mHandler.sendEmptyMessage(MEMBER_JOIN);
        }
    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void pushStreamSucc(ILivePushRes streamRes) {
        List<ILivePushUrl> liveUrls = streamRes.getUrls();
        // Records in the static flag that pushing succeeded.
        isPushed = true;
        int len = liveUrls.size();
        if (len == 1) {
            ILivePushUrl avUrl = liveUrls.get(0);
            avUrl.getUrl();
        } else if (len == 2) {
            ILivePushUrl avUrl = liveUrls.get(0);
            avUrl.getUrl();
            ILivePushUrl avUrl2 = liveUrls.get(1);
            avUrl2.getUrl();
        }
    }

    @Override
    public void stopStreamSucc() {
        isPushed = false;
    }

    @Override
    public void startRecordCallback(boolean isSucc) {
        // Records that recording has started; the stop callback clears it only when stopping
        // succeeds.
        mRecord = true;
    }

    @Override
    public void stopRecordCallback(boolean isSucc, List<String> files) {
        //结束录制
        if (isSucc) {
            mRecord = false;
        }
    }


    /**
     * 主播离开
     */
    @Override
    public void hostLeave(String id, String name) {
        // Adds the same fixed system notice whatever the id and name.
        fragment.refreshTextListView("主机", "当前网络不太好，或者可能离开房间了", 1);

    }

    /**
     * 主播回来
     */
    @Override
    public void hostBack(String id, String name) {
          // Falls back to the id when no name is given, as memberJoin and upMic do.
          fragment.refreshTextListView(TextUtils.isEmpty(name) ? id : name, "回来了", 1);

    }

    @Override
    public void linkRoomReq(String id, String name) {

    }

    @Override
    public void linkRoomAccept(String id, String strRoomId) {

    }

    @Override
    public void forceQuitRoom(String strMessage) {
        // Skipped when the screen is already closing. Otherwise the room is paused and a notice is
        // shown.
        if (!isFinishing()) {
            ILiveRoomManager.getInstance().onPause();
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.str_tips_title)
                    .setMessage(strMessage)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling, rather than dismissing, fires the cancel listener below,
                            // so confirming and pressing back both lead to callExitRoom.
                            dialogInterface.cancel();
                        }
                    })
                    .create();
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    callExitRoom();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void sendPresent(String identifier, String param) {
        // The gift parameter is shown as a type 2 line of the chat list.
        fragment.refreshTextListView(param, 2);
    }

    @Override
    public void resultHasMyRoomId() {

    }

    @Override
    public void upMic(String id, String name) {
        fragment.refreshTextListView(TextUtils.isEmpty(name) ? id : name, "正在抢麦...", 1);
        RxBus.get().post("tag_refresh_mic", "refresh");
    }

    @Override
    public void removeMic(String identifier, String param) {
        // The notice uses the local user's own nickname, then mic lists refresh and the member
        // view is cancelled for that identifier.
        fragment.refreshTextListView(AccountHelper.getUserNick(this), "主播与你断开连麦...", 1);
        RxBus.get().post("tag_refresh_mic", "refresh");
        cancelMemberView(identifier);
    }

    /**
     * 被观众拒绝上线
     */
    @Override
    public void cancelMic(String identifier, String param) {
        // Clears both a pending invitation view and any member view for this identifier.
        cancelInviteView(identifier);
        cancelMemberView(identifier);
    }

    @Override
    public void agreenMic(String identifier, String param) {
        //观众同意上麦
        mLiveHelper.upMemberVideo();
        changeCtrlView(true);
    }

    @Override
    public void noAgreenMic(String identifier, String param) {
        // Posts "noAgreen" instead of "refresh" on the mic tag, so subscribers can tell a refusal
        // apart.
        RxBus.get().post("tag_refresh_mic", "noAgreen");
    }

    @Override
    public void guestExitRoom(String identifier, String param) {
        // Falls back to the identifier when the name parameter is empty.
        fragment.refreshTextListView(TextUtils.isEmpty(param) ? identifier : param, "离开房间...", 1);
    }

    @Override
    public void deleteMwqLive() {
        // Called after a delete request from the popup succeeds.
        finish();
    }

    @Override
    public void sendInputMessage(String message, int type) {
        // Type 0 sends a chat message, type 1 sends the text as group command 6, and any other
        // type is ignored.
        switch (type) {
            case 0:
                sendText(message, userNick);
                break;
            case 1:
                mLiveHelper.sendGroupCmd(6, message);
                break;
        }
    }

    /**
     * Sends one chat line to the room group; the sent copy is then shown through refreshText.
     */
    private void sendText(final String msg, final String userNick) {
        //发送消息
        if (msg.length() == 0) {
            return;
        }
        try {
            // The limit counts UTF-8 bytes of the raw text. Example: 53 Chinese characters are 159
            // bytes and pass, 54 are 162 and are refused, while 160 ASCII characters pass.
            byte[] byte_num = msg.getBytes("utf8");
            if (byte_num.length > 160) {
                Toast.makeText(mContext, "input message too long", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        TIMMessage Nmsg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        //构造一个消息元素
        JsonObject json = new JsonObject();
        json.addProperty("usernick", userNick);
        json.addProperty("text", msg);
        elem.setText(json.toString());

        // A non-zero result from adding the element aborts without sending.
        if (Nmsg.addElement(elem) != 0) {
            return;
        }
        ILiveRoomManager.getInstance().sendGroupMessage(Nmsg, new ILiveCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage data) {
                // The display name is userNick for own messages, and otherwise the sender's
                // nickname, or sender id when there is no profile.
                for (int j = 0; j < data.getElementCount(); j++) {
                    TIMElem elem = data.getElement(0);
                    TIMTextElem textElem = (TIMTextElem) elem;
                    if (data.isSelf()) {
                        if (ZhuBoDetialsActivity.this != null)
                            refreshText(textElem.getText(), userNick);
                    } else {
                        TIMUserProfile sendUser = data.getSenderProfile();
                        String name;
                        if (sendUser != null) {
                            name = sendUser.getNickName();
                        } else {
                            name = data.getSender();
                        }
                        if (ZhuBoDetialsActivity.this != null)
                            refreshText(textElem.getText(), name);
                    }
                }
                SxbLog.d("aaa", "sendGroupMessage->success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Failure shows the module, error code and message joined by "|".
                Toast.makeText(mContext, "send msg failed:" + module + "|" +
                        errCode + "|" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // In a room, the delayed-quit flag is cleared and leaving follows the role. Outside a
        // room, old data is cleared and the screen closes at once.
        if (bInAvRoom) {
            bDelayQuit = false;
            quiteLiveByPurpose();
        } else {
            clearOldData();
            finish();
        }
    }

    //麦的操作
    @Subscribe(tags = {@Tag("tag_mic_status")}, thread = EventThread.MAIN_THREAD)
    public void getMicMessage(RxMicEntity entity) {
        // The event type is a string code from the mic screen; any code other than "0" to "4" is
        // ignored.
        String transmit = entity.getType();
        String selectUniqueid = entity.getUniqueid();
        String selectUsername = entity.getUserName();
        String uniqueid = AccountHelper.getUniqueid(this);
        switch (transmit) {
            case "0":
                // 0   用户上麦
                mLiveHelper.sendGroupCmd(7, userNick);
                break;
            case "1":
                // 1  主播把观众下麦
                cancelMemberView(selectUniqueid);
                // When the host takes a viewer off the mic, its window is closed first and command
                // 8 then goes to that viewer.
                mLiveHelper.sendC2CCmd(8, userNick, selectUniqueid);
                break;
            case "2":
                Logger.v("removeMicType");
                mLiveHelper.sendGroupCmd(2050, selectUniqueid);
                break;
            case "3":
                // 3  抽观众上麦
                mLiveHelper.sendC2CCmd(2049, "", selectUniqueid);
                break;
            case "4":
                //  取消抽  观众的上麦
                mLiveHelper.sendC2CCmd(10,"", selectUniqueid);
                break;
        }
    }

    @Subscribe(tags = {@Tag("tag_music_isplay")}, thread = EventThread.MAIN_THREAD)
    public void choosePlayStause(String isPlay) {
        // Bus events can arrive before binding or after teardown, so the top bar is null-checked.
        if (topBar != null) {
            topBar.choosePlayStaese();
        }
    }

    @Subscribe(tags = {@Tag("background_music_isplay")}, thread = EventThread.MAIN_THREAD)
    public void PlayBackGroundMusic(BackGroundMusicEntity entity) {
        // The id is stored before the status check, so onDestroy stops the most recently named
        // track.
        musicId = entity.getMusicId();
        // "play" starts accompaniment through effectCtrl, which is set only for a host who entered
        // successfully; "pause" pauses it and any other status is ignored.
        if (TextUtils.equals(entity.getStatus(), "play")) {
            effectCtrl.setAccompanyVolumeDB(65);
            effectCtrl.startAccompany(entity.getLocalUrl(),true,1,musicId, new AVAudioEffectCtrl.AccompanyCompleteCallback() {
                @Override
                protected void onComplete(int i, String s) {
                    Log.d("tag",s);
                    // When the track finishes, the shared music selection is cleared and its
                    // adapter redrawn so no track stays marked.
                    if (MusicAndAdvFragment.selectId!=null){
                        MusicAndAdvFragment.selectId.clear();
                        MusicAndAdvFragment.adapters.notifyDataSetChanged();
                    }

                    super.onComplete(i, s);
                }
            });
        } else if (TextUtils.equals(entity.getStatus(), "pause")) {
            effectCtrl.pauseAccompany();
        }
    }

    /**
     * Runs on the heartbeat Timer thread. It refreshes the member count each time, uploads room
     * info only for type 17, and pulls replay chat for type 19.
     */
    private class HeartBeatTask extends TimerTask {
        @Override
        public void run() {
            topBar.refreshMember();

            //直播时定时上传直播信息，回播时拉取聊天记录
            if (17 == (type)) {
                mLiveHelper.uploadLiveMsg("" + CurLiveInfo.getRoomNum());
            } else if (type ==(19)) {
                topBar.getLuboChatList();

            }
        }
    }

}
