package com.velvitor.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class MessageAndContactsActivity_ViewBinding implements Unbinder {
  private MessageAndContactsActivity target;

  private View view2131690024;

  private View view2131690025;

  private View view2131689873;

  private View view2131690026;

  @UiThread
  public MessageAndContactsActivity_ViewBinding(MessageAndContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAndContactsActivity_ViewBinding(final MessageAndContactsActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view2131690024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts' and method 'onViewClicked'");
    target.tvContacts = Utils.castView(view, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    view2131690025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.placeHolder0 = Utils.findRequiredView(source, R.id.place_holder0, "field 'placeHolder0'");
    target.placeHolder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_menu, "method 'onViewClicked'");
    view2131690026 = view;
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
    MessageAndContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.tvMessage = null;
    target.tvContacts = null;
    target.placeHolder0 = null;
    target.placeHolder = null;
    target.viewpager = null;

    view2131690024.setOnClickListener(null);
    view2131690024 = null;
    view2131690025.setOnClickListener(null);
    view2131690025 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131690026.setOnClickListener(null);
    view2131690026 = null;
  }
}
