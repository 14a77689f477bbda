/*
 * Binds StartZhiBoActivity's top bar, confirm text view and name input, and sends clicks on
 * tv_btn_sure to the activity's onClick(View). That view is also kept here so unbind can detach
 * its listener after nulling the fields. It must run after the layout is set.
 */
package com.velvitor.app.ui.zhibo;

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

public class StartZhiBoActivity_ViewBinding implements Unbinder {
  private StartZhiBoActivity target;

  private View view2131689871;

  @UiThread
  public StartZhiBoActivity_ViewBinding(StartZhiBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartZhiBoActivity_ViewBinding(final StartZhiBoActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // The same View object becomes both the tvBtnSure field, after castView checks that it is a
    // TextView, and the click source.
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartZhiBoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvBtnSure = null;
    target.etName = null;

    // Without removing the listener, the button would still reach the activity through the
    // captured target after unbinding.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
  }
}
