/*
 * Collect item that swaps in the v2 layout, drawables and colors. It overrides only the layout,
 * the initial data and the status-dependent icon and color, and keeps the parent's click handling.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.syronix.design.R;

public class InputCollectViewV2 extends InputCollectView {
    public String tag4 = "InputCollectViewV2";

    public InputCollectViewV2(Context context) {
        super(context);
    }

    public InputCollectViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputCollectViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout(Context context) {
        super.bindLayout(context, getLayoutId());
        viewHolder.setData(R.drawable.uxc_card_bar_item_collect_v2, "111", R.color.c1_3);
    }

    @Override
    public void updateCollect(int status, String num) {
        this.status = status;
        // Same rule as the parent: status 1 selects the first drawable, and any other value
        // selects the second.
        if (status == 1) {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_collect_v2, num, R.color.c1_3);
        } else {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_collect_ed_v2, num, R.color.f_4);
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.uxc_card_input_item_view_v2;
    }
}
