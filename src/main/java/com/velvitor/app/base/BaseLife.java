/*
 * Supplies two Rx transformers that are composed into request chains. The instance one is tied to
 * this presenter's lifecycle subject; the static one sets the threads.
 */
package com.velvitor.app.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Presenter 基类：subject 接收宿主界面的生命周期（子类让界面的 subject 订阅它），
 * bindToLifecycle 在 DESTROY 或 DETACH 时结束请求。
 */
public class BaseLife {

    protected BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Because subject is a BehaviorSubject, a request subscribed after DESTROY or DETACH has
        // already arrived ends at once. All other events are skipped.
        return upstream -> upstream.takeUntil(subject.skipWhile(event -> event != LifecycleEvent.DESTROY && event != LifecycleEvent.DETACH));
    }

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> getObservableScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
