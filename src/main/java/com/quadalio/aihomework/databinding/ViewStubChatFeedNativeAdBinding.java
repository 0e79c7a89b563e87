package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeView;
import com.quadalio.aihomework.R;

/** Binding of a chat's native ad place: the ad's frame and the self-rendered ad it holds. */
public final class ViewStubChatFeedNativeAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ATNativeView nativeAdView;
    @NonNull
    public final LayoutNativeSelfRenderBinding nativeSelfRenderView;

    private ViewStubChatFeedNativeAdBinding(@NonNull View rootView, @NonNull ATNativeView nativeAdView,
            @NonNull LayoutNativeSelfRenderBinding nativeSelfRenderView) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
        this.nativeSelfRenderView = nativeSelfRenderView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubChatFeedNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_chat_feed_native_ad, null, false));
    }

    @NonNull
    public static ViewStubChatFeedNativeAdBinding bind(@NonNull View rootView) {
        ATNativeView view = rootView.findViewById(R.id.native_ad_view);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.native_ad_view));
        }
        View selfRender = view.findViewById(R.id.native_self_render_view);
        if (selfRender == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.native_self_render_view));
        }
        return new ViewStubChatFeedNativeAdBinding(rootView, view, LayoutNativeSelfRenderBinding.bind(selfRender));
    }
}
