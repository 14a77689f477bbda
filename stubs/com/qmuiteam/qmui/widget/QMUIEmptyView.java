// Stand-in for the QMUI library's QMUIEmptyView (not served for the support library): loading / empty / error placeholder with title, detail and a button.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIEmptyView extends LinearLayout {

    private final ProgressBar mLoading;
    private final TextView mTitle;
    private final TextView mDetail;
    private final Button mButton;

    /**
     * This stub has only a code constructor, so the view cannot be inflated from XML. QMUI's
     * QMUIEmptyView also has a constructor that takes an AttributeSet.
     */
    public QMUIEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = QMUIDisplayHelper.dp2px(context, 24);
        setPadding(pad, pad, pad, pad);

        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = text(context, 16, 0xFF333333);
        mDetail = text(context, 14, 0xFF888888);
        mButton = new Button(context);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        show(false, null, null, null, null);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, QMUIDisplayHelper.dp2px(context, 8), 0, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
        mTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * This stub makes setDetailText private, while QMUI's QMUIEmptyView exposes it as public.
     */
    private void setDetailText(String text) {
        mDetail.setText(text);
        mDetail.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 显示，保持现有文字
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 空状态：标题 + 描述
     */
    public void show(String titleText, String detailText) {
        show(false, titleText, detailText, null, null);
    }

    /**
     * loading 为 true 时显示加载圈；buttonText 不为空时显示按钮（如“重试”）
     */
    public void show(boolean loading, String titleText, String detailText, String buttonText, View.OnClickListener onButtonClickListener) {
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        setTitleText(titleText);
        setDetailText(detailText);
        mButton.setText(buttonText);
        mButton.setOnClickListener(onButtonClickListener);
        mButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
