/*
 * Holds a named entry with an id, short and long names, a position and a selected flag, built from
 * defaults, a database cursor or a parcel. Parcel reading and writing use the same field order:
 * id, name, nameLong, selected as 1 or 0, position. Neither the cursor constructor nor copyFrom
 * ever sets selected to true.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/** SafetyItem is a parcelable class. */
public class SafetyItem implements Parcelable {
    public static final Parcelable.Creator<SafetyItem> CREATOR = new SafetyItemCreator();

    long id;
    String name; // Short name
    String nameLong; // Long name
    int position;
    boolean selected; // Selected

    public SafetyItem() {
        this(0, "", "", false, 0);
    }

    public SafetyItem(long id) {
        this(id, "", "", false, 0);
    }

    public SafetyItem(long id, String name, String nameLong) {
        this(id, name, nameLong, false, 0);
    }

    public SafetyItem(long id, String name, String nameLong, boolean selected, int position) {
        this.id = id;
        this.name = name;
        this.nameLong = nameLong;
        this.selected = selected;
        this.position = position;
    }

    public SafetyItem(Parcel source) {
        id = source.readLong();
        name = source.readString();
        nameLong = source.readString();
        // Any value other than 1 reads as false, matching the 1/0 that writeToParcel writes.
        selected = source.readInt() == 1;
        position = source.readInt();
    }

    /**
     * Reads the columns _id, name, name_long and position; selected starts false.
     */
    public SafetyItem(Cursor cursor) {
        this(cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("name_long")),
                false,
                cursor.getInt(cursor.getColumnIndex("position")));
    }

    public void copyFrom(SafetyItem other) {
        id = other.id;
        name = other.name;
        nameLong = other.nameLong;
        // A copy always starts unselected, whatever other.selected is.
        selected = false;
        position = other.position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For example, name "A" and nameLong "Alpha" give "A (Alpha)", while a blank nameLong
        // gives just "A".
        return nameLong.trim().isEmpty() ? name :
                name + " (" + nameLong + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(nameLong);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(position);
    }
}
