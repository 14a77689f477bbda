/*
 * Binds three views from the fragment's layout to its fields when constructed, and sets them back
 * to null in unbind, following the Butter Knife pattern. Build it only after the layout exists.
 * Each binding can be unbound only once.
 */
package com.velvitor.app.ui.zhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class MusicAndAdvFragment_ViewBinding implements Unbinder {
  private MusicAndAdvFragment target;

  @UiThread
  public MusicAndAdvFragment_ViewBinding(MusicAndAdvFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the quoted field if the id is missing or
    // the view has a different class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAndAdvFragment target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
  }
}
