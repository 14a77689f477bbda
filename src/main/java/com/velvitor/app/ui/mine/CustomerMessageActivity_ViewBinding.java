/*
 * Binds CustomerMessageActivity's topBar field to the top bar view in its layout and clears the
 * field again on unbind, through ButterKnife's internal helpers.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;

/**
 * Provides direct field references to each vewi injected into a target object.
 */
public class CustomerMessageActivity_ViewBinding implements Unbinder {
  private CustomerMessageActivity target;

  @UiThread
  public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target) {
    // With no view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMessageActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
