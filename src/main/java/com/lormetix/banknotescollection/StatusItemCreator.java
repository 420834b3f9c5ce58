/*
 * Rebuilds StatusItem objects from parcels through the StatusItem(Parcel) constructor and serves
 * as StatusItem.CREATOR.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StatusItem from a parcel.
 */
final class StatusItemCreator implements Parcelable.Creator<StatusItem> {
    @Override
    public StatusItem createFromParcel(Parcel parcel) {
        return new StatusItem(parcel);
    }

    @Override
    public StatusItem[] newArray(int i) {
        // The slots start as null.
        return new StatusItem[i];
    }
}
