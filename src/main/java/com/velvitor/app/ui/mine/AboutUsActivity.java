/*
 * Shows an about page. It requests system text with textflag 2, puts its title in a TextView,
 * writes its HTML body to a cache file and loads that file in a WebView. The observer is kept so
 * onDestroy can dispose of the request, and the WebView is detached and destroyed there.
 */
package com.velvitor.app.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;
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
import com.velvitor.app.utils.JavaMyWebViewClient;
import com.nevermore.oceans.widget.TopBar;

import java.io.File;
import java.util.HashMap;

//关于我们
public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.mwebview)
    WebView mwebview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    private BaseObserver<BaseBean<GetTextBean>> baseObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // Keeps link clicks inside this WebView; onSuccess later replaces this client with
        // JavaMyWebViewClient.
        mwebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        getSysText();
    }

    private void getSysText() {
        HashMap<String, String> params = new HashMap<>();
        // textflag 2 selects which system text the server returns for this page.
        params.put("textflag", "2");
        Api.getDataService().getSysText(params).compose(BaseLife.getObservableScheduler()).subscribe(baseObserver = new BaseObserver<BaseBean<GetTextBean>>() {
            @Override
            public void onSuccess(BaseBean<GetTextBean> baseBean) {
                GetTextBean textBean = baseBean.getData();
                tvContent.setText(textBean.getTitle());
                mwebview.getSettings();
                mwebview.setWebViewClient(new JavaMyWebViewClient());
                mwebview.getSettings().setDefaultTextEncodingName("utf-8");
                // The HTML is written to text.html in the external cache and loaded as a file URL
                // rather than passed in as a string.
                File cache = new File(getExternalCacheDir(), "text.html");
                FileUtil.writeFile(cache, textBean.getText());
                mwebview.loadUrl("file://" + cache.getPath());
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops onSuccess from touching the WebView after it is destroyed.
        if (baseObserver != null)
            baseObserver.dispose();
        mwebview.clearCache(false);
        // The WebView is removed from its parent before destroy, then nulled so nothing uses it
        // afterwards.
        ViewGroup parent = (ViewGroup) mwebview.getParent();
        if (parent != null) {
            parent.removeView(mwebview);
        }
        mwebview.destroy();
        mwebview = null;
    }
}
