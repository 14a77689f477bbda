/*
 * Holds a single pending request. start records the request code and callback, and handResult
 * delivers the picked items only for that code with the picker's items result code. The callback
 * is dropped after delivery, so each start yields at most one call. A later start replaces a
 * callback that was never answered. The picker mode is configured beforehand on
 * ImagePicker.getInstance().
 */
package com.velvitor.app.utils;

import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velvitor.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图和拍照：打开 ImagePicker 的选图页，界面的 onActivityResult 转给 handResult，再回调选中的图片。
 * 选图方式（单选、多选、张数、裁剪）由调用方先设在 ImagePicker.getInstance() 上。
 */
public class ImagePickerUtil {

    private int requestCode;
    private OnImageCallback callback;

    public void selectPic(BaseActivity activity, int requestCode, OnImageCallback callback) {
        start(activity, requestCode, callback, false);
    }

    public void takePhoto(BaseActivity activity, int requestCode, OnImageCallback callback) {
        start(activity, requestCode, callback, true);
    }

    private void start(BaseActivity activity, int requestCode, OnImageCallback callback, boolean take) {
        this.requestCode = requestCode;
        this.callback = callback;
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // TAKE is true only for takePhoto; it is the only difference between the two entry points.
        intent.putExtra("TAKE", take);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public void handResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancels and missing data are ignored, and the callback keeps
        // waiting.
        if (callback == null || requestCode != this.requestCode
                || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items != null) {
            // Cleared before it runs, so a callback that starts a new pick keeps its newly
            // registered callback.
            OnImageCallback cb = callback;
            callback = null;
            cb.callBack(items);
        }
    }

    public interface OnImageCallback {
        void callBack(List<ImageItem> list);
    }
}
