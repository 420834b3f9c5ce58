/*
 * Rebuilds CategoryItem objects for CategoryItem.CREATOR. It reads fields in the order that
 * writeToParcel wrote them.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds CategoryItem from a parcel.
 */
final class CategoryItemCreator implements Parcelable.Creator<CategoryItem> {
    @Override
    public CategoryItem createFromParcel(Parcel parcel) {
        return new CategoryItem(parcel);
    }

    @Override
    public CategoryItem[] newArray(int i) {
        // Slots start as null.
        return new CategoryItem[i];
    }
}
