/*
 * Binds a GoodsManagerStoreActivity's list, refresh layout, top bar, background and delete row,
 * and sends clicks on the delete text and the select-all image to the activity's onClick. Both
 * listeners call the same method, so onClick has to branch on the view it receives. Unbind nulls
 * the seven fields, then uses the two kept view references to remove the listeners.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class GoodsManagerStoreActivity_ViewBinding implements Unbinder {
  private GoodsManagerStoreActivity target;

  /**
   * Kept so unbind can clear tv_del's listener after target.tvDel is already null.
   */
  private View view2131689963;

  /**
   * Kept for the same reason for select_all.
   */
  private View view2131689962;

  @UiThread
  public GoodsManagerStoreActivity_ViewBinding(GoodsManagerStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerStoreActivity_ViewBinding(final GoodsManagerStoreActivity target, View source) {
    this.target = target;

    View view;
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // The quoted text names both the field and the method, so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131689963 = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks
    // after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    // castView rejects with IllegalStateException a select_all view that is not an ImageView.
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", ImageView.class);
    view2131689962 = view;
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
    GoodsManagerStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackground = null;
    target.topBar = null;
    target.tvDel = null;
    target.llDel = null;
    target.selectAll = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners keeps clicks after unbind from reaching onClick on an activity whose
    // fields are now null.
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
  }
}
