/*
 * Binds tv_btn_save, tv_textCount and et_content of StoreLiuYanActivity from its window without
 * adding any click listeners, and unbind nulls those three fields once. The save label is only
 * looked up here, so reacting to taps on it is left to the activity.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class StoreLiuYanActivity_ViewBinding implements Unbinder {
  private StoreLiuYanActivity target;

  @UiThread
  public StoreLiuYanActivity_ViewBinding(StoreLiuYanActivity target) {
    // Uses the decor view as the lookup root, which holds these ids only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreLiuYanActivity_ViewBinding(StoreLiuYanActivity target, View source) {
    this.target = target;

    target.tvBtnSave = Utils.findRequiredViewAsType(source, R.id.tv_btn_save, "field 'tvBtnSave'", TextView.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_textCount, "field 'tvTextCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLiuYanActivity target = this.target;
    // A repeat unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnSave = null;
    target.tvTextCount = null;
    target.etContent = null;
  }
}
