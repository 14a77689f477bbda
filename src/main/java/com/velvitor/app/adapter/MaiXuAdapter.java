/*
 * Binds the microphone queue of a live room. Each row shows a user's nickname and picture, plus
 * either a host label or a remove action. Which one appears depends on the row's isleader value
 * and on a type value the caller sets through setType.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.widget.RoundImageView;
import com.velvitor.app.R;
import com.velvitor.app.bean.LiveMicBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

public class MaiXuAdapter extends BaseQuickAdapter<LiveMicBean.MicrophoneVoListBean, BaseViewHolder> {

    /**
     * Set before binding through setType, which returns the adapter so calls can be chained.
     * Values 17 and 18 show the "移除" action on non-host rows, and 1 hides it.
     */
    private int isType;

    public MaiXuAdapter setType(int type) {
        this.isType = type;
        return this;
    }

    public MaiXuAdapter(int layoutResId, @Nullable List<LiveMicBean.MicrophoneVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMicBean.MicrophoneVoListBean item) {
        // The remove view is registered for child clicks on every row, including rows where it is
        // hidden.
        helper.addOnClickListener(R.id.tv_jujueAndyichu);
        TextView tvzhubo = helper.getView(R.id.tv_tongyiAndZhubo);
        TextView tvremove = helper.getView(R.id.tv_jujueAndyichu);
        int isleader=item.getIsleader();//1为主播
        // A host row shows only the "主播" label and hides the remove view, whatever isType is.
        if (isleader==1){
            tvzhubo.setVisibility(View.VISIBLE);
            tvremove.setVisibility(View.GONE);
            tvzhubo.setText("主播");
        }else {
            tvzhubo.setVisibility(View.GONE);
            if (isType==17||isType==18) {
                tvremove.setVisibility(View.VISIBLE);
                tvremove.setText("移除");
            }else if(isType==1){
                tvremove.setVisibility(View.GONE);
            }
        }

        TextView tvName=helper.getView(R.id.tv_name);
        // A null nickname is shown as an empty string.
        tvName.setText( item.getUsernick()==null?"":item.getUsernick());
        RoundImageView imageView=helper.getView(R.id.iv_goods_name);
        ImageLoader.loadImage(imageView,item.getUserpic());

    }
}
