/*
 * Fills each contact row with the user's nickname and passes the row's context, the avatar URL and
 * the head image view to ImageLoader.loadHeadImage.
 */
package com.velvitor.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.utils.ImageLoader;

public class ContactsAdapter extends QuickAdapter<ContactsBean, BaseViewHolder> {

    public ContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        helper.setText(R.id.tv_name, item.getUsernick());
        // The context is taken from the row's itemView on each bind, so the adapter holds no
        // context of its own.
        ImageLoader.loadHeadImage(helper.itemView.getContext(), item.getUserpic(),
                (ImageView) helper.getView(R.id.image_head));
    }
}
