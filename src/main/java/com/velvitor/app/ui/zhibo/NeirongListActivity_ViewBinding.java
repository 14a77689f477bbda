/*
 * Copies six views of NeirongListActivity into the activity's fields: a back container and its
 * image, a list, and three text views. unbind sets them back to null. No listeners are wired here,
 * so taps on rl_back or iv_back get no handler from this binding.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class NeirongListActivity_ViewBinding implements Unbinder {
  private NeirongListActivity target;

  @UiThread
  public NeirongListActivity_ViewBinding(NeirongListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeirongListActivity_ViewBinding(NeirongListActivity target, View source) {
    this.target = target;

    // rl_back and iv_back are looked up separately, as a RelativeLayout and an ImageView, so the
    // layout needs both ids, and each lookup throws if its view is missing or of another class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvGathername = Utils.findRequiredViewAsType(source, R.id.tv_gathername, "field 'tvGathername'", TextView.class);
    target.tvGatherdetail = Utils.findRequiredViewAsType(source, R.id.tv_gatherdetail, "field 'tvGatherdetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeirongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.ivBack = null;
    target.mRecyclerView = null;
    target.tvCount = null;
    target.tvGathername = null;
    target.tvGatherdetail = null;
  }
}
