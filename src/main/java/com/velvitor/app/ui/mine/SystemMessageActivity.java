/*
 * Shows one message in detail. The title comes from the "type" extra, and the body is requested
 * from Api by the "msgid" extra on an io thread. The response's time and content are then set on
 * the binding on the main thread.
 */
package com.velvitor.app.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.bean.MsgBean;
import com.velvitor.app.databinding.ActivitySystemMessageBinding;
import com.velvitor.app.utils.Params;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("Registered")
public class SystemMessageActivity extends BaseActivity {

    private ActivitySystemMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_message);

        Intent intent = getIntent();
        String mId = intent.getStringExtra("msgid");
        // A missing "type" extra defaults to 0, the first title. Any value other than 0, 1 or 2
        // leaves the title view as the layout defines it.
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            binding.tvMessageTitle.setText("系统消息");
        } else if (type == 1) {
            binding.tvMessageTitle.setText("订单消息");
        } else if (type == 2) {
            binding.tvMessageTitle.setText("直播消息");
        }
        getMsgDetail();
    }

    @SuppressLint("CheckResult")
    private void getMsgDetail() {
        // getStringExtra returns null when the "msgid" extra is absent, and that value is what
        // goes into the request params.
        Params params = Params.newParams().put("msgid", getIntent().getStringExtra("msgid"));
        Api.getDataService().getMsgDetail(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<MsgBean>>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseBean<MsgBean> msgBeanBaseBean) {
                        // getMsgtime is passed to Date as epoch milliseconds and printed as a day
                        // in the default time zone. For example, 86400000 prints as 1970-01-02 in
                        // zones at or east of UTC.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(new Date(msgBeanBaseBean.getData().getMsgtime()));

                        binding.tvMessageTime.setText(time);
                        binding.tvMessageContent.setText(msgBeanBaseBean.getData().getMsgcontent());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }
}
