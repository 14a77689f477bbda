/*
 * Binds the six views of AwarsActivity to its fields by resource id, and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws an
 * exception naming the field when a view is missing or has another type, so the layout must
 * contain all six ids. unbind nulls the fields and may run only once: a second call throws
 * IllegalStateException.
 */
package com.velvitor.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.velvitor.app.R;
import com.nevermore.oceans.widget.BottomTabLayout;
import com.nevermore.oceans.widget.BottomTabView;

public class AwarsActivity_ViewBinding implements Unbinder {
  private AwarsActivity target;

  @UiThread
  public AwarsActivity_ViewBinding(AwarsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwarsActivity_ViewBinding(AwarsActivity target, View source) {
    this.target = target;

    target.mNoscrollviewpager = Utils.findRequiredViewAsType(source, R.id.scrollviewpager, "field 'mNoscrollviewpager'", NoScrollViewPager.class);
    target.btvInterconnection = Utils.findRequiredViewAsType(source, R.id.btv_interconnection, "field 'btvInterconnection'", BottomTabView.class);
    target.btvLive = Utils.findRequiredViewAsType(source, R.id.btv_live, "field 'btvLive'", BottomTabView.class);
    target.btvShopping = Utils.findRequiredViewAsType(source, R.id.btv_shopping, "field 'btvShopping'", BottomTabView.class);
    target.btvPerson = Utils.findRequiredViewAsType(source, R.id.btv_person, "field 'btvPerson'", BottomTabView.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", BottomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwarsActivity target = this.target;
    // Because target is cleared right after this check, any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoscrollviewpager = null;
    target.btvInterconnection = null;
    target.btvLive = null;
    target.btvShopping = null;
    target.btvPerson = null;
    target.mBottomTabLayout = null;
  }
}
