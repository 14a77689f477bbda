// Stand-in for the com.nevermore.oceans library's BottomTabLayout (not served): row of BottomTabView children from XML; reports taps and marks the selected tab.
package com.nevermore.oceans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomTabLayout extends LinearLayout {

    private final List<BottomTabView> mTabs = new ArrayList<>();
    private OnItemTabClickListener mListener;

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomTabView) {
                final int position = mTabs.size();
                mTabs.add((BottomTabView) child);
                child.setOnClickListener(v -> {
                    selectItem(position);
                    if (mListener != null) {
                        mListener.onItemTabClick(position, v);
                    }
                });
            }
        }
    }

    public void selectItem(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        mListener = listener;
    }

    public interface OnItemTabClickListener {
        void onItemTabClick(int position, View itemView);
    }
}
