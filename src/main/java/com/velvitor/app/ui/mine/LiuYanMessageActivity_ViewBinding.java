/*
 * Finds fifteen views of the message screen by id and stores them in the activity's fields, then
 * clears those fields on unbind. Unlike the store form binding, it attaches no listeners, so the
 * activity sets its own after binding.
 */
package com.velvitor.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;

public class LiuYanMessageActivity_ViewBinding implements Unbinder {
  private LiuYanMessageActivity target;

  @UiThread
  public LiuYanMessageActivity_ViewBinding(LiuYanMessageActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuYanMessageActivity_ViewBinding(LiuYanMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different view type, so every one of these
    // views is required in the layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageHead'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_title_message, "field 'tvUserNick'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvContentMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvContentMessage'", TextView.class);
    target.rlSystemMessage = Utils.findRequiredViewAsType(source, R.id.rl_system_message, "field 'rlSystemMessage'", RelativeLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFromStore = Utils.findRequiredViewAsType(source, R.id.tv_from_store, "field 'tvFromStore'", TextView.class);
    target.tvBtnSure = Utils.findRequiredViewAsType(source, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", EditText.class);
    target.rlMessageBottom = Utils.findRequiredViewAsType(source, R.id.rl_message_bottom, "field 'rlMessageBottom'", RelativeLayout.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuYanMessageActivity target = this.target;
    // Throws on a second unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here. The listeners the activity set on these views are left as they
    // are.
    target.topBar = null;
    target.imageHead = null;
    target.tvUserNick = null;
    target.tvMessageTime = null;
    target.tvContentMessage = null;
    target.rlSystemMessage = null;
    target.tvReplyContent = null;
    target.tvFrom = null;
    target.tvFromStore = null;
    target.tvBtnSure = null;
    target.tvName = null;
    target.ivClose = null;
    target.tvDesc = null;
    target.rlMessageBottom = null;
    target.rlShop = null;
  }
}
