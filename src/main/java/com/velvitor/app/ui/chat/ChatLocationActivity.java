/*
 * Lets the user pick a place to send in a chat. A fix from the Baidu LocationClient flows through
 * locSubject, which stops the client, marks the fix and animates the map to it. The first fix also
 * wires the map-status pipeline: each finished map movement moves the center pin and, after a 500
 * ms debounce, reverse-geocodes the map center. The geocode result fills the POI list with its
 * first entry preselected. Every change to the adapter's selection here clears it before adding
 * one item, and the send button returns that item as latitude, longitude and address.
 */
package com.velvitor.app.ui.chat;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.velvitor.app.R;
import com.velvitor.app.adapter.PoiListAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityChatLocationBinding;
import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatLocationActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,
        OnGetShareUrlResultListener, OnGetGeoCoderResultListener {
    private ActivityChatLocationBinding binding;

    public final ObservableBoolean sendEnable = new ObservableBoolean();

    private BaiduMap baiduMap;

    private PublishSubject<BDLocation> locSubject = PublishSubject.create();
    /**
     * Set on the first fix so mapStatusChangeFinished subscribes only once; later fixes, e.g.
     * after the locate button, would otherwise add duplicate subscribers and duplicate geocode
     * requests.
     */
    private boolean mapStatusSubscribed;

    /**
     * Carries finished map movements from onMapStatusChangeFinish; nothing subscribes until the
     * first location fix, so movements before then are dropped.
     */
    private PublishSubject<MapStatus> mapStatusSubject = PublishSubject.create();

    // 更新POI搜索相关（更新位置，列表刷新）
    private PublishSubject<MapStatus> updatePoiSubject = PublishSubject.create();

    private LocationClient client;
    private MyLocationListenner myLocationListenner;

    //分享
    private ShareUrlSearch shareUrlSearch;

    // 获取地理编码（逆地理编码用于POI信息）
    private GeoCoder geoCoder;

    private PoiListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_location);
        binding.setActionHandler(this);

        binding.bmapView.onCreate(this, savedInstanceState);
        baiduMap = binding.bmapView.getMap();

        initRecyclerView();

        baiduMap.setOnMapStatusChangeListener(this);

        // Subscribes to locSubject before initLocClient starts the client, because a
        // PublishSubject does not replay and an earlier fix would be lost.
        onLocationComplete();

        initLocClient();

        /******************分享********************/
        shareUrlSearch = ShareUrlSearch.newInstance();
        shareUrlSearch.setOnGetShareUrlResultListener(this);

        /***************地理编码**********************/
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void initRecyclerView() {
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiListAdapter(R.layout.poi_list_item_view);
        adapter.setEnableLoadMore(false);
        binding.mRecyclerView.setAdapter(adapter);

        adapter.bindToRecyclerView(binding.mRecyclerView);

        // Changes the selection only when the tapped row is not already selected, e.g. selection
        // {0} and a tap on row 3 becomes {3}; tapping row 0 again leaves it unchanged.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PoiInfo item = adapter.getSelectedItems().get(position);
            if (item == null) {
                adapter.getSelectedItems().clear();
                adapter.getSelectedItems().put(position, adapter.getItem(position));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initLocClient() {
        client = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // The 1200 ms scan span asks for repeated fixes, but the locSubject subscriber stops the
        // client as soon as a fix arrives.
        option.setScanSpan(1200);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        client.setLocOption(option);

        myLocationListenner = new MyLocationListenner(locSubject);
        client.registerLocationListener(myLocationListenner);
        client.start();
    }

    private void onLocationComplete() {
        locSubject.subscribe(bdLocation -> {
            // Stopping here makes each start, from onCreate or the locate button, end at the first
            // handled fix.
            client.stop();

            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();

            if (!mapStatusSubscribed) {
                mapStatusSubscribed = true;
                mapStatusChangeFinished();
            }
            LatLng ll = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions().position(ll).zIndex(4).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.yuan));
            // Clearing first keeps a single marker on the map when the locate button produces a
            // new fix.
            baiduMap.clear();
            baiduMap.addOverlay(markerOptions);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 17f);
            baiduMap.animateMapStatus(u);
        });
    }

    /**
     * 地图状态变化结束后，把中心图标移到地图中心点，并延迟刷新POI列表
     */
    private void mapStatusChangeFinished() {
        mapStatusSubject.subscribe(mapStatus -> {
            LatLng center = mapStatus.target;
            Point targetPoint = baiduMap.getProjection().toScreenLocation(center);
            // Centers the pin horizontally and lifts it one and a half heights above the point,
            // e.g. point (500, 800) with a 40 by 60 image gives x 480 and y 710.
            binding.imageCenter.setX(targetPoint.x - binding.imageCenter.getWidth() / 2);
            binding.imageCenter.setY(targetPoint.y - binding.imageCenter.getMeasuredHeight() * 3 / 2);
            if (!binding.imageCenter.isShown()) {
                binding.imageCenter.setVisibility(View.VISIBLE);
            }

            updatePoiSubject.onNext(mapStatus);
        });

        // Movements finishing within 500 ms of each other collapse into one reverse geocode of the
        // last center, e.g. three drags ending 200 ms apart give one request.
        updatePoiSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(mapStatus -> geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target)));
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

        // Completing the subjects ends their subscriptions before the geocoder and share search
        // they call into are destroyed.
        updatePoiSubject.onComplete();
        mapStatusSubject.onComplete();
        locSubject.onComplete();

        geoCoder.destroy();
        shareUrlSearch.destroy();

        client.unRegisterLocationListener(myLocationListenner);
        myLocationListenner = null;
        // The client is stopped only if still running; a fix received earlier has already stopped
        // it.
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

    /**
     * Holds the subject rather than the activity, so fixes are forwarded without the listener
     * referencing the screen.
     */
    public static class MyLocationListenner extends BDAbstractLocationListener {
        private PublishSubject<BDLocation> subject;

        public MyLocationListenner(PublishSubject<BDLocation> subject) {
            this.subject = subject;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are dropped, so locSubject subscribers always receive a location.
            if (location != null) {
                subject.onNext(location);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                SparseArray<PoiInfo> selectedItems = adapter.getSelectedItems();
                // Sending needs a selected POI; with none the tap does nothing. The address extra
                // joins address and name with no separator, e.g. "1 Main St" and "Cafe" give "1
                // Main StCafe".
                if (selectedItems.size() > 0) {
                    PoiInfo info = selectedItems.valueAt(0);
                    Intent intent = new Intent();
                    intent.putExtra("latitude", info.location.latitude);
                    intent.putExtra("longitude", info.location.longitude);
                    intent.putExtra("address", info.address + info.name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.image_loc:
                // Restarting the client yields a new fix, which re-centers the map and marker
                // through locSubject.
                client.start();
                break;
        }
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
        // The only map-status hook that does work; the start and in-progress callbacks are empty,
        // so the pin and list update only after movement ends.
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
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        adapter.setNewData(poiList);
        // An empty result clears the selection and shows the empty view; otherwise the first POI
        // is preselected so send works without a tap.
        if (adapter.getData().size() == 0) {
            adapter.getSelectedItems().clear();
            adapter.setEmptyView(R.layout.poi_list_empty_view);
        } else {
            adapter.getSelectedItems().clear();
            adapter.getSelectedItems().put(0, poiList.get(0));
        }
    }
}
