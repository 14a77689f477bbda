/*
 * Looks up the store application form's views in an already inflated layout, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's one onClick method. The
 * constructor does all of the lookup and listener setup, and unbind undoes it. Binding has to
 * happen after the activity has set its layout. Unbinding works only once.
 */
package com.velvitor.app.ui.mine;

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

public class InAndUpStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the bindings as cleared.
   */
  private InAndUpStoreActivity target;

  /**
   * Each of the five *View fields keeps a clickable view in this object, so unbind can still
   * remove its listener after the activity's own fields have been nulled.
   */
  private View rvZhengmianView;

  private View rvFanmianView;

  private View elAddressView;

  private View rvDianpuView;

  private View tvBtnSureView;

  @UiThread
  public InAndUpStoreActivity_ViewBinding(InAndUpStoreActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAndUpStoreActivity_ViewBinding(final InAndUpStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails here rather than with a later null.
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_storeName, "field 'etStoreName'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_idNum, "field 'etIdNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivZhengmian = Utils.findRequiredViewAsType(source, R.id.iv_zhengmian, "field 'ivZhengmian'", ImageView.class);
    target.ivPaizhengmian = Utils.findRequiredViewAsType(source, R.id.iv_paizhengmian, "field 'ivPaizhengmian'", ImageView.class);
    target.tvZhengmian = Utils.findRequiredViewAsType(source, R.id.tv_zhengmian, "field 'tvZhengmian'", TextView.class);
    // A view that gets both a field and a listener is found once as a plain View and then cast.
    // The listener is therefore attached to the very instance stored in the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rv_zhengmian, "field 'rvZhengmian' and method 'onClick'");
    target.rvZhengmian = Utils.castView(view, R.id.rv_zhengmian, "field 'rvZhengmian'", RelativeLayout.class);
    rvZhengmianView = view;
    // DebouncingOnClickListener drops rapid repeated clicks instead of calling doClick for each
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so that method must tell the views
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.ivFanmian = Utils.findRequiredViewAsType(source, R.id.iv_fanmian, "field 'ivFanmian'", ImageView.class);
    target.ivPaifanmian = Utils.findRequiredViewAsType(source, R.id.iv_paifanmian, "field 'ivPaifanmian'", ImageView.class);
    target.tvFanmian = Utils.findRequiredViewAsType(source, R.id.tv_fanmian, "field 'tvFanmian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_fanmian, "field 'rvFanmian' and method 'onClick'");
    target.rvFanmian = Utils.castView(view, R.id.rv_fanmian, "field 'rvFanmian'", RelativeLayout.class);
    rvFanmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInsertPhoto = Utils.findRequiredViewAsType(source, R.id.ll_insertPhoto, "field 'llInsertPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.el_address, "field 'elAddress' and method 'onClick'");
    target.elAddress = Utils.castView(view, R.id.el_address, "field 'elAddress'", EnterLayout.class);
    elAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDianpuAddress = Utils.findRequiredViewAsType(source, R.id.et_dianpu_address, "field 'etDianpuAddress'", EditText.class);
    target.ivDianpu = Utils.findRequiredViewAsType(source, R.id.iv_dianpu, "field 'ivDianpu'", ImageView.class);
    target.ivPaidianpu = Utils.findRequiredViewAsType(source, R.id.iv_paidianpu, "field 'ivPaidianpu'", ImageView.class);
    target.tvDianpu = Utils.findRequiredViewAsType(source, R.id.tv_dianpu, "field 'tvDianpu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_dianpu, "field 'rvDianpu' and method 'onClick'");
    target.rvDianpu = Utils.castView(view, R.id.rv_dianpu, "field 'rvDianpu'", RelativeLayout.class);
    rvDianpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'etDec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    tvBtnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInsert = Utils.findRequiredViewAsType(source, R.id.ll_insert, "field 'llInsert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAndUpStoreActivity target = this.target;
    // A second call to unbind throws rather than failing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work, so this object no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.etStoreName = null;
    target.topBar = null;
    target.etRealName = null;
    target.etIdNum = null;
    target.etPhone = null;
    target.ivZhengmian = null;
    target.ivPaizhengmian = null;
    target.tvZhengmian = null;
    target.rvZhengmian = null;
    target.ivFanmian = null;
    target.ivPaifanmian = null;
    target.tvFanmian = null;
    target.rvFanmian = null;
    target.llInsertPhoto = null;
    target.elAddress = null;
    target.etDianpuAddress = null;
    target.ivDianpu = null;
    target.ivPaidianpu = null;
    target.tvDianpu = null;
    target.rvDianpu = null;
    target.etDec = null;
    target.tvBtnSure = null;
    target.llInsert = null;

    // Listeners are removed through the locally kept views, because the matching activity fields
    // were set to null above. Removing them drops the anonymous listeners that capture target.
    rvZhengmianView.setOnClickListener(null);
    rvZhengmianView = null;
    rvFanmianView.setOnClickListener(null);
    rvFanmianView = null;
    elAddressView.setOnClickListener(null);
    elAddressView = null;
    rvDianpuView.setOnClickListener(null);
    rvDianpuView = null;
    tvBtnSureView.setOnClickListener(null);
    tvBtnSureView = null;
  }
}
