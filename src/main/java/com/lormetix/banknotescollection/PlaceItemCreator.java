/*
 * Rebuilds PlaceItem objects from a parcel via the item's parcel constructor and makes PlaceItem
 * arrays of the given length.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaceItemCreator implements Parcelable.Creator<PlaceItem> {
    @Override
    public PlaceItem createFromParcel(Parcel parcel) {
        return new PlaceItem(parcel);
    }

    @Override
    public PlaceItem[] newArray(int i) {
        return new PlaceItem[i];
    }
}
