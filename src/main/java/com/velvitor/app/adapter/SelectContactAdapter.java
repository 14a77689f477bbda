/*
 * Binds each contact row to its nickname, head image and a checkbox. The checkbox starts checked
 * only when the item's group-mark flag equals "1". When the user toggles it, the change goes to
 * the one listener set through setmListener. The row's ContactsBean is attached as the checkbox
 * tag, so the receiver can tell which contact changed.
 */
package com.velvitor.app.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.QuickAdapter;
import com.velvitor.app.R;
import com.velvitor.app.bean.ContactsBean;
import com.velvitor.app.utils.ImageLoader;

public class SelectContactAdapter extends QuickAdapter<ContactsBean, BaseViewHolder> {
    /**
     * Optional receiver for toggles. While it is null, checkbox changes are ignored and no tag is
     * set.
     */
    private CompoundButton.OnCheckedChangeListener mListener;

    public void setmListener(CompoundButton.OnCheckedChangeListener mListener) {
        this.mListener = mListener;
    }

    public SelectContactAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsBean item) {
        helper.setText(R.id.tv_name, item.getUsernick());
        ImageLoader.loadHeadImage(helper.itemView.getContext(), item.getUserpic(), (ImageView) helper.getView(R.id.image_head));
        // The old listener is removed before setChecked. Otherwise restoring the state on a
        // recycled view would fire the previous row's callback as if the user had made the change.
        helper.setOnCheckedChangeListener(R.id.checkbox, null);
        helper.setChecked(R.id.checkbox, "1".equals(item.getIsgroupmark()));
        ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (mListener != null)
                    {
                        // The tag is the item captured by this bind, so the receiver reads the
                        // contact currently shown in this row.
                        buttonView.setTag(item);
                        mListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
    }
}
