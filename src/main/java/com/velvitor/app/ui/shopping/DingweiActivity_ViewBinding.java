/*
 * Binds the location activity's search box, back button, two recycler views, side bar, the
 * v_height view and a TextView from its window, and routes back-button clicks to the activity's
 * onClick. The one-argument constructor delegates to the two-argument one with the decor view as
 * root. The clicked view is kept in a field so that unbind can both null the activity's fields and
 * detach that listener.
 */
package com.velvitor.app.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.utils.sidebarviewutils.SideBarView;

public class DingweiActivity_ViewBinding implements Unbinder {
  private DingweiActivity target;

  /**
   * Holds the back-button view from binding until unbind, since the listener must be removed from
   * the same view it was added to.
   */
  private View view2131689934;

  @UiThread
  public DingweiActivity_ViewBinding(DingweiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingweiActivity_ViewBinding(final DingweiActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view2131689934 = view;
    // The anonymous listener captures target; DebouncingOnClickListener filters rapid repeat
    // clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRightRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebarview, "field 'mSideBar'", SideBarView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vHeight = Utils.findRequiredView(source, R.id.v_height, "field 'vHeight'");
    target.tvCityDistrict = Utils.findRequiredViewAsType(source, R.id.tv_city_district, "field 'tvCityDistrict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingweiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivBack = null;
    target.mRecyclerView = null;
    target.mRightRecyclerView = null;
    target.mSideBar = null;
    target.vHeight = null;
    target.tvCityDistrict = null;

    // Detaching here releases the listener's captured reference to the activity.
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
  }
}
