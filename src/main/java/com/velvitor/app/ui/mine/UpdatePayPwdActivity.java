/*
 * Lets the user either set a first payment password or change an existing one on a single screen,
 * picking the mode from a server query made in onCreate. checkHasSetPaypwd fetches a flag, and
 * only its success callback calls initView, which relabels the two input fields and installs the
 * click listeners, so until the reply arrives, or if it fails, the confirm button does nothing.
 * The confirm button then routes to setPayPwd or resetPayPwd; each validates input locally, shows
 * a loading dialog while the request runs and closes the screen on success. A static field exposes
 * the live instance so UpdatePwdActivity can close it after a reset.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePayPwdActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_pay_pwd)
    TextView tvPayPwd;
    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;
    @BindView(R.id.tv_sure_pay_pwd)
    TextView tvSurePayPwd;
    @BindView(R.id.et_sure_pay_pwd)
    EditText etSurePayPwd;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.tv_forget_paypwd)
    TextView tvForgetPaypwd;

    /**
     * Set in onCreate and reset to null in onDestroy, so a non-null value means an instance has
     * been created and not yet destroyed; UpdatePwdActivity checks it before finishing this screen
     * after a successful reset.
     */
    public static UpdatePayPwdActivity test_a = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        ButterKnife.bind(this);
        test_a = this;
        checkHasSetPaypwd();
    }

    /**
     * type is the server flag: 0 selects set mode (password plus confirmation, forgot link
     * hidden), and any other value selects change mode, where the first field holds the old
     * password, the second the new one, and the forgot link opens UpdatePwdActivity. The button
     * listener captures type, so it keeps the mode chosen here.
     */
    private void initView(int type) {
        if (type == 0) {
            topBar.setCenterText("设置支付密码");
            tvPayPwd.setText("支付密码");
            etPayPwd.setHint("请输入支付密码");
            tvSurePayPwd.setText("确认密码");
            etSurePayPwd.setHint("请重新输入密码");
            tvForgetPaypwd.setVisibility(View.GONE);
        } else {
            topBar.setCenterText("修改支付密码");
            tvPayPwd.setText("旧支付密码");
            etPayPwd.setHint("请输入旧支付密码");
            tvSurePayPwd.setText("新确认密码");
            etSurePayPwd.setHint("请输入新密码");
            tvForgetPaypwd.setVisibility(View.VISIBLE);
        }

        tvForgetPaypwd.setOnClickListener(v -> goActivity(UpdatePwdActivity.class));

        tvBtnSure.setOnClickListener(v -> {
            if (type == 0) {
                setPayPwd();
            } else {
                resetPayPwd();
            }
        });
    }

    /**
     * Checks, in order, that the first entry is exactly six characters after trimming ("12345"
     * fails, "123456" passes), that the confirmation is not empty, and that both match; any
     * failure shows a toast and sends nothing.
     */
    private void setPayPwd() {
        String pwd = etPayPwd.getText().toString().trim();
        String surePwd = etSurePayPwd.getText().toString().trim();
        if (pwd == null || pwd.length() != 6) {
            toast("请输入6位的密码");
            return;
        }

        if (TextUtils.isEmpty(surePwd)) {
            toast("请再次输入密码");
            // Moves the cursor to the confirmation field, since that is the one still to be
            // filled.
            etSurePayPwd.requestFocus();
            return;
        }

        //判断是否一致
        if (!pwd.equals(surePwd)) {
            toast("两次输入的密码不相同，请检查后重新输入");
            return;
        }
        final QMUITipDialog loading = AccountHelper.loading(this);
        // surePwd is sent here; after the equality check above it holds the same text as pwd.
        Params params = Params.newParams().put("paymentPass", surePwd);
        Api.getDataService().setPayPwd(params.getParams())
                .compose(BaseLife.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Both callbacks dismiss the loading dialog, so it stays up only while the
                        // request is pending.
                        loading.dismiss();
                        toast("设置支付密码成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        loading.dismiss();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Change mode has no confirmation field: the second field is the new password, which must be
     * six characters after trimming, while the old one only needs to be non-empty; both go out in
     * one request.
     */
    private void resetPayPwd() {
        String oldPwd = etPayPwd.getText().toString().trim();
        String newPwd = etSurePayPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            toast("请输入旧密码");
            return;
        }

        if (newPwd == null || newPwd.length() != 6) {
            toast("请输入6位的新密码");
            return;
        }

        final QMUITipDialog loading = AccountHelper.loading(this);
        Params params = Params.newParams()
                .put("paymentpass", oldPwd)
                .put("newPayPwd", newPwd);
        Api.getDataService().resetPayPwd(params.getParams())
                .compose(BaseLife.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        loading.dismiss();
                        toast("修改支付密码成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        loading.dismiss();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Sends an empty parameter set; the integer in the reply's data becomes the mode passed to
     * initView.
     */
    private void checkHasSetPaypwd() {
        Params params = Params.newParams();
        Api.getDataService().hasSetPaypwd(params.getParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseBean<Integer> baseBean) {//0未设置支付密码 1已设置支付密码
                        int type = baseBean.getData();
                        initView(type);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On failure initView is never called, so the labels keep their layout
                        // values and no click listener is attached.
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        test_a = null;
    }
}
