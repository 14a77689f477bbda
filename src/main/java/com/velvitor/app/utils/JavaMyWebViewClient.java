/*
 * A WebViewClient that keeps link navigation inside the same WebView. After each page load, it
 * runs a script that limits every image to the view width and scales its height.
 */
package com.velvitor.app.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示服务器图文（系统文本、商品详情）的 WebViewClient：链接在本页面打开，页面加载完后图片按屏宽缩放。
 */
public class JavaMyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the client handled the URL. Loading it here keeps it in
        // this view instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The injected javascript: URL runs only with JavaScript on, so it is enabled just before
        // the call.
        view.getSettings().setJavaScriptEnabled(true);
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()");
    }
}
