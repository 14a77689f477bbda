// Stand-in for the QMUI library's QMUIDialogAction (not served for the support library): one dialog button.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    final int mIconRes;
    final CharSequence mText;
    final int mProp;
    final ActionListener mListener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
