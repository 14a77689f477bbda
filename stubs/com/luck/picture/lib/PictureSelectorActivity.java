// Stand-in for LuckSiege's picture selector screen (the device's gallery and camera; no reachable registry serves
// it): returns at once RESULT_OK with the image files named by system property velvitor.picker.images
// (comma-separated absolute paths), up to the allowed number, each file also as its cut path when crop was asked;
// RESULT_CANCELED when there are none.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_MAX = "maxSelectNum";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : PickerImages.read(max)) {
            media.add(new LocalMedia(path, crop ? path : null));
        }
        if (media.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_MEDIA, media));
        }
        finish();
    }
}
