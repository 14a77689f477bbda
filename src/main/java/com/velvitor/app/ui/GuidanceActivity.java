/*
 * Shows the guidance layout and, when the enter button is tapped, routes to the main screen or the
 * login screen, then closes itself.
 */
package com.velvitor.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityGuidanceBinding;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.utils.AccountHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 注册成功后的引导页，"立即体验" 进入主界面（未登录时去登录）
 */
public class GuidanceActivity extends BaseActivity {

    private ActivityGuidanceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guidance);
        // Switches the status bar to light mode right after the layout is set.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.tvEnter.setOnClickListener(v -> enter());
    }

    private void enter() {
        // 注册时已保存登录信息并登录环信，一般直接进主界面
        if (AccountHelper.isLogin(this)) {
            startActivity(new Intent(this, AwarsActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing in both branches keeps the guidance page out of the back stack.
        finish();
    }
}
