/*
 * Shows a searchable, paged list of music or advert items, chosen by a "type" argument, and lets
 * the user toggle background playback of one item. onCreateView binds the views, reads the type,
 * then builds the adapter, the RefreshUtil pager and the presenter. Building the presenter calls
 * back into setPresenter, which sends the first page request. Pull-to-refresh, load-more and the
 * search key all request through getParams, which reads the pager's current page and the last
 * search text at the moment of the call. Taps post play or pause events on RxBus and track the
 * playing id in the static selectId list.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.adapter.MusicAndAdvAdapter;
import com.velvitor.app.base.BaseFragment;
import com.velvitor.app.base.RefreshUtil;
import com.velvitor.app.bean.BackGroundMusicEntity;
import com.velvitor.app.bean.MusicBean;
import com.velvitor.app.presenter.MusicAndAdContacts;
import com.velvitor.app.presenter.MusicPresenter;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.PermissionUtils;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicAndAdvFragment extends BaseFragment implements MusicAndAdContacts.MusicAndAdView {

    /**
     * Sent as "musictype" with every request. 1 switches the search hint to adverts and any other
     * value uses the music hint. Read from the arguments, with a default of 0.
     */
    private int type;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    private MusicAndAdContacts.MusicAndAdPresenter musicPresenter;
    private RefreshUtil refreshUtil;
    /**
     * Static, so each call to initView replaces it with the newest fragment's adapter, and code
     * outside the fragment can reach it.
     */
    public static MusicAndAdvAdapter adapters;
    /**
     * Last submitted search text, trimmed. It is empty until the user searches, and it is sent
     * with every later request, including refresh and load-more.
     */
    private String textname = "";
    /**
     * Ids, as strings, of the item currently set to play. click keeps it at zero or one entries.
     * Static, so every instance shares it.
     */
    public static List<String> selectId = new ArrayList<>();

    Unbinder unbinder;

    public MusicAndAdvFragment() {
    }

    /**
     * Stores the list type in the arguments so it survives fragment recreation.
     */
    public static MusicAndAdvFragment newInstans(int types) {
        MusicAndAdvFragment musicAndAdvFragment = new MusicAndAdvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types);
        musicAndAdvFragment.setArguments(bundle);
        return musicAndAdvFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_music_and_adv, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind because it sets the hint on the bound search field. It
        // must also run before initView, so that the first request's getParams sees the right
        // type.
        getArgument();
        initView();
        return view;
    }

    private void getArgument() {
        type = getArguments().getInt("type", 0);
        if (type == 1)
            etSearch.setHint("搜索广告");
        else
            etSearch.setHint("搜索音乐");
    }

    private void initView() {
        adapters = new MusicAndAdvAdapter(R.layout.adapter_musicandadv, null);
        adapters.openLoadAnimation(3);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapters);

        // Refresh and load-more both go through the presenter with fresh params, relying on
        // musicPresenter having been set by setPresenter.
        refreshUtil = new RefreshUtil(swipeRefreshLayout, adapters, null, mRecyclerView) {
            @Override
            protected void refreshAndLoadMore() {
                musicPresenter.getMusicList(getParams());
            }
        };

        // the presenter hands itself back through setPresenter
        new MusicPresenter(this, refreshUtil);

        adapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the bean matches the tapped row.
                List<MusicBean> data = adapter.getData();
                MusicBean musicBean = data.get(position);
                RxPermissions rxPermission1 = new RxPermissions(getActivity());
                // An item plays only with external storage write access. If access is already
                // granted the click runs at once; otherwise it runs after the request is answered,
                // and a denial shows a settings dialog instead.
                if (rxPermission1.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    click(musicBean);
                } else {
                    rxPermission1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            click(musicBean);
                        } else {
                            PermissionUtils.showDialog(getActivity(), "需要读写权限，去开启权限，应用详情->权限->位置信息");
                        }
                    });
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 = IME search action
                if (actionId == 3) {
                    textname = etSearch.getText().toString().trim();
                    // A new search restarts at page 1, so its results are not requested from the
                    // page reached by earlier scrolling.
                    refreshUtil.currentPage = 1;
                    musicPresenter.getMusicList(getParams());
                }
                // Returns true for every action, so the editor's default handling is consumed even
                // for non-search actions.
                return true;
            }
        });
    }

    /**
     * Toggles playback of one item. If its id is in selectId, the id is removed and a "pause"
     * entity is posted. Otherwise selectId is cleared, the id is added, and a "play" entity
     * carrying the item's music url is posted. Example: with selectId ["5"], tapping item 5
     * empties the list and posts pause; tapping item 7 makes it ["7"] and posts play.
     */
    private void click(MusicBean musicBean) {
        String musicurl = musicBean.getMusicurl();
        String misicid = String.valueOf(musicBean.getLivemusicid());
        BackGroundMusicEntity entity = new BackGroundMusicEntity();
        entity.setMusicId(musicBean.getLivemusicid());
        if (selectId.size() > 0 && selectId.contains(misicid)) {
            selectId.remove(misicid);
            entity.setStatus("pause");
            RxBus.get().post("background_music_isplay", entity);
        } else {
            selectId.clear();
            selectId.add(misicid);
            entity.setStatus("play");
            entity.setLocalUrl(musicurl);
            RxBus.get().post("background_music_isplay", entity);
        }
        // Rebinds every row after selectId has changed.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the request map fresh on each call, so the page number and search text match the
     * pager and search box at that moment.
     */
    private Map<String, String> getParams() {
        Map<String, String> maps = ParamMap.newInstance()
                .put("token", MyApp.getInstance().getToken())
                .put("musictype", String.valueOf(type))
                .put("currentPage", String.valueOf(refreshUtil.currentPage))
                .put("pageSize", String.valueOf(refreshUtil.pageSize))
                .put("textname", textname)
                .generate();
        return maps;
    }

    @Override
    public void resultMusicAndAdList(List<MusicBean> result) {
    }

    @Override
    public void setPresenter(MusicAndAdContacts.MusicAndAdPresenter presenter) {
        // Called from the presenter's constructor. It stores the presenter and immediately loads
        // the list, which is the fragment's first load.
        musicPresenter = presenter;
        musicPresenter.getMusicList(getParams());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
