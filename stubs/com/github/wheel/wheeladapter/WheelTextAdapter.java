// Stand-in for the area wheel library's WheelTextAdapter (no reachable registry serves it): the items of a
// WheelView, each shown as its text in an inflated item layout.
package com.github.wheel.wheeladapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelTextAdapter<T> {
    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private List<T> dataList = new ArrayList<>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract CharSequence getTextofItem(T item);

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public T getItem(int index) {
        return dataList.get(index);
    }

    public int getItemsCount() {
        return dataList.size();
    }

    /** 第 index 项的行；index 超出范围时是空白行（滚轮两端的留白） */
    public View getItemView(int index, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) view.findViewById(itemTextResource);
        text.setText(index >= 0 && index < dataList.size() ? getTextofItem(dataList.get(index)) : "");
        return view;
    }
}
