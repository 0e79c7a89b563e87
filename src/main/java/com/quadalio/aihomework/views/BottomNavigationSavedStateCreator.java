/*
 * Rebuilds a ConcealableBottomNavigationView.SavedState from a parcel. The base saved state is
 * read first, using the view class's loader, and then one byte gives the concealed flag, where any
 * nonzero value means concealed.
 */
package com.quadalio.aihomework.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class BottomNavigationSavedStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        ConcealableBottomNavigationView.SavedState savedState = new ConcealableBottomNavigationView.SavedState(parcel, ConcealableBottomNavigationView.class.getClassLoader());
        savedState.isConcealed = parcel.readByte() != 0;
        return savedState;
    }
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConcealableBottomNavigationView.SavedState[i];
    }
}
