/*
 * Shows two fixed tabs, music and ads, in a pager linked to an indicator. Each tab is a
 * MusicAndAdvFragment built with index 0 or 1. The back button closes the screen.
 */
package com.velvitor.app.ui.zhibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.ui.zhibo.fragment.MusicAndAdvFragment;
import com.nevermore.oceans.widget.XIndicator;

import java.util.ArrayList;
import java.util.List;

public class MusicAndAdvActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.tanlayout)
    XIndicator tanlayout;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;

    /**
     * Filled once in initTabAndPager. Calling that method again would append duplicate titles.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_and);
        ButterKnife.bind(this);
        initTabAndPager();
        ivBack.setOnClickListener(v -> finish());
    }

    private  void initTabAndPager(){
        titleList.add("音乐");
        titleList.add("广告");
        List<Fragment> fragmentList = new ArrayList<>();
        // The index passed matches the title position (0 for music, 1 for ads), so reordering one
        // list means reordering the other too.
        fragmentList.add(MusicAndAdvFragment.newInstans(0));
        fragmentList.add(MusicAndAdvFragment.newInstans(1));

        QFragmentPagerAdapter adapter =
                new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(titleList);
        // With two pages and a limit of 2, both fragments stay alive while switching tabs.
        viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
        viewpagerOrder.setAdapter(adapter);
        viewpagerOrder.setNoScroll(false);
        tanlayout.setUpWithViewPager(viewpagerOrder);
        viewpagerOrder.setCurrentItem(0, false);
    }
}
