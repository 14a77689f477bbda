/*
 * Binds SearchLuBoActivity's back control, search field, search button, list and swipe-refresh
 * container, and sends clicks on iv_back and tv_go_search to the activity's onClick(View). The two
 * clickable views are also held in this binding so unbind can remove their listeners. The
 * activity's fields are nulled first, and a second unbind throws.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class SearchLuBoActivity_ViewBinding implements Unbinder {
  private SearchLuBoActivity target;

  private View view2131689934;

  private View view2131690084;

  @UiThread
  public SearchLuBoActivity_ViewBinding(SearchLuBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLuBoActivity_ViewBinding(final SearchLuBoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    // Both listeners go to one onClick, which has to tell iv_back and tv_go_search apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_search is typed here as TextView, so the activity field must accept a TextView, and an
    // EditText in the layout still passes the cast.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_search, "field 'tvGoSearch' and method 'onClick'");
    target.tvGoSearch = Utils.castView(view, R.id.tv_go_search, "field 'tvGoSearch'", TextView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLuBoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvGoSearch = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners ends the views' hold on the activity, which the anonymous listeners
    // keep through the captured target.
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
  }
}
