/*
 * Binds SetActivity's settings rows, a logout text view, a TopBar and a LinearLayout container,
 * and sends clicks on twelve views to one onClick on the activity. Eleven of the clickable views
 * are cast to EnterLayout and one, tvLoginout, to TextView. topBar and linearContainer have no
 * listener. Each clickable view is also held in a private field of this binding until unbind.
 * Unbind nulls the fourteen activity fields first and then detaches the twelve listeners through
 * those private fields.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Holds a clickable view, like the eleven fields below, each set in the constructor and reset to
   * null in unbind. They exist so unbind can still reach the views after the activity's fields are
   * cleared.
   */
  private View view2131689998;

  private View view2131690087;

  private View view2131690088;

  private View view2131690089;

  private View view2131690090;

  private View view2131690091;

  private View view2131690092;

  private View view2131690093;

  private View view2131690094;

  private View view2131690095;

  private View view2131690096;

  private View view2131690097;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Every row below follows the same steps: find the view or throw, cast it and throw on a class
    // mismatch, then keep it and attach a listener. Adding a row also needs a new view field and
    // matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.el_address, "field 'elAddress' and method 'onClick'");
    target.elAddress = Utils.castView(view, R.id.el_address, "field 'elAddress'", EnterLayout.class);
    view2131689998 = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable has
    // run. One fast double tap on a row therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llMessage is cast to EnterLayout, the same class as the el_ rows. If ll_message in the
    // layout were a plain LinearLayout, this cast would throw.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", EnterLayout.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_tel, "field 'elTel' and method 'onClick'");
    target.elTel = Utils.castView(view, R.id.el_tel, "field 'elTel'", EnterLayout.class);
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_change_password, "field 'enterChangePassword' and method 'onClick'");
    target.enterChangePassword = Utils.castView(view, R.id.enter_change_password, "field 'enterChangePassword'", EnterLayout.class);
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_pay_password, "field 'elPayPassword' and method 'onClick'");
    target.elPayPassword = Utils.castView(view, R.id.el_pay_password, "field 'elPayPassword'", EnterLayout.class);
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_app_say, "field 'elAppSay' and method 'onClick'");
    target.elAppSay = Utils.castView(view, R.id.el_app_say, "field 'elAppSay'", EnterLayout.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_mianze, "field 'elMianze' and method 'onClick'");
    target.elMianze = Utils.castView(view, R.id.el_mianze, "field 'elMianze'", EnterLayout.class);
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_about_us, "field 'elAboutUs' and method 'onClick'");
    target.elAboutUs = Utils.castView(view, R.id.el_about_us, "field 'elAboutUs'", EnterLayout.class);
    view2131690093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_return_mean, "field 'elReturnMean' and method 'onClick'");
    target.elReturnMean = Utils.castView(view, R.id.el_return_mean, "field 'elReturnMean'", EnterLayout.class);
    view2131690094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // elClearCache and elCheckUpdate are wired exactly like the other rows. What each does is
    // decided only in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.el_clear_cache, "field 'elClearCache' and method 'onClick'");
    target.elClearCache = Utils.castView(view, R.id.el_clear_cache, "field 'elClearCache'", EnterLayout.class);
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.el_check_update, "field 'elCheckUpdate' and method 'onClick'");
    target.elCheckUpdate = Utils.castView(view, R.id.el_check_update, "field 'elCheckUpdate'", EnterLayout.class);
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLoginout is the only clickable view here that is not an EnterLayout. It must be a TextView
    // or a subclass of it.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onClick'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", TextView.class);
    view2131690097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topBar and linearContainer are fetched after the clickable rows and get no listener, so no
    // private view field is kept for them.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding holds no activity, and a second unbind throws at the check above.
    this.target = null;

    // After this, code in SetActivity that touches these fields sees null, and the activity no
    // longer references the views.
    target.elAddress = null;
    target.llMessage = null;
    target.elTel = null;
    target.enterChangePassword = null;
    target.elPayPassword = null;
    target.elAppSay = null;
    target.elMianze = null;
    target.elAboutUs = null;
    target.elReturnMean = null;
    target.elClearCache = null;
    target.elCheckUpdate = null;
    target.tvLoginout = null;
    target.topBar = null;
    target.linearContainer = null;

    // Listeners are detached through the private fields because the matching activity fields are
    // already null. Each listener still refers to the activity, so leaving one attached would let
    // a later click call onClick.
    view2131689998.setOnClickListener(null);
    view2131689998 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
    view2131690093.setOnClickListener(null);
    view2131690093 = null;
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690097.setOnClickListener(null);
    view2131690097 = null;
  }
}
