// Stand-in for the QMUI library's QMUITipDialog (not served for the support library): a small modal box with a loading icon and a word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        /**
         * 创建（不显示）提示框
         */
        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            int pad = QMUIDisplayHelper.dp2px(mContext, 18);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth(QMUIDisplayHelper.dp2px(mContext, 120));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xF2FFFFFF);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 10));
            box.setBackground(bg);
            // Only the loading type adds an icon here, so any other icon type gives a box with
            // just the word, unlike QMUI, whose builder also draws success, fail and info icons.
            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            }
            if (mTipWord != null) {
                TextView word = new TextView(mContext);
                word.setText(mTipWord);
                word.setTextColor(0xFF333333);
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                word.setGravity(Gravity.CENTER);
                word.setPadding(0, mIconType == ICON_TYPE_LOADING ? pad / 2 : 0, 0, 0);
                box.addView(word);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
