/*
 * Activity base that puts a subclass's layout into a shared page holding a title bar and a content
 * frame. onCreate sets that shared layout and then runs init. init looks up the title bar and the
 * frame and inflates getLayoutId() into the frame. Only after that does onCreate call initView, so
 * subclasses can find their own views there. A left title-bar action ends in onBackPressed unless
 * onLeftButtonClicked is overridden.
 */
package com.syronix.design.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.syronix.design.R;
import com.syronix.design.title.CommonTitleBar;

public abstract class CompatTitleActivity extends ZybBaseActivity implements CommonTitleBar.OnTitleBarClickListener{

    public FrameLayout contentView;
    public CommonTitleBar titleBar;
    public SwapBackLayout swapBackLayout;

    /**
     * Does nothing while titleBar is still null, that is, before onCreate has run init.
     */
    public void setLineVisible(boolean visible){
        if(titleBar == null){
            return;
        }
        titleBar.getLineView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike setLineVisible, this has no null check on titleBar, so it must only be called after
     * onCreate.
     */
    public void setTitleText(String currentTitle) {
       TextView tv = titleBar.getTitleTextView();
       if (tv != null) {
          tv.setText(currentTitle);
       }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_compat_activity);
        init();
        initView();
    }

    private void init() {
        swapBackLayout = getSwapBackLayout();
        titleBar = (CommonTitleBar)findViewById(R.id.title_bar);
        contentView = (FrameLayout)findViewById(R.id.content_view);
        View contentChildView = null;
        try {
            // attachToRoot is false, so the frame supplies layout params without the child being
            // added yet; it is added below only if inflation succeeded. An exception, such as one
            // from a bad layout id, leaves the frame empty instead of ending onCreate.
            contentChildView = LayoutInflater.from(this).inflate(getLayoutId(), contentView ,false);
        } catch (Exception e) {

        }
        if(contentChildView != null){
            contentView.addView(contentChildView);
        }
        // Registered last, after the title bar lookup; a layout without R.id.title_bar fails here.
        titleBar.setTitleBarClickListener(this);
    }
    public abstract int getLayoutId();

    public abstract void initView();

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onTitleBarClick(View v, int action) {
        // 81 is the left button action
        if(action == 81) {
            onLeftButtonClicked(v);
        }
    }

    public void onLeftButtonClicked(View v) {
        onBackPressed();
    }

}
