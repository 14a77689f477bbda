package com.velvitor.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class VerifyApplyActivity_ViewBinding implements Unbinder {
  private VerifyApplyActivity target;

  private View view2131689873;

  private View view2131689889;

  @UiThread
  public VerifyApplyActivity_ViewBinding(VerifyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyApplyActivity_ViewBinding(final VerifyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.editVerifyMessage = Utils.findRequiredViewAsType(source, R.id.edit_verify_message, "field 'editVerifyMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editVerifyMessage = null;

    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
  }
}
