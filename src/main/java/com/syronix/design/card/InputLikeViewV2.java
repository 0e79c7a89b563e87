/*
 * Like item that swaps in the v2 layout, drawables and colors. It keeps the parent's click
 * handling, including the ignored rapid taps.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.syronix.design.R;

public class InputLikeViewV2 extends InputLikeView {
    public String tag7 = "InputLikeViewV2";

    public InputLikeViewV2(Context context) {
        super(context);
    }

    public InputLikeViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLikeViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout(Context context) {
        super.bindLayout(context, getLayoutId());
        viewHolder.setData(R.drawable.uxc_card_bar_item_dianzan_n_v2, "111", R.color.c1_3);
    }

    @Override
    public void updateLike(int status, String num) {
        this.status = status;
        // Status 1 selects the first drawable with c1_3; any other value selects the second with
        // c6_1.
        if (status == 1) {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_dianzan_n_v2, num, R.color.c1_3);
        } else {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_dianzan_ed_v2, num, R.color.c6_1);
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.uxc_card_input_item_view_v2;
    }
}
