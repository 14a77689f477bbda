// Helper of the picture picker stand-ins (this package's PictureSelectorActivity and lzy's ImageGridActivity): reads
// the image files they return from system property velvitor.picker.images (comma-separated absolute paths).
package com.luck.picture.lib;

import java.util.ArrayList;
import java.util.List;

public final class PickerImages {

    private PickerImages() {
    }

    /** 属性里的路径，去掉首尾空白、跳过空项，最多 max 个 */
    public static List<String> read(int max) {
        List<String> paths = new ArrayList<>();
        for (String path : System.getProperty("velvitor.picker.images", "").split(",")) {
            if (paths.size() < max && !path.trim().isEmpty()) {
                paths.add(path.trim());
            }
        }
        return paths;
    }
}
