/*
 * Assigns every view that MyOrderDetailsActivity reads from its order-details layout: status
 * header, delivery address block, goods list, amount rows, order number and times, courier fields,
 * bottom bar and message text. Each field is looked up by id under the source view and cast to its
 * declared type. A missing id, or a widget of another class, therefore throws at bind time rather
 * than later. No click handlers are attached, so unbind only drops references and refuses to run
 * twice.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the same activity; it is null after unbinding.
   */
  private MyOrderDetailsActivity target;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    // The one-argument form searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    this.target = target;

    // The lookups are independent of each other, so their order does not matter; each fails on its
    // own id with its own field name in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The cl_address view must be a RelativeLayout in the layout, or the type check here throws.
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    // The goods list is only bound here; its layout manager and adapter are left to the activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both amount rows use EnterLayout from the app's own views package, so the layout must
    // declare that class for these ids.
    target.enterAllmoney = Utils.findRequiredViewAsType(source, R.id.enter_allmoney, "field 'enterAllmoney'", EnterLayout.class);
    target.enterYunfei = Utils.findRequiredViewAsType(source, R.id.enter_yunfei, "field 'enterYunfei'", EnterLayout.class);
    target.tvDingdanNum = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_num, "field 'tvDingdanNum'", TextView.class);
    target.tvChuangjianTime = Utils.findRequiredViewAsType(source, R.id.tv_chuangjian_time, "field 'tvChuangjianTime'", TextView.class);
    target.tvKuaidiNum = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_num, "field 'tvKuaidiNum'", TextView.class);
    target.tvKuaidiGongsi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_gongsi, "field 'tvKuaidiGongsi'", TextView.class);
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_time, "field 'tvFukuanTime'", TextView.class);
    target.tvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tvFahuoTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRights = Utils.findRequiredViewAsType(source, R.id.tv_rights, "field 'tvRights'", TextView.class);
    target.tvFahuo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo, "field 'tvFahuo'", TextView.class);
    target.tvBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_money, "field 'tvBottomMoney'", TextView.class);
    // tvLiuyan is filled from the et_liuyan id as a TextView, so the view there must be a TextView
    // or a subclass such as EditText.
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'tvLiuyan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above instead of
    // nulling fields twice.
    this.target = null;

    // Drops all 25 view references, so the activity no longer holds the layout after unbinding.
    target.topBar = null;
    target.iv1 = null;
    target.tvType = null;
    target.tv2 = null;
    target.ll1 = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.clAddress = null;
    target.ll2 = null;
    target.mRecyclerView = null;
    target.enterAllmoney = null;
    target.enterYunfei = null;
    target.tvDingdanNum = null;
    target.tvChuangjianTime = null;
    target.tvKuaidiNum = null;
    target.tvKuaidiGongsi = null;
    target.tvFukuanTime = null;
    target.tvFahuoTime = null;
    target.ivType = null;
    target.tvLeft = null;
    target.tvRights = null;
    target.tvFahuo = null;
    target.tvBottomMoney = null;
    target.tvLiuyan = null;
  }
}
