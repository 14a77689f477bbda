/*
 * Binds a FindPwdActivity's views and routes clicks on three of them, the close image, the code
 * button and the confirm text, to the activity's single onClick, which has to tell them apart by
 * the view passed in. The binding keeps its own reference to each clickable view, because unbind
 * nulls the activity's fields first and still has to detach those listeners afterwards. Both
 * layouts linearFindpwd and linearEditpwd are bound, together with the phone, code and password
 * fields.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  /**
   * Holds the iv_close view for unbind; each of the three view fields stays non-null from
   * construction until unbind.
   */
  private View view2131689946;

  private View view2131689948;

  private View view2131689871;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131689946 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    // tvCode is cast to Button, not TextView, so the view with this id must be a Button or a
    // subclass of it.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", Button.class);
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is tvBtnSures although the id is tv_btn_sure; any error message uses the field
    // name from the quoted text.
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSures' and method 'onClick'");
    target.tvBtnSures = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSures'", TextView.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearFindpwd = Utils.findRequiredViewAsType(source, R.id.linear_findpwd, "field 'linearFindpwd'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.linearEditpwd = Utils.findRequiredViewAsType(source, R.id.linear_editpwd, "field 'linearEditpwd'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvBtnSures = null;
    target.linearFindpwd = null;
    target.topBar = null;
    target.linearEditpwd = null;
    target.etPhone = null;

    // Detaching the listeners stops the captured target from getting onClick after its fields have
    // been nulled.
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
