package com.velvitor.app.presenter;

/**
 * 契约里 View 的公共部分：presenter 建好后调用 view.setPresenter(this) 把自己交给界面。
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
