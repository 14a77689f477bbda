/*
 * Registers an account with a phone number, password and SMS code. If the starting intent carries
 * both userOpenType and userOpenId, registerByOpen sends those extras through the Api service;
 * otherwise register posts to USER_REGISTER through UrlModel. Either path runs only after the
 * protocol checkbox flag is set. On success, both store the login in AccountHelper and then log in
 * through HXUtils with the uid. Only when that reports "success" do they close the login screen,
 * open the guidance screen and finish. getCode asks for the SMS code and starts a 60-second
 * countdown on the button, which onDestroy cancels.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.bean.RegisterBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.TimeCount;
import com.velvitor.app.utils.UMengUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.id_protocol_single_select_2)
    ImageView protocolSingleSelect;

    private UrlModel urlModel;
    /**
     * A new instance is created for each accepted code request. It is cancelled and cleared in
     * onDestroy so the countdown stops with the screen.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        QMUIStatusBarHelper. setStatusBarLightMode(this);
        urlModel = new UrlModel(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Starts false, so registration is refused with a toast until the round checkbox is tapped.
     * Each tap flips the flag and swaps the icon to match.
     */
    private boolean isSelectProtocol = false;
    @OnClick({R.id.iv_close, R.id.tv_login, R.id.tv_register, R.id.btn_code, R.id.id_protocol_single_select_2, R.id.id_protocol_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_register:
                if (isSelectProtocol) {
                    Intent intent = getIntent();
                    String userOpenType = intent.getStringExtra("userOpenType");
                    String userOpenId = intent.getStringExtra("userOpenId");
                    // If either open-account extra is missing or empty, the plain phone
                    // registration runs.
                    if (TextUtils.isEmpty(userOpenType) || TextUtils.isEmpty(userOpenId)) {
                        register();
                    } else {
                        registerByOpen();
                    }
                } else {
                    ToastUtils.showLong("请您同意使用协议与隐私条款");
                }
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.id_protocol_single_select_2:
                if (isSelectProtocol) {
                    isSelectProtocol = false;
                    protocolSingleSelect.setImageResource(R.mipmap.weixuanzhong_yuan);
                } else {
                    protocolSingleSelect.setImageResource(R.mipmap.xuanzhong_yuan);
                    isSelectProtocol = true;
                }
                break;
            case R.id.id_protocol_2:
                // Opens the terms screen without a type extra. SayAndMianzeActivity reads that as
                // 0 and loads textflag 3.
                goActivity(SayAndMianzeActivity.class);
                break;
        }
    }

    /**
     * Checks run in order: phone format, empty phone, password, then code. The first failure shows
     * a toast and returns before any request. appType is always "1".
     */
    private void register() {
        String phone = etPhone.getText().toString().trim();
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (pwd.isEmpty()) {
            toast("请输入密码");
            return;
        }
        String userCode = etCode.getText().toString().trim();
        if (userCode.isEmpty()) {
            toast("请输入验证码");
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("phoneNum", phone);
        maps.put("userCode", userCode);
        maps.put("password", pwd);
        maps.put("appType", "1");
        showLoading("注册中...");
        urlModel.asyncPost(maps, UrlConfig.USER_REGISTER, RegisterBean.class, new DataCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean registerBean) {
                RegisterBean.DataEntity data = registerBean.getData();
                // The token, uid and phone are stored before the chat login. The uid becomes a
                // string, for example 42 gives "42" and the login name "hlcx42".
                AccountHelper.login(mContext, data.getToken(), data.getUid() + "", phone);
                HXUtils.loginHX("hlcx" + data.getUid(), s -> {
                    // The loading started before the post is dismissed only here, so it stays up
                    // across both steps. A non-"success" result is shown as a toast and the screen
                    // stays open, with the account already stored.
                    dismissLoading();
                    if ("success".equals(s)) {
                        toast("注册成功");
                        // Closes the login screen through its static reference, when one is held,
                        // so going back does not return to it.
                        if (LoginActivity.test_a != null) {
                            LoginActivity.test_a.finish();
                        }
                        UMengUtils.setAlias();
                        hideSoftKeyBoard();

                        startToGuidance();
                        finish();
                    } else {
                        toast(s);
                    }
                });
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toast(message);
            }
        });
    }

    /**
     * Requests a code with forwhat "1" after checking for an empty phone and then its format.
     */
    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        // Uses its own UrlModel instance rather than the field.
        UrlModel urlModel = new UrlModel(getActivity());
        HashMap<String, String> maps = new HashMap<>();
        maps.put("phoneNum", phone);
        maps.put("forwhat", "1");

        urlModel.asyncPost(maps, UrlConfig.USER_GETCODE, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean noHaveDataBean) {
                // The countdown starts only when the response status is 1: 60000 ms in total with
                // a 1000 ms tick, 60 ticks. Any other status in onSuccess does nothing.
                if (noHaveDataBean.getStatus() == 1) {
                    timeCount = new TimeCount(60000, 1000, btnCode);
                    timeCount.start();
                }
            }

            @Override
            public void onFiled(int status, String message) {
                toast(message);
            }
        });
    }

    /**
     * Validates the form the same way as register, then sends the open-account extras from the
     * intent (id, type, token, username, icon url). Here the phone, password and code go under
     * userMobile, userPass and code.
     */
    private void registerByOpen() {
        String phone = etPhone.getText().toString().trim();
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (pwd.isEmpty()) {
            toast("请输入密码");
            return;
        }
        String userCode = etCode.getText().toString().trim();
        if (userCode.isEmpty()) {
            toast("请输入验证码");
            return;
        }
        Intent intent = getIntent();
        String userOpenType = intent.getStringExtra("userOpenType");
        String userOpenId = intent.getStringExtra("userOpenId");
        String userOpenToken = intent.getStringExtra("userOpenToken");
        String username = intent.getStringExtra("username");
        String iconurl = intent.getStringExtra("iconurl");
        Params params = Params.newParams()
                .put("userOpenType", userOpenType)
                .put("userOpenId", userOpenId)
                .put("userOpenToken", userOpenToken)
                .put("userMobile", phone)
                .put("userPass", pwd)
                .put("code", userCode)
                .put("appType", "1")
                .put("username", username)
                .put("userpic", iconurl);
        showLoading("注册中...");
        // The request runs on the IO scheduler, and its result is observed on the main thread.
        // bindToLifecycle ties the subscription to this activity.
        Api.getDataService().registerByOpen(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new BaseObserver<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean loginBean) {
                RegisterBean.DataEntity data = loginBean.getData();
                AccountHelper.login(mContext, data.getToken(), data.getUid() + "", phone);
                HXUtils.loginHX("hlcx" + data.getUid(), s -> {
                    dismissLoading();
                    if ("success".equals(s)) {
                        toast("注册成功");
                        if (LoginActivity.test_a != null) {
                            LoginActivity.test_a.finish();
                        }
                        UMengUtils.setAlias();
                        hideSoftKeyBoard();

                        startToGuidance();
                        finish();
                    } else {
                        toast(s);
                    }
                });
            }

            // On error the loading is dismissed and the message is only logged; nothing is shown
            // to the user.
            @Override
            public void onError(int code, String errorMsg) {
                dismissLoading();
                Logger.v("register error" + errorMsg);
            }
        });
    }

    private void startToGuidance() {
        startActivity(new Intent(this, GuidanceActivity.class));
    }
}
