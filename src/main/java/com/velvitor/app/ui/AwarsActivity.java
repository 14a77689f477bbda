/*
 * Hosts the main screen: a pager that holds four fragments, with pages switched by a bottom tab
 * bar. onCreate binds the views, builds the pager, checks for an app update, starts LocService,
 * turns push on or off from the stored setting, clears the cache and preloads the city list.
 * onDestroy stops the service again. The unread message total is refreshed through AwarsPresenter
 * on each resume and on each bus event tagged tag_new_msg. On the first page, the back key is
 * offered to the first fragment before the task is sent to the background.
 */
package com.velvitor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.autoupdata.CheckVersion;
import com.handongkeji.common.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.fragment.HuLianFragment;
import com.velvitor.app.fragment.MineFragment;
import com.velvitor.app.fragment.ShoppingFragment;
import com.velvitor.app.fragment.ZhiBoFragment;
import com.velvitor.app.presenter.AwarsPresenter;
import com.velvitor.app.services.LocService;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CacheManager;
import com.velvitor.app.utils.CleanLeakUtils;
import com.velvitor.app.utils.UMengUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.nevermore.oceans.widget.BottomTabLayout;
import com.nevermore.oceans.widget.BottomTabView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，底部标签切换四个页面
 */
public class AwarsActivity extends MainActivity {

    @BindView(R.id.scrollviewpager)
    NoScrollViewPager mNoscrollviewpager;
    @BindView(R.id.btv_interconnection)
    BottomTabView btvInterconnection;
    @BindView(R.id.btv_live)
    BottomTabView btvLive;
    @BindView(R.id.btv_shopping)
    BottomTabView btvShopping;
    @BindView(R.id.btv_person)
    BottomTabView btvPerson;
    @BindView(R.id.bottom_tab_layout)
    BottomTabLayout mBottomTabLayout;


    private HuLianFragment huLianFragment;
    private ZhiBoFragment zhiBoFragment;
    private ShoppingFragment shoppingFragment;
    private MineFragment mineFragment;
    public static final String exitApp = "exitApp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awars);
        // Binding must come before initView, which uses the bound pager and tab layout.
        ButterKnife.bind(this);
        initView();
        checkUpdate();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Logger.v("onCreate: userid " + AccountHelper.getUid(this));
        // Started here and stopped in onDestroy, so the service runs for as long as this activity
        // exists.
        startService(new Intent(this, LocService.class));
        //友盟推送
        boolean notifySetting = AccountHelper.getNotifySetting(getApplicationContext());
        if (notifySetting) {
            UMengUtils.enablePush();
        } else {
            UMengUtils.disablePush();
        }


        //清空缓存
        CacheManager.clearAllCache(this);

        //提前加载城市列表
        AwarsPresenter.getCityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        stopService(new Intent(this, LocService.class));
    }

    @Override
    protected boolean registerBus() {
        return true;
    }

    private void checkUpdate() {
        CheckVersion.checkUrl = UrlConfig.URL_UPDATE;
        CheckVersion.update(this);
    }

    /**
     * 隐藏或显示底部导航栏
     */
    public static void goneBottom(Activity context, boolean isGone) {
        // Works on whichever activity is passed, and that activity's layout must contain
        // R.id.ll_bottom: findViewById returns null otherwise, and setVisibility then throws
        // NullPointerException. GONE also frees the bar's space in the layout.
        LinearLayout llBottom = (LinearLayout) context.findViewById(R.id.ll_bottom);
        if (isGone) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order of the list sets the page index that the tab positions use: 0 HuLianFragment, 1
     * ZhiBoFragment, 2 ShoppingFragment, 3 MineFragment.
     */
    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        huLianFragment = new HuLianFragment();
        zhiBoFragment = new ZhiBoFragment();
        shoppingFragment = new ShoppingFragment();
        mineFragment = new MineFragment();
        fragmentList.add(huLianFragment);
        fragmentList.add(zhiBoFragment);
        fragmentList.add(shoppingFragment);
        fragmentList.add(mineFragment);
        QFragmentPagerAdapter adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // With the limit set to the page count, 4, every page stays inside the offscreen range of
        // any other, so switching tabs keeps the fragments alive.
        mNoscrollviewpager.setOffscreenPageLimit(fragmentList.size());
        mNoscrollviewpager.setAdapter(adapter);
        mBottomTabLayout.selectItem(0);
        // false switches pages without the scroll animation.
        mNoscrollviewpager.setCurrentItem(0, false);
        mBottomTabLayout.setOnItemTabClickListener(new BottomTabLayout.OnItemTabClickListener() {
            @Override
            public void onItemTabClick(int position, View itemView) {
                // Each tab shows the page with the same index, without animation. Only the first
                // page uses a light status bar; the other three use a dark one. A position outside
                // 0 to 3 changes only the tab selection below.
                switch (position) {
                    case 0:
                        mNoscrollviewpager.setCurrentItem(0, false);
                        QMUIStatusBarHelper.setStatusBarLightMode(AwarsActivity.this);
                        break;
                    case 1:
                        mNoscrollviewpager.setCurrentItem(1, false);
                        QMUIStatusBarHelper.setStatusBarDarkMode(AwarsActivity.this);
                        break;
                    case 2:
                        mNoscrollviewpager.setCurrentItem(2, false);
                        QMUIStatusBarHelper.setStatusBarDarkMode(AwarsActivity.this);
                        break;
                    case 3:
                        mNoscrollviewpager.setCurrentItem(3, false);
                        QMUIStatusBarHelper.setStatusBarDarkMode(AwarsActivity.this);
                        break;

                }
                mBottomTabLayout.selectItem(position);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新未读消息数
        AwarsPresenter.get().getTotalUnReadMsg();
    }

    @Override
    public void onBackPressed() {
        // The back press is offered to HuLianFragment only on the first page; when it returns
        // true, nothing more happens.
        if (mNoscrollviewpager.getCurrentItem() == 0 && huLianFragment != null && huLianFragment.onBackPress()) {
            // 首页已自行处理返回
        } else {
            // moveTaskToBack(false) sends the task to the background instead of finishing it, and
            // does so only when this activity is the root of its task.
            moveTaskToBack(false);
        }
    }

    /**
     * Runs for bus posts tagged tag_new_msg; it ignores the string payload and fetches the unread
     * total again, as onResume does.
     */
    @Subscribe(tags = {@Tag("tag_new_msg")})
    public void onNewMsg(String s) {
        AwarsPresenter.get().getTotalUnReadMsg();
    }
}
