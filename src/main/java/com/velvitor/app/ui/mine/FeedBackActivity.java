/*
 * Lets a user submit feedback text together with a contact phone number. The sure button runs
 * saveFanKuiMessage, which trims and checks the content, then whether a phone was entered, then
 * the phone's format, stopping with a toast at the first problem. Valid input is posted with the
 * user token; success shows a toast and closes the screen.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.CheckUtils;
import com.nevermore.oceans.widget.TopBar;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    private UrlModel urlModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        urlModel = new UrlModel(this);
        tvBtnSure.setOnClickListener(v -> saveFanKuiMessage());
    }


    /**
     * 保存反馈信息
     */
    private void saveFanKuiMessage() {
        // Checks run in the order content, empty phone, phone format, and only the first failure
        // is reported.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            toast("请输入反馈内容");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        // The format rule lives in CheckUtils.checkMobile; a number that is non-empty but rejected
        // gets its own message.
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("content", content);
        params.put("phone", phone);
        urlModel.asyncPost(params, UrlConfig.SET_YONGHUFANKUI, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean dataBean) {
                toast("提交成功");
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
            }
        });
    }
}
