/*
 * Collect item for a card. Each constructor binds the layout with the collect icon and a
 * placeholder count. updateCollect switches the icon, count and color by status, and single clicks
 * pass the current status to clickCallback.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.syronix.design.R;

import callback.Callback;

public class InputCollectView extends AbsInputClickView {

    public String tag3 = "InputCollectView";
    public Callback clickCallback;

    public int layoutId = R.layout.uxc_card_input_item_view;


    public InputCollectView(Context context) {
        super(context);
        initLayout(context);
    }

    public InputCollectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public InputCollectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    @Override
    public void onSingleClick() {
        // activity is null when the view was built with a non-Activity context, and the click is
        // then ignored.
        if (activity == null)
            return;
        if (clickCallback != null) {
            // Passes the status last stored by updateCollect, which is 0 until it is first called.
            clickCallback.callback(status);
        }
    }

    public void initLayout(Context context) {
        // Called from the constructor before this class's field initializers run, so the id comes
        // from getLayoutId, which subclasses also override.
        super.bindLayout(context, getLayoutId());
        viewHolder.setData(R.drawable.uxc_card_bar_item_collect, "111", R.color.c1_3);
    }


    public void updateCollect(int status, String num) {
        this.status = status;
        // Status 1 selects the first drawable and color; any other value, including 0, selects the
        // second pair.
        if (status == 1) {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_collect, num, R.color.c1_4);
        } else {
            viewHolder.updateData(R.drawable.uxc_card_bar_item_collect_ed, num, R.color.card_collect);
        }
    }

    public int getLayoutId() {
        return R.layout.uxc_card_input_item_view;
    }

    public void setOnClickCall(Callback mClickCall) {
        this.clickCallback = mClickCall;
    }
}
