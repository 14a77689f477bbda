/*
 * Binds the group map screen's views to fields of a GroupMapActivity and sends taps on thirteen
 * views to its single onClick method. The constructor fills twenty-eight activity fields, among
 * them a Baidu MapView, a YanSlideBottomLayout and a RecyclerView, and keeps each clickable view
 * in a private field. Three clickable views are looked up by a literal number instead of an R.id
 * constant and get no activity field. unbind clears all of this once; a second call throws.
 */
package com.velvitor.app.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jude.fitsystemwindowlayout.FitSystemWindowsRelativeLayout;
import com.velvitor.app.R;
import com.velvitor.app.views.YanSlideBottomLayout;

public class GroupMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the cleared marker checked on entry.
   */
  private GroupMapActivity target;

  /**
   * This and the twelve fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view2131689795;

  private View view2131689792;

  private View view2131689781;

  private View view2131689783;

  private View view2131689784;

  private View view2131689785;

  private View view2131689786;

  private View view2131689799;

  private View view2131689777;

  private View view2131689709;

  private View view2131689779;

  private View view2131689782;

  private View view2131689778;

  @UiThread
  public GroupMapActivity_ViewBinding(GroupMapActivity target) {
    // The decor view is the search root, so the layout holding all these ids must already be set
    // on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMapActivity_ViewBinding(final GroupMapActivity target, View source) {
    this.target = target;

    View view;
    // Fails right away if bmapView is missing or is not a MapView, rather than later at first use.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.ivImgBootom = Utils.findRequiredViewAsType(source, R.id.iv_img_bootom, "field 'ivImgBootom'", ImageView.class);
    target.ivSexBootom = Utils.findRequiredViewAsType(source, R.id.iv_sex_bootom, "field 'ivSexBootom'", ImageView.class);
    target.tvNameBootom = Utils.findRequiredViewAsType(source, R.id.tv_name_bootom, "field 'tvNameBootom'", TextView.class);
    target.tvDescBootom = Utils.findRequiredViewAsType(source, R.id.tv_desc_bootom, "field 'tvDescBootom'", TextView.class);
    target.tvBootom1 = Utils.findRequiredViewAsType(source, R.id.tv_bootom1, "field 'tvBootom1'", TextView.class);
    target.tvLineBottom = Utils.findRequiredViewAsType(source, R.id.tv_line_bottom, "field 'tvLineBottom'", TextView.class);
    // Looked up once, then cast, because the same view is both stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bootom2, "field 'tvBootom2' and method 'onClick'");
    target.tvBootom2 = Utils.castView(view, R.id.tv_bootom2, "field 'tvBootom2'", TextView.class);
    view2131689795 = view;
    // The debouncing listener lets a quick double tap run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners go to one onClick, which must branch on the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_bootom, "field 'ivCloseBootom' and method 'onClick'");
    target.ivCloseBootom = Utils.castView(view, R.id.iv_close_bootom, "field 'ivCloseBootom'", ImageView.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts are stored for the activity's use but get no click listener here.
    target.rlBootom = Utils.findRequiredViewAsType(source, R.id.rl_bootom, "field 'rlBootom'", RelativeLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    // ivKaiguan and the four text views after it each get both a field and a listener.
    view = Utils.findRequiredView(source, R.id.iv_kaiguan, "field 'ivKaiguan' and method 'onClick'");
    target.ivKaiguan = Utils.castView(view, R.id.iv_kaiguan, "field 'ivKaiguan'", ImageView.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lukuang, "field 'tvLukuang' and method 'onClick'");
    target.tvLukuang = Utils.castView(view, R.id.tv_lukuang, "field 'tvLukuang'", TextView.class);
    view2131689783 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_quanjing, "field 'tvQuanjing' and method 'onClick'");
    target.tvQuanjing = Utils.castView(view, R.id.tv_quanjing, "field 'tvQuanjing'", TextView.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llV1 = Utils.findRequiredViewAsType(source, R.id.ll_v1, "field 'llV1'", LinearLayout.class);
    // v1 stays a plain View, so there is no cast and no class check beyond the lookup.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.iv_close_liaotian, "field 'ivCloseLiaotian' and method 'onClick'");
    target.ivCloseLiaotian = Utils.castView(view, R.id.iv_close_liaotian, "field 'ivCloseLiaotian'", ImageView.class);
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanSlidelayout = Utils.findRequiredViewAsType(source, R.id.yan_slidelayout, "field 'yanSlidelayout'", YanSlideBottomLayout.class);
    // container is stored only; it gets no listener.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // The field's type must match the class in the layout, or the cast check throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FitSystemWindowsRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_myDingwei, "field 'ivMyDingwei' and method 'onClick'");
    target.ivMyDingwei = Utils.castView(view, R.id.iv_myDingwei, "field 'ivMyDingwei'", ImageView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the search field go to onClick as well, and the view must be a ClearableEditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, scroll bar and the two views after it are stored only, with no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollBar = Utils.findRequiredViewAsType(source, R.id.scrollBar, "field 'scrollBar'", RelativeLayout.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvHua = Utils.findRequiredViewAsType(source, R.id.tv_hua, "field 'tvHua'", ImageView.class);
    // The id is passed as a literal; the view is kept only so its listener can be cleared later.
    view = Utils.findRequiredView(source, 2131689779, "method 'onClick'");
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689782, "method 'onClick'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689778, "method 'onClick'");
    view2131689778 = view;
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
    GroupMapActivity target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields filled in the constructor are nulled, so the activity holds none of
    // these views after unbind.
    target.bmapView = null;
    target.ivImgBootom = null;
    target.ivSexBootom = null;
    target.tvNameBootom = null;
    target.tvDescBootom = null;
    target.tvBootom1 = null;
    target.tvLineBottom = null;
    target.tvBootom2 = null;
    target.ivCloseBootom = null;
    target.rlBootom = null;
    target.rlSecond = null;
    target.ivKaiguan = null;
    target.tvLukuang = null;
    target.tvTuceng = null;
    target.tvDaohang = null;
    target.tvQuanjing = null;
    target.llV1 = null;
    target.v1 = null;
    target.ivCloseLiaotian = null;
    target.yanSlidelayout = null;
    target.container = null;
    target.rootView = null;
    target.ivMyDingwei = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.scrollBar = null;
    target.tvFocus = null;
    target.tvHua = null;

    // Each anonymous listener captures the activity, so clearing it breaks the link from view to
    // activity.
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    // The three views found by literal id are cleared the same way as the rest.
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
  }
}
