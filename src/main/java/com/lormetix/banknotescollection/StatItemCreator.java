package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * static creator to generate new stat item from parcel
 */
final class StatItemCreator implements Parcelable.Creator<StatItem> {
    /**
     * Rebuilds a StatItem from a parcel; the StatItem parcel constructor sets the field read
     * order.
     */
    public StatItem createFromParcel(Parcel in) {
        return new StatItem(in);
    }

    public StatItem[] newArray(int size) {
        return new StatItem[size];
    }
}
