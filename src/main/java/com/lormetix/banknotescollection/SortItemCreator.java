/*
 * Parcelable creator that rebuilds SortItem objects through the Parcel constructor and makes typed
 * arrays for Parcel to fill.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

// Generate SortItem objects from Parcel.
final class SortItemCreator implements Parcelable.Creator<SortItem> {

    @Override
    public SortItem createFromParcel(Parcel source) {
        return new SortItem(source);
    }

    @Override
    public SortItem[] newArray(int size) {
        return new SortItem[size];
    }
}
