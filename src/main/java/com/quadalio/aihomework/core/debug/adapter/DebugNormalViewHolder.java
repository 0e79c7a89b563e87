/*
 * Fills a checkable debug row. The item's enabled flag drives both clickability and text color.
 * The subtitle collapses when empty, and the checkbox only mirrors the item's checked flag.
 */
package com.quadalio.aihomework.core.debug.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradenor.camera.R;

import debugmodel.DebugItem;

public class DebugNormalViewHolder extends DebugBaseViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public CheckBox checkBox;

    public DebugNormalViewHolder(Context context, View view) {
        super(context, view);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subtitle_view);
        checkBox = view.findViewById(R.id.checkbox);
    }

    @Override
    public void bind(DebugItem data, int position) {
        boolean isEnabled = data.enabled;
        itemView.setEnabled(isEnabled);
        checkBox.setEnabled(isEnabled);

        // Both branches set colors, so a recycled row never keeps the previous item's palette.
        if (isEnabled) {
            titleView.setTextColor(context.getResources().getColor(R.color.c1_2));
            subtitleView.setTextColor(context.getResources().getColor(R.color.c1_2));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.c1_4));
            subtitleView.setTextColor(context.getResources().getColor(R.color.c1_4));
        }

        titleView.setText(data.title);
        subtitleView.setText(data.subtitle);
        // GONE rather than INVISIBLE, so an empty or null subtitle takes no space and the row
        // shrinks.
        subtitleView.setVisibility(!TextUtils.isEmpty(data.subtitle) ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(data.showCheckBox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(data.checked);
        // Not clickable, so taps reach the row's own click handler and the box only displays
        // data.checked.
        checkBox.setClickable(false);
    }
}
