/*
 * Rebuilds CountryItem objects from a parcel through the item's parcel constructor and allocates
 * CountryItem arrays of the requested length.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class CountryItemCreator implements Parcelable.Creator<CountryItem> {
    @Override
    public CountryItem createFromParcel(Parcel parcel) {
        return new CountryItem(parcel);
    }

    @Override
    public CountryItem[] newArray(int i) {
        return new CountryItem[i];
    }
}
