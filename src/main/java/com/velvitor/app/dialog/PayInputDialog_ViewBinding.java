package com.velvitor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.utils.PayPwdEditText;

public class PayInputDialog_ViewBinding implements Unbinder {
  private PayInputDialog target;

  private View view2131689946;

  @UiThread
  public PayInputDialog_ViewBinding(PayInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInputDialog_ViewBinding(final PayInputDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPpet = Utils.findRequiredViewAsType(source, R.id.ppet, "field 'mPpet'", PayPwdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvTitle = null;
    target.mPpet = null;

    view2131689946.setOnClickListener(null);
    view2131689946 = null;
  }
}
