/*
 * Parcelable creator that rebuilds a FilterItem through its parcel constructor and allocates typed
 * arrays for unparceling.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterItemCreator implements Parcelable.Creator<FilterItem> {

    @Override
    public FilterItem createFromParcel(Parcel source) {
        return new FilterItem(source);
    }

    @Override
    public FilterItem[] newArray(int size) {
        return new FilterItem[size];
    }
}
