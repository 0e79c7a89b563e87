/*
 * Rebuilds ViewPagerBottomSheetBehavior.SavedState objects from a Parcel for Android's Parcelable
 * restore. The one-argument createFromParcel passes a null class loader, the two-argument form
 * passes the one it is given, and newArray makes an empty typed array of the requested size.
 */
package com.quadalio.aihomework.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<ViewPagerBottomSheetBehavior.SavedState> {
    @Override
    public final ViewPagerBottomSheetBehavior.SavedState createFromParcel(Parcel parcel) {
        return new ViewPagerBottomSheetBehavior.SavedState(parcel, null);
    }

    @Override
    public final ViewPagerBottomSheetBehavior.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ViewPagerBottomSheetBehavior.SavedState(parcel, classLoader);
    }

    @Override
    public final ViewPagerBottomSheetBehavior.SavedState[] newArray(int size) {
        return new ViewPagerBottomSheetBehavior.SavedState[size];
    }
}
