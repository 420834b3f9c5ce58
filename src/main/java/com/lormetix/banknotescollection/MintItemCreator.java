package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * static creator to generate new Mint item from parcel
 */
final class MintItemCreator implements Parcelable.Creator<MintItem> {
    /**
     * Rebuilds a MintItem from a parcel; the MintItem parcel constructor sets the field read
     * order.
     */
    public MintItem createFromParcel(Parcel in) {
        return new MintItem(in);
    }

    public MintItem[] newArray(int size) {
        return new MintItem[size];
    }
}
