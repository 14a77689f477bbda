/*
 * Finds each annotated view of AddGoodsManagerActivity by id under a root view and casts it to its
 * field type. Clicks on the classification row, colour row, cover area and submit button go to the
 * activity's onClick through debouncing listeners. unbind undoes this: it nulls the view fields,
 * detaches the four listeners and drops the target, so calling it twice throws
 * IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.views.EnterLayout;
import com.velvitor.app.views.UploadImgView;
import com.nevermore.oceans.widget.TopBar;

public class AddGoodsManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets unbind detect a repeated call.
     */
    private AddGoodsManagerActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View viewElClassification;
    private View viewElColor;
    private View viewRvGoods;
    private View viewTvBtnSure;


    @UiThread
    public AddGoodsManagerActivity_ViewBinding(AddGoodsManagerActivity target) {
        // Uses the window's decor view as the root, so every view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsManagerActivity_ViewBinding(AddGoodsManagerActivity target, View source) {
        this.target = target;

        // Required lookups fail with an exception naming the field in the description string when
        // the view is missing or has the wrong type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        // Clickable views are found once as plain Views, then cast for the field and also kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.el_classification, "field 'elClassification' and method 'onClick'");
        target.elClassification = Utils.castView(view, R.id.el_classification, "field 'elClassification'", EnterLayout.class);
        this.viewElClassification = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap on submit
        // does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
        view = Utils.findRequiredView(source, R.id.el_color, "field 'elColor' and method 'onClick'");
        target.elColor = Utils.castView(view, R.id.el_color, "field 'elColor'", EnterLayout.class);
        this.viewElColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundImageView.class);
        target.ivPaigoods = Utils.findRequiredViewAsType(source, R.id.iv_paigoods, "field 'ivPaigoods'", ImageView.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_goods, "field 'rvGoods' and method 'onClick'");
        target.rvGoods = Utils.castView(view, R.id.rv_goods, "field 'rvGoods'", RelativeLayout.class);
        this.viewRvGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etCangpincanshu = Utils.findRequiredViewAsType(source, R.id.et_cangpincanshu, "field 'etCangpincanshu'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onClick'");
        target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
        this.viewTvBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvXiangce = Utils.findRequiredViewAsType(source, R.id.lv_xiangce, "field 'lvXiangce'", UploadImgView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsManagerActivity target = this.target;
        // A binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call fails at the guard.
        this.target = null;

        target.topBar = null;
        target.etName = null;
        target.elClassification = null;
        target.etMoney = null;
        target.etFreight = null;
        target.elColor = null;
        target.ivGoods = null;
        target.ivPaigoods = null;
        target.tvGoods = null;
        target.rvGoods = null;
        target.etCangpincanshu = null;
        target.tvBtnSure = null;
        target.lvXiangce = null;

        // Removing each listener stops the views from holding the activity through their click
        // callbacks.
        this.viewElClassification.setOnClickListener(null);
        this.viewElClassification = null;
        this.viewElColor.setOnClickListener(null);
        this.viewElColor = null;
        this.viewRvGoods.setOnClickListener(null);
        this.viewRvGoods = null;
        this.viewTvBtnSure.setOnClickListener(null);
        this.viewTvBtnSure = null;
    }
}
