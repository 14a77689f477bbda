/*
 * Shows a bottom-docked gift panel with a paged set of gifts and indicator dots, a quantity field,
 * the user's balance, and buttons to recharge or send. Choosing a gift stores it in clickBean.
 * submit checks the quantity and the selection, multiplies the gift price by the quantity, and
 * opens ChongzhiActivity with the total, balance, count, gift id and paramsType as extras.
 * getMyMoney reloads the balance from the server; when Sys.isPay is set, it first reports the
 * chosen gift to the listener and clears the flag. initViewPager fills the pager and resets the
 * selection.
 */
package com.velvitor.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handongkeji.impactlib.dialog.XDialog;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.MyMoneyBean;
import com.velvitor.app.bean.PresentBean;
import com.velvitor.app.constants.Sys;
import com.velvitor.app.ui.mine.MyWalletChargeCashActivity;
import com.velvitor.app.ui.zhibo.ChongzhiActivity;
import com.velvitor.app.utils.MoneyUtil;
import com.velvitor.app.utils.ParamMap;
import com.velvitor.app.utils.ToastUtil;
import com.velvitor.app.widget.PresentPagerView;
import com.hyphenate.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class LiwuDialog extends XDialog {
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.btn_zengsong)
    Button btnZengsong;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.present_pager)
    PresentPagerView present_pager;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    /**
     * Set by setListener; only getMyMoney calls it.
     */
    private OnclickListener listener;
    private String liveMoney="0";
    /**
     * Field initializers run after the XDialog constructor returns and before the constructor
     * body, so the views are bound from the decor view before initView uses them.
     */
    private Unbinder unbinder = ButterKnife.bind(this);
    /**
     * Raw balance from the last successful fetch; it is 0 until then and is passed to
     * ChongzhiActivity on submit.
     */
    private double useraccount;
    private String paramsType;
    private Context context;
    /**
     * The gift last tapped in the pager, or null when none has been chosen since the last
     * initViewPager.
     */
    private PresentBean clickBean;


    public LiwuDialog(Context context) {
        super(context, R.layout.dialog_liwu);

        this.context = context;

        // The window's attribute object is edited in place to dock the dialog full width at the
        // bottom, with the AnimBottom animation.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.AnimBottom);
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initView();
        // At construction the listener and clickBean are still null, so a set Sys.isPay flag is
        // only cleared here, without a callback.
        getMyMoney();
    }



    public void initViewPager(List<PresentBean> presentBeans, String paramsType) {
        // Cleared so a gift from the previous list cannot be sent after the new one is shown.
        clickBean = null;
        this.paramsType = paramsType;
        present_pager.init(presentBeans);
    }

    private void initView() {
        present_pager.setListener(new PresentPagerView.PresentItemClickListen() {
            @Override
            public void presentItemClickListen(PresentBean item) {
                clickBean = item;
            }

            @Override
            public void presentPagerChange(int position) {
                // Marks only the dot for the current page as selected.
                int indicatorCount = ll_indicator.getChildCount();
                for (int i = 0; i < indicatorCount; i++) {
                    if(i == position){
                        ll_indicator.getChildAt(i).setSelected(true);
                    }else{
                        ll_indicator.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void initIndicatorView(int listSize) {
                // Old dots are removed first, so re-initializing the pager does not stack
                // indicators. Each dot is 6dp square with 10px side margins, and the first one
                // starts selected.
                ll_indicator.removeAllViews();
                int iv_width = DensityUtil.dip2px(context, 6);
                for (int i = 0; i < listSize; i++) {
                    ImageView iv = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv_width, iv_width);
                    params.setMargins(10, 0, 10, 0);
                    iv.setImageResource(R.drawable.select_present_indicator);
                    if (i == 0){
                        iv.setSelected(true);
                    }
                    ll_indicator.addView(iv, params);
                }

            }
        });

        et_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action submits; returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    submit();
                }
                return false;
            }
        });
        // Places the cursor after any preset quantity.
        et_num.setSelection(et_num.getText().length());


        tvChongzhi.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyWalletChargeCashActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        });
        btnZengsong.setOnClickListener(v -> submit());

    }

    private void submit() {


        // An empty field returns silently. A zero quantity is rejected before the missing-gift
        // check runs.
        String nun = et_num.getText().toString().trim();
        if (!TextUtils.isEmpty(nun)){
            int giftnum = Integer.parseInt(nun);
            if(giftnum == 0) {
                ToastUtil.showShortToast("请输入礼物的数量");
                return;
            }
            if(clickBean == null){
                ToastUtil.showShortToast("请选择要赠送的礼物");
                return;
            }
            String price = clickBean.getGiftprice();
            // The price string is parsed as a double and scaled by the count; for example, a price
            // of "5.5" with quantity 3 gives 16.5.
            double inputTotalMoney = Double.valueOf(price) * giftnum;
            // The count is stored on the chosen bean, which getMyMoney later hands to the
            // listener.
            clickBean.setGiftNum(giftnum);
            Intent intent = new Intent(context, ChongzhiActivity.class);
            intent.putExtra("inputTotalMoney", inputTotalMoney);
            intent.putExtra("useraccount", useraccount);
            intent.putExtra("giftnum", giftnum);
            intent.putExtra("giftid", clickBean.getGiftid());
            intent.putExtra("paramsType", paramsType);

            context.startActivity(intent);
        }
    }


    /**
     * Releases the view bindings; the binding class throws on a second call.
     */
    public void onDestory() {
        unbinder.unbind();
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    //获取我的余额
    public void getMyMoney() {
        // After a payment flagged by Sys.isPay, the selected gift is reported once. The flag is
        // then flipped back to false, so a later call does not report again.
        if (Sys.isPay){
            if(listener != null){
                if(clickBean != null){
                    listener.resultPic(clickBean);
                }
            }
            Sys.isPay = !Sys.isPay;
        }

        Map<String, String> map = new ParamMap().put("token", MyApp.getInstance().getToken()).generate();
        Api.getDataService().getMyMoney(map)
                .compose(BaseLife.getObservableScheduler())
                .subscribe(new BaseObserver<BaseBean<MyMoneyBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyMoneyBean> myMoneyBeanBaseBean) {
                        // Only status 1 updates the balance; other statuses and errors leave the
                        // previous value and text unchanged.
                        if (myMoneyBeanBaseBean.getStatus() == 1) {
                            MyMoneyBean data = myMoneyBeanBaseBean.getData();

                            useraccount = data.getUseraccount();
                            liveMoney = MoneyUtil.getLiveMoney(useraccount);

                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append("剩余").append(liveMoney).append("元");
                            // The view may already have been cleared by onDestory when the reply
                            // arrives.
                            if(tvJinbi != null){
                                tvJinbi.setText(stringBuffer.toString());
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }


    public interface OnclickListener {
        void resultPic(PresentBean bean);
    }
}
