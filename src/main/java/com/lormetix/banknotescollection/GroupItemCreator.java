/*
 * Parcelable creator that rebuilds a GroupItem through its Parcel constructor and makes empty
 * arrays of the requested size.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupItemCreator implements Parcelable.Creator<GroupItem> {
    @Override
    public GroupItem createFromParcel(Parcel source) {
        return new GroupItem(source);
    }

    @Override
    public GroupItem[] newArray(int size) {
        return new GroupItem[size];
    }
}
