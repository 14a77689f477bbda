// Stand-in for the QMUI library's QMUIDialogBuilder (not served for the support library): title + content + action buttons, built in code.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    protected Context mContext;
    private String mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    public T setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        return addAction(0, text, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, int textRes, int prop, QMUIDialogAction.ActionListener listener) {
        return addAction(iconRes, mContext.getText(textRes), prop, listener);
    }

    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(iconRes, text, prop, listener));
        return (T) this;
    }

    /**
     * 创建并显示对话框
     */
    public QMUIDialog show() {
        // This stub has no separate create(), so the dialog is always built and shown together.
        // QMUI's builder also offers create() to build the dialog without showing it.
        QMUIDialog dialog = new QMUIDialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextColor(0xFF222222);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        onCreateContent(dialog, root);

        if (!mActions.isEmpty()) {
            LinearLayout bar = new LinearLayout(mContext);
            bar.setGravity(Gravity.END);
            bar.setPadding(0, dp(12), 0, 0);
            for (int i = 0; i < mActions.size(); i++) {
                QMUIDialogAction action = mActions.get(i);
                TextView button = new TextView(mContext);
                button.setText(action.mText);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                button.setTextColor(action.mProp == QMUIDialogAction.ACTION_PROP_NEGATIVE ? 0xFFE53935 : 0xFF1976D2);
                button.setCompoundDrawablesWithIntrinsicBounds(action.mIconRes, 0, 0, 0);
                button.setPadding(dp(14), dp(10), dp(14), dp(10));
                final int index = i;
                button.setOnClickListener(v -> {
                    if (action.mListener != null) {
                        action.mListener.onClick(dialog, index);
                    }
                });
                bar.addView(button);
            }
            root.addView(bar);
        }

        dialog.setContentView(root);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.82f);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        onAfter(dialog, root);
        dialog.show();
        return dialog;
    }

    /**
     * 子类在标题与按钮之间放入自己的内容
     */
    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

    /**
     * 内容已装入对话框（可 findViewById）之后、显示之前调用
     */
    protected void onAfter(QMUIDialog dialog, LinearLayout parent) {
    }

    protected int dp(int dp) {
        return QMUIDisplayHelper.dp2px(mContext, dp);
    }
}
