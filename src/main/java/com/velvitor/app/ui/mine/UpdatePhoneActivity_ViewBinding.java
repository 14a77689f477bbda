/*
 * Binds UpdatePhoneActivity's TopBar, phone display, two EditTexts and two clickable TextViews,
 * and sends clicks on tvCode and tvBtnSure to the activity's onClick. Both clickable views are
 * kept in private fields. Unbind uses them to detach the listeners after nulling the activity's
 * six fields, and it can run only once.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  /**
   * Holds the tvCode view from construction until unbind, so its listener can be removed once
   * target.tvCode is null.
   */
  private View view2131689948;

  private View view2131689871;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvShowPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tvCode is looked up once as a View, so the same object can be cast for the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etCode is bound between the two clickable views. Lookup order only decides which missing id
    // is reported first and whether tvCode already has a listener when a later lookup throws.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    view2131689871 = view;
    // Both listeners call the same onClick with the tapped view. The activity tells tvCode from
    // tvBtnSure only through that argument.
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
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvShowPhone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvBtnSure = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
