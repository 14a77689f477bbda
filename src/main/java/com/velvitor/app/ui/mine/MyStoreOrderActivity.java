/*
 * Shows a store's orders as four swipeable tabs, each backed by a MyStoreOrderFragment numbered 1
 * to 4, with the XIndicators strip tied to the pager. The tab opened first comes from the
 * ORDER_TYPE intent extra. Every fragment receives the top bar's right text view. A page-change
 * listener shows that view, with an edit label, only on the fourth tab and hides it on the others.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.ui.mine.fragment.MyStoreOrderFragment;
import com.nevermore.oceans.widget.TopBar;
import com.nevermore.oceans.widget.XIndicators;

import java.util.ArrayList;
import java.util.List;

public class MyStoreOrderActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tanlayout)
    XIndicators tanlayout;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;
    /**
     * Zero-based index of the tab to open first. Tab i holds fragment number i + 1, so the default
     * 0 opens fragment 1.
     */
    private int type = 0;
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_order);
        ButterKnife.bind(this);

        initTabAndPager();
    }

    private void initTabAndPager() {
        type = getIntent().getIntExtra("ORDER_TYPE", 0);
        titleList.add("待发货");
        titleList.add("已发货");
        titleList.add("待评价");
        titleList.add("已评价");

        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(new MyStoreOrderFragment(1, topBar.getTvRight()));
        fragmentList.add(new MyStoreOrderFragment(2, topBar.getTvRight()));
        fragmentList.add(new MyStoreOrderFragment(3, topBar.getTvRight()));
        fragmentList.add(new MyStoreOrderFragment(4, topBar.getTvRight()));

        QFragmentPagerAdapter adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(titleList);

        // A limit equal to the page count (4) keeps every fragment alive, so swiping never
        // recreates the far tabs.
        viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
        viewpagerOrder.setAdapter(adapter);
        viewpagerOrder.setNoScroll(false);
        tanlayout.setUpWithViewPager(viewpagerOrder);
        // The page is selected without animation and before the listener below is attached. This
        // first selection therefore does not run onPageSelected, and the right text view keeps its
        // previous state.
        viewpagerOrder.setCurrentItem(type, false);

        viewpagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item rather than the position argument. Index 3 is the
                // fourth tab, the only one that shows the right text.
                if (viewpagerOrder.getCurrentItem() == 3) {
                    topBar.getTvRight().setVisibility(View.VISIBLE);
                    topBar.getTvRight().setText("编辑");
                } else {
                    topBar.getTvRight().setVisibility(View.GONE);
                    topBar.getTvRight().setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
