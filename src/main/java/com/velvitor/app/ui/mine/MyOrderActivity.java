/*
 * Shows the buyer's orders as five tabbed MyOrderFragment pages and opens on the tab given by the
 * ORDER_TYPE extra. Titles and fragments are built in the same order, so tab i names page i. The
 * indicator is attached to the pager before the starting page is chosen.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.ui.mine.fragment.MyOrderFragment;
import com.nevermore.oceans.widget.XIndicators;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单（买家）：全部/待付款/待发货/待收货/待评价 五个标签，
 * ORDER_TYPE（0–4）是打开时选中的标签
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tanlayout)
    XIndicators tanlayout;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;
    /**
     * The tab index to open; it stays 0, the all-orders tab, when the extra is missing.
     */
    private int type = 0;
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTabAndPager();
    }

    private void initTabAndPager() {
        type = getIntent().getIntExtra("ORDER_TYPE", 0);
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待发货");
        titleList.add("待收货");
        titleList.add("待评价");

        // MyOrderFragment 的类型：5 全部，0 待付款，1 待发货，2 待收货，3 待评价
        List<Fragment> fragmentList = new ArrayList<>();
        // Tab index and fragment type differ: tab 1 (待付款) uses type 0, so ORDER_TYPE 1 shows the
        // page created by newInstans(0).
        fragmentList.add(MyOrderFragment.newInstans(5));
        fragmentList.add(MyOrderFragment.newInstans(0));
        fragmentList.add(MyOrderFragment.newInstans(1));
        fragmentList.add(MyOrderFragment.newInstans(2));
        fragmentList.add(MyOrderFragment.newInstans(3));

        // Titles come from titleList, so both lists must keep the same length and order.
        QFragmentPagerAdapter adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(titleList);

        // A limit of five, the page count, keeps every page's fragment alive once created, so
        // switching tabs does not recreate them.
        viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
        viewpagerOrder.setAdapter(adapter);
        viewpagerOrder.setNoScroll(false);
        tanlayout.setUpWithViewPager(viewpagerOrder);
        // Jumps to the starting tab without animation, after the adapter and indicator are in
        // place so both show it.
        viewpagerOrder.setCurrentItem(type, false);
    }
}
