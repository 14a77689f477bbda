/*
 * Binds MusicAndAdvActivity's indicator, back button and pager into its fields, and nulls all
 * three on unbind.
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

public class MusicAndAdvActivity_ViewBinding implements Unbinder {
  private MusicAndAdvActivity target;

  @UiThread
  public MusicAndAdvActivity_ViewBinding(MusicAndAdvActivity target) {
    // With no explicit source view, lookups run under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicAndAdvActivity_ViewBinding(MusicAndAdvActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has a different type, and the
    // message names the field.
    target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicator.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAndAdvActivity target = this.target;
    // The null check lets unbind run only once. A second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tanlayout = null;
    target.ivBack = null;
    target.viewpagerOrder = null;
  }
}
