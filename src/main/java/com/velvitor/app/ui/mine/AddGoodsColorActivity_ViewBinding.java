package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class AddGoodsColorActivity_ViewBinding implements Unbinder {
  private AddGoodsColorActivity target;

  @UiThread
  public AddGoodsColorActivity_ViewBinding(AddGoodsColorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsColorActivity_ViewBinding(AddGoodsColorActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ll1 = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
