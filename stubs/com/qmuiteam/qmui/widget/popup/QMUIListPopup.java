// Stand-in for the QMUI library's QMUIListPopup (not served for the support library): a PopupWindow listing an adapter's rows next to an anchor view.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIListPopup {

    // 方向：0 优先在上方，其余（1 下方、2 不限）优先在下方
    private static final int DIRECTION_TOP = 0;

    private final Context mContext;
    private final BaseAdapter mAdapter;
    private int mDirection;
    private int mMinMargin;
    private PopupWindow mWindow;
    private int mWidth;
    private int mHeight;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        mContext = context;
        mDirection = direction;
        mAdapter = adapter;
    }

    /**
     * 建立列表内容：宽度 width，高度不超过 maxHeight
     */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setVerticalScrollBarEnabled(false);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, 0xFFDDDDDD);
        bg.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 6));
        listView.setBackground(bg);

        listView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        mWidth = width;
        mHeight = Math.min(maxHeight, Math.max(listView.getMeasuredHeight(), 1));
        mWindow = new PopupWindow(listView, mWidth, mHeight, true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new GradientDrawable());
    }

    public FrameLayout.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * 任一动画样式都用系统的弹出动画
     */
    public void setAnimStyle(int animStyle) {
        // The animStyle argument is dropped, so every grow style looks the same here, whereas QMUI
        // picks its own grow animation for each style and for showing above or below the anchor.
        mWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * 弹窗离屏幕左右边缘的最小距离（可为负）
     */
    public void setPopupLeftRightMinMargin(int margin) {
        mMinMargin = margin;
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    /**
     * 以 anchor 水平居中显示；优先方向放不下时放到另一侧
     */
    public void show(View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        int x = loc[0] + anchor.getWidth() / 2 - mWidth / 2;
        x = Math.max(mMinMargin, Math.min(x, screenWidth - mMinMargin - mWidth));
        int above = loc[1] - mHeight;
        int below = loc[1] + anchor.getHeight();
        boolean fitsAbove = above >= 0;
        boolean fitsBelow = below + mHeight <= screenHeight;
        int y = mDirection == DIRECTION_TOP ? (fitsAbove || !fitsBelow ? above : below)
                : (fitsBelow || !fitsAbove ? below : above);
        // No arrow pointing at the anchor is drawn here, unlike QMUI's popup, which shows an up or
        // down arrow toward it.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
