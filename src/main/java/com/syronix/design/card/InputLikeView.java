/*
 * Like item that binds its layout with the unselected icon and a placeholder count. updateLike
 * switches the icon, count and color by status. Single clicks pass the current status to
 * clickCallback, and taps within 500 ms of the last single click are ignored.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.syronix.design.R;

import callback.Callback;

public class InputLikeView extends AbsInputClickView {

    public String tag6 = "InputLikeView";
    public int layoutId = R.layout.uxc_card_input_item_view;
    public Callback clickCallback;


    public InputLikeView(Context context) {
        super(context);
        initLayout(context);
    }

    public InputLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public InputLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }


    @Override
    public void onSingleClick() {
        if (activity == null)
            return;
        if (clickCallback != null) {
            // Passes the status last stored by updateLike, which is 0 before it is first called.
            clickCallback.callback(status);
        }
    }

    @Override
    public void onRapidClick() {
        // The empty override keeps the 500 ms window anchored to the last single click instead of
        // restarting it on each ignored tap.
        return ;
    }

    public void initLayout(Context context) {
        // Called from the constructor before field initializers run, so the id comes from
        // getLayoutId, which the v2 subclass overrides.
        super.bindLayout(context, getLayoutId());
        viewHolder.setData(R.drawable.uxc_card_bar_item_dianzan_n, "111", R.color.c1_3);
    }


    public void updateLike(int status, String num) {

        this.status = status;
        // Status 1 selects the first drawable with c1_4; any other value selects the second with
        // c8_1.
        if (status == 1) {
            viewHolder.setData(R.drawable.uxc_card_bar_item_dianzan_n, num, R.color.c1_4);
        } else {
            viewHolder.setData(R.drawable.uxc_card_bar_item_dianzan_ed, num, R.color.c8_1);
        }
    }

    public int getLayoutId() {
        return R.layout.uxc_card_input_item_view;
    }

    public void setOnClickCall(Callback mClickCall) {
        this.clickCallback = mClickCall;
    }
}
