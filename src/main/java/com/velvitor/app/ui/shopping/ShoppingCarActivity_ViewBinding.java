/*
 * Binds the shopping cart activity's top bar, recycler view, tv_allChoose, tv_jiesuan, tv_money
 * and ll_money from its window, and forwards clicks on tv_allChoose to the activity's onClick.
 * Unbind clears the reference, nulls the six fields and detaches that one listener.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  /**
   * The only view that gets a listener here, saved so unbind can detach it.
   */
  private View view2131690098;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_allChoose, "field 'tvAllChoose' and method 'onClick'");
    target.tvAllChoose = Utils.castView(view, R.id.tv_allChoose, "field 'tvAllChoose'", TextView.class);
    view2131690098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jiesuan is bound without a listener, so any click handling for it has to be set up by the
    // activity itself.
    target.tvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tvJiesuan'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a repeat unbind throw instead of clearing the fields a second time.
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;
    target.tvAllChoose = null;
    target.tvJiesuan = null;
    target.tvMoney = null;
    target.llMoney = null;

    // The listener captured the activity as a final local, so removing it stops the view from
    // keeping the activity alive.
    view2131690098.setOnClickListener(null);
    view2131690098 = null;
  }
}
