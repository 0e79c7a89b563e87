/*
 * Follow button view that inflates its layout into itself and reports each click to checkListener
 * with the current selected value. Each constructor calls initViews, which binds the tip text and
 * icon views. Subclasses override initViews to use another layout or to bind more views.
 */
package com.syronix.design.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syronix.design.R;

import callback.Callback;

public class FollowView extends LinearLayout implements View.OnClickListener {
    public String tag = "FollowView";
    public View view;
    public Context context;
    public TextView addTips;
    public ImageView addIcon;
    public boolean selected;
    public Callback<Boolean> checkListener;
    /**
     * Field initializers run before this class's constructor body, so initViews sees this id when
     * called from these constructors.
     */
    public int layoutId = R.layout.uxc_card_follow_view;

    public FollowView(Context context) {
        super(context);
        initViews(context);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        setOnClickListener(this);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is attached to this view, so findViewById below searches the inflated
        // children.
        view = layoutInflater.inflate(layoutId, this, true);
        if (view == null) {
            return;
        }
        addTips = (TextView) findViewById(R.id.add_tips);
        addIcon = (ImageView) findViewById(R.id.add_icon);

    }


    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        if (checkListener != null) {
            // selected is only passed on here and is never changed by this class.
            checkListener.callback(selected);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setBackgroud(Drawable mDrawable) {
        this.setBackground(mDrawable);
    }


}
