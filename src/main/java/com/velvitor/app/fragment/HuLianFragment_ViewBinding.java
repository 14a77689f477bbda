/*
 * Binds the views of an HuLianFragment layout to the fragment's fields with ButterKnife helpers,
 * and sends clicks on eleven of those views to the fragment's single onClick method. The
 * constructor finds each view inside the given source view, checks and casts its type, and stores
 * it on the target. Each clickable view is also kept in a field of its own, so that unbind can
 * later take its listener off. Binding happens once in the constructor. unbind may run only once:
 * it clears the fragment's fields and the listeners, and any later call throws.
 */
package com.velvitor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.handongkeji.widget.ClearableEditText;
import com.velvitor.app.R;
import com.velvitor.app.views.YanSlideBottomLayout;
import com.velvitor.app.widget.ConversationSwitcher;

/**
 * Holds the fragment only from construction until unbind. A null target means the bindings were
 * already cleared, and unbind uses that to refuse a second call.
 */
public class HuLianFragment_ViewBinding implements Unbinder {
  private HuLianFragment target;

  /**
   * Each of these eleven fields keeps one clickable view found in the constructor. They exist so
   * unbind can remove that view's listener and drop the reference.
   */
  private View view2131689781;

  private View view2131689709;

  private View view2131690196;

  private View view2131689783;

  private View view2131689786;

  private View view2131689784;

  private View view2131689785;

  private View view2131689777;

  private View view2131689792;

  private View view2131689795;

  private View view2131689799;

  @UiThread
  public HuLianFragment_ViewBinding(final HuLianFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // A view that both fills a field and takes a click is found once as a plain View and then
    // cast. That way the same instance gets the listener, goes into the fragment field and is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_kaiguan, "field 'ivKaiguan' and method 'onClick'");
    target.ivKaiguan = Utils.castView(view, R.id.iv_kaiguan, "field 'ivKaiguan'", ImageView.class);
    view2131689781 = view;
    // The debouncing listener ignores a click that comes in while an earlier one is still being
    // handled. It then passes the clicked view to target.onClick. Since all eleven views share
    // that one method, onClick has to tell them apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only shown, never clicked, are found and cast in a single call and get no
    // listener, so unbind has nothing to remove for them.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lukuang, "field 'tvLukuang' and method 'onClick'");
    target.tvLukuang = Utils.castView(view, R.id.tv_lukuang, "field 'tvLukuang'", TextView.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quanjing, "field 'tvQuanjing' and method 'onClick'");
    target.tvQuanjing = Utils.castView(view, R.id.tv_quanjing, "field 'tvQuanjing'", TextView.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuceng, "field 'tvTuceng' and method 'onClick'");
    target.tvTuceng = Utils.castView(view, R.id.tv_tuceng, "field 'tvTuceng'", TextView.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onClick'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_myDingwei, "field 'ivMyDingwei' and method 'onClick'");
    target.ivMyDingwei = Utils.castView(view, R.id.iv_myDingwei, "field 'ivMyDingwei'", ImageView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImgBootom = Utils.findRequiredViewAsType(source, R.id.iv_img_bootom, "field 'ivImgBootom'", ImageView.class);
    target.tvNameBootom = Utils.findRequiredViewAsType(source, R.id.tv_name_bootom, "field 'tvNameBootom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_bootom, "field 'ivCloseBootom' and method 'onClick'");
    target.ivCloseBootom = Utils.castView(view, R.id.iv_close_bootom, "field 'ivCloseBootom'", ImageView.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescBootom = Utils.findRequiredViewAsType(source, R.id.tv_desc_bootom, "field 'tvDescBootom'", TextView.class);
    target.tvBootom1 = Utils.findRequiredViewAsType(source, R.id.tv_bootom1, "field 'tvBootom1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bootom2, "field 'tvBootom2' and method 'onClick'");
    target.tvBootom2 = Utils.castView(view, R.id.tv_bootom2, "field 'tvBootom2'", TextView.class);
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBootom = Utils.findRequiredViewAsType(source, R.id.rl_bootom, "field 'rlBootom'", RelativeLayout.class);
    target.ivSexBootom = Utils.findRequiredViewAsType(source, R.id.iv_sex_bootom, "field 'ivSexBootom'", ImageView.class);
    target.tvLineBottom = Utils.findRequiredViewAsType(source, R.id.tv_line_bottom, "field 'tvLineBottom'", TextView.class);
    target.tvHua = Utils.findRequiredViewAsType(source, R.id.tv_hua, "field 'tvHua'", ImageView.class);
    target.yanSlidelayout = Utils.findRequiredViewAsType(source, R.id.yan_slidelayout, "field 'yanSlidelayout'", YanSlideBottomLayout.class);
    // v1 and v2 are bound as plain View, so no type is checked and any view class in the layout is
    // accepted.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // A wrong class in the layout for a custom widget such as ConversationSwitcher or
    // YanSlideBottomLayout makes the cast check throw here, in the same way as for the platform
    // views.
    target.conversationSwitcher = Utils.findRequiredViewAsType(source, R.id.conversationSwitcher, "field 'conversationSwitcher'", ConversationSwitcher.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    // iv_close_liaotian only takes a click and has no field on the fragment, so view2131689799 is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_close_liaotian, "method 'onClick'");
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuLianFragment target = this.target;
    // target is cleared before any other work, so a second call always throws, even if an earlier
    // call stopped partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null lets it stop holding the old view tree while the
    // fragment object itself stays alive.
    target.mMapView = null;
    target.ivKaiguan = null;
    target.etSearch = null;
    target.ivMessage = null;
    target.ivCount = null;
    target.rlMessage = null;
    target.llV1 = null;
    target.tvLukuang = null;
    target.tvQuanjing = null;
    target.tvTuceng = null;
    target.tvDaohang = null;
    target.ivMyDingwei = null;
    target.ivImgBootom = null;
    target.tvNameBootom = null;
    target.ivCloseBootom = null;
    target.tvDescBootom = null;
    target.tvBootom1 = null;
    target.tvBootom2 = null;
    target.rlBootom = null;
    target.ivSexBootom = null;
    target.tvLineBottom = null;
    target.tvHua = null;
    target.yanSlidelayout = null;
    target.v1 = null;
    target.v2 = null;
    target.space = null;
    target.conversationSwitcher = null;
    target.container = null;
    target.mRecyclerView = null;
    target.tvFocus = null;

    // Each listener's anonymous class captured the fragment, so clearing the listeners stops the
    // views from holding it. These fields cannot be null here, because the constructor either set
    // all of them or threw.
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
  }
}
