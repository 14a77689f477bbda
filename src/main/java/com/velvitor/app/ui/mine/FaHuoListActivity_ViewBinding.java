/*
 * Binds a FaHuoListActivity's recycler view, finish image and search field from a source view, and
 * clears the three fields on unbind; no click listener is attached here.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class FaHuoListActivity_ViewBinding implements Unbinder {
  private FaHuoListActivity target;

  @UiThread
  public FaHuoListActivity_ViewBinding(FaHuoListActivity target) {
    // Uses the window decor view as the search root, which holds the layout only after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaHuoListActivity_ViewBinding(FaHuoListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is not found under source or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaHuoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivFinish = null;
    target.etSearch = null;
  }
}
