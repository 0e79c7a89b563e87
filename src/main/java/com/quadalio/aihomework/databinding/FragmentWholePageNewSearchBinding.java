package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quadalio.aihomework.R;

/** Binding of fragment_whole_page_new_search: the back button, the page, the search's status, the questions found and their chat pages. */
public class FragmentWholePageNewSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clContainer;
    @NonNull
    public final TextView wholePageBack;
    @NonNull
    public final ImageView ivWholePage;
    @NonNull
    public final TextView tvWholePageStatus;
    @NonNull
    public final LinearLayout llWholePageQuestions;
    @NonNull
    public final ViewPager searchPager;

    public FragmentWholePageNewSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        clContainer = root.findViewById(R.id.cl_container);
        wholePageBack = root.findViewById(R.id.whole_page_back);
        ivWholePage = root.findViewById(R.id.iv_whole_page);
        tvWholePageStatus = root.findViewById(R.id.tv_whole_page_status);
        llWholePageQuestions = root.findViewById(R.id.ll_whole_page_questions);
        searchPager = root.findViewById(R.id.search_pager);
        setRootTag(root);
    }

    @NonNull
    public static FragmentWholePageNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_whole_page_new_search, null, false);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
