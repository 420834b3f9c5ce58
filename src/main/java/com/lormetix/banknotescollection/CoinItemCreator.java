/*
 * Rebuilds CoinItem objects from a parcel through CoinItem's Parcel constructor and allocates
 * typed arrays for the Parcelable framework.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class CoinItemCreator implements Parcelable.Creator<CoinItem> {

    @Override
    public CoinItem createFromParcel(Parcel source) {
        return new CoinItem(source);
    }

    @Override
    public CoinItem[] newArray(int size) {
        return new CoinItem[size];
    }
}
