/*
 * Lets the user pick a location on a Baidu map and returns its coordinates and address. On the
 * first location fix the client stops, a marker is placed, the map zooms to it and the map-status
 * pipeline is subscribed. After that, every finished map move repositions the centre pin. Once
 * moves have been quiet for 500 ms, the map centre is reverse-geocoded into a POI list with the
 * first entry preselected. A keyword search in the stored city pans the map to its first hit, and
 * tv_send returns the selected POI.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.velvitor.app.R;
import com.velvitor.app.adapter.PoiListAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityChooseDingweiBinding;
import com.velvitor.app.utils.AccountHelper;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseDingweiActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetShareUrlResultListener, OnGetGeoCoderResultListener {

    private ShareUrlSearch shareUrlSearch;
    private GeoCoder geoCoder;

    private BaiduMap baiduMap;
    private LocationClient client;
    private MyLocationListenner myLocationListenner;
    private ActivityChooseDingweiBinding binding;
    public final ObservableBoolean sendEnable = new ObservableBoolean();
    private PoiListAdapter adapter;

    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_dingwei);
        binding.setActionHandler(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.bmapView.onCreate(this, savedInstanceState);
        baiduMap = binding.bmapView.getMap();
        initRecyclerView();
        baiduMap.setOnMapStatusChangeListener(this);
        binding.bmapView.showScaleControl(false);
        // The map view's second child, if present and an ImageView or ZoomControls, is hidden as
        // well. This is in addition to turning off the scale and zoom controls.
        View child = binding.bmapView.getChildAt(1);
        //关闭缩放控件
        binding.bmapView.showZoomControls(false);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // Must come before initLocClient: locSubject is a PublishSubject and does not replay, so a
        // fix that arrives before the subscription would be lost.
        onLocationComplete();
        initLocClient();
        shareUrlSearch = ShareUrlSearch.newInstance();
        shareUrlSearch.setOnGetShareUrlResultListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Null or empty results are ignored. Only the first hit is used, and moving the
                // map there runs it through the same map-status pipeline when the move finishes.
                if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    PoiInfo info = poiResult.getAllPoi().get(0);
                    LatLng pt = info.location;
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(pt));
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        // Returns true only when a search was actually started. An empty keyword, another IME
        // action, or no stored city (which shows a toast) returns false.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = v.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    if (TextUtils.isEmpty(AccountHelper.getCity(getActivity()))) {
                        toast("请先定位当前城市");
                    } else {
                        PoiCitySearchOption option = new PoiCitySearchOption();
                        option.city(AccountHelper.getCity(getActivity()));
                        option.keyword(key);
                        option.isReturnAddr(true);
                        poiSearch.searchInCity(option);
                        flag = true;
                    }
                }
            }
            return flag;
        });
    }

    private void initRecyclerView() {
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiListAdapter(R.layout.poi_list_item_view);
        adapter.setEnableLoadMore(false);
        binding.mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(binding.mRecyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // getSelectedItems is a SparseArray keyed by row position and holds at most one entry.
            // Tapping the row that is already selected does nothing; any other row replaces the
            // selection and the list is redrawn.
            PoiInfo poiInfo = adapter.getSelectedItems().get(position);
            if (poiInfo == null) {
                adapter.getSelectedItems().clear();
                adapter.getSelectedItems().put(position, adapter.getItem(position));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initLocClient() {
        client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // bd09ll gives coordinates in the same system the map uses, so fixes can be plotted
        // directly.
        option.setCoorType("bd09ll");

        // 设置发起定位请求的间隔，单位ms
        option.setScanSpan(1200);

        // 设置是否使用gps
        option.setOpenGps(true);

        // 设置是否收集Crash信息
        option.SetIgnoreCacheException(false);

        // 设置是否需要地址信息
        option.setIsNeedAddress(true);

        // 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe获取
        option.setIsNeedLocationDescribe(true);

        // 设置是否需要POI结果，可以在BDLocation.getPoiList获取
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        // 设置是否使用gps仿真
        option.setEnableSimulateGps(false);
        client.setLocOption(option);
        // The listener only forwards fixes into locSubject; everything that happens with a fix is
        // in onLocationComplete.
        myLocationListenner = new MyLocationListenner(locSubject);
        client.registerLocationListener(myLocationListenner);
        client.start();
    }

    private PublishSubject<BDLocation> locSubject = PublishSubject.create();
    private boolean mapStatusSubscribed;

    private void onLocationComplete() {
        locSubject.subscribe(bdLocation -> {
            // Stops the client after every fix, so the 1200 ms scan span yields one fix per start;
            // the image_loc button starts it again.
            client.stop();
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            // The map-status pipeline is subscribed only once, on the first fix. Map moves that
            // finish before then are emitted with no subscriber and are dropped.
            if (!mapStatusSubscribed) {
                mapStatusSubscribed = true;
                mapStatusChangeFinished();
            }
            LatLng cenpt = new LatLng(lat, lng);
            //定义Maker坐标点
            LatLng point = cenpt;
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.yuan);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .zIndex(4)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            baiduMap.addOverlay(option);
            //定义地图状态
            float zoomLevel = 17;
            // Each fix centres the map on the marker at zoom 17, and the resulting map move feeds
            // the POI pipeline.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(cenpt, zoomLevel);
            //改变地图状态
            baiduMap.animateMapStatus(u);
        });
    }

    private PublishSubject<MapStatus> mapStatusSubject = PublishSubject.create();
    private PublishSubject<MapStatus> updatePoiSubject = PublishSubject.create();

    private void mapStatusChangeFinished() {
        mapStatusSubject.subscribe(mapStatus -> {
            LatLng target = mapStatus.target;
            // The target is turned into screen pixels, and the pin is centred horizontally and
            // raised 1.5 times its height. For example, with height 40 and point.y 500, Y is 440
            // and the pin's bottom sits at 480, 20 pixels above the target.
            Point point = baiduMap.getProjection().toScreenLocation(target);
            binding.imageCenter.setX(point.x - binding.imageCenter.getWidth() / 2);
            binding.imageCenter.setY(point.y - (binding.imageCenter.getMeasuredHeight() * 3 / 2));
            if (!binding.imageCenter.isShown()) {
                binding.imageCenter.setVisibility(View.VISIBLE);
            }
            updatePoiSubject.onNext(mapStatus);
        });
        // Debounce emits a status only after 500 ms with no newer one, so a drag that finishes
        // repeatedly produces a single reverse geocode. In RxJava, debounce emits on the
        // computation scheduler by default.
        updatePoiSubject.debounce(500, TimeUnit.MILLISECONDS).subscribe(mapStatus -> {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        });
    }

    /**
     * Because it is static, it holds no reference to the activity, only the subject. Null fixes
     * are filtered out before being forwarded.
     */
    public static class MyLocationListenner extends BDAbstractLocationListener {

        private PublishSubject<BDLocation> subject;

        public MyLocationListenner(PublishSubject<BDLocation> subject) {
            this.subject = subject;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                subject.onNext(bdLocation);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_loc:
                client.start();
                break;
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // The selection holds at most one entry, so valueAt(0) is that POI. With nothing
                // selected, nothing happens.
                SparseArray<PoiInfo> selects = adapter.getSelectedItems();
                if (selects.size() > 0) {
                    PoiInfo poiInfo = selects.valueAt(0);
                    Intent data = new Intent();
                    data.putExtra("lat", poiInfo.location.latitude + "");
                    data.putExtra("lng", poiInfo.location.longitude + "");
                    // Latitude and longitude are sent as strings, and the address is the POI
                    // address followed directly by its name with no separator.
                    data.putExtra("address", poiInfo.address + poiInfo.name);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.bmapView.onDestroy();
        // Completing the subjects ends their subscriptions before the search objects and the
        // client are released.
        updatePoiSubject.onComplete();
        mapStatusSubject.onComplete();
        locSubject.onComplete();
        geoCoder.destroy();
        shareUrlSearch.destroy();
        poiSearch.destroy();
        client.unRegisterLocationListener(myLocationListenner);
        myLocationListenner = null;
        // The client is stopped and cleared only if it is still running; a client already stopped
        // by a fix is left as it is.
        if (client.isStarted()) {
            client.stop();
            client = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.bmapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // This is the only source for mapStatusSubject, which drives the pin position and, through
        // the debounce, the POI list.
        mapStatusSubject.onNext(mapStatus);
    }

    @Override
    public void onGetPoiDetailShareUrlResult(ShareUrlResult shareUrlResult) {
        Logger.v(shareUrlResult.getUrl());
    }

    @Override
    public void onGetLocationShareUrlResult(ShareUrlResult shareUrlResult) {

    }

    @Override
    public void onGetRouteShareUrlResult(ShareUrlResult shareUrlResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Replaces the list with the POIs around the map centre. If it is empty, the empty view is
        // shown; otherwise row 0 is preselected so tv_send works without a tap.
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        adapter.setNewData(poiList);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.poi_list_empty_view);
        } else {
            adapter.getSelectedItems().clear();
            adapter.getSelectedItems().put(0, poiList.get(0));
        }
    }
}
