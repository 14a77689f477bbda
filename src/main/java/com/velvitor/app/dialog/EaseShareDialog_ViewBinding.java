/*
 * Wires the share dialog's views for ButterKnife: it finds five views by id, stores them in the
 * dialog's fields and sends every click to the dialog's single onViewClicked handler. unbind
 * undoes both steps, using this class's own references to the clicked views. The dialog's fields
 * must not be private, because this class assigns them directly.
 */
package com.velvitor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class EaseShareDialog_ViewBinding implements Unbinder {
  private EaseShareDialog target;

  /**
   * Each of these fields keeps one clicked view, so unbind can remove its listener after the
   * dialog's fields are cleared.
   */
  private View view2131689895;

  private View view2131690195;

  private View view2131690196;

  private View view2131690194;

  private View view2131690193;

  @UiThread
  public EaseShareDialog_ViewBinding(EaseShareDialog target) {
    // Looks views up under the window's decor view, so the dialog's content must be set first;
    // otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EaseShareDialog_ViewBinding(final EaseShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without any of these five ids
    // fails here, and the message names the field.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view2131689895 = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call this same handler, which must tell them apart by the passed view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onViewClicked'");
    target.llWeibo = Utils.castView(view, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cycle, "field 'llCycle' and method 'onViewClicked'");
    target.llCycle = Utils.castView(view, R.id.ll_cycle, "field 'llCycle'", LinearLayout.class);
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    view2131690193 = view;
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
    EaseShareDialog target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeixin = null;
    target.llQq = null;
    target.llWeibo = null;
    target.llCycle = null;
    target.ibClose = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog through target.
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690193.setOnClickListener(null);
    view2131690193 = null;
  }
}
