package com.velvitor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SizeAndColorDialog_ViewBinding implements Unbinder {
  private SizeAndColorDialog target;

  private View view2131690201;

  private View view2131689859;

  private View view2131690202;

  private View view2131690203;

  private View view2131690199;

  @UiThread
  public SizeAndColorDialog_ViewBinding(SizeAndColorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SizeAndColorDialog_ViewBinding(final SizeAndColorDialog target, View source) {
    this.target = target;

    View view;
    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", RoundImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_jian, "field 'reJian' and method 'onViewClicked'");
    target.reJian = Utils.castView(view, R.id.re_jian, "field 'reJian'", RelativeLayout.class);
    view2131690201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_jia, "field 'reJia' and method 'onViewClicked'");
    target.reJia = Utils.castView(view, R.id.re_jia, "field 'reJia'", RelativeLayout.class);
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowColor = Utils.findRequiredViewAsType(source, R.id.flow_color, "field 'flowColor'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeAndColorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImg = null;
    target.tvPrice = null;
    target.reJian = null;
    target.tvNum = null;
    target.reJia = null;
    target.tvSure = null;
    target.tvClose = null;
    target.flowColor = null;

    view2131690201.setOnClickListener(null);
    view2131690201 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
  }
}
