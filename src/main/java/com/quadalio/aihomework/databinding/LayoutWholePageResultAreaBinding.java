package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.TopicNumberIndicator;

/** Binding of layout_whole_page_result_area: the whole-page search's result sheet. */
public final class LayoutWholePageResultAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout flSearchAppBarLayout;
    @NonNull
    public final TextView tvTotalAnswersTitle;
    @NonNull
    public final TopicNumberIndicator indicator;
    @NonNull
    public final ViewPager searchPager;
    @NonNull
    public final LinearLayout llWholePageNoContent;
    @NonNull
    public final TextView networkUnavailableTips;

    private LayoutWholePageResultAreaBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        container = rootView.findViewById(R.id.container);
        flSearchAppBarLayout = rootView.findViewById(R.id.fl_search_app_bar_layout);
        tvTotalAnswersTitle = rootView.findViewById(R.id.tv_total_answers_title);
        indicator = rootView.findViewById(R.id.indicator);
        searchPager = rootView.findViewById(R.id.search_pager);
        llWholePageNoContent = rootView.findViewById(R.id.ll_whole_page_no_content);
        networkUnavailableTips = rootView.findViewById(R.id.network_unavailable_tips);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWholePageResultAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_whole_page_result_area, null, false));
    }

    @NonNull
    public static LayoutWholePageResultAreaBinding bind(@NonNull View rootView) {
        return new LayoutWholePageResultAreaBinding((LinearLayout) rootView);
    }
}
