/*
 * Small like item that binds its layout with an initial icon and a placeholder count. On a single
 * click it passes status to clickCallback. Clicks within 500 ms of the last single click are
 * dropped.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.syronix.design.R;

import callback.Callback;

public class InputLikeSmallView extends AbsInputClickView {

    public String tag5 = "InputLikeSmallView";
    public int layoutId = R.layout.uxc_card_hot_input_like_iview;
    public Callback clickCallback;


    public InputLikeSmallView(Context context) {
        super(context);
        initLayout(context);
    }

    public InputLikeSmallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public InputLikeSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }


    @Override
    public void onSingleClick() {
        if (activity == null)
            return;
        if (clickCallback != null) {
            // status is not set in this class, so the callback gets 0 unless a caller assigns the
            // field.
            clickCallback.callback(status);
        }
    }

    @Override
    public void onRapidClick() {
        // The empty override drops the base reset of lastClickTime, so the window counts from the
        // last single click only. Example: clicks at 0, 400 and 600 ms give single, ignored and
        // single.
        return ;
    }

    public void initLayout(Context context) {
        // Called from the constructor before field initializers run, so the id comes from
        // getLayoutId.
        super.bindLayout(context, getLayoutId());
        viewHolder.setData(R.drawable.uxc_card_item_hot_dianzan_small, "111", R.color.c1_3);
    }


    public int getLayoutId() {
        return R.layout.uxc_card_hot_input_like_iview;
    }

    public void setOnClickCall(Callback mClickCall) {
        this.clickCallback = mClickCall;
    }
}
