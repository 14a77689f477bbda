/*
 * Lets the user type a destination, searches the current city for matching places, lists them,
 * marks the chosen one on the map and opens driving directions in the Baidu Maps app. Text changes
 * feed a PublishSubject debounced by 500 ms, whose emissions reset the page and call searchDest.
 * Results arrive asynchronously in onGetPoiResult, which fills the adapter. Picking a list item
 * sets selectedPoi and isSetPoi and writes "name   address" into the edit text. The text watcher
 * compares the text against that exact string to decide whether the selection still holds.
 */
package com.velvitor.app.ui.ditu;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.velvitor.app.R;
import com.velvitor.app.adapter.PoiListAdapter;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityGenerateDestBinding;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

/*
* 输入目的地
* */

public class GenerateDestActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    private ActivityGenerateDestBinding binding;
    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    /**
     * Receives every non-blank text change. Debouncing means typing "a", "ab", "abc" within 500 ms
     * searches only "abc", 500 ms after the last keystroke.
     */
    private PublishSubject<String> subject = PublishSubject.create();
    /**
     * Page index sent with each search; 0 makes onGetPoiResult replace the list, any other value
     * appends to it.
     */
    private int currentPage = 0;
    private PoiListAdapter adapter;
    /**
     * Set together with isSetPoi on item click; whenever isSetPoi is true this is non-null, which
     * afterTextChanged relies on when reading selectedPoi.name.
     */
    private PoiInfo selectedPoi;
    /**
     * Destination marker; the previous one is removed before a new one is added, so at most one
     * stays on the map.
     */
    private Overlay overlay;
    private boolean isSetPoi = false;
    /**
     * Built once on first use; later calls to moveToCurPosition only move its position.
     */
    MarkerOptions curOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_generate_dest);
        binding.setActionHandler(this);

        initView();

        initPoiSearch();

        // debounce with a time uses RxJava's computation scheduler by default, so this lambda runs
        // off the main thread.
        subject.debounce(500, TimeUnit.MILLISECONDS).subscribe((s) -> {
            currentPage = 0;
            searchDest(s);
        });

        initMapView();

        initRecyclerView();

        moveToCurPosition();
    }

    /**
     * Marker for the stored current position, replaced on each moveToCurPosition call.
     */
    Overlay curOverlay;

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has its own lifecycle and must be forwarded each activity state change.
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
        // Releases the search instance created in initPoiSearch.
        poiSearch.destroy();
    }

    private void initView() {
        // Clearing the field also drops the selection, so a later edit triggers a new search.
        binding.editText.setOnTextClearListener((v) -> {
            hideSoftKeyBoard();

            isSetPoi = false;
            selectedPoi = null;
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops the selection when the text is emptied or no longer equals the picked
                // "name   address" string. For example, after picking, deleting one character
                // makes the strings differ, so isSetPoi turns false and the edited text is
                // searched.
                if (isSetPoi && (s.toString().trim().length() == 0
                        || !s.toString().equals(selectedPoi.name + "   " + selectedPoi.address))) {
                    isSetPoi = false;
                    selectedPoi = null;
                }

                if (!isSetPoi) {
                    // Whitespace-only input hides the list without searching.
                    if (TextUtils.isEmpty(s.toString().trim()))
                        binding.mRecyclerView.setVisibility(View.GONE);
                    else if (!TextUtils.isEmpty(s)) {
                        subject.onNext(s.toString());
                    }
                }
            }
        });


        binding.topBar.setRightText("开始导航");
        // Does nothing until a place has been picked from the list.
        binding.topBar.setOnRightClickListener((v) -> {
            if (selectedPoi != null) {
                navigation();
            }
        });
    }

    private void initMapView() {
        baiduMap = binding.bmapView.getMap();
        binding.bmapView.showZoomControls(false);
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void initRecyclerView() {
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiListAdapter(R.layout.poi_list_item_view);
        adapter.setEnableLoadMore(false);
        binding.mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(binding.mRecyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes the adapter's current data, which holds the PoiInfo items from the
            // last search.
            PoiInfo poiInfo = ((List<PoiInfo>) adapter.getData()).get(position);
            selectedPoi = poiInfo;
            String poi = poiInfo.name + "   " + poiInfo.address;
            // Must be set before setText: the text watcher then sees a matching selection and does
            // not start a search for the filled-in text.
            isSetPoi = true;
            binding.editText.setText(poi);
            binding.mRecyclerView.setVisibility(View.GONE);

            if (overlay != null)
                overlay.remove();

            OverlayOptions ooA = new MarkerOptions().position(poiInfo.location)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ease_icon_marka))
                    .zIndex(4).draggable(false);
            overlay = baiduMap.addOverlay(ooA);

            // Zoom level 17 centers closely on the chosen place.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(poiInfo.location, 17f);       //设置地图中心点
            baiduMap.animateMapStatus(u);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_loc:
                moveToCurPosition();
                break;
        }
    }

    private void moveToCurPosition() {
        // Position comes from the coordinates stored by AccountHelper.
        double latitude = AccountHelper.getLat(this);
        double longitude = AccountHelper.getLng(this);

        LatLng llA = new LatLng(latitude, longitude);

        if (curOptions == null)
            curOptions = new MarkerOptions().zIndex(4)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.yuan));

        curOptions.position(llA);

        if (curOverlay != null)
            curOverlay.remove();

        curOverlay = baiduMap.addOverlay(curOptions);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(llA, 17f);       //设置地图中心点
        baiduMap.animateMapStatus(u);
    }

    /**
     * 根据输入的文本在当前城市搜索地点
     *
     * @param keyword
     */
    private void searchDest(String keyword) {
        // Searches within the city stored by AccountHelper, 20 results per page, at page
        // currentPage.
        PoiCitySearchOption option = new PoiCitySearchOption()
                .city(AccountHelper.getCity(this))
                .keyword(keyword)
                .pageCapacity(20)
                .pageNum(currentPage);

        poiSearch.searchInCity(option);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result is ignored and the list keeps its previous content.
        if (poiResult != null) {
            List<PoiInfo> poiList = poiResult.getAllPoi();

            if (currentPage == 0) {
                adapter.setNewData(poiList);
                binding.mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                adapter.addData(poiList);
            }

            // Shows the empty layout when the search returned no places.
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(R.layout.poi_list_empty_view);

        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    private void navigation() {
        //检验是否安装百度地图app
        if (CheckUtils.isAvilible(this, "com.baidu.BaiduMap")) {
            toast("即将用百度地图打开导航");
            LatLng startPoint = new LatLng(AccountHelper.getLat(this), AccountHelper.getLng(this));
            LatLng endPoint = selectedPoi.location;
            NaviParaOption para = new NaviParaOption()
                    .startPoint(startPoint).endPoint(endPoint)
                    .startName("").endName("");
            RouteParaOption option = new RouteParaOption()
                    .startPoint(startPoint).endPoint(endPoint)
                    .startName("").endName("");
            try {
                // Starts a driving route from the stored position to the picked place; if the app
                // cannot handle it, a toast is shown and the activity still finishes.
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, this);
            } catch (BaiduMapAppNotSupportNaviException e1) {
                toast("无法打开百度地图导航，请重试");
            }
            finish();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder1.setTitle("提示");
            //监听按钮
            builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OpenClientUtil.getLatestBaiduMapApp(GenerateDestActivity.this);
                }
            });
            //监听按钮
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
     * Hides the keyboard before closing so it does not stay open over the previous screen.
     */
    @Override
    public void finish() {
        hideSoftKeyBoard();
        super.finish();
    }
}
