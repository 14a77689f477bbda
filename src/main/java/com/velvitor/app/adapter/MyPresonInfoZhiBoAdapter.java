/*
 * Binds one past-live-session entry per row: the peak viewer count, the room name, the session
 * date and the cover picture. The base adapter calls convert for each visible row and reuses row
 * views. Because of that reuse, any view that convert does not set keeps what an earlier item
 * showed.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.AnchorInfoBean;
import com.velvitor.app.utils.ImageLoader;

import java.util.List;

/**
 * 我的直播适配器
 */
public class MyPresonInfoZhiBoAdapter extends
        BaseQuickAdapter<AnchorInfoBean.DataBean.LivehistoryListBean, BaseViewHolder> {


    public MyPresonInfoZhiBoAdapter(int layoutResId, @Nullable List<AnchorInfoBean.DataBean.LivehistoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfoBean.DataBean.LivehistoryListBean item) {
        String pic = item.getCoverpic();
        long livetime = item.getLivetime();
        String liveName = item.getLiveroomname();

        // String.valueOf turns the numeric count into text. Passing an int straight to setText
        // would make it be read as a string resource id.
        helper.setText(R.id.tv_count, String.valueOf(item.getMaxnum()));

        // An empty or null room name leaves tv_name unchanged.
        if (!TextUtils.isEmpty(liveName)) {
            helper.setText(R.id.tv_name, liveName);
        }

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        // The empty check also covers a null result, so tv_time always gets a non-null string. It
        // is made visible on every bind.
        String year_month_day = DateUtil.get_year_month_day(livetime);
        if (TextUtils.isEmpty(year_month_day)) {
            year_month_day = "";
        }
        tvTime.setText(year_month_day);

        ImageLoader.loadRoundImage1(((ImageView) helper.getView(R.id.iv_pic)), pic, R.color.color_a);
    }
}
