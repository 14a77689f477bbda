// Stand-in for the com.nevermore.oceans library's XIndicators (not served): horizontally scrollable XIndicator for many page titles.
package com.nevermore.oceans.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class XIndicators extends HorizontalScrollView {

    private final XIndicator mTabs;

    public XIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new XIndicator(context, null);
        mTabs.mFixed = false;
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 同 XIndicator，选中的标签滚动到中间
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        mTabs.setUpWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View tab = mTabs.getChildAt(position);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }
}
