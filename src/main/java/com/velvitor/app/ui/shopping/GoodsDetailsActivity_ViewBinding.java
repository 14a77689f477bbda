/*
 * Binds nine views of the goods detail activity from its window, among them an XIndicator, a
 * NoScrollViewPager and several TextViews. Clicks on tv_kefu, tv_collect and tv_shoppingcar are
 * forwarded to the activity's onClick. The back button is only stored as a typed field here, with
 * no listener attached. Unbind nulls all nine fields after clearing target, then removes the three
 * listeners through the saved view references.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.NoScrollViewPager;
import com.nevermore.oceans.widget.XIndicator;
import com.velvitor.app.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  /**
   * Saved so unbind can detach the tv_kefu listener; the two fields below do the same for
   * tv_collect and tv_shoppingcar.
   */
  private View view2131689954;

  private View view2131689955;

  private View view2131689956;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Binds against the activity's decor view, so it must be called after the content view is set,
    // or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Unlike in the other activity bindings here, iv_back is only stored; no listener is attached
    // to it in this class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    target.tanlayout = Utils.findRequiredViewAsType(source, R.id.tanlayout, "field 'tanlayout'", XIndicator.class);
    target.viewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewpagerOrder'", NoScrollViewPager.class);
    target.tvGoShoppingcars = Utils.findRequiredViewAsType(source, R.id.tv_go_shoppingcars, "field 'tvGoShoppingcars'", TextView.class);
    target.tvShoppingcarCount = Utils.findRequiredViewAsType(source, R.id.tv_shoppingcar_count, "field 'tvShoppingcarCount'", TextView.class);
    target.tvXiadan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tvXiadan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view2131689954 = view;
    // Every click listener in this class calls the same onClick and passes the clicked view, so
    // the activity can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoppingcar, "field 'tvShoppingcar' and method 'onClick'");
    target.tvShoppingcar = Utils.castView(view, R.id.tv_shoppingcar, "field 'tvShoppingcar'", TextView.class);
    view2131689956 = view;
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
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tanlayout = null;
    target.viewpagerOrder = null;
    target.tvGoShoppingcars = null;
    target.tvShoppingcarCount = null;
    target.tvXiadan = null;
    target.tvKefu = null;
    target.tvCollect = null;
    target.tvShoppingcar = null;

    // Uses the saved views rather than the target's fields, which were just nulled above.
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
  }
}
