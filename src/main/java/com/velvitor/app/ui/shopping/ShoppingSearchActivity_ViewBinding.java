/*
 * Binds the shopping search activity's back button, search box, search button, ll_v1 container,
 * two TagFlowLayout tag lists and img_delete from its window. Clicks on the back button, tv_search
 * and img_delete go to the activity's onViewClicked rather than to onClick. The three clickable
 * views are kept in fields, and unbind nulls the seven target fields before detaching their
 * listeners.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShoppingSearchActivity_ViewBinding implements Unbinder {
  private ShoppingSearchActivity target;

  /**
   * Each of these three fields holds a clickable view from bind time until unbind, when it is
   * cleared.
   */
  private View view2131689934;

  private View view2131690023;

  private View view2131690102;

  @UiThread
  public ShoppingSearchActivity_ViewBinding(ShoppingSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingSearchActivity_ViewBinding(final ShoppingSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names onViewClicked, so an exception for a missing iv_back reports
    // that method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity must declare onViewClicked taking a View; all three listeners call it with
        // the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_hot_search and fl_history_search are both TagFlowLayout; the cast throws if either id
    // points to another type.
    target.flHotSearch = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'flHotSearch'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistorySearch = Utils.findRequiredViewAsType(source, R.id.fl_history_search, "field 'flHistorySearch'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the check above and throws.
    this.target = null;

    target.ivBack = null;
    target.llV1 = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.flHotSearch = null;
    target.imgDelete = null;
    target.flHistorySearch = null;

    // Uses the saved view references, since the target's own fields were already nulled above.
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
  }
}
