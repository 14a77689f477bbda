/*
 * Binds LuBoDetialsActivity's top_bar view to its topBar field when constructed, and clears that
 * field on unbind.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.widget.LiveTopBar;

public class LuBoDetialsActivity_ViewBinding implements Unbinder {
  private LuBoDetialsActivity target;

  @UiThread
  public LuBoDetialsActivity_ViewBinding(LuBoDetialsActivity target) {
    // With no explicit source view, lookups run under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuBoDetialsActivity_ViewBinding(LuBoDetialsActivity target, View source) {
    this.target = target;

    // Throws if top_bar is missing or is not a LiveTopBar, so a layout mismatch fails here rather
    // than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LiveTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuBoDetialsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
