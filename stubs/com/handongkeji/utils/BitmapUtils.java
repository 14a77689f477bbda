// Stand-in for the maker's library com.handongkeji: BitmapUtils, writes a scaled-down JPEG copy of a picture
// for upload.
package com.handongkeji.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes srcPath, scaled so its longer side is at most 1280 px, as JPEG (quality 80) to destPath
     * and returns that file; a file that is not a decodable picture is returned as it is.
     * flag: 调用方传 0（默认压缩）。
     */
    public static File compressBitmap(String srcPath, String destPath, int flag) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return new File(srcPath);
        }
        File dest = new File(destPath);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return dest;
    }
}
