/*
 * Binds ZhiBoSearchActivity's back control, search input, list, swipe-refresh container and search
 * text, and sends clicks on iv_back and tv_search to the activity's onViewClicked(View), not
 * onClick. Both clickable views are also kept in this binding's fields, so unbind can clear their
 * listeners once the activity's fields are nulled. Calling unbind twice throws.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class ZhiBoSearchActivity_ViewBinding implements Unbinder {
  private ZhiBoSearchActivity target;

  private View view2131689934;

  private View view2131690023;

  @UiThread
  public ZhiBoSearchActivity_ViewBinding(ZhiBoSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBoSearchActivity_ViewBinding(final ZhiBoSearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the handler; it only serves the error raised when
    // iv_back is missing or has the wrong class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_search must be an EditText here, which is stricter than the search screen that reads the
    // same id as a TextView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_search is bound after the list views; the lookup order does not matter, since each call
    // searches the whole source view on its own.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvSearch = null;

    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
  }
}
