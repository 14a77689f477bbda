/*
 * Binds the views of MyWalletChargeCashActivity and sends clicks on llWeixin, llZhifubao and
 * tvBtnSure to the activity's single onClick. That method has only the clicked view to tell the
 * three apart. The constructor also keeps each clickable view in a private field so unbind can
 * detach its listener later. Unbind nulls the activity's seven fields and then removes those
 * listeners, and it can run only once.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class MyWalletChargeCashActivity_ViewBinding implements Unbinder {
  private MyWalletChargeCashActivity target;

  /**
   * Holds a clickable view after binding, like the two fields below. Unbind uses these to remove
   * listeners after the activity's own fields have been nulled.
   */
  private View view2131689895;

  private View view2131689897;

  private View view2131689871;

  @UiThread
  public MyWalletChargeCashActivity_ViewBinding(MyWalletChargeCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletChargeCashActivity_ViewBinding(final MyWalletChargeCashActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // Lookup and cast are split because the same view object is needed both for the field and for
    // the listener. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view2131689895 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run. A fast double tap on a payment option therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131689897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get no listener, so no private view field is kept for them and unbind only
    // nulls them on the activity.
    target.ivArrowWeixin = Utils.findRequiredViewAsType(source, R.id.iv_arrow_weixin, "field 'ivArrowWeixin'", ImageView.class);
    target.ivArrowZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_arrow_zhifubao, "field 'ivArrowZhifubao'", ImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletChargeCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call fail at the check above.
    this.target = null;

    target.topBar = null;
    target.llWeixin = null;
    target.llZhifubao = null;
    target.tvBtnSure = null;
    target.ivArrowWeixin = null;
    target.ivArrowZhifubao = null;
    target.etMoney = null;

    // Listeners are removed as well, because each one holds the activity through the captured
    // target and would still call onClick after unbind.
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
