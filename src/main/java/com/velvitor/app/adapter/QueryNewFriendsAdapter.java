/*
 * Shows user search results: nick, avatar, and a sex icon drawn at the right end of the name. The
 * whole row is registered as a child-click target.
 */
package com.velvitor.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.SearchContactBean;
import com.velvitor.app.utils.ImageLoader;

/**
 * 搜索新朋友adapter
 */
public class QueryNewFriendsAdapter extends QuickAdapter<SearchContactBean, BaseViewHolder> {

    public QueryNewFriendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchContactBean bean) {
        // getUser() is called without a null check, so every bean must carry a user.
        holder
                .setText(R.id.tv_name, bean.getUser().getUsernick())
                .addOnClickListener(holder.itemView.getId());
        // A null or empty value, or "1", selects nan_blue. Any other value, for example "2",
        // selects chaguan_nv.
        String usersex = bean.getUser().getUsersex();
        int sexDrawableRes;
        if (!TextUtils.isEmpty(usersex) && !"1".equals(usersex))
            sexDrawableRes = R.mipmap.chaguan_nv;
        else
            sexDrawableRes = R.mipmap.nan_blue;
        ImageLoader.loadHeadImage(holder.itemView.getContext(), bean.getUser().getUserpic(), ((ImageView) holder.getView(R.id.image_head)));
        ((TextView) holder.getView(R.id.tv_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, sexDrawableRes, 0);
    }
}
