// Stand-in for the lzy ImagePicker's ImageGridActivity (the device's gallery and camera; no reachable registry serves
// it): returns at once the image files named by system property velvitor.picker.images (comma-separated absolute
// paths) under ImagePicker.EXTRA_RESULT_ITEMS, one for the camera ("TAKE") or single mode, up to the select limit
// otherwise; RESULT_CANCELED when there are none.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PickerImages;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePicker picker = ImagePicker.getInstance();
        boolean take = getIntent().getBooleanExtra("TAKE", false);
        int limit = take || !picker.isMultiMode() ? 1 : picker.getSelectLimit();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : PickerImages.read(limit)) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }
}
