/*
 * Keeps a single horizontal row of image cells whose last cell is an add button while fewer than
 * maxImageCount images are held. imageList holds real paths plus a trailing PLACE_HOLDER_PATH
 * sentinel, and isFull records whether that sentinel is absent. addImagePath and the delete icon
 * both edit imageList, then call setWidht to resize the grid to one column per entry, then refresh
 * the adapter. Deleting also removes the same index from AddGoodsManagerActivity.pics, so the two
 * lists must stay aligned.
 */
package com.velvitor.app.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handongkeji.ui.DensityUtil;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.ui.mine.AddGoodsManagerActivity;
import com.velvitor.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UploadImgView extends GridView {
    private ManageImageAdapter adapter;
    private int maxImageCount = 9;
    private List<String> imageList = new ArrayList<>();
    /**
     * The sentinel is kept at the end of imageList while the grid is not full; getImages returns
     * it along with the real paths.
     */
    public static final String PLACE_HOLDER_PATH = "PLACE_HOLDER_PATH";
    /**
     * This becomes true only in addImagePath, when an added path brings the list to maxImageCount
     * without a placeholder; checkPosition reads it.
     */
    private boolean isFull = false;


    public UploadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public UploadImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFull() {
        return isFull;
    }

    /**
     * Only later addImagePath calls see the new limit; entries already in the list are not
     * trimmed.
     */
    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list starts with the placeholder alone, so the view shows a single add cell.
        imageList.add(PLACE_HOLDER_PATH);
        adapter = new ManageImageAdapter(getContext(), R.layout.item_add_image, imageList);
        setAdapter(adapter);

        setWidht();
    }

    /**
     * Uses one column per entry at a fixed 126dp width with 9dp spacing and no stretching, so
     * every entry lies in one row that is wider than the screen once there are enough images.
     */
    private void setWidht() {
        int itemWidth = DensityUtil.dip2px(getContext(), 126);
        int itemPaddingH = DensityUtil.dip2px(getContext(), 9);
        int size = imageList.size();
        // For example, 3 entries give a width of 3 × (dip2px(126) + dip2px(9)) pixels.
        int gridviewWidth = size * (itemWidth + itemPaddingH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setColumnWidth(itemWidth);
        setHorizontalSpacing(itemPaddingH);
        setStretchMode(GridView.NO_STRETCH);
        setNumColumns(size);
    }

    public List<String> getImages() {
        return imageList;
    }

    public boolean checkPosition(int position) {
        return position == imageList.size() - 1 && !isFull;
    }


    public void addImagePath(String path) {
        // When not full, the last entry is the placeholder, and it is dropped so the new path
        // takes its place before a new placeholder is appended.
        if (!isFull) {
            imageList.remove(imageList.size() - 1);
        }
        imageList.add(path);
        // The size check counts the list before any placeholder is added. With max 9, having 8
        // images means 9 entries after the add, so the grid becomes full with no placeholder;
        // having 2 images gives 3 images plus a placeholder.
        if (imageList.size() < maxImageCount) {
            imageList.add(PLACE_HOLDER_PATH);
            isFull = false;
        } else {
            isFull = true;
        }
        setWidht();
        adapter.notifyDataSetChanged();
    }

    private class ManageImageAdapter extends ArrayAdapter<String> {

        public ManageImageAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // The ViewHolder is created once per inflated cell and reused through the view's tag
            // on later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_image, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            boolean isAddBtn = checkPosition(position);
            if (isAddBtn) {
                holder.llupload.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.llupload.setVisibility(View.GONE);
                holder.ivImg.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal by index in both lists assumes that pics holds the same images
                        // in the same order as imageList, minus the placeholder.
                        imageList.remove(position);
                        AddGoodsManagerActivity.pics.remove(position);
                        Log.i("删除图片",AddGoodsManagerActivity.pics.toString()+"");
                        isFull = false;
                        // A placeholder is appended only when the list is empty or does not
                        // already end with one. For example, deleting from a full list of 9 images
                        // leaves 8 images, then the placeholder is appended.
                        if (!(imageList.size() != 0 && TextUtils.equals(imageList.get(imageList.size() - 1), PLACE_HOLDER_PATH))){
                            imageList.add(PLACE_HOLDER_PATH);
                        }
                        setWidht();
                        notifyDataSetChanged();
                    }
                });
            }
            // The placeholder string also reaches ImageLoader, but on the add cell ivImg is
            // hidden.
            String path = imageList.get(position);
            ImageLoader.loadImage(holder.ivImg, path, R.mipmap.moren);
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView ivDelete;
        RoundImageView ivImg;
        LinearLayout llupload;

        public ViewHolder(View convertView) {
            ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            ivImg = (RoundImageView) convertView.findViewById(R.id.iv_image);
            llupload = (LinearLayout) convertView.findViewById(R.id.ll_upload);
        }
    }
}
