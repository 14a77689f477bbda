// Stand-in for the QMUI library's QMUIBottomSheet (not served for the support library): a bottom dialog with a grid of icon + text items.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 宫格样式：每行四项，点击的 itemView 带着该项的 tag
     */
    public static class BottomGridSheetBuilder {
        private static final int COLUMNS = 4;

        private final Context mContext;
        private final List<Object[]> mItems = new ArrayList<>();
        private boolean mIsShowButton = true;
        private OnSheetItemClickListener mListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        /**
         * style 只有一种宫格排法，这里不区分
         */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int style) {
            mItems.add(new Object[]{imageRes, text, tag});
            return this;
        }

        public BottomGridSheetBuilder setIsShowButton(boolean isShowButton) {
            mIsShowButton = isShowButton;
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            int pad = QMUIDisplayHelper.dp2px(mContext, 12);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(0, pad, 0, 0);

            LinearLayout row = null;
            for (int i = 0; i < mItems.size(); i++) {
                // Every four items start a new row here, in insertion order, and the style
                // argument has no effect on placement. In QMUI, the style puts an item on the
                // first or the second line of the grid.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(mContext);
                    root.addView(row);
                }
                Object[] data = mItems.get(i);
                LinearLayout item = new LinearLayout(mContext);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setPadding(0, pad, 0, pad);
                item.setTag(data[2]);
                ImageView icon = new ImageView(mContext);
                icon.setImageResource((Integer) data[0]);
                int size = QMUIDisplayHelper.dp2px(mContext, 48);
                item.addView(icon, new LinearLayout.LayoutParams(size, size));
                TextView text = new TextView(mContext);
                text.setText((CharSequence) data[1]);
                text.setTextColor(0xFF333333);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setPadding(0, pad / 2, 0, 0);
                item.addView(text);
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v);
                    }
                });
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // 末行补空位，保持每格等宽
            for (int i = mItems.size(); i % COLUMNS != 0; i++) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
            }

            if (mIsShowButton) {
                TextView cancel = new TextView(mContext);
                cancel.setText(android.R.string.cancel);
                cancel.setTextColor(0xFF333333);
                cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                cancel.setGravity(Gravity.CENTER);
                cancel.setMinHeight(QMUIDisplayHelper.dp2px(mContext, 50));
                cancel.setBackgroundColor(0xFFF5F5F5);
                cancel.setOnClickListener(v -> sheet.dismiss());
                root.addView(cancel, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            sheet.setContentView(root);
            sheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
