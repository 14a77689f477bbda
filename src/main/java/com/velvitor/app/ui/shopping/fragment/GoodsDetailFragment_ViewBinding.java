/*
 * Binds eleven views of the goods detail fragment from a root view the caller supplies, among them
 * a WebView, two EnterLayout rows, a BannerViewPager, a RoundImageView and a ConstraintLayout.
 * Clicks on iv_goods_fenxiang, el_color and cl_dianpu go to the fragment's onClick. The three
 * clickable views are kept in fields, so that unbind, which runs at most once, can remove their
 * listeners after nulling all eleven target fields.
 */
package com.velvitor.app.ui.shopping.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.ui.BannerViewPager;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  /**
   * Kept only for unbind; the field for el_color follows, then the one for cl_dianpu.
   */
  private View view2131690224;

  private View view2131689864;

  private View view2131690226;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // The field name webView differs from the id wv_goods_detail; the description string uses the
    // field name, so an exception reports 'webView'.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_goods_detail, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_fenxiang, "field 'ivGoodsFenxiang' and method 'onClick'");
    target.ivGoodsFenxiang = Utils.castView(view, R.id.iv_goods_fenxiang, "field 'ivGoodsFenxiang'", ImageView.class);
    view2131690224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.elPinpaiName = Utils.findRequiredViewAsType(source, R.id.el_pinpai_name, "field 'elPinpaiName'", EnterLayout.class);
    // elColor is an EnterLayout that also takes clicks, unlike elPinpaiName above, which is only
    // stored.
    view = Utils.findRequiredView(source, R.id.el_color, "field 'elColor' and method 'onClick'");
    target.elColor = Utils.castView(view, R.id.el_color, "field 'elColor'", EnterLayout.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lbBanner = Utils.findRequiredViewAsType(source, R.id.lb_banner, "field 'lbBanner'", BannerViewPager.class);
    // ConstraintLayout here comes from the support constraint package; castView throws if
    // cl_dianpu has another type in the layout.
    view = Utils.findRequiredView(source, R.id.cl_dianpu, "field 'clDianpu' and method 'onClick'");
    target.clDianpu = Utils.castView(view, R.id.cl_dianpu, "field 'clDianpu'", ConstraintLayout.class);
    view2131690226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A RoundImageView; the cast fails if the layout uses a different view class for iv_store_img.
    target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", RoundImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsPrice = null;
    target.webView = null;
    target.ivGoodsFenxiang = null;
    target.tvGoodsName = null;
    target.elPinpaiName = null;
    target.elColor = null;
    target.lbBanner = null;
    target.clDianpu = null;
    target.ivStoreImg = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;

    // Each removal drops a listener that captured the fragment, so the views no longer reach it
    // after unbind.
    view2131690224.setOnClickListener(null);
    view2131690224 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
  }
}
