package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of fragment_whole_page_ocr: the back button, the page picture's area and the ask button. */
public class FragmentWholePageOcrBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final LayoutFullpageOcrPicAreaBinding flPicSearchSuccess;
    @NonNull
    public final TextView getanswerTv;

    public FragmentWholePageOcrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        backIv = root.findViewById(R.id.back_iv);
        flPicSearchSuccess = LayoutFullpageOcrPicAreaBinding.bind(root.findViewById(R.id.fl_pic_search_success));
        getanswerTv = root.findViewById(R.id.getanswer_tv);
        setRootTag(root);
    }

    @NonNull
    public static FragmentWholePageOcrBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_whole_page_ocr, null, false);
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
