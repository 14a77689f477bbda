/*
 * Binds four EnterLayout rows and a TopBar of PerInfoActivity, wiring every row to the activity's
 * onClick through a debouncing listener, and undoes both on unbind. Each clickable row is kept in
 * a private view field from construction to unbind. This is needed because unbind clears the
 * activity's own fields before it detaches the listeners, and it still needs the views at that
 * point.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class PerInfoActivity_ViewBinding implements Unbinder {
  private PerInfoActivity target;

  /**
   * Keeps a clickable row for unbind, like the three fields below. Each one is null again once
   * unbind finishes.
   */
  private View view2131690073;

  private View view2131690074;

  private View view2131690075;

  private View view2131690076;

  @UiThread
  public PerInfoActivity_ViewBinding(PerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerInfoActivity_ViewBinding(final PerInfoActivity target, View source) {
    this.target = target;

    View view;
    // castView checks that the found view is an EnterLayout. If the layout uses another view class
    // for el_headPic, binding fails here with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.el_headPic, "field 'elHeadPic' and method 'onClick'");
    target.elHeadPic = Utils.castView(view, R.id.el_headPic, "field 'elHeadPic'", EnterLayout.class);
    view2131690073 = view;
    // All four listeners forward to the same onClick and pass the clicked view. That argument is
    // the only way onClick can tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_name, "field 'elName' and method 'onClick'");
    target.elName = Utils.castView(view, R.id.el_name, "field 'elName'", EnterLayout.class);
    view2131690074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_sex, "field 'elSex' and method 'onClick'");
    target.elSex = Utils.castView(view, R.id.el_sex, "field 'elSex'", EnterLayout.class);
    view2131690075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_per_signature, "field 'elPerSignature' and method 'onClick'");
    target.elPerSignature = Utils.castView(view, R.id.el_per_signature, "field 'elPerSignature'", EnterLayout.class);
    view2131690076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topBar is bound without a listener, so only its activity field is set here and later nulled.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerInfoActivity target = this.target;
    // The null check makes unbind a one-time call; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elHeadPic = null;
    target.elName = null;
    target.elSex = null;
    target.elPerSignature = null;
    target.topBar = null;

    // Order matters here. These private fields are used, not target's, because target.elHeadPic
    // and the other row fields were already set to null above.
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
    view2131690074.setOnClickListener(null);
    view2131690074 = null;
    view2131690075.setOnClickListener(null);
    view2131690075 = null;
    view2131690076.setOnClickListener(null);
    view2131690076 = null;
  }
}
