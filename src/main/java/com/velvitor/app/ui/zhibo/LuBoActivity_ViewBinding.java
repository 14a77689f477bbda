/*
 * Binds LuBoActivity's back control, search text, indicator strip and pager into its fields, and
 * sends clicks on iv_back and tv_search to the activity's onClick(View). The two clickable views
 * are also kept in this binding's view… fields, so unbind can detach their listeners after
 * clearing the activity's fields. unbind may run only once.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.nevermore.oceans.widget.XIndicators;
import com.velvitor.app.R;

public class LuBoActivity_ViewBinding implements Unbinder {
  private LuBoActivity target;

  private View view2131689934;

  private View view2131690023;

  @UiThread
  public LuBoActivity_ViewBinding(LuBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuBoActivity_ViewBinding(final LuBoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // iv_back is cast to RelativeLayout, not ImageView, so the layout must declare a
    // RelativeLayout, or a subclass of it, under that id, or castView throws.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    // Both listeners call the same onClick, which must branch on the view's id; the captured final
    // target is why unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicators.class);
    target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuBoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.tanlayout = null;
    target.viewpagerOrder = null;

    // After this, a click on either view does nothing, and the views no longer point at the
    // activity.
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
  }
}
