/*
 * Resets the payment password using an SMS code sent to the account's stored phone number.
 * onCreate fills the phone view from AccountHelper; the code button requests a code and starts a
 * countdown on success, and the confirm button validates phone, code and new password before
 * sending them together. On success it finishes this screen and, through
 * UpdatePayPwdActivity.test_a, the payment password screen if one is still alive. Pending code
 * requests and the countdown are released in onDestroy.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CheckUtils;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.TimeCount;
import com.nevermore.oceans.widget.TopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BaseObserver observer;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        etPhone.setText(AccountHelper.getPhoneNum(this));
    }

    @OnClick({R.id.tv_btn_sure, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code: {
                String userLoginType = AccountHelper.getUserLoginType(this);
                if ("1".equals(userLoginType)) {//0普通注册 1三方登陆
                    ToastUtils.showShort("您使用第三方登录，无需修改密码");
                    return;
                }
                getCode();
                break;
            }
            case R.id.tv_btn_sure:
                forgetPaypwd();
        }
    }

    public void getCode() {
        // No phone check happens here; the number is whatever onCreate placed in the view.
        String phone = etPhone.getText().toString().trim();
        Params params = Params.newParams()
                .put("phoneNum", phone)
                .put("forwhat", "2");//1绑定手机号 2修改密码
        Api.getDataService().getCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer = new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The countdown on tvCode starts only when the reply status is 1.
                        if (baseBean.getStatus() == 1) {
                            //开始计时
                            timeCount = new TimeCount(60 * 1000, 1000, tvCode);//构造计时器
                            timeCount.start();//开始计时
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        toast(errorMsg);
                    }
                });
        compositeDisposable.add(observer);
    }

    /**
     * Validation runs phone, then code, then password; the password must be exactly six characters
     * after trimming, so "12345" and "1234567" both stop with a toast before any request.
     */
    private void forgetPaypwd() {
        String phone = etPhone.getText().toString().trim();
        if (phone == null || !CheckUtils.checkMobile(phone)) {
            toast("请输入有效的手机号码");
            return;
        }
        String userCode = etCode.getText().toString().trim();
        if (userCode.isEmpty()) {
            toast("请输入验证码");
            return;
        }
        String pwd = etNewPwd.getText().toString().trim();
        if (pwd == null || pwd.length() != 6) {
            toast("请输入6位的密码");
            return;
        }
        // Sends the phone, code and new password with appType "1"; no old password is needed on
        // this path.
        Params params = Params.newParams()
                .put("phoneNum", phone)
                .put("userCode", userCode)
                .put("paymentPass", pwd)
                .put("appType", "1");
        Api.getDataService().forgetPaypwd(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        toast("您的支付密码已设置成功");
                        // test_a is null once the payment password screen has been destroyed, so
                        // finish is only called on a live instance.
                        if (UpdatePayPwdActivity.test_a != null) {
                            UpdatePayPwdActivity.test_a.finish();//关闭上个页面
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending code requests; the reset request is not added to
        // compositeDisposable and is tied to the lifecycle through bindToLifecycle instead.
        compositeDisposable.dispose();//解除所有订阅,防止内存泄漏
        compositeDisposable.clear();
        if (timeCount != null) {
            timeCount.cancel();//当页面销毁时取消计时器
            timeCount = null;
        }
    }
}
