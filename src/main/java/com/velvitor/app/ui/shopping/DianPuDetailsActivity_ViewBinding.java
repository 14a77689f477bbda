/*
 * Connects each of the activity's view fields to the view with the matching id in its layout, and
 * clears them again. The one-argument constructor looks views up in the activity's window decor
 * view, so the content view must already be set. Each lookup fails with the field's name in its
 * message when the id is missing or the view has another type. unbind nulls every field and throws
 * if called a second time.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.nevermore.oceans.widget.TopBar;

public class DianPuDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private DianPuDetailsActivity target;

  @UiThread
  public DianPuDetailsActivity_ViewBinding(DianPuDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianPuDetailsActivity_ViewBinding(DianPuDetailsActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised when a lookup fails.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", RoundImageView.class);
    target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewGoods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.llV2 = Utils.findRequiredViewAsType(source, R.id.ll_v2, "field 'llV2'", NestedScrollView.class);
    target.tvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianPuDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    // Drops the activity's references to its views once they are no longer needed.
    target.topBar = null;
    target.tvStoreName = null;
    target.tvLiuyan = null;
    target.ivStoreImg = null;
    target.tvStoreDesc = null;
    target.tvStoreAddress = null;
    target.mRecyclerView = null;
    target.llV1 = null;
    target.mRecyclerViewGoods = null;
    target.llV2 = null;
    target.tvStorePhone = null;
  }
}
