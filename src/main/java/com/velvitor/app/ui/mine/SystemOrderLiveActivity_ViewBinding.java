/*
 * Looks up a RecyclerView, a SwipeRefreshLayout and a TopBar of SystemOrderLiveActivity by id into
 * the activity's fields and clears them on unbind. No listeners are attached, so the binding keeps
 * only the activity reference.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class SystemOrderLiveActivity_ViewBinding implements Unbinder {
  private SystemOrderLiveActivity target;

  @UiThread
  public SystemOrderLiveActivity_ViewBinding(SystemOrderLiveActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemOrderLiveActivity_ViewBinding(SystemOrderLiveActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if mRecyclerView's id is missing or the view
    // is not a RecyclerView. The next two lookups behave the same way.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemOrderLiveActivity target = this.target;
    // Unbind may run once. After it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.topBar = null;
  }
}
