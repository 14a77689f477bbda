/*
 * Row holder that caches child views by id, so each id is searched with findViewById at most once
 * while the lookup succeeds. getView is the single lookup path; the typed getters, setText and
 * setOnclickListener all go through it.
 */
package com.velvitor.app.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 描述：RecyclerView ViewHolder
 */

public class XViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    public XViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The cast is unchecked: if the view is not of the caller's expected type, a
     * ClassCastException occurs at the call site. A failed lookup stores null, which fails the
     * cache check, so the search is repeated on the next call.
     */
    public <T extends View> T getView(int viewid) {
        View view = mViews.get(viewid);
        if (view == null) {
            view = itemView.findViewById(viewid);
            mViews.put(viewid, view);
        }
        return (T) view;
    }

    public TextView getTextView(int textViewId) {
        return getView(textViewId);
    }

    public void setText(int textViewId, CharSequence text) {

        getTextView(textViewId).setText(text);
    }

    public ImageView getImageView(int imageViewId) {
        return getView(imageViewId);
    }

    public Button getButton(int buttonId) {
        return getView(buttonId);
    }

    public EditText getEditText(int editTextId) {
        return getView(editTextId);
    }
    public CheckBox getCheckBox(int checkBoxId) {
        return getView(checkBoxId);
    }

    public void setOnclickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }
}
