/*
 * Links a ZhiBoFragment to the views in its layout and sends clicks on eight of those views to the
 * fragment's onClick method. The constructor finds each id under the source view, casts the view
 * where the field needs a specific type, and stores it in the fragment. It also keeps each
 * clickable view in a private field so that unbind can remove its listener later. unbind clears
 * all eighteen fragment fields and the eight listeners, and it works once per binding.
 */
package com.velvitor.app.fragment;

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

import com.handongkeji.ui.BannerViewPager;
import com.velvitor.app.R;

public class ZhiBoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ZhiBoFragment target;

  /**
   * This field and the seven below hold the eight clickable views, so unbind can still reach them
   * after the fragment's own fields are nulled.
   */
  private View view2131690217;

  private View view2131689863;

  private View view2131690196;

  private View view2131690219;

  private View view2131690220;

  private View view2131690221;

  private View view2131690224;

  private View view2131690228;

  /**
   * Must run on the UI thread before the fragment reads any bound field; a missing id or a wrong
   * view type stops the binding partway.
   */
  @UiThread
  public ZhiBoFragment_ViewBinding(final ZhiBoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onClick'");
    // castView checks that the found view is a TextView before the field is set, rather than
    // failing later on use.
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    view2131690217 = view;
    // Every clickable view calls the same onClick, so the fragment must tell them apart by the
    // view p0 it receives. The debouncing listener drops a click that arrives before the previous
    // click has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMessage and ivCount get fields but no listener, so no view is kept for them here.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lbBanner = Utils.findRequiredViewAsType(source, R.id.lb_banner, "field 'lbBanner'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_my_guanzhu, "field 'tvMyGuanzhu' and method 'onClick'");
    target.tvMyGuanzhu = Utils.castView(view, R.id.tv_my_guanzhu, "field 'tvMyGuanzhu'", TextView.class);
    view2131690219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_zhibo, "field 'tvMyZhibo' and method 'onClick'");
    target.tvMyZhibo = Utils.castView(view, R.id.tv_my_zhibo, "field 'tvMyZhibo'", TextView.class);
    view2131690220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_lubo, "field 'tvMyLubo' and method 'onClick'");
    target.tvMyLubo = Utils.castView(view, R.id.tv_my_lubo, "field 'tvMyLubo'", TextView.class);
    view2131690221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings such as this one need no stored view, because unbind only clears the
    // fragment field.
    target.mZhiBoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mZhiBoRecyclerView, "field 'mZhiBoRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_zhibo, "field 'tvMoreZhibo' and method 'onClick'");
    target.tvMoreZhibo = Utils.castView(view, R.id.tv_more_zhibo, "field 'tvMoreZhibo'", TextView.class);
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_lubo, "field 'tvMoreLubo' and method 'onClick'");
    target.tvMoreLubo = Utils.castView(view, R.id.tv_more_lubo, "field 'tvMoreLubo'", TextView.class);
    view2131690228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLuBoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLuBoRecyclerView, "field 'mLuBoRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.ll_lubo = Utils.findRequiredViewAsType(source, R.id.ll_lubo, "field 'll_lubo'", LinearLayout.class);
    // viewLive and viewLubo stay plain View fields, so no cast or type check is done.
    target.viewLive = Utils.findRequiredView(source, R.id.view_live, "field 'viewLive'");
    target.viewLubo = Utils.findRequiredView(source, R.id.view_lubo, "field 'viewLubo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoFragment target = this.target;
    // A second unbind call, or one on a binding whose target was never set, fails here before it
    // touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call even if the steps
    // below throw.
    this.target = null;

    target.tvDingwei = null;
    target.tvSearch = null;
    target.ivMessage = null;
    target.ivCount = null;
    target.rlMessage = null;
    target.lbBanner = null;
    target.tvMyGuanzhu = null;
    target.tvMyZhibo = null;
    target.tvMyLubo = null;
    target.mZhiBoRecyclerView = null;
    target.tvMoreZhibo = null;
    target.tvMoreLubo = null;
    target.mLuBoRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_live = null;
    target.ll_lubo = null;
    target.viewLive = null;
    target.viewLubo = null;

    // Each listener holds the final target reference, so a view left with its listener would keep
    // the fragment reachable after unbind. Clearing the listener and then the field breaks both
    // links.
    view2131690217.setOnClickListener(null);
    view2131690217 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690219.setOnClickListener(null);
    view2131690219 = null;
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    view2131690221.setOnClickListener(null);
    view2131690221 = null;
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131690228.setOnClickListener(null);
    view2131690228 = null;
  }
}
