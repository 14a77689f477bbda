// Plain stand-in for the Baidu map SDK (a renderer/device/server that cannot be had): a marker icon (a Bitmap, or null when it could not be decoded).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
