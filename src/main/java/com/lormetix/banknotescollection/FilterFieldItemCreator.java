/*
 * Parcelable creator that rebuilds a FilterFieldItem through its parcel constructor and allocates
 * typed arrays for unparceling.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterFieldItemCreator implements Parcelable.Creator<FilterFieldItem> {

    @Override
    public FilterFieldItem createFromParcel(Parcel source) {
        return new FilterFieldItem(source);
    }

    @Override
    public FilterFieldItem[] newArray(int size) {
        return new FilterFieldItem[size];
    }
}
