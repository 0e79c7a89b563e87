package com.quadalio.aihomework.views.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment showing the layout of {@link #getViewLayoutId()} in a window of
 * {@link #getWindowLayoutWidth()} by {@link #getWindowLayoutHeight()}.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getViewLayoutId();

    public int getWindowLayoutWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Whether a touch outside the dialog closes it. */
    public boolean cancelOnTouchOutside() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWindowLayoutWidth();
            params.height = getWindowLayoutHeight();
            window.setAttributes(params);
        }
    }
}
