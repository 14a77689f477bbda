/*
 * Looks up the address form's views under a source view and stores them in a
 * CreateEditAddressActivity's fields: three EditTexts, the address TextView, the zone
 * LinearLayout, the save TextView and the top bar. Unbind nulls the same seven fields.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class CreateEditAddressActivity_ViewBinding implements Unbinder {
  private CreateEditAddressActivity target;

  @UiThread
  public CreateEditAddressActivity_ViewBinding(CreateEditAddressActivity target) {
    // The one-argument form takes the activity window's decor view as the root, so it works only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEditAddressActivity_ViewBinding(CreateEditAddressActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an IllegalStateException whose
    // message carries the quoted field text; fields assigned before the failure stay set.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.llZone = Utils.findRequiredViewAsType(source, R.id.ll_zone, "field 'llZone'", LinearLayout.class);
    target.tvBtnSave = Utils.findRequiredViewAsType(source, R.id.tv_btn_save, "field 'tvBtnSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind call throw above instead of nulling the
    // fields again.
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etDes = null;
    target.llZone = null;
    target.tvBtnSave = null;
  }
}
