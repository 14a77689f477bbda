/*
 * Shows the message-center menu and maps each row to the screen, and the numeric type, that lists
 * those messages. Three rows open SystemOrderLiveActivity through its start helper, two open
 * CustomerMessageActivity with a "type" extra, and the back image finishes the screen.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.databinding.ActivityMessageCenterBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 消息中心：系统、订单、直播消息（SystemOrderLiveActivity 的 type 0/1/2），
 * 客服消息和留言消息（CustomerMessageActivity 的 type 3/4）
 */
public class MessageCenterActivity extends BaseActivity {

    private ActivityMessageCenterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding whose fields (imageBack, rlSystem and so on)
        // are used below, replacing separate view lookups.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.imageBack.setOnClickListener(v -> finish());
        binding.rlSystem.setOnClickListener(v -> SystemOrderLiveActivity.start(this, 0));
        binding.rlOrder.setOnClickListener(v -> SystemOrderLiveActivity.start(this, 1));
        binding.rlLive.setOnClickListener(v -> SystemOrderLiveActivity.start(this, 2));
        binding.rlCustomer.setOnClickListener(v -> startCustomerMessage(3));
        binding.rlLeaveMsg.setOnClickListener(v -> startCustomerMessage(4));
    }

    /**
     * Builds the intent directly with a "type" int extra: 3 from the customer row, 4 from the
     * leave-message row.
     */
    private void startCustomerMessage(int type) {
        startActivity(new Intent(this, CustomerMessageActivity.class).putExtra("type", type));
    }
}
