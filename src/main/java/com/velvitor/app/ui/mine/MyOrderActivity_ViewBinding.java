/*
 * Binds MyOrderActivity's tab indicator and order pager from the layout into its fields, and
 * clears them in unbind. Lookups start at the given source view and throw if a view is missing or
 * of the wrong type; unbind throws if called a second time.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.nevermore.oceans.widget.XIndicators;
import com.velvitor.app.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The one-argument form searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicators.class);
    target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tanlayout = null;
    target.viewpagerOrder = null;
  }
}
