/*
 * Connects FahuoActivity's three view fields to the views with matching ids, and later releases
 * them. Each lookup is required and typed, so a missing id or a view of the wrong class fails at
 * bind time with the field's name in the message.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.widget.TopBar;

public class FahuoActivity_ViewBinding implements Unbinder {
  private FahuoActivity target;

  @UiThread
  public FahuoActivity_ViewBinding(FahuoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FahuoActivity_ViewBinding(FahuoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.etChooseWuliu = Utils.findRequiredViewAsType(source, R.id.et_choose_wuliu, "field 'etChooseWuliu'", EnterLayout.class);
    target.etWuliuNum = Utils.findRequiredViewAsType(source, R.id.et_wuliu_num, "field 'etWuliuNum'", EnterLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FahuoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.topBar = null;
    target.etChooseWuliu = null;
    target.etWuliuNum = null;
  }
}
