/*
 * Adapts the data-binding text-change listener to one shared callback: each instance stores a
 * callbackId and forwards every change with that id, so one receiver can handle many text views.
 */
package com.quadalio.aihomework.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    public final OnTextChangedCallback callback;
    public final int callbackId;

    public OnTextChanged(OnTextChangedCallback callback, int callbackId) {
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The stored id is passed first so the receiver can tell which bound view fired; the text,
        // start, before and count values are forwarded unchanged.
        this.callback._internalCallbackOnTextChanged(this.callbackId, s, start, before, count);
    }

    public static interface OnTextChangedCallback {


        void _internalCallbackOnTextChanged(int sourceId , CharSequence s, int start, int before, int count);
    }
}
