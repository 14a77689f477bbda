/*
 * Binds UpdatePwdActivity's TopBar, three input fields and two clickable TextViews, tvCode and
 * tvBtnSure. Their clicks go through debouncing listeners to the activity's onClick. Unbind is
 * allowed once: it nulls the six activity fields and then detaches both listeners through the view
 * references this binding kept.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Holds tvCode until unbind, like the field below for tvBtnSure, so their listeners can be
   * removed after the activity fields are cleared.
   */
  private View view2131689948;

  private View view2131689871;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // etPhone is bound as a TextView, not as an EditText like etCode and etNewPwd. The activity
    // therefore reaches it only through TextView methods, and the lookup accepts any TextView
    // subclass.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvCode is looked up once as a View so the same object serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etNewPwd needs an EditText under et_new_pwd. A missing id throws here, after tvCode already
    // has its listener.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    view2131689871 = view;
    // Like tvCode's listener, this forwards to the shared onClick, which tells the two apart only
    // by the view passed in.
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
    UpdatePwdActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etNewPwd = null;
    target.tvBtnSure = null;

    // Uses the kept views rather than target's fields, which were set to null just above.
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
