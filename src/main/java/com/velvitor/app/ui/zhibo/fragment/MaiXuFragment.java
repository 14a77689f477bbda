/*
 * Shows the mic queue of the current live room in one of two modes chosen by the isType argument.
 * Mode 17 also shows a list of pending requests with reject and approve buttons and hides the
 * bottom bar. Mode 1 shows the bottom button for taking or leaving a mic. setPresenter triggers
 * the first refresh. resultLiveMicList fills the lists and labels the button, and resultMicSuccess
 * posts each change on the RxBus tag "tag_mic_status", refreshing for some statuses. Events on
 * "tag_refresh_mic" from elsewhere reset the button or reload. The room number comes from the
 * MySelfInfo singleton.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MaiXuAdapter;
import com.velvitor.app.adapter.ReviewedMicAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.bean.LiveMicBean;
import com.velvitor.app.bean.RxMicEntity;
import com.velvitor.app.presenter.GrabwheatContacts;
import com.velvitor.app.presenter.GradWheatPresenter;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;
import java.util.Map;

/**
 * 注释: 麦序
 */
public class MaiXuFragment extends BaseFragment implements GrabwheatContacts.GradWheatView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_reviewed)
    TextView tv_reviewed;
    @BindView(R.id.tv_qiangmai)
    TextView tvQiangmai;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.recyclerReviewed)
    RecyclerView recyclerReviewed;
    Unbinder unbinder;
    private GrabwheatContacts.GradWPresenter presenter;
    /**
     * True when the last list response carried a mic record for this user (cseMicrophone not
     * null).
     */
    private boolean isHasMic = false;
    private long myRoomNum;
    private int isType;
    /**
     * True only between onCreateView and onDestroyView; the RxBus handler checks it because
     * registration lasts until onDestroy, after the views are unbound.
     */
    private boolean isdestory=false;
    /**
     * These three labels are both shown on the button and compared with its text to pick the click
     * action.
     */
    private String lianmai="连麦中...";
    private String downMic="下麦";
    private String upMic="上麦";

    public static MaiXuFragment newInstans(int isType) {
        MaiXuFragment mFragment = new MaiXuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isType", isType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mai_xu, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        isdestory =true;
        // Registered here and unregistered in onDestroy.
        RxBus.get().register(this);
        // The room number is read once per view creation and used by every request.
        myRoomNum = MySelfInfo.getInstance().getMyRoomNum();
        // initViewList reads isType and builds the adapters before the presenter exists, since
        // setPresenter already refreshes and the result writes into them.
        initViewList();
        new GradWheatPresenter(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @OnClick(R.id.tv_qiangmai)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qiangmai:
                // Only mode 1 acts; for example, text "连麦中..." with isHasMic true shows a toast,
                // "下麦" cancels the mic, and "上麦", or "连麦中..." without a mic, requests one.
                if (isType == 1) {
                    String s = tvQiangmai.getText().toString().trim();
                    if (isHasMic&& s.equals(lianmai)) {
                        //正在连麦
                        ToastUtil.showShortToast(lianmai);
                    } else if (s.equals(downMic)) {
                        Map<String, String> generate = ParamMap.newInstance()
                                .put("token", MyApp.getInstance().getToken())
                                .put("liveroomid", String.valueOf(myRoomNum)).generate();
                        presenter.cancelMic(generate);
                    } else {
                        Map<String, String> generate = ParamMap.newInstance()
                                .put("token", MyApp.getInstance().getToken())
                                .put("liveroomid", String.valueOf(myRoomNum)).generate();
                        presenter.getMic(generate);
                    }
                }
                break;
        }
    }

    private MaiXuAdapter adapter;
    private ReviewedMicAdapter readapter;

    private void initViewList() {
        isType = getArguments().getInt("isType");
        // Mode 17 builds the review list; in mode 1 readapter stays null.
        if (isType == 17) {
            recyclerReviewed.setVisibility(View.VISIBLE);
            tv_reviewed.setVisibility(View.VISIBLE);
            readapter = new ReviewedMicAdapter(R.layout.adapter_maixu, null);

            recyclerReviewed.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerReviewed.setAdapter(readapter);
            readapter.setOnItemChildClickListener((adapter, view, position) -> {
                LiveMicBean.NoListBean noListBean = (LiveMicBean.NoListBean) readapter.getData().get(position);
                int microphoneid = noListBean.getMicrophoneid();
                String uniqueid = noListBean.getUniqueid();
                String usernick = noListBean.getUsernick();
                Map<String, String> map = ParamMap.newInstance()
                        .put("token", MyApp.getInstance().getToken())
                        .put("microphoneid", String.valueOf(microphoneid))
                        .put("usernick", usernick)
                        .put("uniqueid", uniqueid)
                        .generate();
                // The reject button sends applystatus 0 and the approve button sends 1, both
                // through reviewedMic.
                switch (view.getId()) {
                    case R.id.tv_jujueAndyichu:
                        map.put("applystatus", String.valueOf(0));
                        presenter.reviewedMic(map);
                        break;
                    case R.id.tv_tongyiAndZhubo:
                        map.put("applystatus", String.valueOf(1));
                        presenter.reviewedMic(map);
                        break;
                }
            });
            ll_bottom.setVisibility(View.GONE);
        } else if (isType == 1) {
            ll_bottom.setVisibility(View.VISIBLE);
            recyclerReviewed.setVisibility(View.GONE);
            tv_reviewed.setVisibility(View.GONE);
        }
        // One MaiXuAdapter serves both modes; setType passes the mode to it.
        adapter = new MaiXuAdapter(R.layout.adapter_maixu, null).setType(isType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<LiveMicBean.MicrophoneVoListBean> data = MaiXuFragment.this.adapter.getData();
            LiveMicBean.MicrophoneVoListBean bean = data.get(position);
            int microphoneid = bean.getMicrophoneid();
            String uniqueid = bean.getUniqueid();
            String usernick = bean.getUsernick();
            switch (view.getId()) {
                case R.id.tv_jujueAndyichu:
                    Map<String, String> map = ParamMap.newInstance().put("token", MyApp.getInstance().getToken())
                            .put("microphoneid", String.valueOf(microphoneid))
                            .put("uniqueid", uniqueid)
                            .put("usernick", usernick)
                            .generate();
                    // The row is removed locally right after the request is sent, without waiting
                    // for the server's answer.
                    presenter.removeMic(map);
                    MaiXuFragment.this.adapter.remove(position);
                    MaiXuFragment.this.adapter.notifyDataSetChanged();
                    break;
            }
        });
        // Pull-to-refresh reloads; resultLiveMicList and onFaild stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            refresh();
        });
    }

    @Override
    public void setPresenter(GrabwheatContacts.GradWPresenter prsenter) {
        this.presenter = prsenter;
        // First load happens as soon as the presenter is handed over.
        refresh();
    }

    private void refresh() {
        Map<String, String> generate = ParamMap.newInstance().put("token", MyApp.getInstance().getToken())
                .put("liveroomid", String.valueOf(myRoomNum)).generate();
        presenter.getLiveMicList(generate);
    }

    @Override
    public void resultLiveMicList(LiveMicBean.CseMicrophoneBean cseMicrophone, List<LiveMicBean.NoListBean> noList, List<LiveMicBean.MicrophoneVoListBean> microphoneVoList) {
        swipeRefreshLayout.setRefreshing(false);
        // The pending list is fed only in mode 17, since readapter exists only then.
        if (isType == 17) {
            readapter.setNewData(noList);
        }
        adapter.setNewData(microphoneVoList);
        // No record gives "上麦"; applystatus 0 gives "连麦中..." (pending); any other status gives
        // "下麦".
        if (cseMicrophone == null) {
            isHasMic = false;
            tvQiangmai.setText(upMic);
        } else {
            int applystatus = cseMicrophone.getApplystatus();
            if (applystatus == 0) {
                tvQiangmai.setText(lianmai);
            } else {
                tvQiangmai.setText(downMic);
            }
            isHasMic = true;
        }
    }

    @Override
    public void resultMicSuccess(String status, String uniqueid, String usernick) {
        RxMicEntity micEntity = new RxMicEntity();
        micEntity.setUniqueid(uniqueid);
        micEntity.setType(status);
        micEntity.setUserName(usernick);
        // Every listed status is posted; "0" also sets the pending label, "1", "3" and "4" reload
        // the list, "2" only posts, and other strings do nothing.
        switch (status) {
            case "0":
                RxBus.get().post("tag_mic_status",micEntity);
                tvQiangmai.setText(lianmai);
                break;
            case "1":
                refresh();
                RxBus.get().post("tag_mic_status",micEntity);
                break;
            case "2":
                RxBus.get().post("tag_mic_status",micEntity);
                break;
            case "3":
                RxBus.get().post("tag_mic_status",micEntity);
                refresh();
                break;
            case "4":
                RxBus.get().post("tag_mic_status",micEntity);
                refresh();
                break;
        }
    }

    @Override
    public void onFaild() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the RxBus handler from touching views after unbinding.
        isdestory =false;
    }

    @Subscribe(tags = {@Tag("tag_refresh_mic")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String status) {
        // Events that arrive while the view is unbound are dropped.
        if(!isdestory){
            return;
        }
        // "noAgreen" resets the label and isHasMic, "agreen" resets only the label, "refresh"
        // reloads, and other strings are ignored.
        if (status.equals("noAgreen")) {
            tvQiangmai.setText(upMic);
            isHasMic=false;
        }else if(status.equals("refresh")){
            refresh();
        } else if(status.equals("agreen")){
            tvQiangmai.setText(upMic);
        }
    }

}
