package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of a chat's native ad place: the frame the ad is shown in. */
public final class ViewStubChatFeedNativeAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout nativeAdView;

    private ViewStubChatFeedNativeAdBinding(@NonNull View rootView, @NonNull FrameLayout nativeAdView) {
        this.rootView = rootView;
        this.nativeAdView = nativeAdView;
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
        FrameLayout view = rootView.findViewById(R.id.native_ad_view);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.native_ad_view));
        }
        return new ViewStubChatFeedNativeAdBinding(rootView, view);
    }
}
