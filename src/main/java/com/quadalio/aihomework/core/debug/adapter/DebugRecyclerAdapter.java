/*
 * Shows a list of DebugItem rows in a RecyclerView, picking a title row or a checkable row for
 * each item's type and forwarding row taps to one listener. Callers replace the list with setItems
 * and then call refresh, because setItems alone sends no change notification.
 */
package com.quadalio.aihomework.core.debug.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.camera.R;

import debugmodel.DebugItem;

import java.util.ArrayList;
import java.util.List;

public class DebugRecyclerAdapter extends RecyclerView.Adapter<DebugBaseViewHolder> {
    public Context context;
    public List<DebugItem> items = new ArrayList<>();

    public DebugRecyclerAdapter.OnItemClickListener listener;

    public DebugRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DebugBaseViewHolder holder, int position) {
        // A fresh click handler is set on each bind and reads getAdapterPosition at tap time, so
        // the position stays current if items move. setOnItemClickListener must be called before
        // any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder, holder.getAdapterPosition());
            }
        });
        holder.itemView.setEnabled(items.get(position).enabled);
        DebugItem model = items.get(position);
        holder.bind(model, position);
    }

    @NonNull
    @Override
    public DebugBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // View type 1 comes from a nonzero item type in getItemViewType, and every other value
        // gets the title layout.
        if (viewType == 1) {
            view = View.inflate(context, R.layout.item_debug_normal, null);
            return new DebugNormalViewHolder(this.context, view);
        } else {
            view = View.inflate(context, R.layout.item_debug_title, null);
            return new DebugTitleViewHolder(context, view);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setItems(List<DebugItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return (items.size() > 0 ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero type maps to view type 1 and zero maps to 0, so an item with type 3 inflates
        // the normal row.
        if (items != null && items.get(position).type != 0) {
            return 1;
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(DebugBaseViewHolder holder, int position);
    }
}
