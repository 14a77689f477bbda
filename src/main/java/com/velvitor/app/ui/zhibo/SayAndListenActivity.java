/*
 * Shows a tabbed pager of one or two fragments, set up entirely from the extras that start()
 * packs. onCreate binds the views, then initTabAndPager reads followUserid, fragmentPager and
 * isType back from the intent. It builds matching title and fragment lists and attaches them
 * through an adapter to the pager and its indicator. The back control only finishes the activity.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.ui.zhibo.fragment.MaiXuFragment;
import com.velvitor.app.ui.zhibo.fragment.ZaiXianTingZhongFragment;
import com.nevermore.oceans.widget.XIndicator;

import java.util.ArrayList;
import java.util.List;

public class SayAndListenActivity extends BaseActivity {

    @BindView(R.id.tanlayout)
    XIndicator tanlayout;
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;

    private String followUserid;
    private int fragmentPager;
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Passed on to both fragments; the value 19 drops the first tab.
     */
    private int isType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_and_listen);
        ButterKnife.bind(this);
        initTabAndPager();
        ivBack.setOnClickListener(view -> finish());
    }


    /**
     * fragmentPager is an index into the tabs actually built, so when isType is 19 only index 0
     * exists.
     */
    public static void start(Context context, String followUserid, int fragmentPager, int isType) {
        Intent intent = new Intent(context, SayAndListenActivity.class);
        intent.putExtra("followUserid", followUserid);
        intent.putExtra("fragmentPager", fragmentPager);
        intent.putExtra("isType", isType);
        context.startActivity(intent);
    }

    /**
     * Titles and fragments are appended in step, so index i of titleList labels fragment i.
     * Missing int extras default to 0, and a missing followUserid comes back null.
     */
    private void initTabAndPager() {
        Intent intent = getIntent();
        followUserid = intent.getStringExtra("followUserid");
        fragmentPager = intent.getIntExtra("fragmentPager", 0);
        isType = intent.getIntExtra("isType", 0);
        List<Fragment> fragmentList = new ArrayList<>();

        // type 19 has no mic-queue tab
        if (isType != 19) {
            titleList.add("麦序");
            fragmentList.add(MaiXuFragment.newInstans(isType));
        }
        titleList.add("在线听众");
        fragmentList.add(ZaiXianTingZhongFragment.newInstans(followUserid, isType));

        QFragmentPagerAdapter adapter = new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        adapter.setTitles(titleList);
        // Keeping every page offscreen stops the pager from destroying the other fragment when the
        // user switches between the two tabs.
        viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
        viewpagerOrder.setAdapter(adapter);
        viewpagerOrder.setNoScroll(false);
        tanlayout.setUpWithViewPager(viewpagerOrder);
        // Selecting without animation shows the requested tab at once; for example, fragmentPager
        // 1 with isType 0 opens the listeners tab, which is the second entry.
        viewpagerOrder.setCurrentItem(fragmentPager, false);
    }

}
