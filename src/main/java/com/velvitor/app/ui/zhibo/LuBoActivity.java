/*
 * Shows recorded shows in tabs: a leading all-categories tab plus one tab per category fetched
 * from getLuBoClassify. Tabs and pages exist only after that request succeeds with status 1. Until
 * then, and after an error or any other status, the pager has no adapter. The search text opens
 * SearchLuBoActivity, and the back button closes the screen.
 */
package com.velvitor.app.ui.zhibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.adapter.QFragmentPagerAdapter;
import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.LuBoClassifyBean;
import com.velvitor.app.ui.zhibo.fragment.LuBoFragment;
import com.nevermore.oceans.widget.XIndicators;

import java.util.ArrayList;
import java.util.List;

public class LuBoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tanlayout)
    XIndicators tanlayout;
    @BindView(R.id.viewpager_order)
    NoScrollViewPager viewpagerOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_bo);
        ButterKnife.bind(this);
        initTabAndPager();
        ivBack.setOnClickListener(v -> finish());

    }

    @OnClick({R.id.iv_back,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                goActivity(SearchLuBoActivity.class);

                break;
        }
    }
    private  void initTabAndPager(){
        Api.getDataService().getLuBoClassify()
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<List<LuBoClassifyBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LuBoClassifyBean>> listBaseBean) {
                        // Only status 1 builds the tabs. Any other status leaves the screen
                        // unchanged.
                        if (listBaseBean.getStatus()==1){
                            List<LuBoClassifyBean> luBoClassifyBeans = listBaseBean.getData();
                            ArrayList<String> titleList = new ArrayList<>();
                            List<Fragment> fragmentList = new ArrayList<>();
                            // Index 0 is always the all tab, built with a null category, so
                            // category i in the response lands at tab i + 1. For example, two
                            // categories give three tabs.
                            titleList.add("全部");
                            fragmentList.add(LuBoFragment.getInstance(null));
                            for (int i = 0; i < luBoClassifyBeans.size(); i++) {
                                titleList.add(luBoClassifyBeans.get(i).getGathertypename());
                                // Each fragment gets its category id as a String, and the tab
                                // shows that category's name.
                                fragmentList.add(LuBoFragment.getInstance(luBoClassifyBeans.get(i).getGathertypeid()+""));
                            }

                            // Titles and fragments are added in step, so titleList.get(n) labels
                            // fragmentList.get(n).
                            QFragmentPagerAdapter adapter =
                                    new QFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                            adapter.setTitles(titleList);
                            // The limit equals the page count, so each tab's fragment is kept once
                            // created instead of being rebuilt while swiping.
                            viewpagerOrder.setOffscreenPageLimit(fragmentList.size());
                            viewpagerOrder.setAdapter(adapter);
                            viewpagerOrder.setNoScroll(false);
                            tanlayout.setUpWithViewPager(viewpagerOrder);
                            // Passing false jumps straight to the all tab without a scroll
                            // animation.
                            viewpagerOrder.setCurrentItem(0, false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }


}
