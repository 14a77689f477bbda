/*
 * Binds MaiXuFragment's two lists, swipe-refresh container, two text views and bottom bar from the
 * given source view, and sends clicks on tv_qiangmai to the fragment's onClick(View). The source
 * must be the fragment's inflated layout, since no constructor here searches a window. unbind
 * nulls the fields, detaches the listener, and may run only once.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class MaiXuFragment_ViewBinding implements Unbinder {
  private MaiXuFragment target;

  /**
   * Holds tv_qiangmai so unbind can still detach the listener after the fragment's tvQiangmai
   * field is nulled.
   */
  private View view2131690240;

  @UiThread
  public MaiXuFragment_ViewBinding(final MaiXuFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_reviewed = Utils.findRequiredViewAsType(source, R.id.tv_reviewed, "field 'tv_reviewed'", TextView.class);
    // Fetched once as a View, then cast to TextView for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.tv_qiangmai, "field 'tvQiangmai' and method 'onClick'");
    target.tvQiangmai = Utils.castView(view, R.id.tv_qiangmai, "field 'tvQiangmai'", TextView.class);
    view2131690240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.recyclerReviewed = Utils.findRequiredViewAsType(source, R.id.recyclerReviewed, "field 'recyclerReviewed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaiXuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_reviewed = null;
    target.tvQiangmai = null;
    target.ll_bottom = null;
    target.recyclerReviewed = null;

    // The listener holds the fragment through the captured target, so removing it stops the view
    // from keeping the fragment reachable.
    view2131690240.setOnClickListener(null);
    view2131690240 = null;
  }
}
