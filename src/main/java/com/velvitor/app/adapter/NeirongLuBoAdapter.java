/*
 * Lists recordings, each with its audio name, creation date, play count and duration.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.LuBoListBean;

import java.util.List;

public class NeirongLuBoAdapter extends BaseQuickAdapter<LuBoListBean.GatherrecListEntity, BaseViewHolder> {

    public NeirongLuBoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuBoListBean.GatherrecListEntity item) {
        // The empty-string prefix turns the play count into text before it is shown.
        helper
                .setText(R.id.tv_name, item.getAudioname())
                .setText(R.id.tv_riqi, DateUtil.get_year_month_day(item.getCreatetime()))
                .setText(R.id.tv_bofangcount, "" + item.getPlaynum());
        // A null or empty duration is shown as "00:00", so the field never keeps a recycled row's
        // value.
        if (TextUtils.isEmpty(item.getAudiotime())) {
            helper.setText(R.id.tv_time, "00:00");
        } else {
            helper.setText(R.id.tv_time, item.getAudiotime());
        }

    }
}
