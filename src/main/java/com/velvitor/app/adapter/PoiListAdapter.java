/*
 * Shows map POI results with name, address and a checkbox. Selection lives in a SparseArray that
 * callers fill and read through getSelectedItems, and convert only reflects it.
 */
package com.velvitor.app.adapter;

import android.util.SparseArray;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;

/**
 * Description：POI列表
 */
public class PoiListAdapter extends QuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Keyed by adapter position. A row counts as selected only when the stored object is the very
     * same PoiInfo bound at that position.
     */
    private SparseArray<PoiInfo> selectedItems = new SparseArray<>();

    public PoiListAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Returns the live array, not a copy. Callers change selection through it and then refresh the
     * rows.
     */
    public SparseArray<PoiInfo> getSelectedItems() {
        return selectedItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_poi_name, item.name).setText(R.id.tv_address, item.address);
        // Clearing the listener first keeps the setChecked calls below from firing a listener left
        // on a recycled checkbox.
        helper.setOnCheckedChangeListener(R.id.cb_selected, null);
        // The == compares object identity. An equal but different PoiInfo at that position is
        // drawn unchecked.
        if (selectedItems.get(helper.getAdapterPosition()) == item) {
            helper.setChecked(R.id.cb_selected, true);
        } else {
            helper.setChecked(R.id.cb_selected, false);
        }
        // The checkbox is disabled, so the user cannot toggle it directly.
        helper.getView(R.id.cb_selected).setEnabled(false);
    }
}
