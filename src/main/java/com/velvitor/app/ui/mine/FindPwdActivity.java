/*
 * Resets a password by phone number and SMS code, in one of two layouts chosen by the extra intent
 * value: 1 shows the edit-password section and any other value shows the find-password section.
 * The code button starts a countdown on itself and asks GetCode to send a code; in mode 1 it first
 * turns away users whose login type is "1" and any phone that differs from the stored one. The
 * sure button validates the form, then calls findPwd on the data service off the main thread. A
 * status of 1 logs the user out and, once the dialog is confirmed, opens LoginActivity and closes
 * this screen.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velvitor.app.utils.GetCode;
import com.velvitor.app.utils.Params;
import com.velvitor.app.utils.TimeCount;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    Button tvCode;

    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSures;
    @BindView(R.id.linear_findpwd)
    LinearLayout linearFindpwd;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.linear_editpwd)
    LinearLayout linearEditpwd;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Holds the latest countdown so onDestroy can cancel it; each code request replaces it with a
     * new one.
     */
    public TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A missing extra defaults to 0, so callers that pass nothing get the find-password
        // layout.
        if (getIntent().getIntExtra("extra", 0) == 1) {
            linearFindpwd.setVisibility(View.GONE);
            linearEditpwd.setVisibility(View.VISIBLE);
        } else {
            linearFindpwd.setVisibility(View.VISIBLE);
            linearEditpwd.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves all three ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_btn_sure, R.id.tv_code, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_sure:
                findPwd();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_code:
                String phone = etPhone.getText().toString().trim();
                // Mode 1 adds two checks that the find-password layout skips: third-party logins
                // are turned away, and the typed phone must equal the stored account phone.
                if (getIntent().getIntExtra("extra", 0) == 1) {
                    String userLoginType = AccountHelper.getUserLoginType(this);
                    if ("1".equals(userLoginType)) {
                        ToastUtils.showShort("您使用第三方登录，无需修改密码");
                        return;
                    } else {
                        if (!phone.equals(AccountHelper.getPhoneNum(this))) {
                            toast("请输入当前手机号");
                            return;
                        }
                    }

                }
                timeCount = new TimeCount(60000, 1000, tvCode);
                GetCode.getCode(this, phone, "2", timeCount);
                break;
        }
    }

    /**
     * 重置密码
     */
    private void findPwd() {
        // Checks run phone, phone format, password, then code, each stopping with its own toast;
        // the password only has to be non-empty.
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return;
        }

        if (!CheckUtils.checkMobile(phone)) {
            toast("请输入正确的手机号码");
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
        // The map carries phoneNum, userCode and password from the form plus a fixed appType of
        // "1".
        Params params = Params.newParams().put("phoneNum", phone).put("userCode", userCode).put("password", pwd).put("appType", "1");
        // The request runs on the io scheduler and its result is handled on the main thread;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        Api.getDataService().findPwd(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // 注销当前登录用户数据，跳转到登录页面
                        if (baseBean.getStatus() == 1) {
                            // Account data is cleared before the dialog appears, so the user is
                            // already logged out even if the dialog is never confirmed.
                            AccountHelper.logout(FindPwdActivity.this);
                            new QMUIDialog.MessageDialogBuilder(FindPwdActivity.this.getActivity())
                                    .setMessage("重置密码成功,请重新登录")
                                    .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // The login screen opens only after the dialog's
                                            // single action is tapped, and this screen closes
                                            // behind it.
                                            startActivity(new Intent(FindPwdActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Shows the error message that BaseObserver passes in.
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; otherwise the countdown started by the code button
        // is cancelled here.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
