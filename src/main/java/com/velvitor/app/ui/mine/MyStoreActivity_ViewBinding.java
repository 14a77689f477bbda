/*
 * Wires MyStoreActivity's store image, store name, three entry rows and a finish button to the
 * layout, and routes all six taps to the activity's onClick. Five of the views are both stored in
 * activity fields and clickable, so each is found once, cast for its field and given a listener;
 * the finish button is only clickable. The six private view fields keep the clickable views so
 * unbind can detach their listeners after the activity fields are nulled.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  private View view2131690058;

  private View view2131690059;

  private View view2131690060;

  private View view2131690061;

  private View view2131690062;

  private View view2131689941;

  @UiThread
  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    // The one-argument form searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string covers both uses, so an error for a missing view names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'onClick'");
    // castView checks the view already found against the field's type and throws if the layout
    // uses another class.
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", RoundImageView.class);
    view2131690058 = view;
    // Debounced, so a burst of taps produces a single onClick call with this view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three entry rows are EnterLayout views and share the same onClick; the activity tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.enter_store, "field 'enterStore' and method 'onClick'");
    target.enterStore = Utils.castView(view, R.id.enter_store, "field 'enterStore'", EnterLayout.class);
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_goods, "field 'enterGoods' and method 'onClick'");
    target.enterGoods = Utils.castView(view, R.id.enter_goods, "field 'enterGoods'", EnterLayout.class);
    view2131690061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_order, "field 'enterOrder' and method 'onClick'");
    target.enterOrder = Utils.castView(view, R.id.enter_order, "field 'enterOrder'", EnterLayout.class);
    view2131690062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_finish has no activity field and is looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131689941 = view;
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
    MyStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Only the five views with activity fields are nulled here; iv_finish is handled only through
    // its listener below.
    target.ivStore = null;
    target.tvStore = null;
    target.enterStore = null;
    target.enterGoods = null;
    target.enterOrder = null;

    // Each stored view loses its listener, which references the activity, and then its own
    // reference.
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131690062.setOnClickListener(null);
    view2131690062 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
  }
}
