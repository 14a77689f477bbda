/*
 * Binds the goods list activity's views from its window and wires three of them to the activity's
 * single onClick: the iv_shaixuan image, the ll_v2 scroll view and the back button. Each clickable
 * view is saved in its own field so that unbind can later remove the same listener it added.
 * Unbind runs once: it clears the target reference first, nulls all eight view fields, then
 * detaches the three listeners.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  /**
   * Holds the iv_shaixuan view so unbind can detach its listener; the next two fields do the same
   * for ll_v2 and iv_back.
   */
  private View view2131689951;

  private View view2131689930;

  private View view2131689934;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Clickable views are first fetched as a plain View, so the same reference can be cast into
    // the field, stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "field 'ivShaixuan' and method 'onClick'");
    target.ivShaixuan = Utils.castView(view, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewGoods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_v2, "field 'llV2' and method 'onClick'");
    // The cast throws if ll_v2 in the layout is not a NestedScrollView.
    target.llV2 = Utils.castView(view, R.id.ll_v2, "field 'llV2'", NestedScrollView.class);
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    // All three listeners forward to the same onClick, which must tell them apart by the view it
    // receives.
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
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivShaixuan = null;
    target.mRecyclerViewGoods = null;
    target.llV1 = null;
    target.llV2 = null;
    target.ivBack = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;

    // Each listener captured the activity, so leaving it attached would keep the activity
    // reachable from the views after unbind.
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
  }
}
