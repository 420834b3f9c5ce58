/*
 * Rebuilds SafetyItem objects through SafetyItem's parcel constructor, and makes typed arrays of a
 * requested length for the Parcelable machinery.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds SafetyItem from a parcel.
 */
final class SafetyItemCreator implements Parcelable.Creator<SafetyItem> {
    @Override
    public SafetyItem createFromParcel(Parcel parcel) {
        return new SafetyItem(parcel);
    }

    @Override
    public SafetyItem[] newArray(int i) {
        return new SafetyItem[i];
    }
}
