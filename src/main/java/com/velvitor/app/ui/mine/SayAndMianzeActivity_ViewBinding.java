/*
 * ButterKnife view binding for SayAndMianzeActivity: it assigns topBar, tvTitle and mwebview by id
 * and clears them in unbind. The one-argument constructor uses the window's decor view as the
 * search root. findRequiredViewAsType fails with the field's name if a view is absent or of the
 * wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;

public class SayAndMianzeActivity_ViewBinding implements Unbinder {
    private SayAndMianzeActivity target;

    @UiThread
    public SayAndMianzeActivity_ViewBinding(SayAndMianzeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SayAndMianzeActivity_ViewBinding(SayAndMianzeActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mwebview = Utils.findRequiredViewAsType(source, R.id.mwebview, "field 'mwebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SayAndMianzeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvTitle = null;
        target.mwebview = null;
    }
}
