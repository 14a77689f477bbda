// Stand-in for Jude's FitSystemWindowsRelativeLayout (no reachable registry serves it): a RelativeLayout padded by the
// system window insets that reports the soft keyboard showing and hiding, and can leave the keyboard height out.
package com.jude.fitsystemwindowlayout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class FitSystemWindowsRelativeLayout extends RelativeLayout {
    // 底部 inset 超过这个高度（导航栏放不下）就当作键盘弹出
    private final int keyboardMinHeight;
    private boolean ignoreInputHeight;
    private boolean keyboardShown;
    private OnKeyboardListener onKeyboardListener;

    public FitSystemWindowsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyboardMinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        onKeyboardListener = listener;
    }

    /** true: 键盘弹出时底部不留键盘高度（布局不被顶起） */
    public void setIngoreInputHeight(boolean ignore) {
        ignoreInputHeight = ignore;
        // 重新取 insets（API 20 起才有）
        if (Build.VERSION.SDK_INT >= 20) {
            requestApplyInsets();
        }
    }

    public void ingoreInputMethodHeight(boolean ignore) {
        setIngoreInputHeight(ignore);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int bottom = insets.getSystemWindowInsetBottom();
        boolean shown = bottom > keyboardMinHeight;
        setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), shown && ignoreInputHeight ? 0 : bottom);
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (onKeyboardListener != null) {
                if (shown) {
                    onKeyboardListener.onKeyboardShow();
                } else {
                    onKeyboardListener.onKeyboardHide();
                }
            }
        }
        return insets.consumeSystemWindowInsets();
    }

    public interface OnKeyboardListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
