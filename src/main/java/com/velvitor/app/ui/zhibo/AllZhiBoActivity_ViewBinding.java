/*
 * Binds AllZhiBoActivity's swipe-refresh container and list view into its fields when constructed,
 * and sets them back to null in unbind. It attaches no click listeners. The constructor must run
 * after the activity's layout is set, and unbind may run only once per instance.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class AllZhiBoActivity_ViewBinding implements Unbinder {
  private AllZhiBoActivity target;

  @UiThread
  public AllZhiBoActivity_ViewBinding(AllZhiBoActivity target) {
    // Searches the window's decor view, so every view in the activity's content can be reached;
    // before setContentView the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllZhiBoActivity_ViewBinding(AllZhiBoActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllZhiBoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
