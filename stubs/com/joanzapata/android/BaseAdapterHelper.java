// Stand-in for the joanzapata base-adapter-helper BaseAdapterHelper (no reachable registry serves it): the row
// holder QuickAdapter hands to convert, with cached child lookup and the row position.
package com.joanzapata.android;

import android.util.SparseArray;
import android.view.View;

public class BaseAdapterHelper {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;
    int position;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public int getPosition() {
        return position;
    }
}
