/*
 * Centered dialog that takes a name and an account code, adds them to a parameter map supplied by
 * the caller, and posts that map to URL_TIXIAN through UrlModel. An empty field stops submission
 * and shows a toast. Otherwise the dialog closes as soon as the request is sent, so the only
 * feedback the user can see is a failure message from the callback.
 */
package com.velvitor.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handongkeji.impactlib.dialog.XDialog;
import com.velvitor.app.R;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.ToastUtil;

import java.util.HashMap;

public class TiXianDialog extends XDialog {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_ti_xian)
    TextView tvTiXian;
    private Context context;
    private Unbinder unbinder;
    private HashMap<String, String> params;

    public TiXianDialog(Context context, HashMap<String, String> params) {
        super(context, R.layout.dialog_tixian);
        unbinder = ButterKnife.bind(this);
        this.context = context;
        // Keeps the caller's map by reference; on submit, the name and code keys are written into
        // that same map.
        this.params = params;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.AnimBottom);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        tvTiXian.setOnClickListener(v -> toTiXian());

        ibClose.setOnClickListener(v -> dismiss());
    }

    private void toTiXian() {
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both fields are trimmed first, so input of only whitespace counts as empty. Name is
        // checked before code, so at most one toast appears per tap.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast("请输入名称");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showLongToast("请输入账号");
        } else {
            // context must be an Activity for this cast to succeed.
            UrlModel urlModel = new UrlModel((Activity) context);
            params.put("name", name);
            params.put("code", code);
            urlModel.asyncPost(params, UrlConfig.URL_TIXIAN, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                @Override
                public void onSuccess(NoHaveDataBean noHaveDataBean) {

                }

                @Override
                public void onFiled(int code, String msg) {
                    ToastUtil.showLongToast(msg);
                }
            });
            // Dismissal does not wait for the response, and a successful response has no visible
            // effect here.
            dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinds after closing, so the bound views must not be used once dismiss has run.
        unbinder.unbind();
    }
}
