/*
 * Binds fourteen views of XiaDanActivity from its window, among them TextViews, an ImageView, a
 * TopBar, two EnterLayout rows, a RecyclerView and an EditText. Clicks on cl_address,
 * ll_set_address and tv_goumai all go to the activity's onClick. Unbind clears target first, nulls
 * every bound field, then removes the three listeners through the saved view references.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class XiaDanActivity_ViewBinding implements Unbinder {
  private XiaDanActivity target;

  /**
   * These saved clickable views are read only by unbind, to remove the listeners added in the
   * constructor.
   */
  private View view2131690040;

  private View view2131690117;

  private View view2131690118;

  @UiThread
  public XiaDanActivity_ViewBinding(XiaDanActivity target) {
    // Delegates with the decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaDanActivity_ViewBinding(final XiaDanActivity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivThis = Utils.findRequiredViewAsType(source, R.id.iv_this, "field 'ivThis'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // cl_address must be a RelativeLayout in the layout; castView throws for any other type.
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", RelativeLayout.class);
    view2131690040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both EnterLayout rows are only stored and get no listeners here.
    target.enterAllmoney = Utils.findRequiredViewAsType(source, R.id.enter_allmoney, "field 'enterAllmoney'", EnterLayout.class);
    target.enterYunfei = Utils.findRequiredViewAsType(source, R.id.enter_yunfei, "field 'enterYunfei'", EnterLayout.class);
    // Like cl_address, ll_set_address forwards to onClick; the activity tells the two apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.ll_set_address, "field 'llSetAddress' and method 'onClick'");
    target.llSetAddress = Utils.castView(view, R.id.ll_set_address, "field 'llSetAddress'", LinearLayout.class);
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_money, "field 'tvBottomMoney'", TextView.class);
    // All three listeners share one target method and differ only in the view argument they pass.
    view = Utils.findRequiredView(source, R.id.tv_goumai, "field 'tvGoumai' and method 'onClick'");
    target.tvGoumai = Utils.castView(view, R.id.tv_goumai, "field 'tvGoumai'", TextView.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    // An EditText with no listener; reading its text is left to the activity.
    target.etLiuyan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuyan'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field writes means a second call throws at the check above rather
    // than repeating the work.
    this.target = null;

    target.tv1 = null;
    target.ivThis = null;
    target.tvAddress = null;
    target.topBar = null;
    target.clAddress = null;
    target.enterAllmoney = null;
    target.enterYunfei = null;
    target.llSetAddress = null;
    target.tvBottomMoney = null;
    target.tvGoumai = null;
    target.mRecyclerView = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.etLiuyan = null;

    // Removing each listener drops its captured reference to the activity, which would otherwise
    // stay reachable through the views after unbind.
    view2131690040.setOnClickListener(null);
    view2131690040 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
  }
}
