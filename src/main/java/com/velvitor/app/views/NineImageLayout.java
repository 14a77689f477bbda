/*
 * Lays out up to nine image thumbnails as a grid of equal square cells, three per row. setImages
 * trims or grows the list of child ImageViews to match the item count, loads each path through
 * ImageLoader, then requests layout. onMeasure derives one cell size from the given width and the
 * gap, and onLayout places each child by its row and column using the width onMeasure gave it.
 * With no children the view measures zero high.
 */
package com.velvitor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 九宫格图片：最多九张，每行三张正方形，间距 4dp；没有图片时高度为 0。
 */
public class NineImageLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private final int gap;

    public NineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4dp converted to pixels once, at construction; e.g. at density 3 it is 12px,
        // and the int cast drops any fraction.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * 显示 items 的前九张，路径由 imagPath 从每一项取出；复用已有的 ImageView。
     */
    public <T> void setImages(List<T> items, OnGetImagPath<T> imagPath) {
        // Items past the ninth are ignored, and an empty list leaves no children; items itself
        // must not be null because size() is called on it.
        int count = Math.min(items.size(), MAX_COUNT);
        // Surplus views are removed from the end, so the remaining ImageViews keep their positions
        // and are reused for the first count items.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageLoader.loadImage((ImageView) getChildAt(i), imagPath.getPath(items.get(i)));
        }
        // The child count may have changed, so measurement must run again to recompute the rows
        // and the height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cell side is the usable width minus two gaps, split three ways; e.g. width 1080, no
        // padding and gap 12 give (1080 - 24) / 3 = 352.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        int count = getChildCount();
        // This is ceiling division: 4 images give (4 + 2) / 3 = 2 rows, and 0 images give 0 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With 2 rows of 352 and a gap of 12 the height is 716 plus the vertical padding; the
        // width is taken from the spec as it is.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This reuses the side set in onMeasure, so layout depends on measure having run with
            // the current children.
            int cell = child.getMeasuredWidth();
            // Index 4 lands in column 1, row 1: left = paddingLeft + cell + gap and top =
            // paddingTop + cell + gap.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * 从列表项取图片路径
     */
    public interface OnGetImagPath<T> {
        String getPath(T item);
    }
}
