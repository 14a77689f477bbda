/*
 * Lists wallet transactions. Each row shows its creation time, a label chosen by stream type and
 * an amount signed by the money's direction.
 */
package com.velvitor.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handongkeji.utils.DateUtil;
import com.velvitor.app.R;
import com.velvitor.app.bean.MyMoneyBean;

import java.util.List;

/**
 * 我的钱包
 */
public class MyWallerAdapter extends BaseQuickAdapter<MyMoneyBean.StreamListEntity,BaseViewHolder> {


    public MyWallerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMoneyBean.StreamListEntity item) {
        // DateUtil.getTimeDetail formats the raw createtime for tv_time.
        helper.setText(R.id.tv_time, DateUtil.getTimeDetail(item.getCreatetime()));

        // Types 0, 2 and 4 get a "+" prefix and types 1, 3 and 5 get "-". For example, type 3 with
        // money 50 shows 提现成功 and "-50". For any other type, tv_name and tv_money keep what the
        // reused row held.
        if(item.getStreamtype()==0){
            helper
                    .setText(R.id.tv_name,"出售商品成功")
                    .setText(R.id.tv_money,"+"+item.getMoney());
        }else if(item.getStreamtype()==1){
            helper
                    .setText(R.id.tv_name,"购买商品成功")
                    .setText(R.id.tv_money,"-"+item.getMoney());
        }else if(item.getStreamtype()==2){
            helper
                    .setText(R.id.tv_name,"充值成功")
                    .setText(R.id.tv_money,"+"+item.getMoney());
        }else if(item.getStreamtype()==3){
            helper
                    .setText(R.id.tv_name,"提现成功")
                    .setText(R.id.tv_money,"-"+item.getMoney());
        }else if(item.getStreamtype()==4){
            helper
                    .setText(R.id.tv_name,"直播获得打赏")
                    .setText(R.id.tv_money,"+"+item.getMoney());
        }else if(item.getStreamtype()==5){
            helper
                    .setText(R.id.tv_name,"打赏")
                    .setText(R.id.tv_money,"-"+item.getMoney());
        }
    }
}
