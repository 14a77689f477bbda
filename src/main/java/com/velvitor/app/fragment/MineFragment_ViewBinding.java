package com.velvitor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view2131690243;

  private View view2131690242;

  private View view2131690119;

  private View view2131690246;

  private View view2131690248;

  private View view2131690250;

  private View view2131690252;

  private View view2131690244;

  private View view2131690254;

  private View view2131690255;

  private View view2131690256;

  private View view2131690257;

  private View view2131690258;

  private View view2131690060;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onClick'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    view2131690243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onClick'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    view2131690242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_need_pay, "field 'llNeedPay' and method 'onClick'");
    target.llNeedPay = Utils.castView(view, R.id.ll_need_pay, "field 'llNeedPay'", LinearLayout.class);
    view2131690246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDfk = Utils.findRequiredViewAsType(source, R.id.iv_dfk, "field 'ivDfk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_need_fa_huo, "field 'llNeedFaHuo' and method 'onClick'");
    target.llNeedFaHuo = Utils.castView(view, R.id.ll_need_fa_huo, "field 'llNeedFaHuo'", LinearLayout.class);
    view2131690248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDfh = Utils.findRequiredViewAsType(source, R.id.iv_dfh, "field 'ivDfh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_need_shou_huo, "field 'llNeedShouHuo' and method 'onClick'");
    target.llNeedShouHuo = Utils.castView(view, R.id.ll_need_shou_huo, "field 'llNeedShouHuo'", LinearLayout.class);
    view2131690250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDsh = Utils.findRequiredViewAsType(source, R.id.iv_dsh, "field 'ivDsh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_need_ping_jia, "field 'llNeedPingJia' and method 'onClick'");
    target.llNeedPingJia = Utils.castView(view, R.id.ll_need_ping_jia, "field 'llNeedPingJia'", LinearLayout.class);
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDpj = Utils.findRequiredViewAsType(source, R.id.iv_dpj, "field 'ivDpj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onClick'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    view2131690244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_wallet, "field 'enterWallet' and method 'onClick'");
    target.enterWallet = Utils.castView(view, R.id.enter_wallet, "field 'enterWallet'", EnterLayout.class);
    view2131690254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_shopping, "field 'enterShopping' and method 'onClick'");
    target.enterShopping = Utils.castView(view, R.id.enter_shopping, "field 'enterShopping'", EnterLayout.class);
    view2131690255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_collect, "field 'enterCollect' and method 'onClick'");
    target.enterCollect = Utils.castView(view, R.id.enter_collect, "field 'enterCollect'", EnterLayout.class);
    view2131690256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_zhibo, "field 'enterZhibo' and method 'onClick'");
    target.enterZhibo = Utils.castView(view, R.id.enter_zhibo, "field 'enterZhibo'", EnterLayout.class);
    view2131690257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_set, "field 'enterSet' and method 'onClick'");
    target.enterSet = Utils.castView(view, R.id.enter_set, "field 'enterSet'", EnterLayout.class);
    view2131690258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_store, "field 'enterStore' and method 'onClick'");
    target.enterStore = Utils.castView(view, R.id.enter_store, "field 'enterStore'", EnterLayout.class);
    view2131690060 = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.ivSex = null;
    target.tvName = null;
    target.llMine = null;
    target.imageCount = null;
    target.rl1 = null;
    target.llNeedPay = null;
    target.ivDfk = null;
    target.llNeedFaHuo = null;
    target.ivDfh = null;
    target.llNeedShouHuo = null;
    target.ivDsh = null;
    target.llNeedPingJia = null;
    target.ivDpj = null;
    target.llMyOrder = null;
    target.enterWallet = null;
    target.enterShopping = null;
    target.enterCollect = null;
    target.cl1 = null;
    target.enterZhibo = null;
    target.enterSet = null;
    target.enterStore = null;

    view2131690243.setOnClickListener(null);
    view2131690243 = null;
    view2131690242.setOnClickListener(null);
    view2131690242 = null;
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;
    view2131690248.setOnClickListener(null);
    view2131690248 = null;
    view2131690250.setOnClickListener(null);
    view2131690250 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690244.setOnClickListener(null);
    view2131690244 = null;
    view2131690254.setOnClickListener(null);
    view2131690254 = null;
    view2131690255.setOnClickListener(null);
    view2131690255 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
    view2131690257.setOnClickListener(null);
    view2131690257 = null;
    view2131690258.setOnClickListener(null);
    view2131690258 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
  }
}
