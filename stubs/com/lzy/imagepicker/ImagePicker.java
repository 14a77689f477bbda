// Stand-in for the lzy ImagePicker (no reachable registry serves it): the picker settings singleton; ImageGridActivity
// reads the selection mode and limit. Crop, camera button and focus size have no effect here (no picking UI).
package com.lzy.imagepicker;

import android.app.Activity;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    // 选图完成时的 resultCode（与 RESULT_OK 相同）
    public static final int RESULT_CODE_ITEMS = Activity.RESULT_OK;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setCrop(boolean crop) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }
}
