/*
 * Looks up ChongzhiActivity's views and stores them in its fields. Clicks on the three row layouts
 * ll_zhifubao, ll_weixin and ll_yue, and on the tv_btn_sure button, all go to the activity's
 * single onClick(View). Each clickable view is also kept in a view… field of this binding, so
 * unbind can detach its listener after nulling the activity's fields. Construction needs the
 * activity's layout already set, and unbind throws if it is called a second time.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class ChongzhiActivity_ViewBinding implements Unbinder {
  private ChongzhiActivity target;

  /**
   * Keeps the ll_zhifubao view so unbind can remove the listener set on it; the next three view…
   * fields do the same for ll_weixin, ll_yue and tv_btn_sure.
   */
  private View view2131689897;

  private View view2131689895;

  private View view2131689899;

  private View view2131689871;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.ivArrowZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_arrow_zhifubao, "field 'ivArrowZhifubao'", ImageView.class);
    // The view is fetched once as a plain View because it serves both the field and the click
    // listener; castView then checks that it is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131689897 = view;
    // Every listener forwards to the same target.onClick with the clicked view, so onClick has to
    // tell the four sources apart by id; the debouncing base keeps a rapid double tap from
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrowWeixin = Utils.findRequiredViewAsType(source, R.id.iv_arrow_weixin, "field 'ivArrowWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onClick'");
    target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    view2131689899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrowYue = Utils.findRequiredViewAsType(source, R.id.iv_arrow_yue, "field 'ivArrowYue'", ImageView.class);
    // tv_btn_sure has no field in the activity, so only its listener is set and kept.
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "method 'onClick'");
    view2131689871 = view;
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
    ChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivArrowZhifubao = null;
    target.llZhifubao = null;
    target.ivArrowWeixin = null;
    target.llWeixin = null;
    target.tv_pay_money = null;
    target.tvJinbi = null;
    target.llYue = null;
    target.ivArrowYue = null;

    // The anonymous listeners hold the activity through the captured target, so they are removed
    // as well; otherwise the views would keep the activity reachable after unbinding.
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689899.setOnClickListener(null);
    view2131689899 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
