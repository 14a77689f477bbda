/*
 * A RecyclerView adapter over the caller's list of areas, one inflated item_name row per area
 * showing its name. Clicks go to an optional listener with the row view and its position at click
 * time.
 */
package com.velvitor.app.utils.sidebarviewutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitor.app.R;

import java.util.List;

/**
 * 右侧区县列表，每行一个 tvName；点击把行视图和位置交给监听。
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder> {

    private Context context;
    private List<SortModel.AreaBean> list;
    private OnItemClickListener listener;

    public AreaAdapter(Context context, List<SortModel.AreaBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        // The click lambda is replaced on every bind and reads listener when clicked, so a
        // listener set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click rather than at bind, so inserts since binding do
                // not give a stale index. During removal it can be NO_POSITION (-1).
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
