package com.velvitor.app.utils;

/**
 * 商品详情网页用的 WebViewClient（与 JavaMyWebViewClient 相同）
 */
public class JavaScriptInterfaces {

    public static class MyWebViewClient extends JavaMyWebViewClient {
    }
}
