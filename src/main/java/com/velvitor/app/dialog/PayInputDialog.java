/*
 * Dialog that collects a payment password in a PayPwdEditText, checks it with the server and, if
 * it is accepted, settles the trade named by trade_no through the yePay call. A completed entry
 * triggers payCheckPwd, which shows a loading tip. On acceptance that same tip is handed to pay,
 * so it stays visible until the payment request ends. After a successful payment, intotype decides
 * which screens are refreshed or closed: either the order lists and order detail screen, or the
 * ordering screen plus a bus event.
 */
package com.velvitor.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.impactlib.dialog.XDialog;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.ui.mine.MyOrderDetailsActivity;
import com.velvitor.app.ui.mine.fragment.MyOrderFragment;
import com.velvitor.app.ui.shopping.XiaDanActivity;
import com.velvitor.app.ui.zhibo.ChongzhiActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.PayPwdEditText;
import com.velvitor.app.utils.ToastUtil;
import com.hwangjr.rxbus.RxBus;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

public class PayInputDialog extends XDialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ppet)
    PayPwdEditText mPpet;
    private Context context;
    private String pass;
    private InputFinishListener inputFinishListener;
    private String trade_no;
    private String intotype;
    private int type;

    public PayInputDialog(Context context, String trade_no, String intotype,
                          int type) {
        super(context, R.layout.input_dialog_lyaout);
        ButterKnife.bind(this);
        this.context = context;
        this.trade_no = trade_no;
        this.intotype = intotype;
        this.type = type;
        // Styles the field and attaches the finish listener once, during construction.
        edit();
    }

    private void edit() {

        mPpet.initStyle(R.drawable.edit_num_bg, 6, 0.5f, R.color.color_9, R.color.color_3, 20);
        mPpet.setShowPwd(true);
        mPpet.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Keeps the last entered password and starts a server check; each completed entry
                // sends a new request.
                pass = str;
                payCheckPwd(pass);
            }

        });
        // Focus is requested 100 ms later through a Handler on the current thread, not directly
        // inside the constructor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPpet.setFocus();
            }
        }, 100);

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }



    public interface InputFinishListener {
        void Success();

        void Fail(String result);
    }


    /**
     * 支付密码验证
     */
    private void payCheckPwd(final String pwd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getToken());
        params.put("paymentPass", pwd);
        // The loading tip opened here is closed on every outcome: here on rejection or error, and
        // inside pay on acceptance.
        QMUITipDialog tipDialog = AccountHelper.loading(context);
        Api.getDataService()
                .checkPayPwd(params)
                .compose(BaseLife.<NoHaveDataBean>getObservableScheduler())
                .subscribe(new BaseObserver<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean dataBean) {
                        // Status 1 means the password was accepted. Payment then starts and this
                        // dialog closes, while the tip stays open under pay. Any other status
                        // clears the field, refocuses it after 100 ms and shows a toast so the
                        // user can try again.
                        if (dataBean.getStatus() == 1) {
                            pay(tipDialog);
                            dismiss();
                        } else {
                            tipDialog.dismiss();
                            mPpet.clearText();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPpet.setFocus();
                                }
                            }, 100);
                            toast("支付密码输入错误");
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // On request failure the field is cleared but not refocused, and the
                        // server's message is shown.
                        tipDialog.dismiss();
                        mPpet.clearText();
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }

    private void pay(QMUITipDialog tipDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApp.getInstance().getToken());
        // intotype must be non-null, because the success path calls equals on it.
        params.put("sys_trade_no", trade_no);
        params.put("intotype", intotype);
        Api.getDataService()
                .yePay(params)
                .compose(BaseLife.<BaseBean>getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean wxEntityBaseBean) {
                        tipDialog.dismiss();
                        ToastUtil.showLongToast("支付成功");
                        // For intotype "1", the order lists with indices 5, 0 and 1 are refreshed.
                        // When type is also 1, MyOrderDetailsActivity.test_a is finished without a
                        // null check, so that static reference must be set in this case.
                        if (intotype.equals("1")) {
                            MyOrderFragment.refreshOrderList(5);
                            MyOrderFragment.refreshOrderList(0);
                            MyOrderFragment.refreshOrderList(1);

                            if (type == 1) {
                                MyOrderDetailsActivity.test_a.finish();
                            }
                        } else {
                            // For any other intotype, the ordering screen is finished if its
                            // static reference is set, and a paySuccess event is posted on RxBus
                            // only while ChongzhiActivity.instance is set.
                            if (XiaDanActivity.test_a != null) {
                                XiaDanActivity.test_a.finish();
                            }
                            if (ChongzhiActivity.instance != null) {
                                RxBus.get().post("paySuccess", "success");
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Failure only closes the tip and shows the message; this dialog was
                        // already dismissed right after pay was called.
                        tipDialog.dismiss();
                        ToastUtil.showShortToast(errorMsg);
                    }
                });
    }


}
