/*
 * Builds result rows of head image, nickname, fans count and, in some modes, a live badge. The
 * string set by setType decides which FollowBean fields are read. Mode "1" uses the followed
 * user's fields, while "2" and "3" use the item's own user fields. Modes "1" and "3" also show or
 * hide the live icon from their live flag.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.FollowBean;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.LiveCountUtls;

import java.util.List;

public class ZhiBoSearchAdapter extends BaseQuickAdapter<FollowBean,BaseViewHolder> {
    /**
     * The mode key that convert switches on. It must be set before any row is bound.
     */
    private String type;

    public ZhiBoSearchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setType(String type){
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, FollowBean item) {

        // These defaults stay in place when the type matches no case: an empty name, a null image
        // and zero fans.
        String headImg = null;
        String nickName= "";
        int number = 0;
        // Java throws NullPointerException when a switch is made on a null String, so setType has
        // to run first.
        switch (type){
            case "1":
                nickName = item.getFollowusernick();
                item.getFollowuserid();
                headImg = item.getFollowuserpic();
                number  = item.getFollowfansnum();
                if(item.getFollowislive() == 1){
                    helper.getView(R.id.iv_zhibo).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_zhibo).setVisibility(View.GONE);
                }
                break;
            case "2":
                nickName = item.getUsernick();
                headImg = item.getUserpic();
                number  = item.getFansnum();
                // Mode "2" leaves iv_zhibo untouched, so the icon keeps its layout default or the
                // state left by a recycled row.
                break;
            case "3":
                nickName = item.getUsernick();
                item.getUserid();
                headImg = item.getUserpic();
                number = item.getFansnum();
                if(item.getIslive() == 1){
                    helper.getView(R.id.iv_zhibo).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.iv_zhibo).setVisibility(View.GONE);
                }
                break;
        }

        // The count is formatted by LiveCountUtls.getFans, and the "粉丝" (fans) suffix is added
        // after it.
        helper.setText(R.id.tv_count, LiveCountUtls.getFans(number) + "粉丝");
        RoundImageView ivHead = helper.getView(R.id.iv_pic);
        ImageLoader.loadImage(ivHead,headImg);
        helper.setText(R.id.tv_name,nickName);
    }
}
