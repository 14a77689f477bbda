/*
 * Wires AliasActivity's views: it looks up the alias input and two clickable views in the layout,
 * routes both clicks to the activity's onViewClicked, and undoes all of it in unbind.
 */
package com.velvitor.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class AliasActivity_ViewBinding implements Unbinder {
  private AliasActivity target;

  /**
   * Kept only so unbind can remove the click listener; view2131689874 plays the same part for the
   * save view.
   */
  private View view2131689873;

  private View view2131689874;

  @UiThread
  public AliasActivity_ViewBinding(AliasActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliasActivity_ViewBinding(final AliasActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, so a layout change
    // shows up here at bind time.
    target.editAlias = Utils.findRequiredViewAsType(source, R.id.edit_alias, "field 'editAlias'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131689873 = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131689874 = view;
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
    AliasActivity target = this.target;
    // A second unbind fails at once, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAlias = null;

    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
