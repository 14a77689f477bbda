/*
 * Shows one paged list of server messages for a category taken from the type extra (0, 1 or 2),
 * with pull-to-refresh, load-more, mark-as-read on tap and swipe-to-delete. Refresh and load-more
 * set currentPage and then go through setHashMap to getMsgList. Its reply goes to Navigator, which
 * replaces the list for page 1 and appends for later pages. Tapping a row routes by type: to a
 * friend-apply or message detail screen, to an order detail screen, or, for live messages, through
 * a chain of user info, room info and LogTenLive callbacks before the live room screen opens. The
 * two static observers hold the activity only through weak references.
 */
package com.velvitor.app.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.adapter.SystemOrderLiveAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.Navigator;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.MsgBean;
import com.velvitor.app.bean.UserInfoBean;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.chat.NewFriendsApplyActivity;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.LogTenLive;
import com.velvitor.app.utils.Params;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.nevermore.oceans.widget.TopBar;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.ilivesdk.ILiveCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class SystemOrderLiveActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private SystemOrderLiveAdapter adapter;
    /**
     * Message category from the launch extra. Values 0, 1 and 2 pick the title and the tap route,
     * and the request sends it as msgtype type + 1.
     */
    private int type;
    private Navigator navigator;

    /**
     * One-based page index shared by refresh, load-more and the list callback. getMsgList reads it
     * when the reply arrives to choose between replacing and appending, and steps it back after a
     * failed load-more.
     */
    private int currentPage = 1;
    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * Callers pass 0, 1 or 2 to get a titled list with a tap action.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SystemOrderLiveActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_order_live);
        ButterKnife.bind(this);
        initView();
        initListAdapter();
    }

    private void initView() {
        // A missing extra gives 0, the system category; any value other than 0 to 2 leaves the
        // title unset.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            topBar.setCenterText("系统消息");
        } else if (type == 1) {
            topBar.setCenterText("订单消息");
        } else if (type == 2) {
            topBar.setCenterText("直播消息");
        }
    }

    private void initListAdapter() {
        adapter = new SystemOrderLiveAdapter(R.layout.adapter_system_order_live);
        navigator = new Navigator(swipeRefreshLayout, adapter, mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is built; getMsgList undoes this if the
                // request fails.
                currentPage++;
                setHashMap();
            }
        }, mRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.openLoadAnimation(1);
        adapter.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item) {
                    // The read request is sent for every row tap, whatever the type, and runs
                    // alongside the navigation below. Its reply updates the row only if the
                    // position is still in range.
                    setMsgHasRead(((MsgBean) adapter.getItem(position)).getMsgid() + "", position);
                    if (type == 0) {
                        String msgcontent = ((MsgBean) adapter.getItem(position)).getMsgcontent();
                        // A system message whose text contains the friend-request phrase opens the
                        // friend applications screen instead of the message detail.
                        if (!TextUtils.isEmpty(msgcontent) && msgcontent.contains("请求加您为好友")) {
                            startActivity(new Intent(SystemOrderLiveActivity.this, NewFriendsApplyActivity.class));
                        } else {

                            startActivity(new Intent(SystemOrderLiveActivity.this, SystemMessageActivity.class)
                                    .putExtra("msgid", ((MsgBean) adapter.getItem(position)).getMsgid() + "")
                                    .putExtra("type", type));
                        }
                    } else if (type == 1) {
                        // postid is parsed as an integer, so a null or non-numeric postid throws
                        // here.
                        MyOrderDetailsActivity.start(SystemOrderLiveActivity.this, Integer.valueOf(((MsgBean) adapter.getItem(position)).getPostid()), null);

                    } else if (type == 2) {
                        Intent intent = new Intent(SystemOrderLiveActivity.this, ZhuBoDetialsActivity.class);
                        MsgBean msgBean = (MsgBean) adapter.getItem(position);
                        // For live messages areaid is used as the user whose live state is
                        // checked, and postid as the live room id.
                        String userid = msgBean.getAreaid();
                        String liveroomid = msgBean.getPostid();
                        // Starts the chain: the user's islive flag decides between loading the
                        // room and showing the ended tip.
                        getLiveCurState(userid, liveroomid);
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    // Only the delete request is sent here; the row stays until the reload that
                    // follows a successful delete.
                    deleteMsg(((MsgBean) adapter.getItem(position)).getMsgid() + "");
                    // Closes the swipe menu left open on the deleted row. The list is reloaded
                    // once the server has deleted it.
                    if (SwipeMenuLayout.getViewCache() != null) {
                        SwipeMenuLayout.getViewCache().
                                quickClose();
                    }
                }
            }
        });
        // Empty view
        TextView emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText("您还没有消息!");
        emptyView.setTextColor(getResources().getColor(R.color.color_3));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The adapter shows this view whenever the loaded data is empty.
        adapter.setEmptyView(emptyView);
        // Initial load: page 1 with the refresh spinner shown.
        refresh();
    }

    /**
     * Builds the list request from the current state. Page size is fixed at 10, which getMsgList
     * also uses to detect the last page, and msgtype is type + 1, so type 2 sends "3".
     */
    private void setHashMap() {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("token", getToken());
        maps.put("currentPage", currentPage + "");
        maps.put("pageSize", 10 + "");
        maps.put("msgtype", String.valueOf(type + 1));
        getMsgList(maps);
    }

    private void refresh() {
        // Resetting to page 1 makes the reply replace the list rather than append to it.
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        setHashMap();
    }

    //已读
    private void setMsgHasRead(String msgid, final int position) {
        Params params = Params.newParams().put("msgid", msgid);
        Api.getDataService().setMsgRead(params.getParams()).compose(BaseLife.<BaseBean>getObservableScheduler())
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The position was captured at tap time, so the bounds check stops an
                        // out-of-range index from throwing if the list shrank before the reply.
                        if (position >= 0 && position < adapter.getData().size()) {
                            ((MsgBean) adapter.getData().get(position)).setMsgstatus(1);
                            adapter.notifyItemChanged(position);
                        }
                        Logger.v("set msg read success");
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Logger.v("set msg read fail " + errorMsg);
                    }
                });
    }

    /**
     * LiveStateObserver receives the user info and carries the room id on to getLiveInfo.
     */
    private void getLiveCurState(String userid, String liveroomid) {
        Params params = Params.newParams().put("goalid", userid);
        Api.getDataService().getUserInfoById(params.getParams()).compose(BaseLife.<BaseBean<UserInfoBean>>getObservableScheduler())
                .compose(this.<BaseBean<UserInfoBean>>bindToLifecycle())
                .subscribe(new LiveStateObserver(this, liveroomid));
    }

    //删除
    private void deleteMsg(String msgid) {
        Params params = Params.newParams().put("msgid", msgid);
        // On success the whole list reloads from page 1 rather than removing the row locally. A
        // failure is only logged, so the row stays.
        Api.getDataService().deleteMsg(params.getParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Logger.v("result " + baseBean.getStatus());
                        refresh();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Logger.v("errorMsg " + errorMsg);
                    }
                });
    }

    private void getMsgList(HashMap<String, String> maps) {
        Api.getDataService().getMsgList(maps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseBean<List<MsgBean>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<MsgBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<MsgBean>> listBaseBean) {
                        List<MsgBean> datas = listBaseBean.getData();
                        // The branch follows the page at reply time: page 1 goes to
                        // refreshComplete, later pages go to loadMoreComplete.
                        if (currentPage == 1) {
                            navigator.refreshComplete(datas);
                        } else {
                            // A page shorter than 10 marks the end of data. For example, 7 items
                            // end load-more, while exactly 10 keep it open even if the next page
                            // comes back empty.
                            navigator.loadMoreComplete(datas, datas.size() >= 10 ? false : true);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Navigator gets the page that failed, and a load-more page is then
                        // stepped back so the next attempt retries it. For example, a failed page
                        // 3 leaves currentPage at 2, and the next load-more asks for 3 again.
                        navigator.loadFailed(currentPage);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Shows a brief tip that the live has ended; a post delayed by 1000 ms on the window's decor
     * view dismisses it.
     */
    private void showLiveIdel() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setTipWord("直播已经结束")
                .create();
        tipDialog.show();
        Window window = this.getWindow();
        View decorView = window.peekDecorView();
        decorView.postDelayed(() -> {
            tipDialog.dismiss();
        }, 1000);
    }


    /**
     * LiveInfoObserver enters the room when data is present, or shows the ended tip when data is
     * null.
     */
    private void getLiveInfo(String liveroomid) {
        Params params = Params.newParams().put("liveroomid", liveroomid);
        Api.getDataService().zhiboInfo(params.getParams()).compose(BaseLife.<BaseBean<LiveRoonListBean>>getObservableScheduler())
                .compose(this.<BaseBean<LiveRoonListBean>>bindToLifecycle()).subscribe(new LiveInfoObserver(this));
    }

    private void enterLiveroom(final LiveRoonListBean bean) {
        // Without a login the user goes to the login screen and the room is not entered.
        if (!AccountHelper.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            final String liveroomname = bean.getLiveroomname();
            final int userid = bean.getUserid();
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("进入直播间");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The progress dialog stays up until LogTenLive calls back, and both callbacks dismiss
            // it.
            LogTenLive.LogSuccess(this, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    dialog.dismiss();
                    String uniqueid = bean.getUniqueid();
                    int liveroomid = bean.getLiveroomid();
                    int threeroomid = bean.getThreeroomid();
                    // Shared live-room singletons are set before the room screen starts. The host
                    // id and own id both take the room's uniqueid, the current room number takes
                    // threeroomid, and own room number takes liveroomid.
                    MySelfInfo.getInstance().setIdStatus(0);
                    CurLiveInfo.setHostID(uniqueid);
                    MySelfInfo.getInstance().setId(uniqueid);
                    CurLiveInfo.setRoomNum(threeroomid);
                    MySelfInfo.getInstance().setMyRoomNum(liveroomid);

                    Intent intent = new Intent(SystemOrderLiveActivity.this, ZhuBoDetialsActivity.class);
                    //前台是否是房主
                    String uid = AccountHelper.getUid(SystemOrderLiveActivity.this);
                    // The room owner's id is compared as text with the logged-in uid. A match
                    // opens the room with type 17; otherwise the room opens with type 1 and the
                    // join-way flag set to false.
                    if (TextUtils.equals(uid, String.valueOf(userid))) {
                        intent.putExtra("type", 17);
                    } else {
                        intent.putExtra("type", 1);
                        MySelfInfo.getInstance().setJoinRoomWay(false);
                    }
                    intent.putExtra("zhibojianname", liveroomname);
                    intent.putExtra("followUserid", String.valueOf(userid));
                    startActivity(intent);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    dialog.dismiss();
                    toast("进入直播间失败：" + errMsg);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, AwarsActivity is started first, so backing
        // out lands there instead of leaving the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, AwarsActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Handles the room info reply. It holds the activity weakly and does nothing once the activity
     * is gone, and errors are ignored.
     */
    static class LiveInfoObserver extends BaseObserver<BaseBean<LiveRoonListBean>> {
        WeakReference<SystemOrderLiveActivity> reference;

        public LiveInfoObserver(SystemOrderLiveActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void onSuccess(BaseBean<LiveRoonListBean> bean) {
            if (reference.get() != null && bean.getData() != null) {
                reference.get().enterLiveroom(bean.getData());
            } else if (reference.get() != null) {
                reference.get().showLiveIdel();
            }
        }

        @Override
        public void onError(int code, String errorMsg) {
        }
    }

    /**
     * Handles the user info reply for a live message. Only an islive value equal to the string "1"
     * leads to getLiveInfo; any other value shows the ended tip, and null data does nothing.
     */
    static class LiveStateObserver extends BaseObserver<BaseBean<UserInfoBean>> {
        WeakReference<SystemOrderLiveActivity> reference;
        String liveroomid;

        public LiveStateObserver(SystemOrderLiveActivity reference, String liveroomid) {
            this.reference = new WeakReference<>(reference);
            this.liveroomid = liveroomid;
        }

        @Override
        public void onSuccess(BaseBean<UserInfoBean> userInfoBean) {
            if (userInfoBean.getData() != null) {
                if ("1".equals(userInfoBean.getData().getIslive())) {
                    if (reference.get() != null) {
                        reference.get().getLiveInfo(liveroomid);
                    }
                } else {
                    if (reference.get() != null) {
                        reference.get().showLiveIdel();
                    }
                }
            }
        }

        @Override
        public void onError(int code, String errorMsg) {
            Logger.v(errorMsg);
        }
    }

}
