/*
 * Binds LiwuDialog's six annotated view fields by id and clears them on unbind. The one-argument
 * constructor searches the dialog's decor view, so the content layout must already be set. unbind
 * may run once; a second call throws because the bindings are already cleared.
 */
package com.velvitor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.widget.PresentPagerView;

public class LiwuDialog_ViewBinding implements Unbinder {
  private LiwuDialog target;

  @UiThread
  public LiwuDialog_ViewBinding(LiwuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiwuDialog_ViewBinding(LiwuDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the
    // requested type, so a layout without these ids fails here.
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.btnZengsong = Utils.findRequiredViewAsType(source, R.id.btn_zengsong, "field 'btnZengsong'", Button.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    target.present_pager = Utils.findRequiredViewAsType(source, R.id.present_pager, "field 'present_pager'", PresentPagerView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiwuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws instead of clearing the
    // fields again.
    this.target = null;

    target.tvJinbi = null;
    target.et_num = null;
    target.btnZengsong = null;
    target.tvChongzhi = null;
    target.present_pager = null;
    target.ll_indicator = null;
  }
}
