/*
 * Runs the settings screen. On creation it binds the views, shows the masked phone number, the
 * current cache size and the notification icon, and hides the logged-in section when no account is
 * logged in. A single click handler sends each bound row to its action: toggling notifications
 * locally and through SettingsPresenter, opening other screens, clearing the cache after a
 * confirmation dialog, checking for updates, or logging out. Logout posts an RxBus event and logs
 * out through HXUtils. On the main thread it then clears the account, finishes the task's
 * activities and opens LoginActivity.
 */
package com.velvitor.app.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handongkeji.autoupdata.CheckVersion;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.presenter.SettingsPresenter;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.CacheManager;
import com.velvitor.app.utils.HXUtils;
import com.velvitor.app.utils.HelperUtils;
import com.velvitor.app.utils.UMengUtils;
import com.velvitor.app.views.EnterLayout;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.EMCallBack;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description: 设置
 */

@SuppressLint("Registered")
public class SetActivity extends BaseActivity {


    /**
     * ButterKnife injects each annotated field during ButterKnife.bind in onCreate, so none of
     * these views may be used before that call.
     */
    @BindView(R.id.el_address)
    EnterLayout elAddress;
    @BindView(R.id.ll_message)
    EnterLayout llMessage;
    @BindView(R.id.el_tel)
    EnterLayout elTel;
    @BindView(R.id.enter_change_password)
    EnterLayout enterChangePassword;
    @BindView(R.id.el_pay_password)
    EnterLayout elPayPassword;
    @BindView(R.id.el_app_say)
    EnterLayout elAppSay;
    @BindView(R.id.el_mianze)
    EnterLayout elMianze;
    @BindView(R.id.el_about_us)
    EnterLayout elAboutUs;
    @BindView(R.id.el_return_mean)
    EnterLayout elReturnMean;
    @BindView(R.id.el_clear_cache)
    EnterLayout elClearCache;
    @BindView(R.id.el_check_update)
    EnterLayout elCheckUpdate;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.linear_container)
    LinearLayout linearContainer;

    /**
     * Created at the end of onCreate and used only by the notification toggle, which passes it the
     * newly chosen setting.
     */
    private SettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must come after setContentView so the annotated views exist, and before initView, which
        // reads them.
        ButterKnife.bind(this);
        // Clears the translucent status bar flag, so the status bar is not drawn over this
        // screen's content.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        // initView does not use the presenter, so creating it last is enough; it is first needed
        // when the notification row is clicked.
        presenter = new SettingsPresenter();
    }

    /**
     * Fills the rows from stored account data. The icon set first is replaced further down by the
     * one matching the stored flag: guan when off, kai when on.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        llMessage.setIvArrow(R.mipmap.kai);
        // The stored phone number passes through HelperUtils.replaceMobile before display, so the
        // row shows its masked form.
        elTel.setContent(HelperUtils.replaceMobile(AccountHelper.getPhoneNum(this)));
        setCache();
        boolean notifyFlag = AccountHelper.getNotifySetting(this);
        llMessage.setIvArrow(!notifyFlag ? R.mipmap.guan : R.mipmap.kai);
        hasLogin();


    }

    /**
     * Reads the total cache size as a string from CacheManager. If that throws, the stack trace is
     * printed and the row shows an empty string instead of the activity crashing.
     */
    private void setCache() {
        String totalCacheSize = "";
        try {
            totalCacheSize = CacheManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        elClearCache.setContent("" + totalCacheSize);
    }

    /**
     * Login state is checked only here, at creation, so linearContainer keeps this visibility even
     * if the login state changes while the screen is open.
     */
    private void hasLogin() {
        if (AccountHelper.isLogin(this)) {
            linearContainer.setVisibility(View.VISIBLE);
        } else {
            linearContainer.setVisibility(View.GONE);

        }
    }

    /**
     * The ids listed here must match the switch cases below; an id bound here without a case falls
     * to default and does nothing.
     */
    @OnClick({R.id.el_address, R.id.el_tel, R.id.el_pay_password, R.id.el_app_say, R.id.el_mianze, R.id.el_about_us, R.id.el_return_mean, R.id.el_clear_cache, R.id.el_check_update, R.id.tv_loginout, R.id.enter_change_password, R.id.ll_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message:
                // Inverts the stored flag and saves the new value before acting on it. For
                // example, stored true becomes false: false is saved, UMengUtils.disablePush runs
                // and the guan icon is shown.
                boolean notifyFlag = AccountHelper.getNotifySetting(this);
                notifyFlag = notifyFlag ? false : true;
                AccountHelper.saveNotifySetting(this, notifyFlag);
                if (notifyFlag) {
                    UMengUtils.enablePush();

                    llMessage.setIvArrow(R.mipmap.kai);
                } else {
                    UMengUtils.disablePush();
                    llMessage.setIvArrow(R.mipmap.guan);
                }

                // Runs after the local save in both directions, so the presenter always receives
                // the value that was just stored.
                presenter.upateMsgPush( notifyFlag);
                break;
            case R.id.enter_change_password:
                Intent intent = new Intent(this, FindPwdActivity.class);
                // FindPwdActivity gets the int 1 under the key "extra"; its effect is decided by
                // that activity.
                intent.putExtra("extra",1);
                startActivity(intent);
                break;
            case R.id.el_address:
                goActivity(AddressActivity.class);
                break;
            case R.id.el_tel:
                goActivity(UpdatePhoneActivity.class);
                break;
            case R.id.el_pay_password:
                goActivity(UpdatePayPwdActivity.class);
                break;
            case R.id.el_app_say:
                // Opens the same activity as the el_mianze row, which sends no extra. The two rows
                // differ only by this "type" value of 1.
                startActivity(new Intent(this, SayAndMianzeActivity.class).putExtra("type", 1));
                break;
            case R.id.el_mianze:
                goActivity(SayAndMianzeActivity.class);
                break;
            case R.id.el_about_us:
                goActivity(AboutUsActivity.class);
                break;
            case R.id.el_return_mean:
                goActivity(FeedBackActivity.class);
                break;
            case R.id.el_clear_cache:
                // The cache is cleared only through the confirm action; cancel just dismisses the
                // dialog.
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确定清除本地缓存？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // After clearing, the size is read again the same way as in
                                // setCache, so the row shows what remains. A read failure leaves
                                // the row empty.
                                CacheManager.clearAllCache(SetActivity.this);
                                String totalCacheSize = "";
                                try {
                                    totalCacheSize = CacheManager.getTotalCacheSize(SetActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                elClearCache.setContent("" + totalCacheSize);
                            }
                        })
                        .show();

                break;
            case R.id.el_check_update:
                // Hands the update check to CheckVersion, with this activity as the context.
                CheckVersion.update(this, true);
                break;
            case R.id.tv_loginout:
                new QMUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("确定退出账户登录？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The "tag_logout" event goes out before the HXUtils logout
                                // starts, so subscribers learn of the logout without waiting for
                                // its callback.
                                RxBus.get().post("tag_logout", new Intent().putExtra("logout", true));
                                // Success and error take the same path, so a failed HXUtils logout
                                // still clears the local account. Both are moved to the main
                                // thread before they touch activities.
                                HXUtils.logout(
                                        new EMCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                                    AccountHelper.logout(SetActivity.this);
                                                    // finishAffinity removes this activity and those
                                                    // below it in the task before LoginActivity starts,
                                                    // so going back from login cannot return to these
                                                    // screens.
                                                    finishAffinity();
                                                    startActivity(new Intent(SetActivity.this, LoginActivity.class));
                                                });
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                                    AccountHelper.logout(SetActivity.this);
                                                    finishAffinity();
                                                    startActivity(new Intent(SetActivity.this, LoginActivity.class));
                                                });
                                            }

                                            @Override
                                            public void onProgress(int i, String s) {

                                            }
                                        });

                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

}
