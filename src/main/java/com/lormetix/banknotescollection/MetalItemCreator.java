/*
 * Rebuilds MetalItem objects from a Parcel through their Parcel constructor and creates typed
 * arrays for parceling.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class MetalItemCreator implements Parcelable.Creator<MetalItem> {
    @Override
    public MetalItem createFromParcel(Parcel in) {
        return new MetalItem(in);
    }

    @Override
    public MetalItem[] newArray(int size) {
        return new MetalItem[size];
    }
}
