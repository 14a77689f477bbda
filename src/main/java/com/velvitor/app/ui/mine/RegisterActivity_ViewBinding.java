/*
 * Binds the input fields and buttons of RegisterActivity and sends clicks on six views to the
 * activity's onClick, each through a debouncing listener. Three EditTexts are bound as plain
 * fields. btnCode, ivClose, tvLogin, tvRegister and protocolSingleSelect are bound and clickable.
 * id_protocol_2 is clickable but has no field on the activity. Unbind nulls the eight activity
 * fields, detaches all six listeners, and throws if it is called twice.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds a clickable view until unbind, like the five fields below. Each is set once in the
   * constructor and is used only to remove its listener.
   */
  private View view2131690081;

  private View view2131689946;

  private View view2131690018;

  private View view2131690019;

  private View view2131690082;

  private View view2131690083;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // These three lookups only set fields. A missing et_phone, et_pwd or et_code id throws
    // IllegalStateException before any listener is attached.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    // btnCode must be a Button or a subclass of it; castView throws otherwise.
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    view2131690081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131690018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131690019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and id names differ: protocolSingleSelect is read from
    // id_protocol_single_select_2. A layout change must keep that id, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.id_protocol_single_select_2, "field 'protocolSingleSelect' and method 'onClick'");
    target.protocolSingleSelect = Utils.castView(view, R.id.id_protocol_single_select_2, "field 'protocolSingleSelect'", ImageView.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound for its click only, so the private field below is the sole reference to
    // it. Unbind relies on that field to detach the listener.
    view = Utils.findRequiredView(source, R.id.id_protocol_2, "method 'onClick'");
    view2131690083 = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.btnCode = null;
    target.ivClose = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.protocolSingleSelect = null;

    // Detaching the six listeners drops their captured reference to the activity. Without this, a
    // click after unbind would still reach onClick.
    view2131690081.setOnClickListener(null);
    view2131690081 = null;
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131690018.setOnClickListener(null);
    view2131690018 = null;
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
  }
}
