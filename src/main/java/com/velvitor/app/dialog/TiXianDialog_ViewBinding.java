package com.velvitor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class TiXianDialog_ViewBinding implements Unbinder {
  private TiXianDialog target;

  @UiThread
  public TiXianDialog_ViewBinding(TiXianDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianDialog_ViewBinding(TiXianDialog target, View source) {
    this.target = target;

    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTiXian = Utils.findRequiredViewAsType(source, R.id.tv_ti_xian, "field 'tvTiXian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.tvType = null;
    target.etName = null;
    target.etCode = null;
    target.tvTiXian = null;
  }
}
