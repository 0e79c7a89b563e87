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
import com.quadalio.aihomework.views.OutLineScanView;

/** Binding of fragment_ocr: the back button, the crop being read, its scan line and the tip under it. */
public class FragmentOcrBinding extends ViewDataBinding {
    @NonNull
    public final TextView ocrBack;
    @NonNull
    public final ImageView ivOcrPhoto;
    @NonNull
    public final OutLineScanView asasScanAnim;
    @NonNull
    public final TextView ocrScanningTips;

    public FragmentOcrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ocrBack = root.findViewById(R.id.ocr_back);
        ivOcrPhoto = root.findViewById(R.id.iv_ocr_photo);
        asasScanAnim = root.findViewById(R.id.asas_scan_anim);
        ocrScanningTips = root.findViewById(R.id.ocr_scanning_tips);
        setRootTag(root);
    }

    @NonNull
    public static FragmentOcrBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ocr, null, false);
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
