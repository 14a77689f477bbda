/*
 * Base presenter that follows its activity's lifecycle. The constructor registers it as an
 * observer, and each lifecycle event records a matching Lifecycle.State. On destroy it
 * unregisters, asks MyHttpUtil to cancel calls for the activity's class name and drops the
 * activity. bindLifecycle lets subclasses end Rx streams once the recorded state shows
 * destruction.
 */
package com.velvitor.app.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;

import com.velvitor.app.utils.MyHttpUtil;

import io.reactivex.ObservableTransformer;

public abstract class BasePresenter implements LifecycleObserver {


    protected FragmentActivity activity;

    public BasePresenter(FragmentActivity activity) {
        this.activity = activity;
        // addObserver replays lifecycle events up to the activity's current state, so state
        // catches up even when the presenter is built after the activity was created.
        activity.getLifecycle().addObserver(this);
    }

    private Lifecycle.State state;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        state = Lifecycle.State.CREATED;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        state = Lifecycle.State.STARTED;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        state = Lifecycle.State.RESUMED;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        state = Lifecycle.State.STARTED;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        state = Lifecycle.State.CREATED;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        state = Lifecycle.State.DESTROYED;
        // The null check keeps a second destroy event from calling into an activity that is
        // already released.
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
            MyHttpUtil.cancelCall(activity.getClass().getName());
            activity = null;
        }
    }

    protected <T> ObservableTransformer<T, T> bindLifecycle() {
        // The predicate is checked for each item; takeUntil still delivers the item that made it
        // true and then completes, so one item arriving after destroy passes through before the
        // stream ends.
        return upstream -> upstream.takeUntil((T item) -> isDestoryed());
    }

    protected boolean isDestoryed() {
        // Lifecycle.State orders DESTROYED below INITIALIZED below CREATED, and only DESTROYED is
        // ever assigned below CREATED here, so this turns true only after ON_DESTROY.
        return state.compareTo(Lifecycle.State.CREATED) < 0;
    }
}
