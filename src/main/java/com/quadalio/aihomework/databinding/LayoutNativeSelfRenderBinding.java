package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_native_self_render: a self-rendered native ad's title, text, action and close button. */
public final class LayoutNativeSelfRenderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView nativeAdTitle;
    @NonNull
    public final TextView nativeAdDesc;
    @NonNull
    public final Button nativeAdCta;
    @NonNull
    public final TextView nativeAdClose;

    private LayoutNativeSelfRenderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
        this.nativeAdDesc = rootView.findViewById(R.id.native_ad_desc);
        this.nativeAdCta = rootView.findViewById(R.id.native_ad_cta);
        this.nativeAdClose = rootView.findViewById(R.id.native_ad_close);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeSelfRenderBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_native_self_render, null, false));
    }

    @NonNull
    public static LayoutNativeSelfRenderBinding bind(@NonNull View rootView) {
        return new LayoutNativeSelfRenderBinding((FrameLayout) rootView);
    }
}
