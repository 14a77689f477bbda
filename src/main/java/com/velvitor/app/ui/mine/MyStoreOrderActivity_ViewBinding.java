/*
 * ButterKnife binder that fills the activity's three view fields from a view tree and clears them
 * again in unbind. By default the tree is the window's decor view.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;
import com.nevermore.oceans.widget.XIndicators;

public class MyStoreOrderActivity_ViewBinding implements Unbinder {
  private MyStoreOrderActivity target;

  @UiThread
  public MyStoreOrderActivity_ViewBinding(MyStoreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreOrderActivity_ViewBinding(MyStoreOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the tree or the view is not of the
    // given class, so the layout must supply all three.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicators.class);
    target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreOrderActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tanlayout = null;
    target.viewpagerOrder = null;
  }
}
