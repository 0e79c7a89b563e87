package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/**
 * Binding of fragment_whole_page_new_search: the back button, the search's status, the questions found, the
 * page's picture with their frames, the result sheet with their chat pages and the input bar.
 */
public class FragmentWholePageNewSearchBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout clContainer;
    @NonNull
    public final TextView wholePageBack;
    @NonNull
    public final TextView tvWholePageStatus;
    @NonNull
    public final LinearLayout llWholePageQuestions;
    @NonNull
    public final LayoutFullpageOcrPicAreaBinding flPicSearchSuccess;
    @NonNull
    public final LayoutWholePageResultAreaBinding flResultArea;
    @NonNull
    public final LayoutWholePageSendEditBinding flSendEdit;

    public FragmentWholePageNewSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        clContainer = root.findViewById(R.id.cl_container);
        wholePageBack = root.findViewById(R.id.whole_page_back);
        tvWholePageStatus = root.findViewById(R.id.tv_whole_page_status);
        llWholePageQuestions = root.findViewById(R.id.ll_whole_page_questions);
        flPicSearchSuccess = LayoutFullpageOcrPicAreaBinding.bind(root.findViewById(R.id.fl_pic_search_success));
        flResultArea = LayoutWholePageResultAreaBinding.bind(root.findViewById(R.id.fl_result_area));
        flSendEdit = LayoutWholePageSendEditBinding.bind(root.findViewById(R.id.fl_send_edit));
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
