/*
 * Parcelable place record with an id, a name and a selected flag. The parcel holds id, then name,
 * then selected as 1 or 0, and the Parcel constructor reads them back in that same order.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

// ListView place field
public class PlaceItem implements Parcelable {

    long id;

    String name;

    boolean selected;

    // Constructors
    public PlaceItem(long mId, String mName, boolean mSelected) {
        this.id = mId;
        this.name = mName;
        this.selected = mSelected;
    }

    /**
     * Empty place with id 0 and an empty name; PlacePickedListener copies it in to clear a coin's
     * place.
     */
    public PlaceItem() {
        this(0, "", false);
    }

    public PlaceItem(long mId) {
        this(mId, "", false);
    }

    public PlaceItem(long mId, String mName) {
        this(mId, mName, false);
    }

    /**
     * The cursor must have _id and name columns; selected starts false.
     */
    public PlaceItem(final Cursor c) {
        this(c.getLong(c.getColumnIndex("_id")),
             c.getString(c.getColumnIndex("name")));
    }

    public PlaceItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        selected = in.readInt() == 1;
    }

    // Service methods
    public void copyFrom(final PlaceItem src) {
        // Copies id and name but always resets selected, so the copy starts unselected.
        id = src.id;
        name = src.name;
        selected = false;
    }

    @Override
    public String toString() {
        // The name is what a place button shows as its caption.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeInt(selected ? 1 : 0);
    }

    // Parcelable implementation
    public static final Parcelable.Creator<PlaceItem> CREATOR = new PlaceItemCreator();

}
