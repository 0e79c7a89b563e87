package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that shows the layout of {@link #getLayoutId()} at the bottom of the screen,
 * full width by default. Subclasses change the size, gravity, offset, dimming and cancelling
 * through the getters below.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /** The dialog's layout; subclasses give it here or in {@link #getLayoutRes()}. */
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return 0;
    }

    /** A style for the dialog, 0 for the default one. */
    public int getThemeRes() {
        return 0;
    }

    public int getDialogWidth() {
        return getWidth();
    }

    public int getWidth() {
        return getWidthParam();
    }

    public int getWidthParam() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return getHeight();
    }

    public int getHeight() {
        return isFullHeight() ? ViewGroup.LayoutParams.MATCH_PARENT : getHeightParam();
    }

    public int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isFullHeight() {
        return false;
    }

    public int getDialogGravity() {
        return getGravity();
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /** Pixels the dialog is moved away from its gravity edge. */
    public int getDialogOffsetY() {
        return 0;
    }

    public boolean shouldDimBackground() {
        return true;
    }

    /** Whether a touch outside the dialog closes it. */
    public boolean isCancelableOutside() {
        return isDismissOnTouchOutside();
    }

    public boolean isDismissOnTouchOutside() {
        return true;
    }

    /** Whether the back key closes the dialog. */
    public boolean isDialogCancelable() {
        return isCancelableDialog();
    }

    public boolean isCancelableDialog() {
        return true;
    }

    public boolean isDraggable() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getThemeRes() != 0) {
            setStyle(STYLE_NO_TITLE, getThemeRes());
        }
        setCancelable(isDialogCancelable() && isCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.gravity = getDialogGravity();
        params.y = getDialogOffsetY();
        if (!shouldDimBackground()) {
            params.dimAmount = 0f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }
}
