/*
 * Binds six views of UpdateNameActivity into the activity's fields and sets them back to null on
 * unbind: a TopBar, two containers, two EditTexts and a TextView. No listeners are set here, so
 * any input handling on etName or etContent is left to the activity.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;

public class UpdateNameActivity_ViewBinding implements Unbinder {
  private UpdateNameActivity target;

  @UiThread
  public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNameActivity_ViewBinding(UpdateNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the window or names a view of a different
    // class. The quoted text is what the error message shows.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // rlGeqian must be a RelativeLayout and llName a LinearLayout. Changing either container's
    // type in the layout would make its lookup fail.
    target.rlGeqian = Utils.findRequiredViewAsType(source, R.id.rl_geqian, "field 'rlGeqian'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_textCount, "field 'tvTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNameActivity target = this.target;
    // The null check makes unbind a one-time call; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.llName = null;
    target.etName = null;
    target.rlGeqian = null;
    target.etContent = null;
    target.tvTextCount = null;
  }
}
