/*
 * Parcelable rarity entry with an id, a name and a selected flag, written to and read from a
 * parcel in the order id, name, selected as 1 or 0.
 */
package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

// ListView Spinner field
public class RarityItem implements Parcelable {

    long id;

    String name;

    boolean selected;

    // Constructors
    public RarityItem(long mId, String mName, boolean mSelected) {
        this.id = mId;
        this.name = mName;
        this.selected = mSelected;
    }

    public RarityItem() {
        // An unset rarity has id -1 and an empty name.
        this(-1, "", false);
    }

    public RarityItem(long mId) {
        this(mId, "", false);
    }

    public RarityItem(long mId, String mName) {
        this(mId, mName, false);
    }

    // Service methods
    public void copyFrom(final RarityItem src) {
        // Takes id and name from src but always clears selected.
        id = src.id;
        name = src.name;
        selected = false;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeInt(selected ? 1 : 0);
    }

    /**
     * Must read fields in the same order writeToParcel writes them, or the values shift into the
     * wrong fields.
     */
    public RarityItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        selected = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable implementation
    public static final Parcelable.Creator<RarityItem> CREATOR = new RarityItemCreator();

}
