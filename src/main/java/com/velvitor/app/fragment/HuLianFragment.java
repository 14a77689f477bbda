/*
 * Shows a map of people and shops near the visible map area, next to a rolling strip of recent
 * chat conversations and a slide-up panel that hosts an embedded chat. Location reaches the
 * fragment in three ways: from a location helper that stores the position and recenters the map,
 * from an event-bus tag in reloc2, or, before API 21, from a bound service through Messenger
 * replies to LocHandler. The nearby query sends the four corners of the current map bounds plus
 * the visibility flag `type`, then clears the map and redraws the markers. A generation counter
 * drops avatar bitmaps that finish loading after a newer redraw has started. Tapping a marker
 * fills a bottom card whose buttons add a friend, open a shop, leave a shop message or open a
 * chat, and getNearbyUser does nothing unless the fragment is resumed.
 */
package com.velvitor.app.fragment;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handongkeji.widget.ClearableEditText;
import com.velvitor.app.R;
import com.velvitor.app.SimpleMapStatusChangeListener;
import com.velvitor.app.adapter.PoiListAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NearbyBean;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.ShopBean;
import com.velvitor.app.bean.UserBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.popup.LeaveMsgPopup;
import com.velvitor.app.services.BackgroundJobService;
import com.velvitor.app.services.LocService;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.chat.ChatFragment;
import com.velvitor.app.ui.chat.DemoHelper;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.chat.VerifyApplyActivity;
import com.velvitor.app.ui.ditu.GenerateDestActivity;
import com.velvitor.app.ui.ditu.QuanJingActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.MessageCenterActivity;
import com.velvitor.app.ui.shopping.DianPuDetailsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CommonUtils;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.LocationFace;
import com.velvitor.app.utils.LocationFaceUtil;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.PermissionUtils;
import com.velvitor.app.utils.SimpleTextWatcher;
import com.velvitor.app.views.YanSlideBottomLayout;
import com.velvitor.app.widget.ConversationSwitcher;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.jude.fitsystemwindowlayout.FitSystemWindowsRelativeLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Observer receives notifications from AccountHelper and DemoHelper in update.
 * View.OnClickListener serves the ButterKnife click bindings and the card button tvBootom2, whose
 * tag carries the tapped user or shop. Consumer<String> makes accept re-read the conversations
 * whatever string arrives.
 */
public class HuLianFragment extends BaseFragment implements Observer, View.OnClickListener, Consumer<String> {
    @BindView(R.id.bmapView) MapView mMapView;
    private BaiduMap mBaiduMap;
    @BindView(R.id.iv_myDingwei) ImageView ivMyDingwei;
    @BindView(R.id.iv_kaiguan) ImageView ivKaiguan;
    @BindView(R.id.tv_lukuang) TextView tvLukuang;
    @BindView(R.id.tv_tuceng) TextView tvTuceng;
    @BindView(R.id.tv_daohang) TextView tvDaohang;
    @BindView(R.id.tv_quanjing) TextView tvQuanjing;
    @BindView(R.id.tv_focus) TextView tvFocus;
    @BindView(R.id.iv_close_bootom) ImageView ivCloseBootom;
    @BindView(R.id.iv_img_bootom) ImageView ivImgBootom;
    @BindView(R.id.tv_name_bootom) TextView tvNameBootom;
    @BindView(R.id.tv_desc_bootom) TextView tvDescBootom;
    @BindView(R.id.tv_bootom1) TextView tvBootom1;
    @BindView(R.id.tv_bootom2) TextView tvBootom2;
    @BindView(R.id.rl_bootom) RelativeLayout rlBootom;
    @BindView(R.id.tv_hua) ImageView tvHua;
    @BindView(R.id.iv_message) ImageView ivMessage;
    @BindView(R.id.iv_count) ImageView ivCount;
    @BindView(R.id.rl_message) RelativeLayout rlMessage;
    /**
     * The switcher adapter built in initalizeConversation wraps this exact list. refresh therefore
     * clears and refills it in place and never reassigns it, so the adapter keeps seeing current
     * data.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();
    @BindView(R.id.ll_v1) LinearLayout llV1;
    @BindView(R.id.iv_sex_bootom) ImageView ivSexBootom;
    @BindView(R.id.tv_line_bottom) TextView tvLineBottom;
    private UiSettings settings;
    @BindView(R.id.conversationSwitcher) ConversationSwitcher conversationSwitcher;
    FitSystemWindowsRelativeLayout rootView;
    @BindView(R.id.space) Space space;
    @BindView(R.id.yan_slidelayout) YanSlideBottomLayout yanSlidelayout;
    @BindView(R.id.v_1) View v1;
    @BindView(R.id.v_2) View v2;
    @BindView(R.id.et_search) ClearableEditText etSearch;
    private PoiSearch poiSearch;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    private PoiListAdapter adapter;
    private QMUITipDialog tipDialog;
    @BindView(R.id.container) FrameLayout container;
    private LocationFaceUtil locationFaceUtil;
    /**
     * Key under which each marker's extraInfo bundle stores its kind. Stranger 0, friend 1, self 2
     * and shop 3 share one int space, so the marker click switch can tell them apart with a single
     * getInt.
     */
    private static final String MARKER_TYPE = "marker_type";
    private static final int MARKER_TYPE_SHOP = 3;
    private static final int RELATION_STRANGER = 0;//陌生人
    private static final int RELATION_FRIEND = 1;//已经是好友
    private static final int RELATION_SELF = 2;//自己
    /**
     * Bundle key holding the Serializable UserBean or ShopBean behind a marker. The click handler
     * casts it back according to MARKER_TYPE.
     */
    public static final String EXTRA = "extra";

    /**
     * The string content is ignored; any emission just rebuilds the conversation strip.
     */
    @Override public void accept(String msg) throws Exception {
        refresh();
    }

    /**
     * Rebuilds the strip from the chat SDK's current conversations and redraws the switcher. It
     * touches views, so off-thread callers such as messageListener post it onto the switcher's
     * queue instead of calling it directly.
     */
    private void refresh() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationSwitcher.refresh();
    }

    /**
     * 获取所有会话
     */
    protected List<EMConversation> loadConversationList() {
		// 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each entry pairs a conversation with the time of its last message, so the sort can
        // compare times without going back to the SDK.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the SDK map's lock while iterating, so code that locks on the same map cannot
        // change it in the middle of the loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no loaded messages are left out entirely.
                if (conversation.getAllMessages().size() != 0) {
                    // With "ke_fu" equal to "1", only conversations whose last message is flagged
                    // as customer service are kept; with any other value, only the unflagged ones
                    // are kept. The constructor installs an empty bundle, so by default the lookup
                    // yields null and flagged conversations are excluded.
                    String keFu = getArguments().getString("ke_fu");
                    if ("1".equals(keFu) && isKefuMessage(conversation)) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    } else if (!"1".equals(keFu) && !isKefuMessage(conversation)) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
        }
        // If sorting throws, the exception is only printed and the list stays in the map's
        // iteration order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the sort keys and keeps only the conversations, newest first.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 是否是客服消息
     */
    private boolean isKefuMessage(EMConversation conversation) {
        // The flag is read only from the last message. A conversation with no last message, or
        // whose last message lacks a "ke_fu" ext value of "1", counts as not customer service.
        EMMessage lastMessage = conversation.getLastMessage();
        boolean isKefu = false;
        if (lastMessage != null) {
            String keFu = (String) lastMessage.ext().get("ke_fu");
            isKefu = "1".equals(keFu);
        }
        return isKefu;
    }

    /**
	 * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first. compare returns 1 when con2 is later, which places con2 ahead. For
        // example, times 100 and 200 come out as 200 then 100.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // Uses equals on the boxed Long values, because == would compare object identity
                // rather than the timestamps.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * The order of steps matters here. Views are bound first because initView reads mMapView.
     * `type` is loaded before initView because initView picks the sharing-switch icon from it. The
     * bus is registered only after the views exist, because subscribers such as onReactEM touch
     * them.
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hu_lian, container, false);
        ButterKnife.bind(this, view);
        type = AccountHelper.getShouldHideMyLoc(getActivity());
        initView();
        initalizeConversation();
        RxBus.get().register(this);
        return view;
    }

    /**
     * Installs an empty argument bundle so getArguments() is never null. This covers both the
     * "ke_fu" lookup and ChatFragment-style callers that add to the bundle.
     */
    public HuLianFragment() {
        Bundle args = new Bundle();
        setArguments(args);
    }

    /**
     * Releases the location helper and the POI searcher here; the map view itself is torn down
     * earlier, in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationFaceUtil != null) {
            locationFaceUtil.destroy();
            locationFaceUtil = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    /**
     * Set only between onResume and onPause. getNearbyUser checks it, so map movements while the
     * fragment is paused send no network requests.
     */
    private boolean isResumed = false;

    /**
     * Moves focus to the hidden tvFocus view so the search box does not take focus on return. If
     * it did, the global focus listener would push the panel down and open the keyboard. The strip
     * and the markers are then reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        mMapView.onResume();
        tvFocus.setFocusable(true);
        tvFocus.setFocusableInTouchMode(true);
        tvFocus.requestFocus();
        hideSoftKeyBoard();
        refresh();
        getNearbyUser();
    }

    /**
     * Cleared before super.onPause so map-status callbacks arriving during the pause already see
     * the fragment as not resumed.
     */
    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Used only below API 21, where bindService binds to the location service. On connect it sends
     * one message whose replyTo wraps a LocHandler, which gives the service a channel for posting
     * positions back into reloc.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                Message msg = Message.obtain();
                msg.replyTo = new Messenger(new LocHandler(HuLianFragment.this));
                serviceMessenger = new Messenger(service);
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // On disconnect it sends a message with arg1 set to 1 through the messenger kept from the
        // earlier connection.
        @Override public void onServiceDisconnected(ComponentName name) {
            Message msg = Message.obtain();
            msg.arg1 = 1;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers the observers, the background location source and the chat listener. onDestroyView
     * removes each of them again in matching pairs.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AccountHelper.addObservers(this);
        yanSlidelayout.gotoMiddle();
        bindService();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Looks up the host activity's root view by id, not this fragment's view. The activity
        // layout must contain a FitSystemWindowsRelativeLayout with that id, or the cast or the
        // later calls on it fail.
        rootView = (FitSystemWindowsRelativeLayout) getActivity().findViewById(R.id.rootView);
        rootView.setOnKeyboardListener(new FitSystemWindowsRelativeLayout.OnKeyboardListener() {
            // While the chat panel is visible, it is raised to the top and told the keyboard is
            // up, so the input stays above the keyboard.
            @Override public void onKeyboardShow() {
                if (yanSlidelayout.isShown()) {
                    yanSlidelayout.moveToTop();
                }
                if (yanSlidelayout.isShown()) {
                    yanSlidelayout.isInputMethodShowing(true);
                }
            }

            // Tells the panel the keyboard is gone and returns it to its saved position.
            @Override public void onKeyboardHide() {
                yanSlidelayout.isInputMethodShowing(false);
                yanSlidelayout.gotoCurrentState();
            }
        });

        // When the search box gains focus, the panel collapses and the root stops reserving
        // keyboard height so the map does not shrink; then the keyboard is shown. When focus moves
        // anywhere else, the root resumes reserving that height.
        etSearch.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus == etSearch) {
                    yanSlidelayout.gotoBottom();
                    rootView.setIngoreInputHeight(true);
                    showSoftInput((EditText) newFocus);
                } else {
                    rootView.setIngoreInputHeight(false);
                }
            }
        });


        // Created here and destroyed in onDestroy. The listener below shows the results in
        // mRecyclerView.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            // The loading dialog is dismissed even when the result is null. A non-null result
            // replaces the list data and shows the list, and when there are zero hits an
            // empty-state view is shown instead.
            @Override public void onGetPoiResult(PoiResult poiResult) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                if (poiResult != null) {
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    adapter.setNewData(allPoi);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.poi_list_empty_view);
                    }
                }
            }

            @Override public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Acts only on the keyboard's search action with non-empty text, and requires a stored
        // city. It asks for page 0 with at most 20 results. Returning true consumes the action;
        // false leaves it to default handling, for example when the text is empty or no city is
        // stored.
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = v.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.isEmpty(AccountHelper.getCity(getActivity()))) {
                        toast("请先定位当前城市");
                        return false;
                    }
                    PoiCitySearchOption keyword = new PoiCitySearchOption().city(AccountHelper.getCity(getActivity())).keyword(s).pageNum(0)
                            .pageCapacity(20);
                    poiSearch.searchInCity(keyword);
                    hideSoftKeyBoard();
                    tipDialog = new QMUITipDialog.Builder(getContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在搜索")
                            .create();

                    tipDialog.show();
                    return true;
                }
            }
            return false;
        });
        // Hides the result list once the box holds nothing but whitespace, so stale results do not
        // remain over the map.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // The clear button moves focus to tvFocus and hides the keyboard, which also lets the
        // focus listener stop the root from ignoring the keyboard height.
        etSearch.setOnTextClearListener(v -> {
            tvFocus.setFocusable(true);
            tvFocus.setFocusableInTouchMode(true);
            tvFocus.requestFocus();
            hideSoftKeyBoard();
        });
        initRecyclerView();
        // DemoHelper notifications then arrive in update.
        DemoHelper.getInstance().addObserver(this);
    }

    /**
     * From API 21 it schedules a background job instead of binding to a service; reloc2 listens on
     * an event-bus tag named after that job service. Minimum latency and override deadline are
     * both 3000 ms, so the job runs about three seconds after scheduling, with linear 10-second
     * backoff on retry. TimeUnit.MILLISECONDS.toMillis returns its argument unchanged.
     */
    void bindService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getActivity().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getActivity(), BackgroundJobService.class));
            builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(3000));
            builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(3000));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); // require any network
            builder.setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10000), JobInfo.BACKOFF_POLICY_LINEAR);
            builder.setRequiresCharging(false); // we don't care if the device is charging or not
            // Uses the fixed job id 1. Scheduling again with the same id replaces the pending job
            // instead of adding a second one.
            jobScheduler.schedule(builder.build());

        } else {
            // BIND_AUTO_CREATE starts the service if needed. onDestroyView unbinds under the same
            // version check, so binding and unbinding stay paired.
            getActivity().bindService(new Intent(getActivity(), LocService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Load-more is turned off because a search fetches only the first page.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoiListAdapter(R.layout.poi_list_item_view);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        // Picking a result writes its name and address into the box, hides the list, and centers
        // the map on the point at zoom 17. When that move finishes, the map listener runs a nearby
        // query for the new area.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PoiInfo item = adapter.getData().get(position);
            String s = item.name + "   " + item.address;
            etSearch.setText(s);
            mRecyclerView.setVisibility(View.GONE);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(item.location, 17f);
            mBaiduMap.animateMapStatus(u);
        });
    }

    /**
     * 1 means the user's own location is shared and nearby users are drawn; 0 hides both. It is
     * read from AccountHelper in onCreateView, sent to the server as "isban", and toggled by
     * showOrHideNearbyUser and onReactEM.
     */
    private int type = 1;

    /**
     * Clears overlays and destroys the map view, then nulls it; any later use of mMapView after
     * this point would fail. It also removes the listeners and observers registered in
     * onCreateView and onViewCreated.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mMapView.onDestroy();
        mMapView = null;
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        AccountHelper.deleteObservers(this);
        RxBus.get().unregister(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getActivity().unbindService(connection);
        }
        DemoHelper.getInstance().removeObserver(this);
    }

    /**
     * A new or recalled message posts refresh onto the switcher's view queue, so the list change
     * and the redraw run on the UI thread. The null check skips the post when the switcher is not
     * bound.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override public void onMessageReceived(List<EMMessage> messages) {

            if (conversationSwitcher != null) {
                conversationSwitcher.post(() -> refresh());
            }
        }

        @Override public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override public void onMessageRead(List<EMMessage> messages) {

        }

        @Override public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override public void onMessageRecalled(List<EMMessage> messages) {
            if (conversationSwitcher != null) {
                conversationSwitcher.post(() -> refresh());
            }
        }

        @Override public void onMessageChanged(EMMessage message, Object change) {

        }
    };


    /**
     * Fills the shared list once before the adapter is created. Later updates go through refresh
     * on the same list object.
     */
    private void initalizeConversation() {
        conversationList.addAll(loadConversationList());

        EaseConversationAdapter adapter = new EaseConversationAdapter(getActivity(), 0, conversationList);
        adapter.setAvatarShapeType(3);
        adapter.setDisableDelete(true);
        conversationSwitcher.setAdapter(adapter);
        // Tapping the strip opens the conversation screen if the chat SDK has a stored login, and
        // the login screen otherwise.
        conversationSwitcher.setOnClickListener((View v) -> {
            if (EMClient.getInstance().isLoggedInBefore()) {
                startActivity(new Intent(context, MessageAndContactsActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
        conversationSwitcher.setInAnimation(getActivity(), R.anim.in);
        conversationSwitcher.setOutAnimation(getActivity(), R.anim.out);
    }


    /**
     * Configures the map and its listeners, centers on the last stored position, and starts
     * location once permission is granted.
     */
    private void initView() {
        rlBootom.setVisibility(View.GONE);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(true);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setZoomGesturesEnabled(true);
        mBaiduMap.setTrafficEnabled(false);
        mMapView.showZoomControls(true);
        // Runs after the zoom controls are enabled, because setZoomControl repositions those child
        // views.
        setZoomControl();
        // A stored coordinate of 0 counts as no saved position. For example, lat 39.9 with lng 0
        // leaves the map at its default view.
        double lat = AccountHelper.getLat(getActivity());
        double lng = AccountHelper.getLng(getActivity());
        if (lat != 0 && lng != 0) {
            MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(17f).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }
        mBaiduMap.setOnMapStatusChangeListener(new SimpleMapStatusChangeListener() {
            // zooms[0] and zooms[1] hold the zoom level at the start and at the end of each map
            // movement.
            @Override public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                zooms[0] = mapStatus.zoom;
            }

            // Every finished pan or zoom re-queries the server for the new visible bounds.
            @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
                zooms[1] = mapStatus.zoom;
                zoomAcross50();
                getNearbyUser();
            }
        });
        // Markers without an extraInfo bundle, such as the compact dots drawn at low zoom, get a
        // null bundle and do nothing. A bundle without the key yields -1, which matches no case.
        // Returning true consumes the tap.
        mBaiduMap.setOnMarkerClickListener((marker) -> {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                int markerType = bundle.getInt(MARKER_TYPE, -1);
                switch (markerType) {
                    case RELATION_STRANGER:
                        //陌生人
                        UserBean userBean = (UserBean) bundle.getSerializable(EXTRA);
                        clickStranger(userBean);
                        break;
                    case RELATION_FRIEND:
                        //好友
                        UserBean friend = (UserBean) bundle.getSerializable(EXTRA);
                        clickFriend(friend);
                        break;
                    case RELATION_SELF:
                        //自己
                        break;
                    case MARKER_TYPE_SHOP:
                        //商户
                        ShopBean shopBean = (ShopBean) bundle.getSerializable(EXTRA);
                        clickStore(shopBean);
                        break;
                }
            }
            return true;
        });
        // Location starts at once if fine location is already granted. Otherwise it starts after
        // the user grants it; a denial shows a dialog pointing to the app's settings.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            PermissionUtils.showDialog(getActivity(), "需要定位权限，去开启权限，应用详情->权限->位置信息");
                        }
                    }
            );
        }
        // The switch icon mirrors the stored sharing state loaded into `type`.
        if (type == 1) {
            //人可见
            ivKaiguan.setImageResource(R.mipmap.weizhikai);
        } else {
            ivKaiguan.setImageResource(R.mipmap.weizhiguanbi);
        }
    }

    /**
     * 把缩放栏靠放到自定义位置
     */
    private void setZoomControl() {
        // Visits child indexes from childCount down to 1. getChildAt(childCount) returns null,
        // which the check below skips.
        int childCount = mMapView.getChildCount();
        for (int i = childCount; i > 0; i--) {
            final View view1 = mMapView.getChildAt(i);
            // RelativeLayout and ImageView children are left in place; any other child, such as
            // the zoom control, is moved next to the my-location button.
            if (view1 instanceof RelativeLayout || view1 instanceof ImageView || view1 == null) {
                continue;
            }
            // Posted so the child has been laid out and its left, width, height and window
            // position are real values.
            view1.post(() -> {
                int left = view1.getLeft();
                int width = view1.getWidth();
                // Shifts the child so its left edge sits 15 dp from the map's left edge. For
                // example, with left 900 px and 15 dp equal to 45 px, the translation is -855.
                view1.setTranslationX(0 - left + CommonUtils.dip2px(getActivity(), 15));
                int[] location = new int[2];
                ivMyDingwei.getLocationInWindow(location);
                int y = location[1];
                view1.getLocationInWindow(location);
                int y1 = location[1];
                // i1 is the distance from the child's top to the location button's top. Moving up
                // by height - i1 + 5 dp puts the child's bottom 5 dp above the button. For
                // example, with button top 1500, child top 1600, height 200 and 5 dp equal to 15,
                // i1 is -100 and the child moves up 315, ending at 1285 to 1485.
                int i1 = y - y1;
                int height = view1.getHeight();
                int translationY = height - i1 + CommonUtils.dip2px(getActivity(), 5);
                view1.setTranslationY(-translationY);
            });
        }
    }

    /**
     * Bus event carrying {lat, lng}. A null array is ignored.
     */
    @Subscribe(
            tags = {
                    @Tag("BackgroundJobService")
            }
    )
    public void reloc2(double[] arr) {
        if (arr != null) {
            double lat = arr[0];
            double lng = arr[1];
            reloc(lat, lng);
        }
    }

    /**
     * Stores the position and re-queries. It is skipped once BaseFragment reports the fragment
     * destroyed, because getActivity() would no longer be usable.
     */
    void reloc(double lat, double lng) {
        if (!isDestoryed()) {
            AccountHelper.setLat(getActivity(), lat);
            AccountHelper.setLng(getActivity(), lng);
            getNearbyUser();
        }
    }

    /**
     * The helper reports positions through locationResult. Each non-null fix is stored and the map
     * is centered on it at zoom 17, and the map-status listener then issues the nearby query for
     * the new area.
     */
    private void startLocation() {
        locationFaceUtil = new LocationFaceUtil(getActivity().getApplicationContext(), new LocationFace() {
            @Override
            public void locationResult(BDLocation location) {
                if (location != null) {
                    AccountHelper.setLat(getActivity(), location.getLatitude());
                    AccountHelper.setLng(getActivity(), location.getLongitude());
                    MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(17f)
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                }
            }
        });
    }

    /**
     * Set in onServiceConnected; used again in onServiceDisconnected.
     */
    Messenger serviceMessenger = null;
    private float[] zooms = new float[2];
    /**
     * Incremented on each redraw in addMarkerOptions. Avatar callbacks capture the value current
     * when their load started and give up if it has changed since.
     */
    private int markerGeneration = 0;

    /**
     * True when the zoom is 12 or lower. In that case users and shops are drawn as plain compact
     * icons with no extraInfo. For example, zoom 11.5 gives dots, while zoom 13 gives avatars and
     * labels.
     */
    private boolean isZoomTo50() {
        MapStatus mapStatus = mBaiduMap.getMapStatus();
        return mapStatus.zoom <= 12.0f;
    }

    private void zoomAcross50() {
    }

    /**
     * Builds the four corners of the visible bounds as "lng,lat" strings. p1 is the north-west
     * corner and p2 the south-east corner. For example, ne (40.0, 116.5) and sw (39.9, 116.3) give
     * lefttop "116.3,40.0", righttop "116.5,40.0", rightbottom "116.5,39.9" and leftbottom
     * "116.3,39.9".
     */
    private void getNearbyUser() {
        if (isResumed) {
            MapStatus mapStatus = mBaiduMap.getMapStatus();
            LatLngBounds bound = mapStatus.bound;
            LatLng northeast = bound.northeast;
            LatLng southwest = bound.southwest;

            LatLng p1 = new LatLng(northeast.latitude, southwest.longitude);
            LatLng p2 = new LatLng(southwest.latitude, northeast.longitude);

            Params params = Params.newParams()
                    .put("isban", type + "")
                    .put("lefttop", p1.longitude + "," + p1.latitude)
                    .put("righttop", northeast.longitude + "," + northeast.latitude)
                    .put("rightbottom", p2.longitude + "," + p2.latitude)
                    .put("leftbottom", southwest.longitude + "," + southwest.latitude);
            Api.getDataService()
                    .getNearbyUser(params.getParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean<NearbyBean>>() {
                        @Override
                        public void onSuccess(BaseBean<NearbyBean> baseBean) {
                            // A response arriving after the fragment is destroyed, or while logged
                            // out, is dropped, so the map keeps its previous markers.
                            if (!isDestoryed() && AccountHelper.isLogin(getContext())) {
                                addMarkerOptions(baseBean);
                            }
                        }

                        // Errors are ignored and the current markers stay on the map.
                        @Override public void onError(int status, String errorMessage) {

                        }
                    });
        }

    }

    /**
     * Clears every overlay and then bumps the generation, so avatar loads still pending from
     * earlier redraws are discarded instead of adding stale markers. overlayWidth is 44 dp plus 10
     * px. Users are drawn, then shops, then the user's own avatar at 56 dp plus 10 px when `type`
     * is 1.
     */
    private void addMarkerOptions(BaseBean<NearbyBean> baseBean) {
        List<UserBean> userList = baseBean.getData().getUserList();
        List<ShopBean> shopList = baseBean.getData().getShopList();
        mBaiduMap.clear();
        markerGeneration++;
        int overlayWidth = CommonUtils.dip2px(getActivity(), 44) + 10;
        addUserMarkerOptions(baseBean, overlayWidth);
        addShopMarkerOptions(shopList);
        // Shops take z-indexes from 0, so users and the self marker are offset by the shop count.
        // For example, with 5 shops the self marker gets zIndex 6.
        int zIndexBase = shopList == null ? 0 : shopList.size();
        final UserBean mbUser = baseBean.getData().getMbUser();
        if (mbUser != null && type == 1) {
            String userlat = mbUser.getUserlat();
            String userlng = mbUser.getUserlng();
            String userpic = mbUser.getUserpic();
            if (!TextUtils.isEmpty(userlat) && !TextUtils.isEmpty(userlng)) {
                // Double.valueOf throws NumberFormatException on a non-numeric coordinate string,
                // and this method does not catch it.
                final double lat = Double.valueOf(userlat);
                final double lng = Double.valueOf(userlng);
                final String fixUrl = ImageLoader.fixUrl(userpic);
                // When the picture URL resolves to empty, the bundled default avatar resource is
                // loaded instead.
                Object url = TextUtils.isEmpty(fixUrl) ? R.mipmap.morentouxiang : fixUrl;
                final int zIndex = zIndexBase;
                final int generation = markerGeneration;
                SimpleTarget<Bitmap> target = Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Skips this bitmap if another redraw has happened since the load began,
                        // because the map was cleared and the marker would belong to old data.
                        if (generation != markerGeneration) {
                            return;
                        }
                        int headWidth = CommonUtils.dip2px(getActivity(), 56) + 10;
                        Bitmap circleBitmap = createCircleBitmap(resource, headWidth, RELATION_SELF);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA, mbUser);
                        bundle.putInt(MARKER_TYPE, RELATION_SELF);
                        OverlayOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(circleBitmap))
                                .position(new LatLng(lat, lng))
                                .extraInfo(bundle)
                                .zIndex(zIndex + 1)
                                .perspective(true);
                        mBaiduMap.addOverlay(options);
                    }
                });
            }
        }
    }

    /**
     * Shops missing a name or either coordinate are skipped. At zoom 12 or lower each shop becomes
     * a compact icon. Otherwise its name is rendered in a styled TextView, turned into a bitmap
     * icon, and tagged as a shop. zIndex is the list index i, which also counts the skipped shops.
     */
    private void addShopMarkerOptions(List<ShopBean> shopList) {
        if (shopList != null) {
            int len = shopList.size();
            for (int i = 0; i < len; i++) {
                ShopBean shopBean = shopList.get(i);
                String shoplat = shopBean.getShoplat();
                String shoplng = shopBean.getShoplng();
                String shopname = shopBean.getShopname();
                if (TextUtils.isEmpty(shopname) || TextUtils.isEmpty(shoplat) || TextUtils.isEmpty(shoplng)) {
                    continue;
                }
                double lat = Double.valueOf(shoplat);
                double lng = Double.valueOf(shoplng);
                if (isZoomTo50()) {
                    OverlayOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.suoxiaoxianshi))
                            .position(new LatLng(lat, lng));
                    mBaiduMap.addOverlay(options);
                    continue;
                }
                TextView textView = new TextView(getActivity());
                // A freshly built TextView is never attached to a window; fromView converts it
                // into the marker bitmap.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(15, 10, 15, 10);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.shangjiebeijing);
                textView.setText(shopname);
                textView.setGravity(Gravity.CENTER);
                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA, shopBean);
                bundle.putInt(MARKER_TYPE, MARKER_TYPE_SHOP);

                OverlayOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(textView))
                        .position(new LatLng(lat, lng))
                        .extraInfo(bundle)
                        .zIndex(i)
                        .perspective(true);
                mBaiduMap.addOverlay(options);
            }

        }
    }

    /**
     * Users are drawn only while `type` is 1, and users without coordinates are skipped. Each user
     * gets zIndex equal to the shop count plus its list index, so users sit above shops. Avatars
     * load asynchronously, so markers appear in load order, not list order.
     */
    private void addUserMarkerOptions(BaseBean<NearbyBean> baseBean, final int overlayWidth) {
        List<UserBean> userList = baseBean.getData().getUserList();
        List<ShopBean> shopList = baseBean.getData().getShopList();
        int zIndexBase = shopList == null ? 0 : shopList.size();
        if (userList != null && type == 1) {
            List<Long> ids = new ArrayList<>();
            int len = userList.size();
            for (int j = 0; j < len; j++) {
                final UserBean userBean = userList.get(j);
                ids.add(userBean.getUserid());
                String userlat = userBean.getUserlat();
                String userlng = userBean.getUserlng();
                String userpic = userBean.getUserpic();
                if (TextUtils.isEmpty(userlat) || TextUtils.isEmpty(userlng)) {
                    continue;
                }
                double lat = Double.valueOf(userlat);
                double lng = Double.valueOf(userlng);
                int zIndex = zIndexBase + j;
                if (isZoomTo50()) {
                    OverlayOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.suoxiaoxianshi))
                            .position(new LatLng(lat, lng));
                    mBaiduMap.addOverlay(options);
                    continue;
                }
                String fixUrl = ImageLoader.fixUrl(userpic);
                Object url = TextUtils.isEmpty(fixUrl) ? R.mipmap.morentouxiang : fixUrl;
                // Captured per user so the load callback can detect a newer redraw.
                final int generation = markerGeneration;
                SimpleTarget<Bitmap> target = Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (generation != markerGeneration) {
                            return;
                        }
                        // Only an isfriend value of exactly "1" makes a friend marker, with its
                        // own ring color and click behavior; any other value, including null, is
                        // treated as a stranger.
                        int relationType = RELATION_STRANGER;//陌生人
                        String isfriend = userBean.getIsfriend();
                        if (TextUtils.equals("1", isfriend)) {
                            relationType = RELATION_FRIEND;
                        }
                        Bitmap circleBitmap = createCircleBitmap(resource, overlayWidth, relationType);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA, userBean);
                        bundle.putInt(MARKER_TYPE, relationType);
                        OverlayOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(circleBitmap))
                                .position(new LatLng(lat, lng))
                                .zIndex(zIndex)
                                .extraInfo(bundle)
                                .perspective(true);
                        mBaiduMap.addOverlay(options);
                    }
                });
            }
        }
    }

    /**
     * Draws a filled circle in R.color.color_red with a diameter of 10 dp on a square bitmap of
     * the same size.
     */
    Bitmap createRedPoint() {
        int width = SizeUtils.dp2px(10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(getResources().getColor(R.color.color_red));
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        return bitmap;
    }

    /**
     * Scales the source so its shorter side equals outWidth, then keeps only the pixels inside a
     * centered circle through SRC_IN. The scaled image is drawn from the top-left, so a tall
     * picture shows its top part. For example, a 200x300 image with outWidth 142 scales by 0.71 to
     * 142x213 and is cropped to its top 142 px. The colored ring goes on top, and the scaled copy
     * is then recycled.
     */
    Bitmap createCircleBitmap(Bitmap bitmap, final int outWidth, int relationType) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int w = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float scale = outWidth * 1.0f / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        Bitmap output = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The paint has no xfermode yet, so this circle becomes the opaque mask that SRC_IN then
        // fills with the image.
        canvas.drawCircle(outWidth / 2, outWidth / 2, outWidth / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setXfermode(null);
        canvas.drawBitmap(createBorder(outWidth, relationType), 0, 0, paint);

        bitmap.recycle();
        return output;
    }

    /**
     * Returns a ring 10 px thick: a filled disc in the relation's color, with a disc of radius
     * outWidth/2 - 10 cleared out of its middle. Self, friend and any other relation each get a
     * different color resource.
     */
    Bitmap createBorder(int outWidth, int relationType) {
        Paint paint = new Paint();
        if (relationType == RELATION_SELF) {
            paint.setColor(getResources().getColor(R.color.colorBlueText));
        } else if (relationType == RELATION_FRIEND) {
            paint.setColor(getResources().getColor(R.color.color_d30c0c));
        } else {
            paint.setColor(getResources().getColor(R.color.color_868686));
        }
        paint.setAntiAlias(true);

        Bitmap output = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(outWidth / 2, outWidth / 2, outWidth / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // CLEAR is the mode in effect for the next draw, so the inner circle erases pixels to
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(outWidth / 2, outWidth / 2, outWidth / 2 - 10, paint);
        return output;
    }

    /**
     * Collapses the chat panel, hides the activity's bottom bar, and shows the card without the
     * add-friend button. tvBootom2 carries the user as its tag and routes to onClick, where the
     * tv_bootom2 case opens a chat.
     */
    private void clickFriend(UserBean userBean) {
        if (yanSlidelayout.isShown()) {
            yanSlidelayout.gotoBottom();
        }
        AwarsActivity.goneBottom(getActivity(), true);
        rlBootom.setVisibility(View.VISIBLE);
        tvBootom1.setVisibility(View.GONE);
        tvLineBottom.setVisibility(View.VISIBLE);
        ivSexBootom.setVisibility(View.VISIBLE);
        conversationSwitcher.setVisibility(View.GONE);
        space.setVisibility(View.VISIBLE);
        ImageLoader.loadHeadImage(getActivity(), userBean.getUserpic(), ivImgBootom);
        tvNameBootom.setText(userBean.getUsernick());
        ivSexBootom.setImageResource("1".equals(userBean.getUsersex()) ? R.mipmap.nan_blue : R.mipmap.nv);
        String charactersing = userBean.getCharactersing();
        tvDescBootom.setText(TextUtils.isEmpty(charactersing) ? getString(R.string.signature) : charactersing);

        tvBootom2.setTag(userBean);
        tvBootom2.setOnClickListener(this);
    }

    /**
     * Same card as for a friend, but with the first button visible; it opens the friend-request
     * screen for this user's id.
     */
    private void clickStranger(UserBean userBean) {
        if (yanSlidelayout.isShown()) {
            yanSlidelayout.gotoBottom();
        }
        AwarsActivity.goneBottom(getActivity(), true);
        rlBootom.setVisibility(View.VISIBLE);
        tvBootom1.setVisibility(View.VISIBLE);
        tvLineBottom.setVisibility(View.VISIBLE);
        ivSexBootom.setVisibility(View.VISIBLE);
        conversationSwitcher.setVisibility(View.GONE);
        space.setVisibility(View.VISIBLE);
        tvBootom1.setText("添加好友");
        Intent intent = new Intent(getActivity(), VerifyApplyActivity.class);
        intent.putExtra("userid", userBean.getUserid());
        // The intent is built once per tap and captured, so the button always targets the user
        // tapped last.
        tvBootom1.setOnClickListener(v -> {
            startActivity(intent);
        });
        ImageLoader.loadHeadImage(getActivity(), userBean.getUserpic(), ivImgBootom);
        tvNameBootom.setText(userBean.getUsernick());
        ivSexBootom.setImageResource("1".equals(userBean.getUsersex()) ? R.mipmap.nan_blue : R.mipmap.nv);
        String charactersing = userBean.getCharactersing();
        tvDescBootom.setText(TextUtils.isEmpty(charactersing) ? getString(R.string.signature) : charactersing);

        tvBootom2.setTag(userBean);
        tvBootom2.setOnClickListener(this);
    }

    /**
     * Reuses the card for a shop: the first button opens the shop's details, and the second
     * button's listener replaces the fragment's onClick with a leave-message popup. The cover
     * picture, name and detail text fill the card, and the sex icon and divider are hidden.
     */
    private void clickStore(ShopBean shopBean) {
        if (yanSlidelayout.isShown()) {
            yanSlidelayout.gotoBottom();
        }
        AwarsActivity.goneBottom(getActivity(), true);
        rlBootom.setVisibility(View.VISIBLE);
        tvBootom1.setVisibility(View.VISIBLE);
        tvLineBottom.setVisibility(View.GONE);
        ivSexBootom.setVisibility(View.GONE);
        tvBootom1.setText("进店");
        tvBootom2.setText("留言");
        conversationSwitcher.setVisibility(View.GONE);
        space.setVisibility(View.VISIBLE);
        tvBootom1.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), DianPuDetailsActivity.class).putExtra("shopid", (int) shopBean.getShopid()));
        });
        ImageLoader.loadHeadImage(getActivity(), shopBean.getCoverpic(), ivImgBootom);
        tvNameBootom.setText(shopBean.getShopname());
        tvDescBootom.setText(shopBean.getShopdetail());
        tvBootom2.setTag(shopBean);
        tvBootom2.setOnClickListener(v -> {
            LeaveMsgPopup popu = new LeaveMsgPopup(getActivity(), getView(), shopBean);
            popu.setCallback(msg -> {
                // Posts the shop id and message text. On success the card closes and the strip
                // returns; on failure only a toast is shown and the card stays open.
                Params params = Params.newParams().put("shopid", shopBean.getShopid() + "").put("msg", msg);
                UrlModel urlModel = new UrlModel(getActivity());
                urlModel.asyncPost(params.getParams(), UrlConfig.URL_MALL_MAG, NoHaveDataBean.class,
                        new DataCallback<NoHaveDataBean>() {
                            @Override
                            public void onSuccess(NoHaveDataBean noHaveDataBean) {
                                shopBean.setLeaveContent("");
                                toast("留言成功");
                                AwarsActivity.goneBottom(getActivity(), false);
                                rlBootom.setVisibility(View.GONE);
                                conversationSwitcher.setVisibility(View.VISIBLE);
                                space.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFiled(int state, String message) {
                                toast("留言失败");
                            }
                        });
            });
        });
    }

    /**
     * ButterKnife binds these ids to this method. tvBootom2 also gets this listener set directly
     * in clickFriend and clickStranger.
     */
    @OnClick({
            R.id.et_search, R.id.iv_myDingwei, R.id.iv_kaiguan,
            R.id.tv_lukuang, R.id.tv_tuceng, R.id.tv_daohang, R.id.tv_quanjing, R.id.iv_close_bootom, R.id.tv_bootom2, R.id.iv_close_liaotian,
            R.id.rl_message,
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the box does the same as the focus listener and explicitly asks for the
            // keyboard, so a tap on an already focused box still opens it.
            case R.id.et_search:
                etSearch.requestFocus();
                yanSlidelayout.gotoBottom();
                rootView.setIngoreInputHeight(true);
                showSoftInputFromWindow(getActivity(), etSearch);
                break;
            // Destroys any earlier helper so only one location client runs. This fix only
            // recenters the map at zoom 17 and does not store the position.
            case R.id.iv_myDingwei:
                if (locationFaceUtil != null) {
                    locationFaceUtil.destroy();
                }
                locationFaceUtil = new LocationFaceUtil(getContext().getApplicationContext(), location -> {
                    if (location != null) {
                        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(17f)
                                .build();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    }
                });
                break;
            case R.id.iv_kaiguan:
                showOrHideNearbyUser();
                break;
            case R.id.tv_lukuang:
                // lukuang tracks the traffic layer: 0 is off and 1 is on.
                if (lukuang == 0) {
                    mBaiduMap.setTrafficEnabled(true);
                    lukuang = 1;
                } else {
                    mBaiduMap.setTrafficEnabled(false);
                    lukuang = 0;
                }
                break;
            case R.id.tv_tuceng:
                coverage();
                break;
            case R.id.tv_daohang:
                startActivity(new Intent(getActivity(), GenerateDestActivity.class));
                break;
            case R.id.tv_quanjing:
                goActivity(QuanJingActivity.class);
                break;
            case R.id.iv_close_bootom:
                AwarsActivity.goneBottom(getActivity(), false);
                rlBootom.setVisibility(View.GONE);
                conversationSwitcher.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
                break;
            // Opens a chat only when the chat SDK has a stored login. The chat id is "hlcx" plus
            // the user id, or for a shop the owner's user id, and the contact's name and picture
            // are saved first. A tag of any other type leaves the card unchanged.
            case R.id.tv_bootom2:
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
                }
                String hxid = "";
                Object tag = v.getTag();
                if (tag instanceof UserBean) {
                    UserBean userBean = (UserBean) tag;
                    hxid = "hlcx" + userBean.getUserid();
                    HXUtils.saveContact(userBean.getUserid(), userBean.getUsernick(), userBean.getUserpic());
                } else if (tag instanceof ShopBean) {
                    ShopBean shopBean = (ShopBean) tag;
                    hxid = "hlcx" + shopBean.getUserid();
                    HXUtils.saveContact(shopBean.getUserid(), shopBean.getShopname(), shopBean.getCoverpic());
                } else {
                    break;
                }
                // Swaps the card for the slide-up chat panel at its middle position and brings it
                // in front of the map.
                conversationSwitcher.setVisibility(View.GONE);
                rlBootom.setVisibility(View.GONE);
                yanSlidelayout.setVisibility(View.VISIBLE);
                yanSlidelayout.gotoMiddle();
                yanSlidelayout.bringToFront();
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("hxid", hxid);
                bundle.putBoolean("HIDE_TITLEBAR", true);
                ChatFragment chatFragment = new ChatFragment();
                // getArguments() must return a bundle here, so ChatFragment is expected to set one
                // when it is constructed.
                chatFragment.getArguments().putAll(bundle);
                // When the emoji panel opens, the slide layout moves to the top after 60 ms; when
                // it closes, the layout returns to its saved state after 50 ms.
                chatFragment.setEmojiconToggleListener(isShow -> {
                    if (isShow) {
                        yanSlidelayout.postDelayed(() -> yanSlidelayout.moveToTop(), 60);
                    } else {
                        yanSlidelayout.postDelayed(() -> yanSlidelayout.gotoCurrentState(), 50);
                    }
                });
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity's state has been saved, at the cost of possibly losing this transaction
                // on restore.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, chatFragment, "ChatFragment")
                        .setTransition(FragmentTransaction.TRANSIT_NONE)
                        .commitAllowingStateLoss();
                yanSlidelayout.setOnScrollListener(new YanSlideBottomLayout.onScrollListener() {
                    @Override
                    public void ScrollTop() {

                    }

                    @Override
                    public void ScrollMiddle() {
                        // Reaching the middle with v1 hidden shows it again and re-animates to the
                        // current bounds, so the map redraws for the visible area.
                        if (!v1.isShown() && yanSlidelayout.isShown()) {
                            LatLngBounds bound = mBaiduMap.getMapStatus().bound;
                            v1.setVisibility(View.VISIBLE);
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bound));
                        }
                    }

                    @Override
                    public void ScrollBottom() {
                        // Dragging the panel to the bottom closes the chat, restores the strip and
                        // shows the activity's bottom bar again. The layout is reset to its middle
                        // first, so it reopens there next time.
                        hideSoftKeyBoard();
                        yanSlidelayout.gotoMiddle();
                        yanSlidelayout.setVisibility(View.GONE);
                        v1.setVisibility(View.GONE);
                        conversationSwitcher.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.VISIBLE);
                        space.setVisibility(View.GONE);
                        AwarsActivity.goneBottom(getActivity(), false);
                    }
                });
                break;
            case R.id.iv_close_liaotian:
                yanSlidelayout.gotoBottom();
                break;
            case R.id.rl_message_bottom:
                if (EMClient.getInstance().isLoggedInBefore()) {
                    startActivity(new Intent(context, MessageAndContactsActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // The message center needs an app login; without one the login flow starts instead.
            case R.id.rl_message:
                if (!AccountHelper.isLogin(getContext())) {
                    AccountHelper.gotoLogin(getContext());
                    break;
                }
                goActivity(MessageCenterActivity.class);
                break;
        }
    }

    private int lukuang = 0;

    /**
     * The grid items are tagged 0 and 1 by addItem's third argument; the click handler reads the
     * tag back as an int to choose the map type.
     */
    private void coverage() {
        mBaiduMap.setMyLocationEnabled(true);
        QMUIBottomSheet.BottomGridSheetBuilder bottomGridSheetBuilder = new QMUIBottomSheet.BottomGridSheetBuilder(getContext());
        bottomGridSheetBuilder.addItem(R.mipmap.twod_xuanzhong, "标准地图", 0, 0)
                .addItem(R.mipmap.threed_moren, "卫星图", 1, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                                break;
                            case 1:
                                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                                break;
                            case 2:
                                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                                settings.setOverlookingGesturesEnabled(true);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setIsShowButton(false)
                .build()
                .show();
    }

    /**
     * After confirmation, the flag flips between 1 and 0, the icon is updated, the choice is
     * persisted and the markers are reloaded. With 0, the query sends "isban" 0 and the redraw
     * skips both nearby users and the self marker.
     */
    private void showOrHideNearbyUser() {
        String message = "";
        if (type == 1) {
            message = "关闭后将不再显示位置共享信息，您确认关闭么";
        } else {
            message = "打开后将在地图共享自己的位置信息，确定打开么";
        }
        new QMUIDialog.MessageDialogBuilder(getActivity()).setMessage(message)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    if (type == 1) {
                        ivKaiguan.setImageResource(R.mipmap.weizhiguanbi);
                        type = 0;
                    } else {
                        ivKaiguan.setImageResource(R.mipmap.weizhikai);
                        type = 1;
                    }
                    AccountHelper.setShouldHideMyLoc(getActivity(), type);
                    getNearbyUser();
                })
                .show();
    }

    /**
     * Any notification from AccountHelper or DemoHelper reloads both the markers and the
     * conversation strip.
     */
    @Override public void update(Observable o, Object arg) {
        getNearbyUser();
        refresh();
    }

    /**
     * Holds the fragment weakly, so the service-side messenger does not keep a destroyed fragment
     * alive. Messages arriving after collection are ignored.
     */
    static class LocHandler extends Handler {
        WeakReference<HuLianFragment> reference;

        public LocHandler(HuLianFragment reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() != null) {
                Bundle data = msg.getData();
                // Missing "lat" or "lng" keys read as 0.0, and reloc stores those values as well.
                double lat = data.getDouble("lat");
                double lng = data.getDouble("lng");
                reference.get().reloc(lat, lng);
            }
        }
    }

    /**
     * Returns true whenever the chat panel is visible, which consumes the back press. The panel
     * collapses only when the embedded chat's onBackPressed1 returns true; with no chat fragment
     * present, nothing moves.
     */
    public boolean onBackPress() {
        if (yanSlidelayout != null && yanSlidelayout.isShown()) {
            ChatFragment frag = (ChatFragment) getChildFragmentManager().findFragmentByTag("ChatFragment");
            if (frag != null) {
                if (frag.onBackPressed1()) {
                    yanSlidelayout.gotoBottom();
                }
            }
            return true;
        }
        return false;
    }

    @Subscribe(
            tags = {
                    @Tag("tag_total_unread_msg")
            },
            thread = EventThread.MAIN_THREAD)
    public void getUnReadMsgNum(Integer unReadNum) {
        if (ivCount != null) {
            // A count of 0 hides the badge while keeping its space; any other count shows it.
            ivCount.setVisibility(unReadNum == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Subscribe(tags = {
                    @Tag("action_contact_changed"),
            @Tag("tag_logout")
            },
            thread = EventThread.MAIN_THREAD)
    public void onReactEM(Intent intent) {
        boolean logout = intent.getBooleanExtra("logout", false);
        if (logout) {
            type = 0;
            ivKaiguan.setImageResource(R.mipmap.weizhiguanbi);
        }
        getNearbyUser();
    }
}
