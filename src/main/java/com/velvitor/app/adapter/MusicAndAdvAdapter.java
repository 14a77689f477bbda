/*
 * Lists music entries with their name and formatted duration. Entries whose ids are in the static
 * MusicAndAdvFragment.selectId collection are highlighted, so selection state is shared with the
 * fragment rather than kept in the adapter.
 */
package com.velvitor.app.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.MusicBean;
import com.velvitor.app.ui.zhibo.fragment.MusicAndAdvFragment;

import java.util.List;

public class MusicAndAdvAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    public MusicAndAdvAdapter(int layoutResId, @Nullable List<MusicBean> data) {
        super(layoutResId, data);
    }


    /**
     * Colors arrive as hex strings without the leading hash, which is added here before parsing.
     * isBofang is a View visibility constant applied to the iv_bofang icon.
     */
    private void setColorAndGone(BaseViewHolder helper, String tvNameColor, String tvAuthorNameColor, String tvTimeColor, int isBofang) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setTextColor(Color.parseColor("#" + tvNameColor));
        TextView tvAuthorName = helper.getView(R.id.tv_author_name);
        tvAuthorName.setTextColor(Color.parseColor("#" + tvAuthorNameColor));
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTextColor(Color.parseColor("#" + tvTimeColor));
        ImageView ivBofang = helper.getView(R.id.iv_bofang);
        ivBofang.setVisibility(isBofang);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_name, item.getMusicname());
        helper.setText(R.id.tv_time, DateUtil.getMusic(item.getMusictime()));
        // Styling runs only when selectId is not null. An entry whose livemusicid, as a string, is
        // in the collection gets #FB2222 name and author text, #188BF7 time and a visible
        // iv_bofang. Any other entry gets #222222 and #888888 text with the icon hidden.
        if (MusicAndAdvFragment.selectId!=null) {
            if (MusicAndAdvFragment.selectId.size() > 0 && MusicAndAdvFragment.selectId.contains(String.valueOf(item.getLivemusicid()))) {
                setColorAndGone(helper, "FB2222", "FB2222", "188BF7", View.VISIBLE);
            } else {
                setColorAndGone(helper, "222222", "888888", "888888", View.GONE);
            }
        }

    }
}
