/*
 * Small helpers: dp conversion forwarded to the handongkeji CommonUtils, drawing a drawable
 * resource into an ARGB_8888 bitmap, and a null-or-empty list test.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * 常用工具：dp 转 px（用 com.handongkeji.utils.CommonUtils 的）、资源图转 Bitmap、列表判空。
 */
public class CommonUtils {

    public static int dip2px(Context context, int dp) {
        return com.handongkeji.utils.CommonUtils.dip2px(context, dp);
    }

    /**
     * 把图片资源画成 Bitmap（地图标记用）
     */
    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables with no intrinsic size report -1, so each side is raised to at least 1,
        // because createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas; otherwise the drawable would draw into its previous
        // bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
