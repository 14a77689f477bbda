/*
 * Handles one screen for both charging the wallet and withdrawing from it, chosen by the "type"
 * extra, and lets the user pick WeChat (101) or Alipay (102). A charge sends the amount and pay
 * type to PayRepository. A WeChat withdrawal first needs a stored WeChat id and token; if either
 * is missing, it starts third-party authorization. The callbacks onAuthStart, resultThirdLog and
 * onAuthCancel then bind the account to the server, store it, and continue the withdrawal. An
 * Alipay withdrawal checks the amount and asks for the Alipay account in a dialog. Both withdrawal
 * routes end in wXTixian, which sets MyWalletActivity.isRefresh when it succeeds.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.third.ThirdLoginUtil;
import com.velvitor.app.third.pay.PayRepository;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;
import java.util.Map;

public class MyWalletChargeCashActivity extends BaseActivity implements ThirdLoginUtil.ThirdLogin {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.tv_btn_sure)
    TextView tvBtnSure;
    @BindView(R.id.iv_arrow_weixin)
    ImageView ivArrowWeixin;
    @BindView(R.id.iv_arrow_zhifubao)
    ImageView ivArrowZhifubao;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Read from the intent in initView. A missing extra gives 0, which means withdrawal.
     */
    private int type; //1为充值，其他为提现
    /**
     * Sent as "orderpaytype" in every order or withdrawal request. It also picks the withdrawal
     * route: 101 goes through WeChat authorization, anything else goes through the Alipay account
     * dialog.
     */
    private int zhifutype = 101;//  101为微信支付；102为支付宝支付；
    private ThirdLoginUtil thirdLoginUtil;
    private UrlModel urlModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_charge_cash);
        ButterKnife.bind(this);
        // This activity acts as the authorization callback, so the ThirdLogin methods below
        // receive the results of checkState.
        thirdLoginUtil = new ThirdLoginUtil(this, this);
        urlModel = new UrlModel(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the authorization helper together with the activity.
        thirdLoginUtil.onDestory();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            topBar.setCenterText("充值");
            tvBtnSure.setText("确认充值");
        } else {
            topBar.setCenterText("提现");
            tvBtnSure.setText("确认提现");
        }

        // Places the cursor at the end of any preset text.
        etMoney.setSelection(etMoney.getText().length());
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // 小数点后最多保留两位
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // Returns early when there is no dot (-1) or the dot is the first character (0),
                // so a leading dot is never trimmed.
                if (posDot <= 0) return;
                // Example: for "12.345", posDot is 2 and 6 - 2 - 1 = 3 digits follow the dot, so
                // the character at index 5 is deleted, leaving "12.34". Editing the Editable fires
                // this watcher again, so a longer pasted tail is trimmed one character per call.
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }

        });
    }

    @OnClick({R.id.ll_weixin, R.id.ll_zhifubao, R.id.tv_btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            //点击微信支付
            case R.id.ll_weixin:
                zhifutype = 101;
                ivArrowWeixin.setImageResource(R.mipmap.xuanzhong_yuan);
                ivArrowZhifubao.setImageResource(R.mipmap.weixuanzhong_yuan);
                break;
            //点击支付宝支付
            case R.id.ll_zhifubao:
                zhifutype = 102;
                ivArrowZhifubao.setImageResource(R.mipmap.xuanzhong_yuan);
                ivArrowWeixin.setImageResource(R.mipmap.weixuanzhong_yuan);
                break;
            //点击确认充值/提现
            case R.id.tv_btn_sure:
                if (type == 1) {
                    String money = etMoney.getText().toString().trim();

                    if (TextUtils.isEmpty(money)) {
                        toast("请输入充值金额");
                    } else {
                        Map<String, String> params = ParamMap.newInstance()
                                .put("orderprice", money)
                                .put("orderpaytype", String.valueOf(zhifutype))
                                .generate();
                        PayRepository.ParOrder(this, params);
                        // Set as soon as the order is placed, so the wallet list reloads when the
                        // user returns to it.
                        MyWalletActivity.isRefresh = true;
                    }
                } else {
                    if (zhifutype == 101) {
                        String userWeixinId = AccountHelper.getUserWeixinId(this);
                        String userWeixinToken = AccountHelper.getUserWeixinToken(this);
                        // Both the id and the token must be stored. If either is empty,
                        // authorization starts, and the withdrawal continues in resultThirdLog
                        // once binding succeeds.
                        if (TextUtils.isEmpty(userWeixinId) || TextUtils.isEmpty(userWeixinToken)) {
                            thirdLoginUtil.checkState(1);
                        } else {
                            Log.i("微信id", "onClick: ");
                            String money = etMoney.getText().toString().trim();
                            // This route posts whatever amount is entered, without the empty or
                            // range checks used on the Alipay route.
                            HashMap<String, String> params = ParamMap.newInstance()
                                    .put("orderprice", money)
                                    .put("orderpaytype", String.valueOf(zhifutype))
                                    .generate();
                            params.put("token", getToken());
                            wXTixian(params);
                        }
                    } else {
                        String money = etMoney.getText().toString().trim();
                        double mm;
                        try {
                            // Unparsable text falls back to 0.0, so input such as "." is rejected
                            // by the "not less than 0" check below rather than throwing an
                            // exception.
                            mm = TextUtils.isEmpty(money) ? 0.0 : Double.parseDouble(money);
                        } catch (NumberFormatException e) {
                            mm = 0.0;
                        }
                        // Order matters: empty text is reported first, then non-positive amounts,
                        // then amounts above 20000. Only an amount in the range (0, 20000] opens
                        // the account dialog.
                        if (TextUtils.isEmpty(money)) {
                            toast("提现金额不得为空");
                        } else if (mm <= 0.0) {
                            toast("提现金额不得小于0元");
                        } else if (mm > 20000.0) {
                            toast("提现金额不得大于2万");
                        } else {
                            HashMap<String, String> params = ParamMap.newInstance()
                                    .put("orderprice", money)
                                    .put("orderpaytype", String.valueOf(zhifutype))
                                    .generate();
                            params.put("token", getToken());
                            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                            builder.setTitle("请输入支付宝账号")
                                    .setPlaceholder("在此输入您的支付宝账号")
                                    .setInputType(InputType.TYPE_CLASS_TEXT)
                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            // The params map is captured from the enclosing scope;
                                            // the entered account is added under "code" before the
                                            // request is sent.
                                            CharSequence text = builder.getEditText().getText();
                                            // Empty input keeps the dialog open and only shows a
                                            // toast.
                                            if (text != null && text.length() > 0) {
                                                params.put("code", "" + text);
                                                wXTixian(params);
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(getActivity(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onAuthStart() {
        showLoading("开始授权...");
    }

    @Override
    public void resultThirdLog(int mCurState, final String uid, String userOpenToken, String
            username, String iconurl) {
        // Copied into final locals so the asynchronous callback below can use them.
        final String userOpenId = uid;
        final String userOpenToken1 = userOpenToken;
        Log.i("wx是否授权：", "===userOpenId:" + userOpenId);
        UrlModel urlModel = new UrlModel(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        // The fixed "type" value of "1" here goes with the checkState(1) call that starts WeChat
        // authorization.
        maps.put("type", "1");
        maps.put("openId", userOpenId);
        maps.put("openToken", userOpenToken1);
        // Binds the authorized account on the server first. The id and token are stored locally
        // only when binding succeeds, so later withdrawals skip authorization.
        urlModel.asyncPost(maps, UrlConfig.URL_BOUNDOPEN, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean bean) {
                dismissLoading();
                AccountHelper.setUserWeixinId(getActivity(), userOpenId);
                AccountHelper.setUserWeixinToken(getActivity(), userOpenToken1);
                String money = etMoney.getText().toString().trim();
                // The amount is read again after the round trip, so it may be empty even though
                // the user pressed confirm earlier.
                if (TextUtils.isEmpty(money)) {
                    toast("请输入提现金额");
                } else {
                    HashMap<String, String> params = ParamMap.newInstance()
                            .put("orderprice", money)
                            .put("orderpaytype", String.valueOf(zhifutype))
                            .generate();
                    // Qualified with the outer class because this code runs inside the anonymous
                    // callback.
                    params.put("token", MyWalletChargeCashActivity.this.getToken());
                    wXTixian(params);
                }
            }

            @Override
            public void onFiled(int status, String message) {
                // Each result path of the binding request dismisses the loading view that
                // onAuthStart shows.
                dismissLoading();
                ToastUtil.showLongToast(message);
            }
        });

    }

    @Override
    public void onAuthCancel() {
        dismissLoading();
    }


    /**
     * Used by both withdrawal routes; the params must already hold the token, and on the Alipay
     * route the account under "code".
     */
    private void wXTixian(HashMap<String, String> params) {
        urlModel.asyncPost(params, UrlConfig.URL_TIXIAN, NoHaveDataBean.class, new
                DataCallback<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean bean) {
                        // Flags the wallet list for reload before the dialog opens. The dialog's
                        // confirm button then closes this screen so the user returns to the list.
                        MyWalletActivity.isRefresh = true;
                        new QMUIDialog.MessageDialogBuilder(MyWalletChargeCashActivity.this)
                                .setMessage("提现申请成功，请等待审核")
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        // Failure shows the server message and keeps the screen open so the user
                        // can retry.
                        ToastUtil.showLongToast(message);
                    }
                });
    }
}
