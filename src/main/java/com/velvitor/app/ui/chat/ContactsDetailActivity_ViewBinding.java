/*
 * Binds the contact detail screen's views to fields of a ContactsDetailActivity and sends taps on
 * nine of them to its one onViewClicked method. The constructor looks each view up under source,
 * fills eleven activity fields, and keeps every clickable view in a private field of its own.
 * unbind undoes this exactly once: it nulls the activity fields, detaches every listener and drops
 * its own references, and any later call throws.
 */
package com.velvitor.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;

public class ContactsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private ContactsDetailActivity target;

  /**
   * This and the eight fields below keep the clickable views only so that unbind can remove their
   * listeners; the activity never reads them.
   */
  private View view2131689916;

  private View view2131689917;

  private View view2131689908;

  private View view2131689873;

  private View view2131689904;

  private View view2131689910;

  private View view2131689911;

  private View view2131689913;

  private View view2131689914;

  @UiThread
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // window, which means its content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if the id is missing or the view is of another class; the quoted text only
    // names the field in that error message.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageSex = Utils.findRequiredViewAsType(source, R.id.image_sex, "field 'imageSex'", ImageView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.linAcceptAndRefuse = Utils.findRequiredViewAsType(source, R.id.lin_accept_and_refuse, "field 'linAcceptAndRefuse'", LinearLayout.class);
    target.linAddOrStranger = Utils.findRequiredViewAsType(source, R.id.lin_add_or_stranger, "field 'linAddOrStranger'", LinearLayout.class);
    target.linDeleteAndSend = Utils.findRequiredViewAsType(source, R.id.lin_delete_and_send, "field 'linDeleteAndSend'", LinearLayout.class);
    // The view is looked up once and then cast, because this one object gets both an activity
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_new_friends, "field 'tvAddNewFriends' and method 'onViewClicked'");
    target.tvAddNewFriends = Utils.castView(view, R.id.tv_add_new_friends, "field 'tvAddNewFriends'", TextView.class);
    view2131689916 = view;
    // The debouncing listener ignores a second tap that arrives before the first one's handling is
    // released, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method, so onViewClicked has to tell the nine views
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stranger_chat, "field 'tvStrangerChat' and method 'onViewClicked'");
    target.tvStrangerChat = Utils.castView(view, R.id.tv_stranger_chat, "field 'tvStrangerChat'", TextView.class);
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_chat_history, "field 'tvClearChatHistory' and method 'onViewClicked'");
    target.tvClearChatHistory = Utils.castView(view, R.id.tv_clear_chat_history, "field 'tvClearChatHistory'", TextView.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only, with no activity field, so the activity
    // reaches them only through the listener's argument.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_alias, "method 'onViewClicked'");
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_message, "method 'onViewClicked'");
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_friend, "method 'onViewClicked'");
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    view2131689914 = view;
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
    // Read into a local first so the fields can still be cleared through it after this.target is
    // set to null.
    ContactsDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven fields set in the constructor are nulled; views bound for clicks only have
    // no field to clear.
    target.imageHead = null;
    target.tvName = null;
    target.imageSex = null;
    target.tvAlias = null;
    target.tvSign = null;
    target.linAcceptAndRefuse = null;
    target.linAddOrStranger = null;
    target.linDeleteAndSend = null;
    target.tvAddNewFriends = null;
    target.tvStrangerChat = null;
    target.tvClearChatHistory = null;

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable after unbind.
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;
  }
}
