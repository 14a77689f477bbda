/*
 * Wraps the share SDK so an Activity can post an image, video or web link to WeChat, WeChat
 * Moments, Weibo or QQ. Calls must come in order. First, share(type) checks the storage write
 * permission and the target app, storing the chosen platform in shareMedia. Only after that does
 * shareType(...) build the media and launch a ShareAction with the stored platform. When the
 * permission is missing, share requests it and returns false, so the caller has to try again after
 * the grant.
 */
package com.velvitor.app.third;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {
    private Activity mActivity;
    /**
     * Target codes for share(); they differ from the codes in ThirdLoginUtil, where QQ is 2 and
     * SINA is 3.
     */
    public static final int WX = 1;
    public static final int SINA = 2;
    public static final int QQ = 3;
    public static final int FRIEND = 4;
    /**
     * Content kinds for shareType(); only IMAGE, VIDEO and URL have a case, and any other value
     * shares nothing.
     */
    public static final int IMAGE = 17;
    public static final int VIDEO = 18;
    public static final int TEXT = 19;
    public static final int URL = 20;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE"
            , "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Set by checkType, even when the target app is missing, and read later by checkShareType; it
     * is null until checkType runs.
     */
    SHARE_MEDIA shareMedia = null;

    public ShareUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 权限申请
     */
    public boolean share(int type) {
        boolean isShare = false;
        // Only WRITE_EXTERNAL_STORAGE is checked, though both storage permissions are requested;
        // the answer to the request arrives later in the Activity's onRequestPermissionsResult,
        // not here.
        int permission = ActivityCompat.checkSelfPermission(MyApp.getInstance().getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            isShare = false;
        } else {
            isShare = checkType(type);
        }
        return isShare;
    }

    /**
     * Returns false after a toast when the target app for the type is not installed, and true
     * otherwise; a type outside 1 to 4 leaves shareMedia unchanged and still returns true.
     */
    private boolean checkType(int type) {
        boolean isShare = false;
        switch (type) {
            case WX:
                shareMedia = SHARE_MEDIA.WEIXIN;
                // WX and FRIEND both need the WeChat package but select the chat platform and the
                // Moments platform respectively.
                if (!isInstall("com.tencent.mm")) {
                    Toast.makeText(mActivity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                    return isShare;
                }

                break;
            case SINA:
                shareMedia = SHARE_MEDIA.SINA;
                if (!isInstall("com.sina.weibo")) {
                    Toast.makeText(mActivity, "您还没有安装微博", Toast.LENGTH_SHORT).show();
                    return isShare;
                }
                break;
            case QQ:
                shareMedia = SHARE_MEDIA.QQ;
                if (!isInstall("com.tencent.mobileqq")) {
                    Toast.makeText(mActivity, "您还没有安装QQ", Toast.LENGTH_SHORT).show();
                    return isShare;
                }
                break;
            case FRIEND:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!isInstall("com.tencent.mm")) {
                    Toast.makeText(mActivity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
                    return isShare;
                }
                break;
        }
        isShare = true;
        return isShare;
    }

    /**
     * Runs the share immediately and returns this. Depending on state, url is the image, video or
     * page address; dec is the text, and img is used only as the thumbnail for URL shares.
     */
    public ShareUtil shareType(int state, String url, String dec, String img) {
        checkShareType(state, url, dec, img);
        return this;
    }

    private void checkShareType(int state, String url, String dec, String image) {
        switch (state) {
            case IMAGE:
                UMImage imageurl = null;//分享的图片地址
                // The literal "logo" or an empty url falls back to the launcher icon; any other
                // value is loaded as a network image address.
                if ("logo".equals(url) || TextUtils.isEmpty(url)) {
                    imageurl = new UMImage(mActivity, R.mipmap.ic_launcher);
                } else if (!TextUtils.isEmpty(url)) {
                    imageurl = new UMImage(mActivity, url);//网络图片
                }
                // The thumbnail is always the launcher icon, whatever the main image is.
                imageurl.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
                new ShareAction(mActivity).withMedia(imageurl)
                        .withText(dec)
                        .setPlatform(shareMedia)
                        .setCallback(shareListener).share();
                break;
            case VIDEO:
                UMVideo video = new UMVideo(url);
                video.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));//缩略图
                video.setTitle(dec);
                video.setDescription(dec);
                new ShareAction(mActivity).withText(dec)
                        .withMedia(video)
                        .setPlatform(shareMedia)
                        .setCallback(shareListener).share();
                break;
            case URL:
                UMWeb web = new UMWeb(url);
                // The title is always the app name, and dec becomes both the page description and
                // the text sent with it.
                web.setTitle(mActivity.getString(R.string.app_name));
                // With no thumbnail address, the logo resource is redrawn onto white by
                // createBitmap; a given address is loaded and compressed as PNG, which keeps
                // transparency.
                if (TextUtils.isEmpty(image)) {
                    UMImage umImage = new UMImage(mActivity, createBitmap(R.mipmap.logo));
                    web.setThumb(umImage);
                } else {
                    UMImage umImage = new UMImage(mActivity, image);
                    umImage.compressFormat = Bitmap.CompressFormat.PNG;
                    web.setThumb(umImage);
                }
                web.setDescription(dec);
                new ShareAction(mActivity)
                        .withText(dec)
                        .withMedia(web)
                        .setPlatform(shareMedia)
                        .setCallback(shareListener).share();
                break;
        }
    }

    /**
     * 创建压缩版的bitmap
     */
    private Bitmap createBitmap(int resrc) {
        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), resrc);
        // ARGB_4444 uses 2 bytes per pixel instead of 4, so a 200x200 logo takes 80,000 bytes
        // instead of 160,000.
        Bitmap b1 = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(b1);
        // Filling with white first makes any transparent pixels of the logo come out white in the
        // result.
        canvas.drawColor(mActivity.getResources().getColor(R.color.white));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(b, 0, 0, paint);
        return b1;
    }

    private boolean isInstall(String packgeName) {
        PackageInfo packageInfo = null;
        try {

            // getPackageInfo(String packageName, int flags)方法的第一个参数代表的是需要检查的应用程序的报名，第二个参数表示获取的信息的标记，一般总是写0即可。

            packageInfo = mActivity.getPackageManager().getPackageInfo(packgeName, 0);

        } catch (PackageManager.NameNotFoundException e) {

            // 抛出找不到的异常，说明该程序已经被卸载或者是没有安装

            e.printStackTrace();

        }

        // 如果没有抓到异常，说明该程序已经安装；如果抓到了异常，即上面的packageInfo等于空，说明没有安装

        return packageInfo != null;

    }

    /**
     * Passed to every ShareAction built here. Only onStart does anything, logging the platform, so
     * results, errors and cancels are not reported back to the caller.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("ShareUtil", platform.toString());

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
