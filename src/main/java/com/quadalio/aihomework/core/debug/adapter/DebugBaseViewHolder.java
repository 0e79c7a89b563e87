/*
 * Base holder for debug list rows, keeping the context so subclasses can resolve resources while
 * binding.
 */
package com.quadalio.aihomework.core.debug.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import debugmodel.DebugItem;

public abstract class DebugBaseViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public DebugBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * Called on each bind, since rows are reused.
     */
    public abstract void bind(DebugItem data, int position);
}
