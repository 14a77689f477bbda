/*
 * Shows a grid of picked image paths followed by an add tile, capped at maxImageCount of 9.
 * Tapping the add tile offers camera or gallery; either choice calls the hosting BaseActivity,
 * whose callback appends the returned paths to images and rebuilds the adapter from
 * getDisplayList. Delete icons remove a path and rebuild the same way. The images list is the
 * single source of truth, and the adapter rows are always a copy of it plus an optional trailing
 * empty string that marks the add tile.
 */
package com.velvitor.app.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handongkeji.widget.NoScrollGridView;
import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.ImagePickerUtil;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

public class GridImageView extends NoScrollGridView {
    /**
     * This is the live list that getImages hands out, so outside changes to it show up only after
     * the next refresh.
     */
    List<String> images = new ArrayList<>();
    private int maxImageCount = 9;
    private UpLoadAdapter adapter;
    private BaseActivity activity;

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        // The hosting context must be a BaseActivity, because the picking calls go through it; any
        // other context fails this cast during inflation.
        activity = (BaseActivity) context;
        adapter = new UpLoadAdapter(activity, R.layout.image_upload);
        // The adapter starts with one empty string, which convert draws as the add tile before any
        // image is chosen.
        adapter.add("");
        setAdapter(adapter);

    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Returns a copy of images plus a trailing empty entry while fewer than 9 are held. For
     * example, 3 paths give 4 tiles and 9 paths give 9 tiles.
     */
    public List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            list.add(images.get(i));
        }
        if (images.size() < 9) {
            list.add("");
        }
        return list;
    }

    public void takePhoto() {
        activity.takePhoto(9, new ImagePickerUtil.OnImageCallback() {
            @Override
            public void callBack(List<ImageItem> list) {
                for (int i = 0; i < list.size(); i++) {
                    ImageItem imageItem = list.get(i);
                    images.add(imageItem.path);
                }
                adapter.refresh();
            }
        });
    }

    public void selectPhoto() {
        // The second count is the room left. With 4 images held and maxImageCount 9, at most 5
        // more are requested.
        activity.pickMultiImage(9,maxImageCount - images.size(), new ImagePickerUtil.OnImageCallback() {
            @Override
            public void callBack(List<ImageItem> list) {
                for (int i = 0; i < list.size(); i++) {
                    ImageItem imageItem = list.get(i);
                    images.add(imageItem.path);
                }
                adapter.refresh();
            }
        });
    }

    private class UpLoadAdapter extends QuickAdapter<String> {
        private Activity activity;

        public UpLoadAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
            activity = (Activity) context;
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String s) {
            int position = helper.getPosition();
            ImageView imageView = (ImageView) helper.getView(R.id.iv_item);
            ImageView ivDelete =(ImageView)helper.getView(R.id.iv_delete);
            RelativeLayout rlAdd =(RelativeLayout)helper.getView(R.id.rl_add);
            if (isUploadImage(position)) {
                ivDelete.setVisibility(GONE);
                rlAdd.setVisibility(VISIBLE);
                // The add tile opens a two-item dialog; index 0 takes a photo and any other index
                // opens the gallery.
                imageView.setOnClickListener(v -> {
                    String[] itempic = {"拍照","相册"};
                    new QMUIDialog.CheckableDialogBuilder(activity)
                            .addItems(itempic, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(which==0){
                                        takePhoto();
                                    }else {
                                        selectPhoto();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .show();
                });
            } else {
                // Rows are recycled, so an image tile may still carry the add tile's dialog
                // listener; an empty listener clears it.
                imageView.setOnClickListener(v -> {
                });
                rlAdd.setVisibility(GONE);
                ivDelete.setVisibility(VISIBLE);
                ImageLoader.loadImage(imageView, s, R.mipmap.more);
                ivDelete.setOnClickListener(v -> {
                    // Removal is by value, so with duplicate paths the first equal entry goes,
                    // which may not be this tile's.
                    images.remove(s);
                    refresh();
                });
            }
        }

        public boolean isUploadImage(int position) {
            // Only the last tile acts as the add tile, and only while fewer than maxImageCount
            // images are held; this matches the empty entry that getDisplayList appends under 9.
            return position == getCount() - 1 && images.size() < maxImageCount;
        }

        public void addImage(String s) {

        }

        public void refresh() {
            List<String> displayList = getDisplayList();
            replaceAll(displayList);
        }
    }

}
