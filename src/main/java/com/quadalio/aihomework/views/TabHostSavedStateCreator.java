/*
 * Rebuilds ModifiedFragmentTabHost.SavedState from a Parcel. The parcel is handed to the
 * SavedState constructor, and currentTag is read after that, so this order must match the order
 * the state was written in.
 */
package com.quadalio.aihomework.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class TabHostSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ModifiedFragmentTabHost.SavedState savedState = new ModifiedFragmentTabHost.SavedState(parcel);
        savedState.currentTag = parcel.readString();
        return savedState;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModifiedFragmentTabHost.SavedState[i];
    }
}
