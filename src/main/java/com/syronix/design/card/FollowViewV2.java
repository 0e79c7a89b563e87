/*
 * FollowView variant with its own layout that also binds a progress bar. Its initViews replaces
 * the parent's instead of calling it, and the parent constructor runs this version.
 */
package com.syronix.design.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syronix.design.R;

public class FollowViewV2 extends FollowView {
    public String tag2 = "FollowViewV2";
    public ProgressBar progressBar;

    public FollowViewV2(Context context) {
        super(context);
    }

    public FollowViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from FollowView's constructor, before this class's field initializers, so the layout id
     * comes from the method getLayoutId.
     */
    @Override
    public void initViews(Context context) {
        setOnClickListener(this);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(getLayoutId(), this, true);
        if (view == null) {
            return;
        }
        addTips = (TextView) findViewById(R.id.add_tips);
        addIcon = (ImageView) findViewById(R.id.add_icon);
        // This is null if the layout has no R.id.follow_icon_ing.
        progressBar = (ProgressBar) findViewById(R.id.follow_icon_ing);

    }

    public int getLayoutId(){
        return R.layout.uxc_card_follow_view_v2;
    }

}
