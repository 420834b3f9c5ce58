package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category row model (category table), parcelable; the parcel layout is id, name, then selected as an int.
 */
public class CategoryItem implements Parcelable {

    long id;

    String name;

    /**
     * This is check state for the pickers; it travels in parcels, but copyFrom always resets it.
     */
    boolean selected;

    // Constructors
    public CategoryItem(long mId, String mName, boolean mSelected) {
        this.id = mId;
        this.name = mName;
        this.selected = mSelected;
    }

    public CategoryItem() {
        // Id 0 and an empty name stand for "no category".
        this(0, "", false);
    }

    /**
     * The name stays empty, so toString shows nothing for an item built from an id alone.
     */
    public CategoryItem(long mId) {
        this(mId, "", false);
    }

    public CategoryItem(long mId, String mName) {
        this(mId, mName, false);
    }

    public CategoryItem(final Cursor c) {
        // Needs "_id" and "name" columns in the cursor; selection always starts false.
        this(DatabaseManager.getLong(c, "_id"), DatabaseManager.getString(c, "name"));
    }

    /**
     * Read order must match writeToParcel exactly: id, name, then selected as 1 or 0.
     */
    public CategoryItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        // Any stored value other than 1 reads as unselected.
        selected = in.readInt() == 1;
    }

    // Service methods
    public void copyFrom(final CategoryItem src) {
        id = src.id;
        name = src.name;
        // Selection is never copied; a copied item always starts unselected.
        selected = false;
    }

    @Override
    public String toString() {
        // Returns the name so adapters and buttons show it as the caption.
        return name;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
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
    public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();

}
