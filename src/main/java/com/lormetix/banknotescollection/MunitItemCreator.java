/*
 * Parcelable.Creator for MunitItem: createFromParcel hands the parcel to MunitItem's parcel
 * constructor, and newArray makes a null-filled array of the given size.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds MunitItem from a parcel.
 */
final class MunitItemCreator implements Parcelable.Creator<MunitItem> {
    @Override
    public MunitItem createFromParcel(Parcel parcel) {
        return new MunitItem(parcel);
    }

    @Override
    public MunitItem[] newArray(int i) {
        return new MunitItem[i];
    }
}
