/*
 * Signs a user in by phone number and password, or through a third-party authorization, then
 * stores the session and lands on the main screen. Both paths meet in loginSuccess. login() posts
 * the form through UrlModel. resultThirdLog is called back by ThirdLoginUtil after checkState; it
 * posts the open-account fields through Api and then either logs in or forwards those fields to
 * RegisterActivity. loginSuccess saves the token and uid with AccountHelper before calling
 * HXUtils.loginHX, and only a "success" result from that second step leaves the screen.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.LoginBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.third.ThirdLoginUtil;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.UMengUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

/**
 * 登录：手机号+密码，或第三方登录（未绑定的第三方账号去注册页绑定手机号）。
 * 成功后保存登录信息、登录环信，进入主界面。
 */
public class LoginActivity extends BaseActivity implements ThirdLoginUtil.ThirdLogin {

    /**
     * 当前的登录页，注册成功后由 RegisterActivity 关闭
     */
    public static LoginActivity test_a;

    /**
     * Both inputs are filled by ButterKnife.bind in onCreate and are read only in login(), after
     * trimming.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Used only by the phone/password request; the third-party request goes through Api instead.
     */
    private UrlModel urlModel;
    /**
     * Built with this activity as both context and ThirdLogin listener, so checkState outcomes
     * come back to resultThirdLog; released in onDestroy.
     */
    private ThirdLoginUtil thirdLoginUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, otherwise the required views are not in the window yet and
        // the lookups throw.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Assigned on every creation, so a newer LoginActivity replaces an older one here.
        test_a = this;
        urlModel = new UrlModel(this);
        thirdLoginUtil = new ThirdLoginUtil(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thirdLoginUtil.onDestory();
        // Clears the static reference only while it still points at this instance, so destroying
        // an older screen does not wipe a newer one set in onCreate.
        if (test_a == this) {
            test_a = null;
        }
    }

    /**
     * All six bound views route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_weixin, R.id.tv_qq, R.id.tv_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                goActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                // 不带 extra=1，FindPwdActivity 为找回密码模式
                goActivity(FindPwdActivity.class);
                break;
            case R.id.tv_weixin:
                // checkState only starts the flow for the chosen provider; the result arrives
                // later in resultThirdLog, not here.
                thirdLoginUtil.checkState(ThirdLoginUtil.WX);
                break;
            case R.id.tv_qq:
                thirdLoginUtil.checkState(ThirdLoginUtil.QQ);
                break;
            case R.id.tv_weibo:
                thirdLoginUtil.checkState(ThirdLoginUtil.SINA);
                break;
        }
    }

    /**
     * 手机号密码登录，appType 1
     */
    private void login() {
        // Checks run in a fixed order: phone empty, phone format, then password empty. The first
        // failure shows a toast and sends no request. Trimming first means input made only of
        // spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        // Trimmed too, so surrounding spaces are not sent and an all-space password is rejected as
        // empty.
        String pwd = etPwd.getText().toString().trim();
        if (pwd.isEmpty()) {
            toast("请输入密码");
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("phoneNum", phone);
        maps.put("password", pwd);
        maps.put("appType", "1");
        // This dialog is closed in onFiled, or later inside loginSuccess's callback; onSuccess
        // itself leaves it open.
        showLoading("登录中...");
        urlModel.asyncPost(maps, UrlConfig.USER_LOGIN, LoginBean.class, new DataCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // Loading stays up while the HXUtils login runs; the phone is passed on so
                // AccountHelper stores it with the session.
                loginSuccess(loginBean.getData(), phone);
            }

            @Override
            public void onFiled(int status, String message) {
                dismissLoading();
                toast(message);
            }
        });
    }

    /**
     * 保存 token/uid 后登录环信（账号 "hlcx"+uid），成功后进入主界面
     */
    private void loginSuccess(LoginBean.DataEntity data, String phone) {
        // The session is stored before the HXUtils login, so it is kept even when that login then
        // returns a non-success string. The uid becomes a String through + ""; phone is null on
        // the third-party path.
        AccountHelper.login(mContext, data.getToken(), data.getUid() + "", phone);
        // The account name is the literal prefix plus the uid, e.g. uid 42 gives "hlcx42". The
        // callback gets a status string: "success" finishes the login, and anything else is shown
        // as a toast.
        HXUtils.loginHX("hlcx" + data.getUid(), s -> {
            dismissLoading();
            // Putting the literal first avoids a NullPointerException if s is null.
            if ("success".equals(s)) {
                toast("登录成功");
                UMengUtils.setAlias();
                hideSoftKeyBoard();
                // 已有主界面时回到它，没有时新建
                startActivity(new Intent(this, AwarsActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Closes the login screen so that Back from the main screen does not return here.
                finish();
            } else {
                toast(s);
            }
        });
    }

    /**
     * 第三方授权完成：已绑定（status 1）直接登录；未注册（status 2）去注册页绑定手机号
     */
    @Override
    public void resultThirdLog(int type, String openId, String accessToken, String userName, String headerUrl) {
        // type is sent as its decimal string, e.g. 2 becomes "2"; the other four values go as
        // received.
        Params params = Params.newParams()
                .put("userOpenType", type + "")
                .put("userOpenId", openId)
                .put("userOpenToken", accessToken)
                .put("username", userName)
                .put("userpic", headerUrl);
        showLoading("登录中...");
        // Runs on the schedulers from BaseLife and is tied to this activity's lifecycle, so the
        // subscription ends with the screen.
        Api.getDataService().loginByOpen(params.getParams())
                .compose(BaseLife.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        // status picks the branch. 1 logs in with no phone, 2 opens registration
                        // with the open-account data, and any other value shows the server's
                        // message.
                        if (loginBean.getStatus() == 1) {
                            loginSuccess(loginBean.getData(), null);
                        } else if (loginBean.getStatus() == 2) {
                            dismissLoading();
                            toast("请绑定手机号");
                            // The extra keys match the request fields except the avatar, which is
                            // sent as "iconurl". This screen is not finished, so it stays
                            // underneath registration.
                            startActivity(new Intent(LoginActivity.this, RegisterActivity.class)
                                    .putExtra("userOpenType", type + "")
                                    .putExtra("userOpenId", openId)
                                    .putExtra("userOpenToken", accessToken)
                                    .putExtra("username", userName)
                                    .putExtra("iconurl", headerUrl));
                        } else {
                            dismissLoading();
                            toast(loginBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        dismissLoading();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Neither cancel nor start needs any action, because loading is shown only once resultThirdLog
     * runs.
     */
    @Override
    public void onAuthCancel() {
    }

    @Override
    public void onAuthStart() {
    }
}
