/*
 * Gives fragments an old-style title bar stacked above their own content, both held in one
 * vertical LinearLayout that is built once and reused. onCreateView calls onPrepareView, then
 * either returns the existing rootLayout or builds a new one. A new one gets the title bar from
 * initTitleBar, then the layout from getContentLayoutId, then the subclass's initContentView. The
 * public view fields are filled during that build and stay null until onCreateView has first run.
 */
package com.baidu.homework.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.dradenor.lib.R;

@Deprecated
public abstract class TitleFragment extends BaseFragment {

    /**
     * The title-bar view fields below are assigned only by initTitleBar, from views inside the
     * inflated title bar layout.
     */
    public RelativeLayout titleBar;
    public TextView titleName;
    public ImageButton titleLeftButton;
    public Button titleRightButton;
    public TextView titleRightView3;
    public ProgressBar titleRightProgressBar;
    public ImageButton titleRightView;
    public TextView titleRightTextView;
    public RelativeLayout titleRightView3Container;
    public LinearLayout rootLayout;
    /**
     * Set true only once a complete view has been built; the reuse branch of onCreateView depends
     * on it.
     */
    public boolean viewInflated = false;
    public int savedIndex = -1;

    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public final int typeFour = 4;

    /**
     * Inflates the title bar into rootLayout, so rootLayout must already exist. onCreateView
     * creates it just before calling this.
     */
    public final void initTitleBar() {
        LayoutInflater.from(getActivity()).inflate(R.layout.common_title_bar_old, rootLayout);
        titleBar = (RelativeLayout) rootLayout.findViewById(R.id.title_bar);
        titleName = (TextView) titleBar.findViewById(R.id.title_name);
        titleLeftButton = (ImageButton) titleBar.findViewById(R.id.title_left_btn);
        //有需要在子类里单独设置
        titleLeftButton.setVisibility(View.GONE);

        titleRightButton = (Button) titleBar.findViewById(R.id.title_right_btn);
        titleRightView = (ImageButton) titleBar.findViewById(R.id.title_right_view);
        titleRightView3 = ((TextView) titleBar.findViewById(R.id.title_right_view3));
        titleRightProgressBar = (ProgressBar) titleBar.findViewById(R.id.title_right_progressBar);

        titleRightTextView = (TextView) titleBar.findViewById(R.id.title_right_tv);
        titleRightView3Container = (RelativeLayout) titleBar.findViewById(R.id.title_right_view3_container);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Runs on every onCreateView call, including ones that return the reused layout.
        onPrepareView();

        // 已创建过的根布局直接复用
        if (rootLayout != null && !isDetached() && viewInflated) {
            // A view can have only one parent, so it is detached from its old container before
            // being returned to be attached again.
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            return rootLayout;
        }


        // Vertical orientation puts the title bar, added first, above the content view.
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.skin_bg_1));

        initTitleBar();

        // A layout id of zero or less skips inflation, leaving the content to be built in
        // initContentView.
        if (getContentLayoutId() > 0) {
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated with a null root, so the layout's own root params are dropped and
            // MATCH_PARENT in both directions is applied instead.
            View childView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
            rootLayout.addView(childView, rootParams);
        }
        // Runs after the title bar and content are in rootLayout, so subclasses can find their
        // views through it.
        initContentView(inflater, container, savedInstanceState);
        viewInflated = true;
        return rootLayout;
    }

    public void onPrepareView() {

    }

    /**
     * 内容布局文件id
     */
    public abstract int getContentLayoutId();

    /**
     * 对内容的初始化
     */
    public abstract void initContentView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
