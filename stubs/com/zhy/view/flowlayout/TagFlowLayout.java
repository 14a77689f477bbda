// Stand-in for the hongyang TagFlowLayout (no reachable registry serves it): a FlowLayout of tags from a TagAdapter;
// a click selects the tag (setSelected on it, up to maxSelectCount; 1 = single choice) and reports it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    /**
     * The library reads the max_select XML attribute, but this stub ignores it, so the limit stays
     * -1 until setMaxSelectCount is called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        buildTags();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** -1 不限，1 单选 */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    // 每个标签放进一个 FrameLayout，点击回调拿到的 view 是这个容器
    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout tagView = new FrameLayout(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            tagView.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tagView);
        }
        refreshSelected();
    }

    private void onTagClicked(View tagView, int position) {
        Set<Integer> selected = adapter.selected;
        if (maxSelectCount == 1) {
            // In single-choice mode, a click on the tag that is already selected keeps it selected
            // here, whereas the library deselects it.
            selected.clear();
            selected.add(position);
        } else if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        refreshSelected();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
    }

    void refreshSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.selected.contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
