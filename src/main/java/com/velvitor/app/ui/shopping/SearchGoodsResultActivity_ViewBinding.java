/*
 * Binds the search-results activity's search button, back button, swipe-refresh layout, two
 * recycler views and the ll_v1 container from its window. Both buttons send their clicks to the
 * activity's onClick. Their views are kept in fields so that unbind can detach the listeners after
 * nulling the six target fields.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class SearchGoodsResultActivity_ViewBinding implements Unbinder {
  private SearchGoodsResultActivity target;

  /**
   * Holds tv_search and, in the next field, iv_back for listener removal; both are non-null when
   * unbind runs, because a failed lookup throws before the constructor finishes.
   */
  private View view2131690023;

  private View view2131689934;

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(SearchGoodsResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(final SearchGoodsResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_search throws an IllegalStateException built from this description string,
    // naming both the field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Two separate recycler views are bound; swapping their ids in the layout would not fail here,
    // since both are RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewGoods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewGoods = null;
    target.llV1 = null;

    // The order of removal does not matter; what matters is that each listener, which holds a
    // reference to the activity, is removed.
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
  }
}
