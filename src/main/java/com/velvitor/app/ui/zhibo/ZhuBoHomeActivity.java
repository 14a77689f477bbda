/*
 * Shows one user's anchor profile page, for the logged-in user's own page or for someone else's,
 * decided by comparing the account uid with the userid passed in the intent. Creating
 * IsFollowPresenter leads to setPresenter, which requests the profile and follow status for
 * userid. resultFollowStatus fills the header, the follow button and the two-column playback grid.
 * addSuccess and cancelSuccess keep the follow flag and its label in step. Taps route to follow or
 * fan lists, the live room, starting a broadcast, or a playback in ZhuBoDetialsActivity.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MyPresonInfoZhiBoAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.bean.AnchorInfoBean;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.presenter.FollowConstart;
import com.velvitor.app.presenter.IsFollowPresenter;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.LiveCountUtls;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 主播主页
 */
public class ZhuBoHomeActivity extends BaseActivity implements FollowConstart.FollowView<AnchorInfoBean.DataBean> {

    List<LiveRoonListBean> beans = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyPresonInfoZhiBoAdapter adapter;
    @BindView(R.id.iv_img)
    RoundImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_fensi)
    TextView tvFensi;
    @BindView(R.id.tv_is_guanzhu)
    TextView tvIsGuanzhu;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.tv_zhubo_status)
    TextView tv_zhubo_status;
    @BindView(R.id.ll_gerenxinxi)
    LinearLayout llGerenxinxi;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    private FollowConstart.FollowPresenter presenter;
    /**
     * userid is the profile owner from the intent; uid is the logged-in account, and the two are
     * compared to tell an own page from another user's.
     */
    private String userid, uid;
    private int usertype;
    /**
     * 1 means the owner is live now; it stays 0 until resultFollowStatus runs, so tapping the live
     * status does nothing before the profile arrives.
     */
    private int islive;
    private boolean isGuanzhu = false;
    private String isComeType;
    /**
     * initView overwrites the 0 with the "type" extra, or with -1 when the extra is absent, as it
     * is for intents built by start().
     */
    private int type=0;//  判断当前主页类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_bo_home);
        // Views must be bound before initView touches swipeRefreshLayout.
        ButterKnife.bind(this);
        uid = AccountHelper.getUid(this);
        // initView runs before the presenter is created so userid is already filled when
        // setPresenter sends it in the status request.
        initView();
        // The new instance is not kept here; the presenter field is filled only through
        // setPresenter.
        new IsFollowPresenter(this, this);
        initListView();
    }
    /**
     * Puts only userid and isComeType; the caller's isComeType decides what a tap on the live
     * status does on an own page.
     */
    public static void start(Context contenxt, String userid,String isComeType){
        Intent intent = new Intent(contenxt,ZhuBoHomeActivity.class);
        intent.putExtra("userid",userid);
        intent.putExtra("isComeType",isComeType);
        contenxt.startActivity(intent);
    }

    private void initView() {
        userid = getIntent().getStringExtra("userid");
        isComeType = getIntent().getStringExtra("isComeType");
        type = getIntent().getIntExtra("type", -1);
        // The page has no pull-to-refresh; data loads once through the presenter.
        swipeRefreshLayout.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.ll_now_zhibo, R.id.cl_guanzhu, R.id.cl_fensi,R.id.cs_guanzhu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.cl_guanzhu://  关注
                MyGuanzhuActivity.start(this, "1", "关注的主播",userid);
                break;
            case R.id.cl_fensi://  粉丝
                MyGuanzhuActivity.start(this, "2", "粉丝", userid);
                break;
            case R.id.cs_guanzhu:// 加关注
                // isGuanzhu changes only in addSuccess or cancelSuccess, and resultFollowStatus
                // resets it from the server's isfollow.
                if (isGuanzhu) {
                    presenter.cancelFollow(userid);
                } else {
                    presenter.addFollow(userid);
                }
                break;
            case R.id.ll_now_zhibo://  当前主播状态点击事件
                // On an own page, the literal value "isComeType" passed to start() opens
                // StartZhiBoActivity, and any other value just closes this page.
                if(TextUtils.equals(uid, userid)){//  如果自己检查自己
                    if(isComeType.equals("isComeType")){
                        goActivity(StartZhiBoActivity.class);
                    }else {
                        finish();
                    }
                }else {
                    // For another user's page the tap opens the live room only when islive is 1;
                    // otherwise nothing happens.
                    if (islive == 1) {//  在主播在直播 跳转至直播页面
                        Intent intent = new Intent(this, ZhuBoDetialsActivity.class);
                        // Type 1 marks entry into a live room, unlike the 18 and 2 used for
                        // playbacks from the grid.
                        intent.putExtra("type", 1);
                        intent.putExtra("followUserid", userid);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * description ：绑定视频滚动列表
     */
    private void initListView() {
        // Starts with no data; rows arrive only through setNewData in resultFollowStatus.
        adapter = new MyPresonInfoZhiBoAdapter(R.layout.adapter_myzhibo, null);
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes any detail page still open through its static instance before a new one
                // starts, so only one is left running.
                if(ZhuBoDetialsActivity.instance!=null){
                    ZhuBoDetialsActivity.instance.finish();
                }
                List<AnchorInfoBean.DataBean.LivehistoryListBean> data = ZhuBoHomeActivity.this.adapter.getData();
                AnchorInfoBean.DataBean.LivehistoryListBean bean = data.get(position);
                // This local userid is the playback's owner and shadows the field; the field is
                // read below as ZhuBoHomeActivity.this.userid.
                int userid = bean.getUserid();
                String liveroomname = bean.getLiveroomname();
                String audiourl = bean.getAudiourl();
                Intent intent = new Intent(ZhuBoHomeActivity.this, ZhuBoDetialsActivity.class);
                // The shared MySelfInfo singleton gets id status 0 before each playback launch.
                MySelfInfo.getInstance().setIdStatus(0);
                intent.putExtra("livehistoryid", String.valueOf(bean.getLivehistoryid()));
                intent.putExtra("followUserid", String.valueOf(userid));//  个人主页进来房间号使用userid
                intent.putExtra("zhibojianname", liveroomname);
                intent.putExtra("audiourl", audiourl);
                intent.putExtra("coverpic", bean.getCoverpic());
                // Own page gives type 18, any other page type 2; for example uid "42" viewing
                // userid "42" sends 18.
                if(TextUtils.equals(uid,ZhuBoHomeActivity.this.userid)){//  主播自己看自己播放视频
                    intent.putExtra("type", 18);
                }else {
                    intent.putExtra("type", 2);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter(FollowConstart.FollowPresenter presenter) {
        this.presenter = presenter;
        // Requests the profile for userid; the answer comes back in resultFollowStatus.
        presenter.getFollowStatus(userid);
    }

    /**
     * description ：发起获取请求直播回放的结果
     */
    @Override
    public void resultFollowStatus(AnchorInfoBean.DataBean bean) {
        AnchorInfoBean.DataBean.MbUserBean mbUser = bean.getMbUser();
        int usersex = mbUser.getUsersex();
        usertype = mbUser.getUsertype();
        // Only usersex 1 gets the male icon; every other value gets the female one.
        if (usersex == 1) {
            ivSex.setImageResource(R.mipmap.touxaing_man);
        } else {
            ivSex.setImageResource(R.mipmap.touxaing_woman);
        }
        String userpic = mbUser.getUserpic();
        ImageLoader.loadImage(ivImg, userpic);
        // Kept for the live-status click handler.
        islive = bean.getMbUser().getIslive();
        String usernick = mbUser.getUsernick();
        tv_name.setText(usernick == null ? "" : usernick);
        String charactersing = mbUser.getCharactersing();
        tv_content.setText(charactersing == null ? "" : charactersing);
        // On an own page the follow button is hidden and the label reads "开始直播" whatever islive
        // is.
        if(TextUtils.equals(uid, userid)){//   自己进入自己主页
            tv_zhubo_status.setText("开始直播");
            tvIsGuanzhu.setVisibility(View.GONE);
        }else {
            tvIsGuanzhu.setVisibility(View.VISIBLE);
            // Only isfollow 0 or 1 changes the flag and label; any other value leaves them as they
            // were.
            if (bean.getIsfollow() == 0) {
                isGuanzhu = false;
                tvIsGuanzhu.setText("+ 关注");
                tvIsGuanzhu.setTextColor(Color.parseColor("#fb2222"));
            } else if (bean.getIsfollow() == 1) {
                isGuanzhu = true;
                tvIsGuanzhu.setText("取消关注");
                tvIsGuanzhu.setTextColor(Color.parseColor("#000000"));
            }
            if (islive == 1) {//直播
                tv_zhubo_status.setText("正在直播");
            } else {//不是直播
                tv_zhubo_status.setText("主播已下播");
            }
        }
        int follownum = mbUser.getFollownum();
        int fansnum = mbUser.getFansnum();
        tvGuanzhu.setText(LiveCountUtls.getFans(follownum));
        tvFensi.setText(LiveCountUtls.getFans(fansnum));

        List<AnchorInfoBean.DataBean.LivehistoryListBean> livehistoryList = null;
        // An exception from the getter is printed and leaves the list null.
        try {
            livehistoryList = bean.getLivehistoryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list leaves the adapter's current data untouched, so a first load with
        // no history shows an empty grid.
        if (livehistoryList != null && livehistoryList.size() > 0) {
            adapter.setNewData(livehistoryList);
        }
    }

    @Override
    public void addSuccess() {
        // The flag and label change together once the request has succeeded.
        isGuanzhu = true;
        tvIsGuanzhu.setText("取消关注");
        tvIsGuanzhu.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void cancelSuccess() {
        // Mirrors the isfollow 0 state in resultFollowStatus: flag false and the red "+ 关注" label.
        isGuanzhu = false;
        tvIsGuanzhu.setText("+ 关注");
        tvIsGuanzhu.setTextColor(Color.parseColor("#fb2222"));
    }

    /**
     * Part of the FollowView contract; this page shows no follow list, so the callback does
     * nothing.
     */
    @Override
    public void resultFollowList(List<FollowBean> mlist) {

    }
}
