/*
 * Holds one country's id, name, description and a flagged marker, and converts it from a cursor
 * row, to and from a Parcel, and into display text.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class CountryItem implements Parcelable {
	
	long id;
    String name;
    String description;
    boolean flagged;
	
	public CountryItem() {
		this(0, "", "", false);
	}

    public CountryItem(long id) {
        this(id, "", "", false);
    }

    public CountryItem(long id, String name, String description) {
        this(id, name, description, false);
    }

	public CountryItem(long id, String name, String description, boolean flagged) {
		super();
		this.id = id;
		this.name = name;
        this.description = description;
        this.flagged = flagged;
	}

    /**
     * Copies the identity fields in place, so every holder of this instance sees the change, but
     * always clears flagged instead of copying it.
     */
    public void copyFrom(CountryItem item) {
        this.id = item.id;
        this.name = item.name;
        this.description = item.description;
        this.flagged = false;
    }
	
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
        // Adds the description in parentheses only when it has non-blank text: "Peru" with "old"
        // gives "Peru (old)", with "  " just "Peru". The description must be non-null because trim
        // is called on it.
        result.append(name).append((description.trim().length() > 0) ? " (" + description + ")" : "");
		return result.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match CountryItem(Parcel); flagged travels as an int, 1 for true.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(flagged ? 1 : 0);
	}
	
	public static final Parcelable.Creator<CountryItem> CREATOR = new CountryItemCreator();
	
	/**
	 * Cursor rows always leave flagged false.
	 */
	public CountryItem(Cursor cursor) {
        this(DatabaseManager.getLong(cursor, "_id"),
                DatabaseManager.getString(cursor, "name"),
                DatabaseManager.getString(cursor, "description"));
	}

	public CountryItem(Parcel in) {
		id = in.readLong();
		name = in.readString();
        description = in.readString();
        flagged = (in.readInt() == 1);
	}
}
