/*
 * Binds each view field of RealNameRenzhengActivity to its view in a layout. It also routes clicks
 * on the front photo area, the back photo area and the confirm button to the activity's onClick.
 * The constructor looks each view up by id in source, and the one-argument form uses the window's
 * decor view as source. unbind later nulls every field and detaches the three listeners, and it
 * may run only once.
 */
package com.velvitor.app.ui.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;
import com.nevermore.oceans.widget.TopBar;

public class RealNameRenzhengActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RealNameRenzhengActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131689827;

  private View view2131689831;

  private View view2131689672;

  @UiThread
  public RealNameRenzhengActivity_ViewBinding(RealNameRenzhengActivity target) {
    // Searches the whole window's view tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameRenzhengActivity_ViewBinding(final RealNameRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type; the quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.elRealName = Utils.findRequiredViewAsType(source, R.id.el_realName, "field 'elRealName'", EnterLayout.class);
    target.elPhone = Utils.findRequiredViewAsType(source, R.id.el_phone, "field 'elPhone'", EditText.class);
    target.elIdNum = Utils.findRequiredViewAsType(source, R.id.el_idNum, "field 'elIdNum'", EditText.class);
    target.ivZhengmian = Utils.findRequiredViewAsType(source, R.id.iv_zhengmian, "field 'ivZhengmian'", ImageView.class);
    target.ivPaizhengmian = Utils.findRequiredViewAsType(source, R.id.iv_paizhengmian, "field 'ivPaizhengmian'", ImageView.class);
    target.tvZhengmian = Utils.findRequiredViewAsType(source, R.id.tv_zhengmian, "field 'tvZhengmian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_zhengmian, "field 'rvZhengmian' and method 'onClick'");
    target.rvZhengmian = Utils.castView(view, R.id.rv_zhengmian, "field 'rvZhengmian'", RelativeLayout.class);
    view2131689827 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled. It then forwards the clicked view to target.onClick, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFanmian = Utils.findRequiredViewAsType(source, R.id.iv_fanmian, "field 'ivFanmian'", ImageView.class);
    target.ivPaifanmian = Utils.findRequiredViewAsType(source, R.id.iv_paifanmian, "field 'ivPaifanmian'", ImageView.class);
    target.tvFanmian = Utils.findRequiredViewAsType(source, R.id.tv_fanmian, "field 'tvFanmian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_fanmian, "field 'rvFanmian' and method 'onClick'");
    target.rvFanmian = Utils.castView(view, R.id.rv_fanmian, "field 'rvFanmian'", RelativeLayout.class);
    view2131689831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInsertPhoto = Utils.findRequiredViewAsType(source, R.id.ll_insertPhoto, "field 'llInsertPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    view2131689672 = view;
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
    RealNameRenzhengActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.elRealName = null;
    target.elPhone = null;
    target.elIdNum = null;
    target.ivZhengmian = null;
    target.ivPaizhengmian = null;
    target.tvZhengmian = null;
    target.rvZhengmian = null;
    target.ivFanmian = null;
    target.ivPaifanmian = null;
    target.tvFanmian = null;
    target.rvFanmian = null;
    target.llInsertPhoto = null;
    target.tvBtnSure = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured.
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
    view2131689831.setOnClickListener(null);
    view2131689831 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
  }
}
