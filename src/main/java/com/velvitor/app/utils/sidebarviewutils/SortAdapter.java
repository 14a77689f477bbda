/*
 * List adapter for sort models that shows each name and colors one chosen row differently from the
 * rest. It also finds the first row whose letter key starts with a given section letter.
 * setTvColor only stores the row, so the colors change only when rows are next bound.
 */
package com.velvitor.app.utils.sidebarviewutils;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvitor.app.R;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<SortModel,BaseViewHolder> {
    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until setTvColor changes it.
     */
    private int position=0;

    public SortAdapter(int layoutResId, @Nullable List<SortModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortModel item) {
        int adapterPosition = helper.getLayoutPosition();
        TextView tvName = helper.getView(R.id.tvName);
        if(adapterPosition==position){
            tvName.setTextColor(Color.parseColor("#33BCFF"));
        }else{
            tvName.setTextColor(Color.parseColor("#444444"));
        }
        tvName.setText(item.getName());
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan that compares the upper-cased first character of each letter key with
        // section. For example, section 66 ('B') matches a key "bx" at its first occurrence; -1
        // means no key starts with that letter.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
    public void setTvColor(int position) {
        this.position=position;
    }

}
