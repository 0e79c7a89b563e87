/*
 * Fragment base that builds its view in code. It creates a vertical LinearLayout with a background
 * color, inflates a shared title bar at its top and places the subclass's content layout below it.
 * The built layout is kept in contentLayout. Later onCreateView calls reuse it after detaching it
 * from its old parent, so subclass views survive view recreation. Subclasses supply
 * getContentLayoutId and initContentView, and beforeCreateView runs first on every onCreateView
 * call.
 */
package com.syronix.design.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.syronix.design.R;
import com.syronix.design.title.CommonTitleBar;

public abstract class CompatTitleFragment extends BaseFragment {

    public LinearLayout contentLayout;
    public CommonTitleBar titleBar;
    public boolean isViewInflated = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             Bundle savedInstanceState) {
        beforeCreateView();
        // Rebuilds on the first call, after the fragment is detached, or when an earlier build
        // never reached the end; otherwise the cached layout is returned.
        if (contentLayout == null || this.isDetached() || !isViewInflated) {
            contentLayout = new LinearLayout(getActivity());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setBackgroundColor(getResources().getColor((R.color.skin_bg_1)));
            initTitleBar();
            int contentLayoutId = getContentLayoutId();
            // An id of zero or below skips the content view and leaves only the title bar, so
            // initContentView can add views itself.
            if (contentLayoutId > 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View contentView = LayoutInflater.from(getActivity()).inflate(contentLayoutId, null);
                contentLayout.addView(contentView, layoutParams);
            }
            initContentView(inflater, container, savedInstanceState);
            // Set only after initContentView returns, so a build that throws partway is started
            // again on the next call.
            isViewInflated = true;
        } else {
            // A view returned from onCreateView must not already have a parent, so the cached
            // layout is removed from the container it was shown in before.
            if (contentLayout.getParent() != null) {
                ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
            }
        }
        return contentLayout;
    }

    public void beforeCreateView() {
    }

    public abstract int getContentLayoutId();

    public abstract void initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                            Bundle savedInstanceState);

    private void initTitleBar() {
        LayoutInflater.from(getActivity()).inflate(R.layout.common_title_bar_new, contentLayout);
        titleBar = (CommonTitleBar)contentLayout.findViewById(R.id.titlebar);
    }

    /**
     * titleBar is set only once onCreateView has built the layout, so a call before that throws.
     */
    public void setTitleBarVisible(boolean visible){
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setTitleText(String currentTitle) {
         TextView tv = titleBar.getTitleTextView();
         if (tv != null) {
             tv.setText(currentTitle);
         }
     }
}
