/*
 * Edits a contact's alias. The current alias comes prefilled from the launching intent. The save
 * button or the keyboard's done action posts the friend id and alias, and on success the new alias
 * goes to ContactsDetailActivity observers before the screen closes. Pending requests are
 * cancelled on destroy.
 */
package com.velvitor.app.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.DataCallback;
import com.velvitor.app.constants.UrlConfig;
import com.velvitor.app.utils.MyHttpUtil;
import com.velvitor.app.utils.Params;
import com.nevermore.oceans.ob.SuperObservableManager;

public class AliasActivity extends BaseActivity {
    @BindView(R.id.edit_alias)
    EditText editAlias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alias);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        String alias = getIntent().getStringExtra("alias");
        if (!TextUtils.isEmpty(alias)) {
            editAlias.setText(alias);
            // Places the cursor after the last character, e.g. an alias of length 5 gives
            // selection (5, 5), so typing appends.
            editAlias.setSelection(alias.length(), alias.length());
        }

        editAlias.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Done on the keyboard takes the same path as the save button; returning true consumes
            // the action so default handling does not also run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAlias();
                handled = true;
            }
            return handled;
        });
    }

    @OnClick({R.id.image_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                saveAlias();
                break;
        }
    }

    private void saveAlias() {
        String alias = editAlias.getText().toString();
        // Rejects empty and whitespace-only input such as "   " with a prompt and sends nothing.
        if (TextUtils.isEmpty(alias) || alias.trim().length() == 0) {
            toast("请输入备注");
            return;
        }

        // The friend id comes from the "userid" long extra, 0 when absent, turned into text by
        // concatenation, e.g. 42 becomes "42".
        Params params = Params.newParams()
                .put("friendid", "" + getIntent().getLongExtra("userid", 0))
                .put("remind", alias);
        MyHttpUtil.getInstance(this)
                .setUrl(UrlConfig.URL_SET_ALIAS)
                .setParams(params)
                .requestSimple(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Observers under ContactsDetailActivity get setAlias with the saved text
                        // before this screen leaves.
                        SuperObservableManager.notify(ContactsDetailActivity.class, obj -> obj.setAlias(alias));
                        onBackPressed();
                    }

                    @Override
                    public void onFiled(int errorCode, String msg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyHttpUtil.cancelCall(getClass().getName());
    }
}
