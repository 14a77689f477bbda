/*
 * Lets data-binding layouts set an ImageView's picture from a url or headUrl attribute. Each
 * static adapter forwards straight to ImageLoader without checking the value for null or empty
 * first.
 */
package com.velvitor.app.bindingAdapters;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.velvitor.app.utils.ImageLoader;

public class ImageViewBindingAdapter {

    @BindingAdapter(value = {"android:url"}, requireAll = false)
    public static void setUrl(ImageView iv, String imageUrl) {
        ImageLoader.loadImage(iv, imageUrl,0);
    }

    @BindingAdapter(value = {"android:headUrl"}, requireAll = false)
    public static void setHeadUrl(ImageView iv, String headUrl) {
        ImageLoader.loadHeadImage(iv.getContext(),headUrl,iv);
    }
}
