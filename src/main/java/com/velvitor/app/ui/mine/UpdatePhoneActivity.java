/*
 * Lets a user replace the phone number on the account in two steps: request an SMS code for the
 * new number, then submit the number with that code. Both steps check the typed number with
 * CheckUtils before any request. Each request's observer is stored in the observer field and added
 * to compositeDisposable, which onDestroy disposes together with any running countdown. A
 * successful change writes the new number through AccountHelper and closes the screen.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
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

public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_show_phone)
    TextView tvShowPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;

    /**
     * Collects the observers of requests made here so onDestroy can cancel those still pending in
     * one call.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds only the most recent request's observer; it is reassigned inside each subscribe call
     * and added to compositeDisposable right after.
     */
    private BaseObserver observer;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Shows the number currently stored by AccountHelper, which updatePhone also sends as the
        // old number.
        tvShowPhone.setText(AccountHelper.getPhoneNum(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();//解除所有订阅,防止内存泄漏
        compositeDisposable.clear();
        if (timeCount != null) {
            timeCount.cancel();//当页面销毁时取消计时器
            timeCount = null;
        }
    }

    @OnClick({R.id.tv_btn_sure, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code: {
                String userLoginType = AccountHelper.getUserLoginType(this);
                // The login type check applies to the code button; the confirm case below calls
                // updatePhone directly.
                if ("1".equals(userLoginType)) {//0普通注册 1三方登陆
                    ToastUtils.showShort("您使用第三方登录，无需绑定手机号");
                    return;
                }
                getCode();
                break;
            }
            case R.id.tv_btn_sure:
                updatePhone();
        }
    }

    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Empty input and a number rejected by CheckUtils get separate messages, and either one
        // stops before a request is sent.
        if (phone.isEmpty()) {
            toast("请输入新手机号");
            return;
        }
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        Params params = Params.newParams()
                .put("phoneNum", phone)
                .put("forwhat", "1");//1绑定手机号 2修改密码
        Api.getDataService().getCode(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer = new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The countdown starts only when the reply status is 1; any other status
                        // leaves the code button unchanged and shows no message.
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
        // observer was assigned inside the subscribe call above, so this adds the request just
        // made.
        compositeDisposable.add(observer);
    }

    private void updatePhone() {
        final String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入新手机号");
            return;
        }
        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // Sends the stored current number alongside the new number and the code the user typed.
        Params params = Params.newParams()
                .put("userMobile", AccountHelper.getPhoneNum(this))
                .put("newphoneNum", phone)
                .put("newuserCode", code);
        Api.getDataService().editPhone(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(observer = new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Writes the new number to AccountHelper, then refreshes the label from it
                        // before closing.
                        AccountHelper.setPhoneNum(UpdatePhoneActivity.this, phone);//保存手机号
                        tvShowPhone.setText(AccountHelper.getPhoneNum(UpdatePhoneActivity.this));
                        toast("更换手机号成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        toast(errorMsg);
                    }
                });
        compositeDisposable.add(observer);
    }
}
