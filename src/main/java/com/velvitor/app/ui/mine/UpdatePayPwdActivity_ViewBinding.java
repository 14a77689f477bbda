/*
 * Binds the seven views of UpdatePayPwdActivity by id and releases them again. The one-argument
 * constructor uses the window's decor view as the search root and delegates to the two-argument
 * one, which does the lookups; unbind nulls the same fields.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;

public class UpdatePayPwdActivity_ViewBinding implements Unbinder {
  private UpdatePayPwdActivity target;

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(UpdatePayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(UpdatePayPwdActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name only
    // labels the error raised if the view is absent or of another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tvPayPwd'", TextView.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
    target.tvSurePayPwd = Utils.findRequiredViewAsType(source, R.id.tv_sure_pay_pwd, "field 'tvSurePayPwd'", TextView.class);
    target.etSurePayPwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pay_pwd, "field 'etSurePayPwd'", EditText.class);
    target.tvBtnSure = Utils.findRequiredViewAsType(source, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    target.tvForgetPaypwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_paypwd, "field 'tvForgetPaypwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPwdActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvPayPwd = null;
    target.etPayPwd = null;
    target.tvSurePayPwd = null;
    target.etSurePayPwd = null;
    target.tvBtnSure = null;
    target.tvForgetPaypwd = null;
  }
}
