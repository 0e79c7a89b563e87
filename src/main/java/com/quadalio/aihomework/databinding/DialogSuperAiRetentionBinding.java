/*
 * Binds the dialog_super_ai_retention layout to typed view references. The inflate overloads
 * inflate that layout, optionally add it to a parent, then pass the root to bind. bind looks up
 * two image views and four text views by ID and throws if any one is absent. Because the private
 * constructor is reached only through bind, every public field is non-null and fixed for the life
 * of the binding, and getRoot returns the same ConstraintLayout that getRoot_2 exposes with its
 * concrete type.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each call to bind builds a new instance for one inflated tree, and callers read the public
 * fields directly.
 */
public final class DialogSuperAiRetentionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, stored as the ConstraintLayout that bind casts it to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView aivSuperAiRetention;

    @NonNull
    public final AppCompatImageView aivSuperAiRetentionClose;

    @NonNull
    public final TextView tvSuperAiRetentionSubtitle;

    @NonNull
    public final TextView tvSuperAiRetentionTitle;

    @NonNull
    public final TextView tvSuperAiRetentionTryItNow;

    @NonNull
    public final TextView tvSuperAiRetentionUseItLater;

    private DialogSuperAiRetentionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView aivSuperAiRetention,
            @NonNull AppCompatImageView aivSuperAiRetentionClose,
            @NonNull TextView tvSuperAiRetentionSubtitle, @NonNull TextView tvSuperAiRetentionTitle,
            @NonNull TextView tvSuperAiRetentionTryItNow,
            @NonNull TextView tvSuperAiRetentionUseItLater) {
        this.rootView = rootView;
        this.aivSuperAiRetention = aivSuperAiRetention;
        this.aivSuperAiRetentionClose = aivSuperAiRetentionClose;
        this.tvSuperAiRetentionSubtitle = tvSuperAiRetentionSubtitle;
        this.tvSuperAiRetentionTitle = tvSuperAiRetentionTitle;
        this.tvSuperAiRetentionTryItNow = tvSuperAiRetentionTryItNow;
        this.tvSuperAiRetentionUseItLater = tvSuperAiRetentionUseItLater;
    }

    @NonNull
    public View getRoot() {
        // The interface's View-typed root comes from getRoot_2, so both methods return the same
        // object.
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static DialogSuperAiRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuperAiRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while keeping the root detached, so bind receives the layout's own root rather
        // than parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_super_ai_retention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuperAiRetentionBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // missing view. For example, if the close icon is absent, the block breaks at the second
        // step with id equal to R.id.aiv_super_ai_retention_close, and the last four lookups never
        // run.
        missingId: {
            id = R.id.aiv_super_ai_retention;
            AppCompatImageView aivSuperAiRetention = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (aivSuperAiRetention == null) {
                break missingId;
            }

            id = R.id.aiv_super_ai_retention_close;
            AppCompatImageView aivSuperAiRetentionClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (aivSuperAiRetentionClose == null) {
                break missingId;
            }

            id = R.id.tv_super_ai_retention_subtitle;
            TextView tvSuperAiRetentionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuperAiRetentionSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_super_ai_retention_title;
            TextView tvSuperAiRetentionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuperAiRetentionTitle == null) {
                break missingId;
            }

            id = R.id.tv_super_ai_retention_try_it_now;
            TextView tvSuperAiRetentionTryItNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuperAiRetentionTryItNow == null) {
                break missingId;
            }

            id = R.id.tv_super_ai_retention_use_it_later;
            TextView tvSuperAiRetentionUseItLater = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuperAiRetentionUseItLater == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new DialogSuperAiRetentionBinding((ConstraintLayout) rootView,
                    aivSuperAiRetention, aivSuperAiRetentionClose, tvSuperAiRetentionSubtitle,
                    tvSuperAiRetentionTitle, tvSuperAiRetentionTryItNow,
                    tvSuperAiRetentionUseItLater);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view, ending in id/aiv_super_ai_retention_close in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
