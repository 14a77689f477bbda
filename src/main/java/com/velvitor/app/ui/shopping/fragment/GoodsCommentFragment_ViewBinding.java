/*
 * Binds the goods comment fragment's recycler view, swipe-refresh layout and four TextViews
 * (tv_all, tv_haoping, tv_zhongping and tv_chaping) from a root view the caller supplies. Each of
 * the four TextViews forwards its clicks to the fragment's onClick. Unbind clears the reference,
 * nulls all six fields and removes the four listeners.
 */
package com.velvitor.app.ui.shopping.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class GoodsCommentFragment_ViewBinding implements Unbinder {
  private GoodsCommentFragment target;

  /**
   * One field per clickable TextView, in the order they are bound, each read only by unbind.
   */
  private View view2131690219;

  private View view2131690220;

  private View view2131690221;

  private View view2131690222;

  @UiThread
  public GoodsCommentFragment_ViewBinding(final GoodsCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The four TextViews are bound the same way: each is found as a View, cast to TextView, saved,
    // and given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131690219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping' and method 'onClick'");
    target.tvHaoping = Utils.castView(view, R.id.tv_haoping, "field 'tvHaoping'", TextView.class);
    view2131690220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhongping, "field 'tvZhongping' and method 'onClick'");
    target.tvZhongping = Utils.castView(view, R.id.tv_zhongping, "field 'tvZhongping'", TextView.class);
    view2131690221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the four; the fragment's onClick tells them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_chaping, "field 'tvChaping' and method 'onClick'");
    target.tvChaping = Utils.castView(view, R.id.tv_chaping, "field 'tvChaping'", TextView.class);
    view2131690222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvAll = null;
    target.tvHaoping = null;
    target.tvZhongping = null;
    target.tvChaping = null;

    // Each listener captured target as a final local, so it must be removed to stop the views from
    // holding the fragment after unbind.
    view2131690219.setOnClickListener(null);
    view2131690219 = null;
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    view2131690221.setOnClickListener(null);
    view2131690221 = null;
    view2131690222.setOnClickListener(null);
    view2131690222 = null;
  }
}
