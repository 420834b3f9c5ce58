package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metal record with id, name, short name and a selected flag for pick lists. It can be built from
 * defaults, a database Cursor or a Parcel, and the Parcel constructor must read fields in the
 * order writeToParcel writes them. copyFrom overwrites an existing instance in place.
 */
public class MetalItem implements Parcelable {
    public static final Creator<MetalItem> CREATOR = new MetalItemCreator();
    long id;
    String name;
    String shortName;
    boolean selected;

    public MetalItem() {
        this(0, "", "");
    }

    public MetalItem(long id) {
        this(id, "", "");
    }

    public MetalItem(long id, String name, String shortName) {
        this(id, name, shortName, false);
    }

    public MetalItem(long id, String name, String shortName, boolean selected) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.selected = selected;
    }

    //constructor used for parcel
    public MetalItem(Parcel in) {
        // Read order (id, name, shortName, selected) must match writeToParcel; the flag travels as
        // int, 1 meaning true.
        this.id = in.readLong();
        this.name = in.readString();
        this.shortName = in.readString();
        this.selected = in.readInt() == 1;
    }

    public MetalItem(Cursor in) {
        // Reads the "_id", "name" and "short_name" columns of the cursor's current row.
        this(DatabaseManager.getLong(in, "_id"), DatabaseManager.getString(in, "name"), DatabaseManager.getString(in, "short_name"));
    }

    public void copyFrom(MetalItem other) {
        this.id = other.id;
        this.name = other.name;
        this.shortName = other.shortName;
        // A copied metal always starts unselected, whatever the source's flag.
        this.selected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public String toString() {
        String result;
        // A name "Silver" with short name " Ag " gives "Silver (Ag)"; a blank short name gives the
        // name alone.
        if (shortName.trim().isEmpty()) {
            result = name;
        } else {
            result = name + " (" + shortName.trim() + ")";
        }
        return result;
    }
}
