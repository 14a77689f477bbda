/*
 * Shows a text page supplied by the server. A type extra of 1 requests textflag 1; any other value
 * requests textflag 3. The response title goes to tvTitle, and its HTML body is written to
 * text.html in the external cache directory, which the WebView then loads by file URL. onDestroy
 * disposes the pending request and tears the WebView down.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handongkeji.utils.FileUtil;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.base.BaseLife;
import com.velvitor.app.bean.GetTextBean;
import com.nevermore.oceans.widget.TopBar;

import java.io.File;
import java.util.HashMap;

public class SayAndMianzeActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mwebview)
    WebView mwebview;

    private int type;
    private BaseObserver<BaseBean<GetTextBean>> baseObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_and_mianze);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Defaults to 0 when the extra is absent, as when RegisterActivity opens this screen.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            topBar.setCenterText("软件说明");
            getSysText(1);
        } else {
            topBar.setCenterText("隐私协议与免责条款");
            getSysText(3);
        }
        mwebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        WebSettings settings = mwebview.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    private void getSysText(int textflag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("textflag", textflag + "");
        Api.getDataService().getSysText(params)
            .compose(BaseLife.<BaseBean<GetTextBean>>getObservableScheduler())
            .subscribe(baseObserver = new BaseObserver<BaseBean<GetTextBean>>() {
                @Override
                public void onSuccess(BaseBean<GetTextBean> baseBean) {
                    GetTextBean data = baseBean.getData();
                    tvTitle.setText(data.getTitle());

                    // The UTF-8 default encoding is set before the cached file is loaded. Every
                    // response overwrites the same text.html.
                    mwebview.getSettings().setDefaultTextEncodingName("utf-8");
                    File cache = new File(getExternalCacheDir(), "text.html");
                    FileUtil.writeFile(cache, data.getText());
                    mwebview.loadUrl("file://" + cache.getPath());
                }

                @Override
                public void onError(int code, String errorMsg) {
                    toast(errorMsg);
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the observer stops a late response from touching views that have already been
        // released.
        if (baseObserver != null) {
            baseObserver.dispose();
        }

        mwebview.clearCache(false);

        // The WebView is detached from its parent before destroy, and then the field is cleared.
        ViewGroup parent = (ViewGroup) mwebview.getParent();
        if(parent != null){
            parent .removeView(mwebview);
        }

        mwebview.destroy();
        mwebview=null;
    }
}
