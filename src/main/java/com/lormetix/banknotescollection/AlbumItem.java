/*
 * Holds one album row (id, name, image path and a selection flag). A row can be read from a
 * database cursor, passed through a Parcel between components, and sorted by name.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class AlbumItem implements Parcelable, Comparable<AlbumItem> {
    public static final Parcelable.Creator<AlbumItem> CREATOR = new AlbumItemCreator();
    long id;
    String name;
    String imagePath;
    boolean selected;

    public AlbumItem() {
        this(0, "", "", false);
    }

    public AlbumItem(long aId) {
        this(aId, "", "", false);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: long, string, string, int.
     * Changing the order on one side alone would misread every later field.
     */
    public AlbumItem(Parcel aSource) {
        this.id = aSource.readLong();
        this.name = aSource.readString();
        this.imagePath = aSource.readString();
        this.selected = aSource.readInt() == 1;
    }

    /**
     * Selected starts false for rows read from the database.
     */
    public AlbumItem(Cursor aCursor) {
        this(DatabaseManager.getLong(aCursor, "_id"),
                DatabaseManager.getString(aCursor, "name"),
                DatabaseManager.getString(aCursor, "img"));
    }

    public AlbumItem(long aId, String aName, String aImgPath) {
        this(aId, aName, aImgPath, false);
    }

    public AlbumItem(long aId, String aName, String aImgPath, boolean aSelected) {
        this.id = aId;
        this.name = aName;
        this.imagePath = aImgPath;
        this.selected = aSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by name alone using String.compareTo, which is case-sensitive. Two albums with equal
     * names compare as equal whatever their ids.
     */
    @Override
    public int compareTo(AlbumItem another) {
        return name.compareTo(another.name);
    }

    public void copyFrom(AlbumItem source) {
        this.id = source.id;
        this.name = source.name;
        this.imagePath = source.imagePath;
        // A copy is always marked not selected.
        this.selected = false;
    }

    /**
     * Returns the bare name, which is the text the album filter listener joins into its comma
     * list.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        // The flag is written as 1 or 0 because the Parcel constructor reads it back as an int and
        // compares it with 1.
        dest.writeInt(selected ? 1 : 0);
    }
}
