/*
 * Binds the single top bar of ZhuBoDetialsActivity. The constructor finds it by id as a
 * LiveAndLuboTopBar in the given root, which defaults to the window's decor view, and unbind
 * clears both the field and the stored target.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.utils.LiveAndLuboTopBar;

public class ZhuBoDetialsActivity_ViewBinding implements Unbinder {
    private ZhuBoDetialsActivity target;

    @UiThread
    public ZhuBoDetialsActivity_ViewBinding(ZhuBoDetialsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuBoDetialsActivity_ViewBinding(ZhuBoDetialsActivity target, View source) {
        this.target = target;

        // Lookup fails if the id is absent or the view is not a LiveAndLuboTopBar.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LiveAndLuboTopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuBoDetialsActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
    }
}
