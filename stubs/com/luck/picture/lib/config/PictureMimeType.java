// Stand-in for LuckSiege's PictureMimeType (no reachable registry serves it): the media type code for images.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
