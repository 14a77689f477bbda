/*
 * Butter Knife binder for SayAndListenActivity. The constructor looks up the three views by id in
 * the given root, which is the window's decor view by default, and assigns them to the activity's
 * fields. unbind clears those fields and the stored target, so it can succeed only once.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.nevermore.oceans.widget.XIndicator;

public class SayAndListenActivity_ViewBinding implements Unbinder {
    private SayAndListenActivity target;

    @UiThread
    public SayAndListenActivity_ViewBinding(SayAndListenActivity target) {
        // Without an explicit root, lookups search the whole window, so setContentView must have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SayAndListenActivity_ViewBinding(SayAndListenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, and its
        // message names the quoted field.
        target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicator.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
        target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SayAndListenActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tanlayout = null;
        target.ivBack = null;
        target.viewpagerOrder = null;
    }
}
