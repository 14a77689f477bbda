/*
 * Counts down on a verification-code button. Each tick disables it and shows the remaining whole
 * seconds, and it is enabled again with its label restored when the countdown ends.
 */
package com.velvitor.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {


    private TextView btnCode;

    public TimeCount(long millisInFuture, long countDownInterval,TextView btnCode) {
        super(millisInFuture, countDownInterval);
        this.btnCode = btnCode;
    }


    @Override
    public void onFinish() {//计时完毕时触发
        btnCode.setText("发送验证码");
        btnCode.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished){//计时过程显示
        btnCode.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        btnCode.setText(millisUntilFinished /1000+"秒后重新获取");
    }
}
