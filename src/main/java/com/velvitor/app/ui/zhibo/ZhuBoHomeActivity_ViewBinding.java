/*
 * Binds thirteen views of ZhuBoHomeActivity into its fields and wires five more clickable views,
 * iv_back, ll_now_zhibo, cl_guanzhu, cl_fensi and cs_guanzhu, to the activity's onClick(View). The
 * clickable ones have no activity field; each is held only in one of this binding's view… fields,
 * so unbind can remove its listener after the thirteen fields are nulled. Construction needs the
 * layout already set, and unbind works once.
 */
package com.velvitor.app.ui.zhibo;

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

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;

public class ZhuBoHomeActivity_ViewBinding implements Unbinder {
  private ZhuBoHomeActivity target;

  /**
   * Holds iv_back for unbind; the four fields after it hold ll_now_zhibo, cl_guanzhu, cl_fensi and
   * cs_guanzhu, in that order.
   */
  private View view2131689934;

  private View view2131690129;

  private View view2131690123;

  private View view2131690125;

  private View view2131690127;

  @UiThread
  public ZhuBoHomeActivity_ViewBinding(ZhuBoHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuBoHomeActivity_ViewBinding(final ZhuBoHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ivImg is looked up as RoundImageView, so the view under iv_img must be of that class or a
    // subclass, or the lookup throws.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvFensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    target.tvIsGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_is_guanzhu, "field 'tvIsGuanzhu'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.tv_zhubo_status = Utils.findRequiredViewAsType(source, R.id.tv_zhubo_status, "field 'tv_zhubo_status'", TextView.class);
    target.llGerenxinxi = Utils.findRequiredViewAsType(source, R.id.ll_gerenxinxi, "field 'llGerenxinxi'", LinearLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    // Only the handler is named in the description because the activity keeps no field for this
    // view; the lookup still throws if iv_back is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131689934 = view;
    // All five listeners call the same onClick, so that method must branch on the clicked view's
    // id to tell, for example, cl_guanzhu from cs_guanzhu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_now_zhibo, "method 'onClick'");
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guanzhu, "method 'onClick'");
    view2131690123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fensi, "method 'onClick'");
    view2131690125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cs_guanzhu is a separate id from cl_guanzhu above; both must exist in the layout, since each
    // lookup here is required.
    view = Utils.findRequiredView(source, R.id.cs_guanzhu, "method 'onClick'");
    view2131690127 = view;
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
    ZhuBoHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so a second unbind throws at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivImg = null;
    target.tv_name = null;
    target.ivSex = null;
    target.tv_content = null;
    target.tvGuanzhu = null;
    target.tvFensi = null;
    target.tvIsGuanzhu = null;
    target.iv_background = null;
    target.tv_zhubo_status = null;
    target.llGerenxinxi = null;
    target.rl1 = null;

    // The listeners capture target, so clearing them is what stops the five views from keeping the
    // activity reachable after unbind.
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690123.setOnClickListener(null);
    view2131690123 = null;
    view2131690125.setOnClickListener(null);
    view2131690125 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
  }
}
