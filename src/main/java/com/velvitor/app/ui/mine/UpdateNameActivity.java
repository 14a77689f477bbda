/*
 * Edits one profile text field chosen by the type extra: 1 means the nickname, and any other value
 * means the signature, each prefilled from the name extra. The top bar's save button posts the
 * trimmed value to the user-info endpoint under userNick or charactersing. On success the value is
 * stored through AccountHelper and the screen closes. Only the nickname refuses an empty value,
 * and only the signature shows a live character count.
 */
package com.velvitor.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.AccountHelper;
import com.nevermore.oceans.widget.TopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;

public class UpdateNameActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_geqian)
    RelativeLayout rlGeqian;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_textCount)
    TextView tvTextCount;
    private int type;
    private String content;
    private UrlModel urlModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        urlModel = new UrlModel(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the signature branch, as does any value other than
        // 1.
        type = intent.getIntExtra("type", 0);
        content = intent.getStringExtra("name");
        topBar.setRightText("保存");
        if (type == 1) {
            topBar.setCenterText("昵称");
            initName();

        } else {
            topBar.setCenterText("个性签名");
            initGeQian();
        }
    }

    private void initName() {
        llName.setVisibility(View.VISIBLE);
        etName.setText(content);
        // Places the cursor after the prefilled text.
        etName.setSelection(etName.getText().length());
        topBar.getTvRight().setOnClickListener(v -> {
            // Trimming happens before the empty check, so a nickname made only of spaces is
            // refused.
            String userNick = etName.getText().toString().trim();
            if (TextUtils.isEmpty(userNick)) {
                toast("请填写昵称");
            } else {
                saveInfo(userNick, 1);
            }
        });
    }

    private void initGeQian() {
        rlGeqian.setVisibility(View.VISIBLE);
        etContent.setText(content);
        // The count starts from the prefilled text and afterTextChanged keeps it current. It
        // counts untrimmed characters, while save sends the trimmed text.
        tvTextCount.setText("" + etContent.getText().length());
        etContent.setSelection(etContent.getText().length());
        topBar.getTvRight().setOnClickListener(v -> {
            String charactersing = etContent.getText().toString().trim();
            // No empty check here, so an empty signature is posted.
            saveInfo(charactersing,2);
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tvTextCount.setText("" + number);
            }
        });
    }

    /**
     * The type parameter shadows the field, and both callers pass the matching value. The loading
     * dialog shows before the post and is dismissed on either outcome. Local storage is updated
     * only after success, and on failure the screen stays open with no message.
     */
    private void saveInfo(final String value, final int type) {
        HashMap<String, String> maps1 = new HashMap<String, String>();
        maps1.put("token", getToken());
        if (type == 1) {
            maps1.put("userNick", value);
        } else {
            maps1.put("charactersing", value);
        }
        QMUITipDialog loading = AccountHelper.loading(this);
        urlModel.asyncPost(maps1, UrlConfig.USER_CHANGE_USERINFO, NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
            @Override
            public void onSuccess(NoHaveDataBean registerBean) {
                loading.dismiss();
                if (type == 1) {
                    AccountHelper.setUserNickName(UpdateNameActivity.this, value);
                } else {
                    AccountHelper.setGeQian(UpdateNameActivity.this, value);
                }
                finish();
            }

            @Override
            public void onFiled(int status, String message) {
                loading.dismiss();
            }
        });
    }
}
