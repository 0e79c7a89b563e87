package com.quadalio.aihomework.core.debug.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradenor.camera.R;

import debugmodel.DebugItem;

/**
 * Header row for the debug list that binds only the item's title, ignoring its enabled state and
 * other fields.
 */
public class DebugTitleViewHolder extends DebugBaseViewHolder {
    public TextView titleView;

    public DebugTitleViewHolder(Context context, View view) {
        super(context, view);
        titleView = view.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(DebugItem data, int position) {
        // Position is unused, and only the title text changes per bind.
        titleView.setText(data.title);
    }
}
