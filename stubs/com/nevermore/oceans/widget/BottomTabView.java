// Stand-in for the com.nevermore.oceans library's BottomTabView (not served): one bottom tab (icon over text) built in code, drawn differently when selected.
package com.nevermore.oceans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XML 里可写（按属性名读取）：tabText 或 android:text、tabIcon、tabSelectedIcon（引用）。
 */
public class BottomTabView extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE8453C;

    private final ImageView mIcon;
    private final TextView mText;
    private int mIconRes;
    private int mSelectedIconRes;

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = TopBar.dp(context, 4);
        setPadding(0, pad, 0, pad);

        mIcon = new ImageView(context);
        int size = TopBar.dp(context, 24);
        addView(mIcon, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if ("tabText".equals(name) || "text".equals(name)) {
                    mText.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue(i));
                } else if ("tabIcon".equals(name)) {
                    mIconRes = res;
                } else if ("tabSelectedIcon".equals(name)) {
                    mSelectedIconRes = res;
                }
            }
        }
        setSelected(false);
    }

    /**
     * 选中：换选中图标（没有则仍用普通图标）并把文字变成强调色加粗
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int icon = selected && mSelectedIconRes != 0 ? mSelectedIconRes : mIconRes;
        mIcon.setImageResource(icon);
        mText.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        mText.getPaint().setFakeBoldText(selected);
        mText.invalidate();
    }
}
