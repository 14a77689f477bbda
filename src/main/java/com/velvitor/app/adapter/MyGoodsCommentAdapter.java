/*
 * Binds goods review rows with the review text, reviewer name, formatted date and a round reviewer
 * picture. It then hands the review picture URLs to a NineImageLayout.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.CommentBean;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.views.NineImageLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsCommentAdapter extends BaseQuickAdapter<CommentBean.DataEntity.EvaluateVoListEntity, BaseViewHolder> {
    public MyGoodsCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataEntity.EvaluateVoListEntity item) {
        helper.setText(R.id.tv_content, item.getEvaluatecontent())
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_time, DateUtil.getYmd(item.getEvaluatetime()))
                .setText(R.id.tv_count,""+item.getEvaluatetime());
        ImageView ivImg=helper.getView(R.id.iv_pinglun);
        // The reviewer picture is loaded through ImageLoader.loadRoundImage, with
        // R.mipmap.baibiantouxiang as the resource argument.
        ImageLoader.loadRoundImage(ivImg,item.getUserpic(),R.mipmap.baibiantouxiang);
        NineImageLayout imageLayout=helper.getView(R.id.image_layout);
        // A new list is built on each bind from the picurl of every picture entry, so a review
        // with no pictures yields an empty list.
        List<String> pics=new ArrayList<>();
        for (int i = 0; i <item.getCommodityevaluatepicList().size() ; i++) {
            pics.add(item.getCommodityevaluatepicList().get(i).getPicurl());
        }
        // The path callback returns each element unchanged because the list already holds URL
        // strings.
        imageLayout.setImages(pics, new NineImageLayout.OnGetImagPath<String>() {
            @Override
            public String getPath(String artPicBean) {
                return artPicBean;
            }
        });


    }
}
