/*
 * Shows a chat group's members on a Baidu map, with a slide-up chat panel and a place search. The
 * map is set up in onCreate and initView, and the first location fix moves the camera there. Every
 * finished camera move, plus a 12-second timer that runs only while the activity is resumed, calls
 * getGroupMember. That call fetches the member list, and addMarkerOptions then redraws it: the
 * current user as a blue-ringed avatar, other members as avatars ringed by friend status from
 * checkIsFriend, or as plain red points when zoomed out. The markerGeneration counter is shared by
 * all these async callbacks so that results from an older redraw are dropped. Tapping a member
 * marker opens a bottom card, and from there a one-to-one chat can replace the group chat
 * fragment.
 */
package com.velvitor.app.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handongkeji.widget.ClearableEditText;
import com.velvitor.app.R;
import com.velvitor.app.SimpleMapStatusChangeListener;
import com.velvitor.app.adapter.PoiListAdapter;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.bean.GroupMemberBean;
import com.velvitor.app.ui.ditu.GenerateDestActivity;
import com.velvitor.app.ui.ditu.QuanJingActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.velvitor.app.utils.CommonUtils;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.LocationFace;
import com.velvitor.app.utils.LocationFaceUtil;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.PermissionUtils;
import com.velvitor.app.utils.SimpleTextWatcher;
import com.velvitor.app.views.YanSlideBottomLayout;
import com.hyphenate.chat.EMClient;
import com.jude.fitsystemwindowlayout.FitSystemWindowsRelativeLayout;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * 群组GroupMapActivity
 */
public class GroupMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {

    /**
     * Bundle key under which each member marker carries its GroupMemberBean; onMarkerClick reads
     * it back to fill the bottom card.
     */
    public static final String EXTRA = "extra";
    /**
     * Bundle key for the marker's relation code; red-point markers carry no bundle at all, so they
     * have no such key.
     */
    private static final String MARKER_TYPE = "marker_type";
    /**
     * Relation codes stored under MARKER_TYPE and passed to createBorder to pick the ring colour.
     * onMarkerClick opens a card for stranger and friend markers; self markers fall to its default
     * branch and nothing happens.
     */
    private static final int RELATION_STRANGER = 0;
    private static final int RELATION_FRIEND = 1;
    private static final int RELATION_SELF = 2;

    private static final int MARKER_TYPE_SHOP = 3;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.iv_img_bootom)
    ImageView ivImgBootom;
    @BindView(R.id.iv_sex_bootom)
    ImageView ivSexBootom;
    @BindView(R.id.tv_name_bootom)
    TextView tvNameBootom;
    @BindView(R.id.tv_desc_bootom)
    TextView tvDescBootom;
    @BindView(R.id.tv_bootom1)
    TextView tvBootom1;
    @BindView(R.id.tv_line_bottom)
    TextView tvLineBottom;
    @BindView(R.id.tv_bootom2)
    TextView tvBootom2;
    @BindView(R.id.iv_close_bootom)
    ImageView ivCloseBootom;
    @BindView(R.id.rl_bootom)
    RelativeLayout rlBootom;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.iv_kaiguan)
    ImageView ivKaiguan;
    @BindView(R.id.tv_lukuang)
    TextView tvLukuang;
    @BindView(R.id.tv_tuceng)
    TextView tvTuceng;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.tv_quanjing)
    TextView tvQuanjing;
    @BindView(R.id.ll_v1)
    LinearLayout llV1;
    @BindView(R.id.v_1)
    View v1;
    /**
     * 位置共享是否开启，值为1表示开启，0表示关闭
     */
    private int type = 1;
    /**
     * Traffic layer state: 0 is off, matching setTrafficEnabled(false) in initView; tv_lukuang
     * flips it between 0 and 1 together with the map layer.
     */
    private int lukuang = 0;
    @BindView(R.id.iv_close_liaotian)
    ImageView ivCloseLiaotian;
    @BindView(R.id.yan_slidelayout)
    YanSlideBottomLayout yanSlidelayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rootView)
    FitSystemWindowsRelativeLayout rootView;
    @BindView(R.id.iv_myDingwei)
    ImageView ivMyDingwei;
    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Map UI settings, kept so coverage can turn overlook gestures back on.
     */
    private UiSettings settings;
    /**
     * Last location fix; it stays null until the first callback, and locationAgain uses that null
     * to decide whether to restart location.
     */
    private BDLocation bdLocation;
    private BaiduMap mBaiduMap;
    /**
     * Created in setListeners and released in onDestroy; its listener fills the place-result list.
     */
    private PoiSearch poiSearch;
    private PoiListAdapter adapter;
    private LocationFaceUtil locationFaceUtil;
    /**
     * Loading dialog made fresh for each search and dismissed by the POI result callback.
     */
    private QMUITipDialog tipDialog;

    /**
     * Group chat id from the "hxid" extra; it keys both the member fetch and the group
     * ChatFragment.
     */
    private String groupId;
    @BindView(R.id.scrollBar)
    RelativeLayout scrollBar;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_hua)
    ImageView tvHua;

    /**
     * Holds the zoom at the start ([0]) and end ([1]) of each map status change, written by the
     * status listener in initView.
     */
    private float[] zooms = new float[2];

    /**
     * True between onResume and onPause; intervalRunnable reposts itself only while this is set.
     */
    private boolean isResume = false;
    /**
     * Redraw counter. addMarkerOptions increments it and each async callback compares its captured
     * value before adding a marker. For example, if redraw 1 is still loading avatars when redraw
     * 2 clears the map and sets the counter to 2, redraw 1's callbacks see 1 ≠ 2 and add nothing.
     */
    private int markerGeneration = 0;
    Handler handler = new Handler();
    /**
     * Refreshes members, then schedules itself again 12 s later; onPause removes any pending run,
     * and the isResume check stops a run already in progress from rescheduling.
     */
    Runnable intervalRunnable = new Runnable() {
        @Override
        public void run() {
            getGroupMember();
            if (isResume) {
                handler.postDelayed(this, 12 * 1000L);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_map);
        ButterKnife.bind(this);
        // The sharing flag is restored before initView reads it to choose the switch icon.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        // Parking focus on the hidden tvFocus view keeps the search box from taking focus at
        // start, which would fire the global focus listener and collapse the chat panel.
        tvFocus.requestFocus();
        groupId = getIntent().getStringExtra("hxid");
        Logger.v("groupId " + groupId);
        // The MapView gets its lifecycle call before initView calls getMap on it.
        bmapView.onCreate(this, savedInstanceState);

        initView();
        yanSlidelayout.setVisibility(View.VISIBLE);
        // showChat is posted so that it runs after the panel has just been made visible, not in
        // the middle of onCreate.
        yanSlidelayout.post(this::showChat);

        setListeners();
        initRecyclerView();

    }

    /**
     * Wires the keyboard, focus, search and clear listeners, and creates the PoiSearch whose
     * results feed the adapter made in initRecyclerView.
     */
    private void setListeners() {
        //键盘显示监听
        rootView.setOnKeyboardListener(new FitSystemWindowsRelativeLayout.OnKeyboardListener() {
            @Override
            public void onKeyboardShow() {

                // With the keyboard up and the panel visible, the panel is pushed to the top and
                // told the input method is showing; on hide it is told otherwise and returns to
                // its previous state.
                if (yanSlidelayout.isShown()) {
                    yanSlidelayout.moveToTop();
                }
                if (yanSlidelayout.isShown()) {
                    yanSlidelayout.isInputMethodShowing(true);
                }
            }

            @Override
            public void onKeyboardHide() {
                yanSlidelayout.isInputMethodShowing(false);
                yanSlidelayout.gotoCurrentState();
            }
        });

        //获取焦点监听
        etSearch.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // Focusing the search box collapses the chat panel and makes the root ignore the
                // keyboard height, so the map is not pushed up while typing.
                if (newFocus == etSearch) {
                    yanSlidelayout.gotoBottom();
                    rootView.ingoreInputMethodHeight(true);
                    showSoftInput((EditText) newFocus);
                }
            }
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The loading dialog comes from the editor-action handler below.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                // A null result leaves the list as it was; a non-null one replaces its data and
                // shows the list.
                if (poiResult != null) {
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    adapter.setNewData(allPoi);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // If the search found nothing, an empty-view layout is shown in place of rows.
                    if (adapter.getData().size() == 0) {
                        adapter.setEmptyView(R.layout.poi_list_empty_view);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Returns true only when a search was actually started, which consumes the IME action.
        // Empty text, a non-search action or no saved city return false, and the keyboard's
        // default handling runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean shouldHide = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    // The search is scoped to the city saved in AccountHelper; without one, the
                    // user is asked to locate first and no request is made.
                    if (TextUtils.isEmpty(AccountHelper.getCity(getActivity()))) {
                        toast("请先定位当前城市");
                    } else {
                        PoiCitySearchOption option = new PoiCitySearchOption().city(AccountHelper.getCity(getActivity())).keyword(keyword).isReturnAddr(true);
                        poiSearch.searchInCity(option);
                        hideSoftKeyBoard();
                        tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在搜索").create();
                        tipDialog.show();
                        shouldHide = true;
                    }
                }

            }
            return shouldHide;
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the list; typing never shows it, only a search result
                // does.
                if (s.toString().trim().length() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // The clear button sends focus back to the hidden tvFocus view and hides the keyboard, so
        // the focus listener does not reopen the search state.
        etSearch.setOnTextClearListener(v -> {
            tvFocus.setFocusable(true);
            tvFocus.setFocusableInTouchMode(true);
            tvFocus.requestFocus();
            hideSoftKeyBoard();
        });


    }

    /**
     * Opens the panel at mid height with the group chat and installs the scroll listener that
     * keeps v1 and the map in step with the panel's position.
     */
    private void showChat() {
        yanSlidelayout.gotoMiddle();
        v1.setVisibility(View.VISIBLE);
        createChatFragment();

        yanSlidelayout.setOnScrollListener(new YanSlideBottomLayout.onScrollListener() {
            @Override
            public void ScrollTop() {
            }

            @Override
            public void ScrollMiddle() {
                // When the panel comes back to middle after being at bottom (v1 hidden), v1 is
                // shown again and the map re-animates to its current bounds so it redraws in the
                // changed area.
                if (!v1.isShown() && yanSlidelayout.isShown()) {

                    LatLngBounds bound = mBaiduMap.getMapStatus().bound;
                    v1.setVisibility(View.VISIBLE);

                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bound));
                }
            }

            @Override
            public void ScrollBottom() {
                // Dragging to the bottom hides the whole panel and v1; only the bottomBar click
                // brings it back.
                hideSoftKeyBoard();
                yanSlidelayout.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the place-result list. Tapping a row puts "name   address" in the search box, hides
     * the list and zooms the map to the place at level 17, which in turn triggers a member
     * refresh.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoiListAdapter(R.layout.poi_list_item_view);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            PoiInfo poiInfo = (PoiInfo) adapter.getData().get(position);

            String poi = poiInfo.name + "   " + poiInfo.address;
            etSearch.setText(poi);
            mRecyclerView.setVisibility(View.GONE);

            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(poiInfo.location, 17f);
            mBaiduMap.animateMapStatus(u);
        }));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
        // Only the sharing flag is saved; traffic and map type go back to their defaults on
        // recreation.
        outState.putInt("type", type);
    }

    @Override
    public void onResume() {
        super.onResume();
        bmapView.onResume();

        // The first timed fetch comes 12 s after resuming; fetches in between come from camera
        // moves.
        isResume = true;
        //进入页面时开启定时获取
        handler.postDelayed(intervalRunnable, 12 * 1000L);

        // Focus returns to the hidden view on each resume so the search box does not hold focus.
        tvFocus.setFocusableInTouchMode(true);
        tvFocus.setFocusable(true);
        tvFocus.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        bmapView.onPause();
        // Clearing the flag before removing callbacks means a run that races this code will not
        // reschedule itself.
        isResume = false;
        //离开页面时关闭定时获取
        handler.removeCallbacks(intervalRunnable);
    }

    /**
     * Configures the map, registers the camera and marker listeners, and starts location once
     * permission is granted.
     */
    private void initView() {
        rlBootom.setVisibility(View.GONE);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(true);
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);
        settings.setOverlookingGesturesEnabled(false);
        // Traffic starts off, matching lukuang = 0.
        mBaiduMap.setTrafficEnabled(false);


        // Every finished pan or zoom fetches members again, so markers switch between red points
        // and avatars as the zoom crosses level 8.
        mBaiduMap.setOnMapStatusChangeListener(new SimpleMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                zooms[0] = mapStatus.zoom;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                zooms[1] = mapStatus.zoom;
                zoomAcross50();
                getGroupMember();
            }
        });

        // The marker click listener is registered in a post rather than right away.
        bmapView.post(() -> mBaiduMap.setOnMarkerClickListener(this));

        // If fine location is already granted, location starts now. Otherwise it is requested, and
        // a denial shows a dialog pointing the user to the app's permission settings.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            rxPermissions.request(ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                if (aBoolean) {
                    startLocation();
                } else {
                    PermissionUtils.showDialog(getActivity(), "需要定位权限，去开启权限，应用详情->权限->位置信息");
                }
            });
        }

        // The switch icon reflects the possibly restored sharing flag: 1 shows the on image, any
        // other value the off image.
        if (type == 1) {
            ivKaiguan.setImageResource(R.mipmap.weizhikai);
        } else {
            ivKaiguan.setImageResource(R.mipmap.weizhiguanbi);
        }
    }

    /**
     * Each fix from LocationFaceUtil is stored and centres the camera at zoom 17; that move ends
     * in onMapStatusChangeFinish, which refreshes the members.
     */
    private void startLocation() {
        locationFaceUtil = new LocationFaceUtil(getActivity().getApplicationContext(),
                new LocationFace() {
                    @Override
                    public void locationResult(BDLocation bd) {
                        bdLocation = bd;
                        MapStatus mapStatus = new MapStatus.Builder()
                                .target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                                .zoom(17)
                                .build();
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                    }
                }
        );
    }

    /**
     * Always returns true, so the map does not run its own marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        hideSoftKeyBoard();
        Bundle bundle = marker.getExtraInfo();
        // 缩放较小时的红点标记不带附加信息
        if (bundle == null) {
            // Red-point markers are built without extraInfo, so this early return covers them.
            return true;
        }
        // A self marker stores RELATION_SELF and reaches the default branch, which does nothing.
        int markerType = bundle.getInt(MARKER_TYPE);
        switch (markerType) {
            case RELATION_STRANGER: //标记用户
                clickStranger((GroupMemberBean) bundle.getSerializable(EXTRA));
                break;
            case RELATION_FRIEND: //标记用户
                clickFriend((GroupMemberBean) bundle.getSerializable(EXTRA));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True at zoom 8 or lower; addMarkerOptions then draws other members as red points. For
     * example, zoom 8.0 gives red points, while 8.5 gives avatars.
     */
    private boolean isZoomTo50() {
        return mBaiduMap.getMapStatus().zoom <= 8;
    }

    private void zoomAcross50() {
    }

    /**
     * Fetches the group's members on the io scheduler and delivers them on the main thread, tied
     * to the activity lifecycle so no delivery happens after it ends. Errors are ignored, so the
     * markers already on the map stay.
     */
    private void getGroupMember() {
        Api
                .getDataService()
                .fetchGroupMember(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<List<GroupMemberBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<GroupMemberBean>> listBaseBean) {
                        addMarkerOptions(listBaseBean.getData());
                    }
                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    /**
     * Clears the map before any check, so a null list or sharing turned off leaves the map empty.
     * Each online member with coordinates gets one marker, added asynchronously after its avatar
     * loads or drawn directly as a red point.
     */
    private void addMarkerOptions(List<GroupMemberBean> memberBeans) {
        mBaiduMap.clear();
        // Incremented before the early return, so even an empty redraw invalidates callbacks from
        // the previous one.
        final int generation = ++markerGeneration;
        if (memberBeans == null || type == 0) {
            return;
        }
        // Avatar marker size for other members: 44 dp plus 10 px, while the user's own marker uses
        // 56 dp plus 10 px.
        int markerViewSize = CommonUtils.dip2px(getActivity(), 44) + 10;
        for (int i = 0; i < memberBeans.size(); i++) {
            GroupMemberBean memberBean = memberBeans.get(i);
            // Only members whose online flag equals "1" are drawn.
            if (!"1".equals(memberBean.getIsline())) {
                continue;
            }
            String userpic = memberBean.getUserpic();
            String userlat = memberBean.getUserlat();
            String userlng = memberBean.getUserlng();
            // Members missing either coordinate are skipped.
            if (TextUtils.isEmpty(userlat) || TextUtils.isEmpty(userlng)) {
                continue;
            }
            double lat = Double.valueOf(userlat);
            double lng = Double.valueOf(userlng);
            // List position becomes the marker's z-order, so later members draw above earlier
            // ones; the self marker sets no zIndex.
            int zIndex = i;
            // The member whose id matches the logged-in uid is drawn as self at every zoom level,
            // with no friend check.
            if (String.valueOf(memberBean.getUserid()).equals(AccountHelper.getUid(getApplicationContext()))) {
                RequestOptions error = new RequestOptions().error(R.mipmap.morentouxiang);
                SimpleTarget<Drawable> target = Glide.with(this)
                        .load(userpic)
                        .apply(error)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // A newer redraw has already cleared the map, so this avatar is
                                // dropped.
                                if (generation != markerGeneration) {
                                    return;
                                }
                                int outWidth = CommonUtils.dip2px(getActivity(), 56) + 10;
                                Bitmap bitmap = createCircleBitmap(((BitmapDrawable) resource).getBitmap(), outWidth, RELATION_SELF);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(EXTRA, memberBean);
                                bundle.putInt(MARKER_TYPE, RELATION_SELF);
                                MarkerOptions options = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                        .position(new LatLng(lat, lng))
                                        .extraInfo(bundle)
                                        .draggable(true)
                                        .perspective(true);
                                mBaiduMap.addOverlay(options);
                            }
                        });
            } else {
                // When zoomed out, others get a red point with no bundle, and onMarkerClick
                // ignores it.
                if (isZoomTo50()) {
                    MarkerOptions options = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(CommonUtils.getBitmap(
                                    getActivity(), R.drawable.red_point)))
                            .position(new LatLng(lat, lng));
                    mBaiduMap.addOverlay(options);
                } else {
                    RequestOptions error = new RequestOptions().error(R.mipmap.morentouxiang);
                    SimpleTarget<Drawable> target = Glide.with(this)
                            .load(userpic)
                            .apply(error)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Only avatars from the current redraw proceed to the friend
                                    // check.
                                    if (generation == markerGeneration) {
                                        checkIsFriend(resource, markerViewSize, memberBean, lat, lng, zIndex);
                                    }
                                }
                            });
                }

            }
        }

    }

    /**
     * Asks the server whether this member is a friend, then builds the ringed avatar marker. A
     * response of 1 gives RELATION_FRIEND (red ring); anything else gives RELATION_STRANGER (grey
     * ring), and the same value becomes the marker's click type.
     */
    protected void checkIsFriend(Drawable resource, int markerViewSize, GroupMemberBean memberBean, double lat, double lng, int zIndex) {
        // Captured at call time and checked again when the response arrives, because a redraw can
        // happen during the request.
        final int generation = markerGeneration;
        Params paramsAdd = Params.newParams().put("friendid", memberBean.getUserid() + "");
        Api.getDataService().checkIsFriend(paramsAdd.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseBean<Integer> baseBean) {
                        if (generation != markerGeneration) {
                            return;
                        }
                        // Errors are ignored, so that member simply gets no marker.
                        Integer data = baseBean.getData();
                        int flag = 0;
                        if (data.equals(1)) {
                            flag = 1;
                        }
                        Bitmap bitmap = createCircleBitmap(((BitmapDrawable) resource).getBitmap(), markerViewSize, flag);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA, memberBean);
                        bundle.putInt(MARKER_TYPE, flag);
                        MarkerOptions options = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .position(new LatLng(lat, lng))
                                .zIndex(zIndex)
                                .extraInfo(bundle)
                                .draggable(true)
                                .perspective(true);
                        mBaiduMap.addOverlay(options);
                    }
                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }

    /**
     * 绘制圆形图片
     *
     * @param source   需要绘制的图片
     * @param outWidth 图片大小
     * @return 绘制的圆形图片
     */
    Bitmap createCircleBitmap(Bitmap source, int outWidth, int relationType) {
        // Builds a round marker icon: the source is scaled, clipped to a circle of diameter
        // outWidth, and covered with a coloured ring.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //裁剪成正方形
        int width = Math.min(source.getWidth(), source.getHeight());
        // Scales the source so its shorter side equals outWidth. Example: a 100×150 source with
        // outWidth 142 gives a scale of 1.42 and a 142×213 bitmap.
        float scale = outWidth * 1.0f / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap withMatrixBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        //绘制墙角圆
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This opaque circle acts as the mask for the SRC_IN draw that follows.
        canvas.drawCircle(outWidth / 2, outWidth / 2, outWidth / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the scaled image only where the circle was drawn. The image is placed at
        // 0,0, so in the example above the top 142 px are used and the bottom 71 are cut off.
        canvas.drawBitmap(withMatrixBmp, 0, 0, paint);

        // The transfer mode is reset so the ring is drawn normally on top.
        paint.setXfermode(null);
        Bitmap borderBmp = createBorder(outWidth, relationType);
        canvas.drawBitmap(borderBmp, 0, 0, paint);
        // The scaled intermediate is freed once it has been drawn into the result.
        withMatrixBmp.recycle();
        return bitmap;
    }

    /**
     * Draws a ring in the relation's colour: blue for self, red for a friend, grey for anything
     * else. A full disc is drawn first, then CLEAR removes a disc 10 px smaller in radius. For
     * outWidth 142, the outer radius is 71 and the inner 61, leaving a 10 px ring.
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
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(outWidth / 2, outWidth / 2, outWidth / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(outWidth / 2, outWidth / 2, (outWidth / 2) - 10, paint);
        return bitmap;
    }

    /**
     * Fills the bottom card for a friend; the add-friend button is hidden. The bean is stored as
     * tvBootom2's tag, which onClick reads to open a one-to-one chat.
     */
    private void clickFriend(GroupMemberBean userBean) { //已是好友，点击群成员头像
        if (yanSlidelayout.isShown()) {
            yanSlidelayout.gotoBottom();
        }
        rlBootom.setVisibility(View.VISIBLE);
        tvBootom1.setVisibility(View.GONE);
        tvLineBottom.setVisibility(View.VISIBLE);
        ivSexBootom.setVisibility(View.VISIBLE);

        ImageLoader.loadHeadImage(getActivity(), userBean.getUserpic(), ivImgBootom);
        tvNameBootom.setText(userBean.getUsernick());
        // Sex value "1" selects the blue male icon; any other value, including null, selects the
        // other icon.
        ivSexBootom.setImageResource("1".equals(userBean.getUsersex()) ? R.mipmap.nan_blue : R.mipmap.nv);
        tvBootom2.setTag(userBean);
    }

    /**
     * Like clickFriend, but also shows an add-friend button. Its listener is replaced on each
     * call, so it opens VerifyApplyActivity for the member tapped last.
     */
    private void clickStranger(final GroupMemberBean userBean) {
        if (yanSlidelayout.isShown()) {
            yanSlidelayout.gotoBottom();
        }
        rlBootom.setVisibility(View.VISIBLE);
        tvBootom1.setVisibility(View.VISIBLE);
        tvLineBottom.setVisibility(View.VISIBLE);
        ivSexBootom.setVisibility(View.VISIBLE);
        tvBootom1.setText("添加好友");
        Intent intent = new Intent(getActivity(), VerifyApplyActivity.class);
        intent.putExtra("userid", userBean.getUserid());
        tvBootom1.setOnClickListener(v -> startActivity(intent));
        ImageLoader.loadHeadImage(getActivity(), userBean.getUserpic(), ivImgBootom);
        tvNameBootom.setText(userBean.getUsernick());
        ivSexBootom.setImageResource("1".equals(userBean.getUsersex()) ? R.mipmap.nan_blue : R.mipmap.nv);
        tvBootom2.setTag(userBean);
    }

    @OnClick({2131689781, 2131689777, 2131689783, 2131689786, 2131689784, 2131689785, 2131689792, 2131689795,
            2131689799, 2131689779, 2131689709, 2131689782, 2131689778})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; several ids share a case.
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.linear_search:
                etSearch.requestFocus();
                // Same effect as the search box's focus listener: the panel collapses, the
                // keyboard height is ignored and the keyboard opens.
                yanSlidelayout.gotoBottom();
                rootView.ingoreInputMethodHeight(true);
                showSoftInputFromWindow(this, etSearch);
                break;
            case R.id.iv_myDingwei:
                locationAgain();
                break;
            case R.id.bottom_close_liaotian:
            case R.id.iv_close_liaotian:
                // Both close buttons leave the activity.
                finish();
                break;
            case R.id.bottomBar:
                //需要先显示yanSlidelayout
                yanSlidelayout.setVisibility(View.VISIBLE);
                // The panel is made visible before the posted gotoMiddle and fragment swap, which
                // then run on the visible layout.
                yanSlidelayout.post(() -> {
                    yanSlidelayout.gotoMiddle();
                    //调用createChatFragment方法
                    createChatFragment();

                });
                break;
            case R.id.iv_kaiguan:
                showOrHideNearbyUser();
                break;
            case R.id.tv_lukuang:
                if (lukuang == 0) {
                    mBaiduMap.setTrafficEnabled(true);
                    lukuang = 1;
                } else {
                    mBaiduMap.setTrafficEnabled(false);
                    lukuang = 0;
                }
                break;
            case R.id.tv_tuceng:
                // Opens the map-type sheet.
                coverage();
                break;
            case R.id.tv_daohang:
                startActivity(new Intent(getActivity(), GenerateDestActivity.class));
                break;
            case R.id.tv_quanjing:
                goActivity(QuanJingActivity.class);
                break;
            case R.id.iv_close_bootom:
                rlBootom.setVisibility(View.GONE);
                break;
            case R.id.tv_bootom2:
                // The tag is set only by clickFriend or clickStranger, so this button does nothing
                // until a member marker has been tapped.
                Object tag = v.getTag();
                if (tag instanceof GroupMemberBean) {
                    GroupMemberBean userBean = (GroupMemberBean) tag;
                    // One-to-one chat id built by prefixing the member's user id.
                    String hxid = "hlcx" + userBean.getUserid();
                    // The member's nick and picture are saved as a contact before the chat opens.
                    HXUtils.saveContact(userBean.getUserid(), userBean.getUsernick(), userBean.getUserpic());
                    rlBootom.setVisibility(View.GONE);
                    yanSlidelayout.setVisibility(View.VISIBLE);
                    yanSlidelayout.gotoMiddle();
                    ChatFragment chatFragment = new ChatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("hxid", hxid);
                    bundle.putBoolean("HIDE_TITLEBAR", true);
                    chatFragment.setArguments(bundle);
                    // Popping first removes the current chat fragment's back-stack entry, so the
                    // container holds one ChatFragment at a time.
                    getSupportFragmentManager().popBackStackImmediate();
                    // commitAllowingStateLoss lets the swap go through even after the activity
                    // state has been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "ChatFragment").addToBackStack("ChatFragment").commitAllowingStateLoss();
                    chatFragment.setEmojiconToggleListener((isShow) -> {
                        if (isShow) {
                            // When the emoji panel opens, the slide layout moves to the top after
                            // 60 ms; when it closes, the layout returns to its previous state.
                            yanSlidelayout.postDelayed(() -> {
                                yanSlidelayout.moveToTop();
                            }, 60);
                        } else {
                            yanSlidelayout.gotoCurrentState();
                        }
                    });
                }
                break;
            case R.id.rl_message_bottom:
                // A chat session that logged in before opens the messages screen; otherwise the
                // user goes to login.
                if (EMClient.getInstance().isLoggedInBefore()) {
                    startActivity(new Intent(this, MessageAndContactsActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shows the group chat (chatType 2, keyed by groupId) in the container, replacing any chat
     * fragment already there by popping its back-stack entry first. The emoji toggle works as in
     * the one-to-one chat, with a 50 ms delay.
     */
    private void createChatFragment() {
        ChatFragment fragment = new ChatFragment();
        Bundle arg = new Bundle();
        arg.putString("hxid", groupId);
        arg.putBoolean("HIDE_TITLEBAR", true);
        arg.putInt("chatType", 2);
        fragment.setArguments(arg);
        getSupportFragmentManager().popBackStackImmediate();
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "ChatFragment").addToBackStack("ChatFragment").commitAllowingStateLoss();
        fragment.setEmojiconToggleListener((isShow) -> {
            if (isShow) {
                yanSlidelayout.postDelayed(() -> yanSlidelayout.moveToTop(), 50);
            } else {
                yanSlidelayout.gotoCurrentState();
            }
        });
    }

    /**
     * Centres on the user. With no stored fix, any old location helper is destroyed and a new one
     * started, and its first fix stores the location and animates to it. With a stored fix, the
     * map animates to it at zoom 17 at once, without asking for a new position.
     */
    private void locationAgain() {
        if (bdLocation == null) {
            if (locationFaceUtil != null) {
                locationFaceUtil.destroy();
            }
            locationFaceUtil = new LocationFaceUtil(getApplicationContext(),
                    new LocationFace() {
                        @Override
                        public void locationResult(BDLocation bdLocation) {
                            GroupMapActivity.this.bdLocation = bdLocation;
                            MapStatus mapStatus = new MapStatus.Builder()
                                    .target(new LatLng(GroupMapActivity.this.bdLocation.getLatitude(),
                                            GroupMapActivity.this.bdLocation.getLongitude()))
                                    .zoom(17)
                                    .build();
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                        }
                    }
            );
        } else {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                    .zoom(17)
                    .build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        }
    }

    /**
     * Turns on the my-location layer and shows a bottom grid for choosing the map type. The third
     * argument of each addItem is the tag that the click handler reads back to pick standard or
     * satellite.
     */
    private void coverage() {
        mBaiduMap.setMyLocationEnabled(true);
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder.addItem(R.mipmap.twod_xuanzhong, "标准地图", 0, 0)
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
                        }
                    }
                })
                .setIsShowButton(false)
                .build()
                .show();
    }

    /**
     * If the Baidu Maps app is installed, it opens walking navigation between two fixed points,
     * and a not-supported exception is shown as a toast. Otherwise a dialog offers to fetch the
     * latest Baidu Maps app.
     */
    private void navigation() {
        if (CheckUtils.isAvilible(this, "com.baidu.BaiduMap")) {
            toast("即将用百度地图打开导航");
            double mLat1 = 39.915291;
            double mLon1 = 116.403857;
            double mLat2 = 40.056858;
            double mLon2 = 116.308194;
            LatLng pt1 = new LatLng(mLat1, mLon1);
            LatLng pt2 = new LatLng(mLat2, mLon2);
            NaviParaOption para = new NaviParaOption()
                    .startPoint(pt1).endPoint(pt2)
                    .startName("天安门").endName("百度大厦");
            try {
                BaiduMapNavigation.openBaiduMapWalkNavi(para, this);

            } catch (BaiduMapAppNotSupportNaviException e) {
                toast(e.getMessage() + "--");
            }

        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(GroupMapActivity.this);
            builder1.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder1.setTitle("提示");
            builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OpenClientUtil.getLatestBaiduMapApp(GroupMapActivity.this);
                }
            });

            builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder1.create().show();
        }
    }

    /**
     * Asks for confirmation before toggling the sharing flag, with a message matching the current
     * state.
     */
    private void showOrHideNearbyUser() {
        String msg = "关闭后将不再显示位置共享信息，您确认关闭么";
        if (type != 1) {
            msg = "打开后将在地图共享自己的位置信息，确定打开么";
        }
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setMessage(msg)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", 2, (dialog, index) -> {
                    dialog.dismiss();
                    if (type == 1) {
                        // Turning off clears the map and increments markerGeneration, so avatars
                        // and friend checks still in flight add nothing afterwards.
                        ivKaiguan.setImageResource(R.mipmap.weizhiguanbi);
                        type = 0;
                        mBaiduMap.clear();
                        markerGeneration++;
                    } else {
                        // Turning on fetches members at once rather than waiting for the timer or
                        // a camera move.
                        ivKaiguan.setImageResource(R.mipmap.weizhikai);
                        type = 1;
                        getGroupMember();
                    }
                })
                .show();
    }

    /**
     * Releases the map, location helper and place search. The refresh timer was already stopped in
     * onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        bmapView.onDestroy();
        // The map view reference is dropped after its destroy call.
        bmapView = null;
        if (locationFaceUtil != null) {
            locationFaceUtil.destroy();
            locationFaceUtil = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }

    }

    /**
     * Finishes at once, so Back does not first pop the ChatFragment back-stack entry that the
     * default handling would remove.
     */
    @Override
    public void onBackPressed() {
        //拦截掉返回键事件
        finish();
    }
}
