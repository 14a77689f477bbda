// Stand-in for LuckSiege's LocalMedia (no reachable registry serves it): one picked media file and its cropped copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
