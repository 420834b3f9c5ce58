/*
 * Mint record with id, name, country id, short name, description and a selected flag for pick
 * lists. It can be built from defaults, a database Cursor or a Parcel. writeToParcel and the
 * Parcel constructor must handle fields in the same order. copyFrom overwrites an existing
 * instance in place, and toString gives only the name.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class MintItem implements Parcelable {
    public static final Creator<MintItem> CREATOR = new MintItemCreator();
    long id;
    String name;
    String shortName;
    long countryId;
    String description;
    boolean selected;

    public MintItem() {
        // Defaults use empty strings and zero ids, so toString returns "" rather than null on a
        // fresh item.
        this(0, "", 0, "", "");
    }

    public MintItem(long id) {
        this(id, "", 0, "", "");
    }

    public MintItem(long id, String name, long countryId, String shortName, String description) {
        this(id, name, countryId, shortName, description, false);
    }

    public MintItem(long id, String name, long countryId, String shortName, String description,
                    boolean selected) {
        this.id = id;
        this.name = name;
        this.countryId = countryId;
        this.shortName = shortName;
        this.description = description;
        this.selected = selected;
    }

    //constructor used for parcel
    public MintItem(Parcel in) {
        // Read order (id, name, countryId, shortName, description, selected) must match
        // writeToParcel exactly, or fields shift into the wrong members.
        this.id = in.readLong();
        this.name = in.readString();
        this.countryId = in.readLong();
        this.shortName = in.readString();
        this.description = in.readString();
        this.selected = in.readInt() == 1;
    }

    public MintItem(Cursor in) {
        // Columns are looked up by name in the current row; the fourth argument, which fills
        // shortName, comes from the column named by CountryTable.withCountryPrefix("name"), and
        // description comes from the prefixed "description" column.
        this(in.getLong(in.getColumnIndex("_id")),
            in.getString(in.getColumnIndex("name")),
            in.getLong(in.getColumnIndex("country_id")),
            in.getString(in.getColumnIndex(CountryTable.withCountryPrefix("name"))),
            in.getString(in.getColumnIndex(CountryTable.withCountryPrefix("description"))));
    }

    public void copyFrom(MintItem other) {
        this.id = other.id;
        this.name = other.name;
        this.countryId = other.countryId;
        this.shortName = other.shortName;
        this.description = other.description;
        // A copied mint always starts unselected, whatever the source's flag.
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
        dest.writeLong(countryId);
        dest.writeString(shortName);
        dest.writeString(description);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return name;
    }
}
