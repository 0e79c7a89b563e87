package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.SimplePhotoCropView;

/** Binding of fragment_photo_crop: the picture, the crop frame, the several-questions tip and the bar under them. */
public class FragmentPhotoCropBinding extends ViewDataBinding {
    @NonNull
    public final TextView cropBack;
    @NonNull
    public final TextView cropRotate;
    @NonNull
    public final ImageView ivCropPhoto;
    @NonNull
    public final LinearLayout multipleQuestionTipsLayout;
    @NonNull
    public final TextView multipleQuestionTipsViewAll;
    @NonNull
    public final TextView photoCropConfirm;
    @NonNull
    public final SimplePhotoCropView vCropRect;

    public FragmentPhotoCropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        cropBack = root.findViewById(R.id.crop_back);
        cropRotate = root.findViewById(R.id.crop_rotate);
        ivCropPhoto = root.findViewById(R.id.iv_crop_photo);
        multipleQuestionTipsLayout = root.findViewById(R.id.multiple_question_tips_layout);
        multipleQuestionTipsViewAll = root.findViewById(R.id.multiple_question_tips_view_all);
        photoCropConfirm = root.findViewById(R.id.photo_crop_confirm_id);
        vCropRect = root.findViewById(R.id.v_crop_rect);
        setRootTag(root);
    }

    @NonNull
    public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_photo_crop, null, false);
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
