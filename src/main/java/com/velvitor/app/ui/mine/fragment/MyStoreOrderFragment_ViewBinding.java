/*
 * Fills five view fields of the store-order fragment from a root view the caller passes in, and
 * releases them in unbind. The fields are the recycler view, the swipe-refresh layout, tv_del,
 * ll_del and the select_all image. All lookups happen in one pass in the constructor, and unbind
 * nulls the same five fields and refuses to run twice.
 */
package com.velvitor.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class MyStoreOrderFragment_ViewBinding implements Unbinder {
  private MyStoreOrderFragment target;

  @UiThread
  public MyStoreOrderFragment_ViewBinding(MyStoreOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // so a layout missing any of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvDel = null;
    target.llDel = null;
    target.selectAll = null;
  }
}
