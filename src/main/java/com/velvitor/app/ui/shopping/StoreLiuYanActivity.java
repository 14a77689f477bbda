/*
 * Lets the user write a message to a shop named by the "shopid" intent extra. It shows a live
 * character count and posts the trimmed text with the token to the shop message endpoint; success
 * closes the screen.
 */
package com.velvitor.app.ui.shopping;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.base.UrlModel;
import com.velvitor.app.bean.NoHaveDataBean;
import com.velvitor.app.constants.UrlConfig;

import java.util.HashMap;

public class StoreLiuYanActivity extends BaseActivity {
    @BindView(R.id.tv_btn_save)
    TextView tvBtnSave;
    @BindView(R.id.tv_textCount)
    TextView tvTextCount;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Read from the "shopid" extra; it falls back to 0 when the extra is missing and is sent as a
     * string with the message.
     */
    private int shopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_pu_liu_yan);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        shopid = getIntent().getIntExtra("shopid", 0);


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the length of the raw text after each edit, spaces included, while the saved
            // message is trimmed; e.g. "  hi  " counts 6 but sends "hi".
            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tvTextCount.setText(number + "");
            }
        });

        tvBtnSave.setOnClickListener(view -> {
            String content = etContent.getText().toString().trim();
            // Text that is empty after trimming is refused with a prompt, and no request is sent.
            if (content.equals("")) {
                toast("请输入给店家的留言");
            } else {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("token", getToken());
                maps.put("shopid", shopid+"");
                maps.put("msg",content);
                // A new UrlModel is built per tap, since this screen keeps none as a field.
                UrlModel urlModel = new UrlModel(StoreLiuYanActivity.this);
                urlModel.asyncPost(maps, UrlConfig.URL_MALL_MAG,
                        NoHaveDataBean.class, new DataCallback<NoHaveDataBean>() {
                            @Override
                            public void onSuccess(NoHaveDataBean noHaveDataBean) {
                                toast("留言成功");
                                // The screen closes only on success; on failure it stays open with
                                // the server's message so the text can be sent again.
                                finish();
                            }

                            @Override
                            public void onFiled(int status, String message) {
                                toast(message);

                            }
                        });
            }

        });
    }
}
