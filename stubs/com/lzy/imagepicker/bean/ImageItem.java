// Stand-in for the lzy ImagePicker's ImageItem (no reachable registry serves it): one picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
