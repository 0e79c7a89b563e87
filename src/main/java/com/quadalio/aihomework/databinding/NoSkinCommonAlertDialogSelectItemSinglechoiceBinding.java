/*
 * Binds a single-choice row of an alert dialog list whose whole layout is one CheckedTextView. The
 * inflate overloads build the row and pass it to bind. bind casts the root and stores it both as
 * the root and as iknowAlertDialogTitleText, so both fields refer to the same view and no child
 * lookup can fail.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.api.R;

public final class NoSkinCommonAlertDialogSelectItemSinglechoiceBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView iknowAlertDialogTitleText;

    private NoSkinCommonAlertDialogSelectItemSinglechoiceBinding(@NonNull CheckedTextView rootView,
                                                                 @NonNull CheckedTextView iknowAlertDialogTitleText) {
        this.rootView = rootView;
        this.iknowAlertDialogTitleText = iknowAlertDialogTitleText;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // it is added only when attachToParent is true.
        View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_item_singlechoice,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemSinglechoiceBinding bind(@NonNull View rootView) {
        // This explicit check is the only null handling here, because the cast below would not
        // reject null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CheckedTextView makes this cast throw ClassCastException.
        CheckedTextView iknowAlertDialogTitleText = (CheckedTextView) rootView;

        return new NoSkinCommonAlertDialogSelectItemSinglechoiceBinding((CheckedTextView) rootView,
                iknowAlertDialogTitleText);
    }
}
