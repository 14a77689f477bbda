/*
 * Group headers for a RecyclerView. getItemOffsets reserves a strip above each first row of a
 * group, and onDraw fills that strip with a grey bar and the uppercased letters. Both rely on
 * isFirstOfGroup over the shared list. The list must therefore be sorted with each letters value
 * in a single run, and the adapter notified whenever it changes.
 */
package com.velvitor.app.utils.sidebarviewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 在每组首字母的第一行上方留出标题栏并画出大写的首字母。列表是调用方持有的同一个 List，过滤后原地更新。
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<SortModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2, the header is 56px tall and its text starts 30px from the left.
        mTitleHeight = (int) (28 * density);
        mPaddingLeft = (int) (15 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfGroup(position)) {
                // The header sits directly above the child, outside its top margin, in the space
                // getItemOffsets reserved.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                int top = bottom - mTitleHeight;
                mPaint.setColor(Color.parseColor("#F2F2F2"));
                c.drawRect(left, top, right, bottom, mPaint);
                mPaint.setColor(Color.parseColor("#999999"));
                // Centres the text vertically in the header; ascent is negative.
                float baseline = top + mTitleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
                c.drawText(mData.get(position).getLetters().toUpperCase(), left + mPaddingLeft, baseline, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstOfGroup(parent.getChildAdapterPosition(view))) {
            // Only header rows get a top offset; every other row gets none.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    // 第一行或首字母与上一行不同时需要标题；正在移除的行没有位置
    private boolean isFirstOfGroup(int position) {
        // NO_POSITION (-1) and positions past the end of the list get no header.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }
}
