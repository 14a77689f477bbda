/*
 * Collects a courier company and a tracking number for one order and posts them as a shipment. The
 * company field is filled only by picking from FaHuoListActivity, which is started with request
 * code 109 and read back in onActivityResult; the number is typed by hand. Tapping the top bar's
 * right text checks both fields, then posts the token, order id, company name and number behind a
 * loading dialog. On success it asks MyStoreOrderFragment to refresh lists 1 and 2, flags
 * MyStoreOrderDetailsActivity to refresh, and closes.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.ui.mine.fragment.MyStoreOrderFragment;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.StringUtils;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

public class FahuoActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;

    @BindView(R.id.et_choose_wuliu)
    EnterLayout etChooseWuliu;
    @BindView(R.id.et_wuliu_num)
    EnterLayout etWuliuNum;
    private String expressname, expressid;
    /**
     * Read from the orderId extra; it is 0 when the caller passes none.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 处理视图
     */
    private void initView() {
        orderId = getIntent().getIntExtra("orderId", 0);
        // Places the cursor after any text already in the number field.
        etWuliuNum.getEtContent1().setSelection(etWuliuNum.getEtContent1().getText().length());
        etChooseWuliu.getContent1().setHint("请选择快递公司");
        etWuliuNum.getEtContent1().setHint("请输入快递单号");
        etChooseWuliu.setOnClickListener(v -> {
            Intent intent = new Intent(this, FaHuoListActivity.class);
            // The list screen answers with result code 109, which onActivityResult matches.
            startActivityForResult(intent, 109);
        });
        topBar.getTvRight().setOnClickListener(v -> {
            String wuliuName = etChooseWuliu.getContent1().getText().toString().trim();
            String wuliuNum = etWuliuNum.getEtContent1().getText().toString().trim();
            // The company is checked before the number, so with both empty only the company prompt
            // is shown.
            if (StringUtils.isEmptyString(wuliuName)) {
                toast("请选择快递公司！");
            } else if (StringUtils.isEmptyString(wuliuNum)) {
                toast("请输入订单号！");
            } else {
                UrlModel urlModel = new UrlModel(this);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", getToken());
                // Sent as text; an orderId of 42 becomes "42".
                maps.put("orderid", orderId + "");
                maps.put("expressname", wuliuName);
                maps.put("expresscode", wuliuNum);
                Class c = NoHaveDataBean.class;
                QMUITipDialog tipDialog = AccountHelper.loading(this);
                urlModel.asyncPost(maps, UrlConfig.URL_ORDER_SEND, c, new DataCallback<NoHaveDataBean>() {
                    @Override
                    public void onSuccess(NoHaveDataBean bean) {
                        tipDialog.dismiss();
                        // Refreshes the order lists and marks the details screen before finishing,
                        // so both show the shipped state when the user returns.
                        MyStoreOrderFragment.refreshOrderList(1);
                        MyStoreOrderFragment.refreshOrderList(2);
                        MyStoreOrderDetailsActivity.isRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFiled(int status, String message) {
                        // On failure only the dialog closes; the screen stays open with the
                        // entered values.
                        tipDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 109 alone, the code FaHuoListActivity sets when a row is tapped;
        // backing out of the list without a pick leaves the field unchanged.
        if (resultCode == 109) {
            expressname = data.getStringExtra("expressname");
            expressid = data.getStringExtra("expressid");
            etChooseWuliu.getContent1().setText(expressname);
        }
    }
}
