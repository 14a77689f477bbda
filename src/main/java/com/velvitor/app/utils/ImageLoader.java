/*
 * Wraps Glide requests for ImageViews; Glide.with(imageView) ties each load to that view. Where a
 * placeholder is given, the same resource serves as both the loading image and the error image.
 * fixUrl turns server-relative paths into full addresses.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velvitor.app.R;
import com.velvitor.app.constants.UrlConfig;

/**
 * 用 Glide 加载图片：普通图、圆形头像、圆角图。
 */
public class ImageLoader {

    /**
     * 服务器给的相对路径补成完整地址，完整地址和空值原样返回
     */
    public static String fixUrl(String url) {
        // "https" addresses also pass through unchanged, since they start with "http".
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // One leading slash is dropped, so both "/img/a.png" and "img/a.png" become BASE_URL +
        // "img/a.png". The join relies on BASE_URL ending in a slash.
        return UrlConfig.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 圆形头像，没有或加载失败时显示默认头像
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadRoundImage(imageView, url, R.mipmap.morentouxiang);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int placeholderId) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }

    /**
     * 圆形图
     */
    public static void loadRoundImage(ImageView imageView, String url, int placeholderId) {
        // The circle crop trims non-square images to a centred circle.
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }

    /**
     * 圆角图（直播封面），圆角 5dp
     */
    public static void loadRoundImage1(ImageView imageView, String url, int placeholderId) {
        // Converts 5dp on each call, for example 10px at density 2. CenterCrop runs first so the
        // corners are rounded on the already-fitted image.
        int radius = CommonUtils.dip2px(imageView.getContext(), 5);
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }
}
