/*
 * Static helpers that show a two-item checkable QMUI dialog on a BaseActivity and send the user's
 * choice to a camera path or a gallery path. Item index 0 selects the camera path and any other
 * index selects the gallery path. Two overloads call the activity's own picker methods directly
 * and differ only in single-square versus multi-image gallery picking. The third overload hands
 * both choices to a Callback supplied by the caller. The class extends BaseActivity, yet every
 * member shown is static or an interface.
 */
package com.velvitor.app.dialog;

import android.content.DialogInterface;

import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.utils.ImagePickerUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 选择图片对话框
 */
public class PhotoDialog extends BaseActivity {

    public static void photo(BaseActivity activity) {

        // Array order sets the which index: position 0 is the first label and position 1 the
        // second.
        String[] itempic = new String[]{"拍照", "相册"};
        new QMUIDialog.CheckableDialogBuilder(activity)
                .addItems(itempic, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            activity.takePhoto(1, new ImagePickerUtil.OnImageCallback() {
                                @Override
                                public void callBack(List<ImageItem> mData) {
                                }
                            });
                        } else {
                            activity.pickSingleSquareImage(2, new ImagePickerUtil.OnImageCallback() {
                                @Override
                                public void callBack(List<ImageItem> mdata) {

                                }
                            });
                        }
                        // Closes the dialog after whichever branch was started.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void photos(BaseActivity activity) {

        String[] itempic = new String[]{"拍照", "相册"};
        new QMUIDialog.CheckableDialogBuilder(activity)
                .addItems(itempic, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            activity.takePhoto(1, new ImagePickerUtil.OnImageCallback() {
                                @Override
                                public void callBack(List<ImageItem> mData) {

                                }
                            });
                        } else {
                            // Same flow as the single-image photo helper, except that the gallery
                            // branch uses pickMultiImage instead of the single square picker.
                            activity.pickMultiImage(2, 9, new ImagePickerUtil.OnImageCallback() {
                                @Override
                                public void callBack(List<ImageItem> mdata) {

                                }
                            });
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void photo(BaseActivity activity, final Callback callback) {

        String[] itempic = new String[]{"拍照", "相册"};
        new QMUIDialog.CheckableDialogBuilder(activity)
                .addItems(itempic, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null callback, a tap does nothing, and the dialog stays open
                        // because dismiss sits inside this check.
                        if (null != callback) {
                            if (which == 0) {
                                callback.takePicture();
                            } else {
                                callback.pickPicture();
                            }
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * For callers that perform the capture or pick themselves; exactly one of the two methods runs
     * per tap.
     */
    public interface Callback {
        void takePicture();

        void pickPicture();
    }
}
