package com.velvitor.app.ui.ditu;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;

/**
 * 全景：地图页 "全景" 按钮打开，整屏显示百度全景视图
 */
public class QuanJingActivity extends BaseActivity {

    @BindView(R.id.panorama)
    PanoramaView mPanoView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_jing);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onPause() {
        mPanoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPanoView.destroy();
        super.onDestroy();
        unbinder.unbind();
    }
}
