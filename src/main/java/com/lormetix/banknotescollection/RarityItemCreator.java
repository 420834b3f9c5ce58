package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * static creator to generate new rarity item from parcel
 */
final class RarityItemCreator implements Parcelable.Creator<RarityItem> {
    /**
     * Rebuilds a RarityItem from a parcel; the RarityItem parcel constructor sets the field read
     * order.
     */
    public RarityItem createFromParcel(Parcel in) {
        return new RarityItem(in);
    }

    public RarityItem[] newArray(int size) {
        return new RarityItem[size];
    }
}
