/*
 * Binds the ad_rewarded_chat_ui layout to typed fields. inflate builds the view tree, optionally
 * attaches it, then hands it to bind. bind looks up both text views by ID and keeps them with the
 * ConstraintLayout root, or throws naming the first ID it could not find.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdRewardedChatUiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvDesc;

    private AdRewardedChatUiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountDown, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvCountDown = tvCountDown;
        this.tvDesc = tvDesc;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static AdRewardedChatUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdRewardedChatUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards so bind receives the layout's own root
        // rather than the parent; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ad_rewarded_chat_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull AdRewardedChatUiBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on leaving this block it names the view not found; if
        // tv_count_down exists but tv_desc does not, the message names tv_desc.
        missingId: {
            id = R.id.tv_count_down;
            TextView tvCountDown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_count_down);
            if (tvCountDown != null) {
                id = R.id.tv_desc;
                TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                if (tvDesc != null) {
                    // The root must be a ConstraintLayout, or this cast fails.
                    return new AdRewardedChatUiBinding((ConstraintLayout) rootView, tvCountDown, tvDesc);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
