/*
 * Abstract header bar for a live or recorded room screen. The constructor inflates the layout and
 * binds the child views. initData must then be called with a mode number, an id and a fragment: it
 * runs initLubo or initLive, sets visibility per mode in setViews and wires the click handlers. A
 * LiveTopBarPresenter created in initData makes the requests, and results come back through
 * onHostInfo, onRecoredAudioInfo and resultPersonList, while an externally assigned follow
 * presenter answers through resultFollowStatus, addSuccess and cancelSuccess. In mode 19 the bar
 * steps through a list of gather ids with currentIndex, each play() step asking for the chat,
 * audio info and audience of the current id.
 */
package com.velvitor.app.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.AnchorInfoBean;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuBoListBean;
import com.velvitor.app.bean.LuboAudioInfoBean;
import com.velvitor.app.bean.PersonInfoBean;
import com.velvitor.app.dialog.EaseShareDialog;
import com.velvitor.app.presenter.FollowConstart;
import com.velvitor.app.presenter.LiveTopBarConstract;
import com.velvitor.app.presenter.LiveTopBarPresenter;
import com.velvitor.app.ui.zhibo.MusicAndAdvActivity;
import com.velvitor.app.ui.zhibo.SayAndListenActivity;
import com.velvitor.app.ui.zhibo.ZhuBoHomeActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.LuboPlayUtil;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.zhibo.utils.qcloud.LiveShowContentFragment;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：头部
 */

public abstract class LiveTopBar extends LinearLayout implements LiveTopBarConstract.View, FollowConstart.FollowView<AnchorInfoBean.DataBean>, UMShareListener {

    /**
     * Position of gatherrecid inside gatherIds in mode 19, or -1 when prepareLubo did not find it.
     * luboPre and luboNext move it by one, and play() only loads data while it stays inside the
     * list.
     */
    public int currentIndex;
    private ImageView ivFinish;
    private TextView tvCenter;
    public ImageView ivRight;
    private RoundImageView ivHead;
    private LinearLayout llTitle;
    private TextView tvName;
    private TextView tvZhibo;
    private TextView tvGuanzhu;
    private RotateDishWidget ivCd;
    private RecyclerView recycler;
    private ImageView ivMore;
    /**
     * Playback control shown only in mode 19. Its coverpic becomes the share content, and its
     * PlayBack callbacks drive luboPre and luboNext.
     */
    public LuboPlayUtil lb_play;
    private ImageView imageShare;

    public FollowConstart.FollowPresenter followPresenter;

    private String title;
    public int type;
    /**
     * Mirrors the follow state shown on tvGuanzhu. isShowGz, addSuccess and cancelSuccess write
     * it, and the follow click reads it to choose between cancel and add.
     */
    private boolean guanzhu;
    public String followUserid;

    public Context mContext;

    private AudienceAdapter adapter;

    private View.OnClickListener listeners;
    /**
     * Set once in setListener on the close and right icons. It forwards to whatever listeners
     * holds at click time, so setListeners may be called before or after initData; with nothing
     * set these taps do nothing.
     */
    private View.OnClickListener delegateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listeners != null) {
                listeners.onClick(v);
            }
        }
    };

    /**
     * Ordered ids of the recorded items that can be stepped through. It stays empty until
     * prepareLubo receives a non-empty list.
     */
    public List<String> gatherIds = new ArrayList<>();
    /**
     * Id of the item now playing in mode 19. initData seeds it from followUserid, and play()
     * overwrites it from gatherIds.
     */
    public String gatherrecid;

    /**
     * Subclass hook that initData runs for every mode except 19, before setViews and setListener.
     */
    protected abstract void initLive();

    /**
     * Subclass hook that initData runs in mode 19, after gatherrecid is seeded and before
     * setViews.
     */
    protected abstract void initLubo();

    public LiveShowContentFragment fragment;

    public LiveTopBarPresenter liveTopBarPresenter;

    public LiveTopBar(Context context) {
        this(context, null);
    }

    public LiveTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this bar itself and looks up each child once; none of the view
     * fields are usable before this runs.
     */
    public LiveTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_live_top_bar, this);
        ivFinish = (ImageView) findViewById(R.id.iv_finish);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivHead = (RoundImageView) findViewById(R.id.iv_img);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvZhibo = (TextView) findViewById(R.id.tv_is_zhibo);
        tvGuanzhu = (TextView) findViewById(R.id.tv_is_guanzhu);
        ivCd = (RotateDishWidget) findViewById(R.id.iv_is_cd);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        lb_play = (LuboPlayUtil) findViewById(R.id.lb_play);
        imageShare = (ImageView) findViewById(R.id.image_share);
    }

    /**
     * Must run before the bar is used, since setViews and the click handlers read type, fragment,
     * mContext and liveTopBarPresenter from here. mThis must be a FragmentActivity because of the
     * cast. Example: type 19 with followUserid "42" sets gatherrecid to "42", runs initLubo, then
     * takes the case 19 branch in setViews.
     */
    public void initData(int type, String followUserid, String title, LiveShowContentFragment fragment, Context mThis) {
        this.followUserid = followUserid;
        this.fragment = fragment;
        this.title = title;
        this.mContext = mThis;
        this.type = type;
        liveTopBarPresenter = new LiveTopBarPresenter((FragmentActivity) mThis, this);
        if (this.type == 19) {
            gatherrecid = followUserid;
            initLubo();
        } else {
            initLive();
        }
        setViews();
        setListener();
    }

    private void setViews() {
        // Each mode hides or shows parts of the bar and decides whether the fragment loads the
        // chat list. A type that matches no case changes no visibility but still gets the audience
        // adapter.
        switch (type) {
            case 1:
                ivCd.setVisibility(View.INVISIBLE);
                tvZhibo.setText("正在直播");
                // Mode 1 asks the presenter about the current room number. It never calls
                // getLiveAndLuboChat, so the fragment's bottom bar is not updated here.
                liveTopBarPresenter.getPersonInfo(CurLiveInfo.getRoomNum() + "");
                break;
            case 2:
                ivCd.setVisibility(View.GONE);
                tvZhibo.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                getLiveAndLuboChat(true, followUserid);
                break;
            case 17:
                String userid = AccountHelper.getUid(mContext);
                // Only when the viewer is the followed user is the follow button hidden and the
                // bottom bar updated, without loading chat. Other viewers see the button, and no
                // fragment call is made.
                if (TextUtils.equals(userid, followUserid)) {
                    tvGuanzhu.setVisibility(View.GONE);
                    getLiveAndLuboChat(false, followUserid);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
                tvZhibo.setVisibility(View.GONE);
                break;
            case 18:
                ivCd.setVisibility(View.GONE);
                String userId = AccountHelper.getUid(mContext);
                // Mode 18 shows the follow button only to other viewers, but it always loads the
                // chat and reveals ivRight.
                if (TextUtils.equals(userId, followUserid)) {
                    tvGuanzhu.setVisibility(View.GONE);
                } else {
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
                tvZhibo.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                getLiveAndLuboChat(true, followUserid);
                break;
            case 19:
                //录播
                tvGuanzhu.setVisibility(View.GONE);
                lb_play.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the disc keeps its space in the row while hidden.
                ivCd.setVisibility(View.INVISIBLE);
                tvZhibo.setVisibility(View.GONE);
                imageShare.setVisibility(View.VISIBLE);
                getLiveAndLuboChat(true, followUserid);
                break;
        }
        // Runs for every type, so adapter is set once initData returns.
        setRecyclerView();
    }


    /**
     * Reloads the chat for the id the bar was opened with (followUserid), not for the current
     * gatherrecid, and refreshes the bottom bar for the mode.
     */
    public void getLuboChatList() {
        getLiveAndLuboChat(true, followUserid);
    }


    /**
     * 是否请求聊天列表
     *
     * @param isChatList
     */
    protected void getLiveAndLuboChat(boolean isChatList, String room_id) {
        // The bottom bar update below runs even when loading the chat list is skipped.
        if (isChatList)
            fragment.getChatList(room_id);
        fragment.setBottomVisibile(type);
    }

    /**
     * Horizontal row of audience avatars. Every initData call builds a new adapter, dropping
     * earlier rows.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        adapter = new AudienceAdapter();
        recycler.setAdapter(adapter);
    }

    private void setListener() {
        ivFinish.setOnClickListener(delegateListener);

        ivRight.setOnClickListener(delegateListener);

        // The flag and label change only in addSuccess and cancelSuccess, once the presenter
        // answers. followPresenter is a public field that must be set before this is tapped;
        // setPresenter leaves it untouched.
        tvGuanzhu.setOnClickListener(v -> {
            if (guanzhu) followPresenter.cancelFollow(followUserid);
            else followPresenter.addFollow(followUserid);
        });

        imageShare.setOnClickListener(v -> {
            // The share title is the current centre text and the content is the cover reported by
            // lb_play. This bar receives the share outcome through its empty share-listener
            // methods.
            String shareTitle = tvCenter.getText().toString().trim();
            String shareContent = lb_play.coverpic;
            EaseShareDialog shareDialog = new EaseShareDialog(getContext(), this, shareTitle, shareContent);
            String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.gulu.app.android";
            shareDialog.setShareUrl(shareUrl);
            shareDialog.show();
        });

        ivMore.setOnClickListener(v -> {
            // Mode 19 opens the list with iszhubo 0 and every other mode with 1; the mode itself
            // is passed along too.
            int iszhubo = type == 19 ? 0 : 1;
            SayAndListenActivity.start(mContext, followUserid, iszhubo, type);
        });

        llTitle.setOnClickListener(v -> {
            // Only modes 1 and 17 open the host home page; in other modes tapping the title does
            // nothing.
            switch (type) {
                case 1:
                case 17:
                    //跳转到主播是首页
                    Intent intent = new Intent(mContext, ZhuBoHomeActivity.class);
                    intent.putExtra("userid", followUserid);
                    intent.putExtra("type", type);
                    intent.putExtra("isComeType", "isComeType");
                    mContext.startActivity(intent);
                    break;
            }
        });


        ivCd.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, MusicAndAdvActivity.class));
        });

        // Previous/next callbacks are registered only in mode 19, and the click callback does
        // nothing.
        if (type == 19) {
            lb_play.setCount(new LuboPlayUtil.PlayBack() {
                @Override
                public void onclickListener(String videoUrl) {
                }

                @Override
                public void pre() {
                    luboPre();
                }

                @Override
                public void next() {
                    luboNext();
                }
            });
        }
    }


    /**
     * Rebuilds gatherIds from the list in order, finds gatherrecid in it, publishes that id as the
     * room number and plays. Example: ids [5, 8, 9] with gatherrecid "8" give currentIndex 1. With
     * a null or empty list, the old ids and index are kept.
     */
    public void prepareLubo(String audiourl, List<LuBoListBean.GatherrecListEntity> gatherrecList) {
        if (gatherrecList != null && gatherrecList.size() > 0) {
            gatherIds = new ArrayList();
            for (int i = 0; i < gatherrecList.size(); i++) {
                LuBoListBean.GatherrecListEntity ent = gatherrecList.get(i);
                String gatherid = ent.getGatherrecid();
                gatherIds.add(gatherid);
            }
            currentIndex = gatherIds.indexOf(gatherrecid);
        }
        // gatherrecid must be a decimal integer string here, because Integer.valueOf parses it.
        CurLiveInfo.setRoomNum(Integer.valueOf(gatherrecid));
        play();
    }

    /**
     * For gatherIds[currentIndex], loads the chat, the audio info and the audience list. An index
     * of -1 only shows a toast, and any other out-of-range index only refreshes the buttons.
     */
    private void play() {
        if (currentIndex >= 0 && currentIndex < gatherIds.size()) {
            gatherrecid = gatherIds.get(currentIndex);
            fragment.getChatList(gatherrecid);
            liveTopBarPresenter.getLuboAudioInfo(gatherrecid);
            liveTopBarPresenter.getLuboPersonList(gatherrecid);
        } else if (currentIndex == -1) {
            ToastUtil.showShortToast("暂时无歌曲");
        }
        showProAndNextView();
    }

    /**
     * Hides previous at the first item and next at the last. With one item or none, both are
     * hidden, and with none playback is also disabled. Example: 3 ids at index 2 hide only next.
     */
    private void showProAndNextView() {
        if (gatherIds.size() <= 1) {
            lb_play.setPreGone(true);
            lb_play.setNextGone(true);
            if (gatherIds.size() == 0) lb_play.setPlayEnable();
        } else if (currentIndex == 0) {
            lb_play.setPreGone(true);
            lb_play.setNextGone(false);
        } else if (currentIndex + 1 == gatherIds.size()) {
            lb_play.setPreGone(false);
            lb_play.setNextGone(true);
        } else {
            lb_play.setPreGone(false);
            lb_play.setNextGone(false);
        }
    }

    /**
     * Moves back one item. If this reaches -1, play() shows the empty toast instead of loading.
     */
    protected void luboPre() {
        currentIndex--;
        play();
    }

    /**
     * Moves forward one item. An index past the end makes play() load nothing and only refresh the
     * buttons.
     */
    protected void luboNext() {
        currentIndex++;
        play();
    }

    public void setListeners(View.OnClickListener listeners) {
        this.listeners = listeners;
    }

    @Override
    public void resultFollowStatus(AnchorInfoBean.DataBean value) {
        // Applies the follow state first, then the host avatar and nickname. getMbUser is
        // dereferenced, so the reply must carry it.
        int isfollow = value.getIsfollow();
        isShowGz(isfollow);
        AnchorInfoBean.DataBean.MbUserBean mbUser = value.getMbUser();
        String userpic = mbUser.getUserpic();
        String usernick = mbUser.getUsernick();
        ImageLoader.loadImage(ivHead, userpic);
        tvName.setText(TextUtils.isEmpty(usernick) ? "" : usernick);
    }

    @Override
    public void addSuccess() {
        guanzhu = true;
        tvGuanzhu.setText("已关注");
    }

    @Override
    public void cancelSuccess() {
        guanzhu = false;
        tvGuanzhu.setText("关注");
    }

    @Override
    public void resultFollowList(List<FollowBean> mlist) {
    }

    /**
     * Changes nothing while the follow button is hidden. 0 means not followed, 1 means followed,
     * and any other value hides the button. Example: status 2 on a visible button sets it GONE and
     * leaves guanzhu unchanged.
     */
    public void isShowGz(int followStatus) {
        if (tvGuanzhu.getVisibility() == View.VISIBLE) {
            switch (followStatus) {
                case 0:
                    tvGuanzhu.setText("关注");
                    guanzhu = false;
                    break;
                case 1:
                    tvGuanzhu.setText("已关注");
                    guanzhu = true;
                    break;
                default:
                    tvGuanzhu.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 观众列表的数据集合
     */
    @Override
    public void resultPersonList(List<PersonInfoBean> list) {
        // Removes later entries whose user id was already seen, keeping the first, and edits the
        // given list in place, so it must support remove. Example: ids [3, 7, 3] become [3, 7]. A
        // null list goes to the adapter unchanged.
        if (list != null) {
            HashSet<Integer> idSet = new HashSet<>();
            list.iterator();
            for (Iterator<PersonInfoBean> iterator = list.iterator(); iterator.hasNext(); ) {
                PersonInfoBean ent = iterator.next();
                Integer userId = ent.getUserid();
                if (idSet.contains(userId)) {
                    iterator.remove();
                } else {
                    idSet.add(userId);
                }
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void setPresenter(FollowConstart.FollowPresenter presenter) {
    }


    @Override
    public void onHostInfo(LiveRoonListBean bean) {
        // A null bean is ignored, and an empty room name or nickname is shown as blank text.
        if (bean != null) {

            String liveroomname = bean.getLiveroomname();
            String usernick = bean.getUsernick();
            String userpic = bean.getUserpic();

            tvCenter.setText(TextUtils.isEmpty(liveroomname) ? "" : liveroomname);
            ImageLoader.loadImage(ivHead, userpic);
            tvName.setText(TextUtils.isEmpty(usernick) ? "" : usernick);
        }
    }

    @Override
    public void onRecoredAudioInfo(LuboAudioInfoBean luboInfo) {
        // Swaps the avatar for a fixed record image, shows the audio and collection names, makes
        // the reported id the room number, starts that audio url, refreshes the navigation buttons
        // and sends a play-count increment for the id.
        String audioname = luboInfo.getAudioname();
        String gathername = luboInfo.getGathername();
        String audiourl = luboInfo.getAudiourl();
        ivHead.setImageResource(R.mipmap.changpian);
        tvCenter.setText(TextUtils.isEmpty(audioname) ? "" : audioname);
        tvName.setText(TextUtils.isEmpty(gathername) ? "" : gathername);
        int gatherrecid = luboInfo.getGatherrecid();
        CurLiveInfo.setRoomNum(gatherrecid);
        lb_play.playPreOrNext(audiourl);
        showProAndNextView();
        addPlayCount(String.valueOf(gatherrecid));
    }

    protected void addPlayCount(String gatherrecid) {
        // Passes the id as text to the presenter.
        liveTopBarPresenter.addLuboPlayCount(gatherrecid);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Binds only each viewer's avatar into item_live_person; rows are filled through setNewData in
     * resultPersonList.
     */
    static class AudienceAdapter extends BaseQuickAdapter<PersonInfoBean, BaseViewHolder> {

        public AudienceAdapter() {
            super(R.layout.item_live_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonInfoBean item) {
            String userpic = item.getUserpic();
            ImageLoader.loadImage((ImageView) helper.getView(R.id.head), userpic);
        }
    }
}
