/*
 * Holds one munit row together with its country's id, name and description, plus a flagged marker.
 * An item can be built empty, from an id, from explicit values or from a cursor row, and it passes
 * through bundles as a Parcelable.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class MunitItem implements Parcelable {
  long itemId;
  String name;
  String description;
  long countryId;
  String countryName;
  String countryDescription;
  boolean flagged;

  public MunitItem() {
    // The defaults use empty strings rather than null, so toString works on a default item.
    this(0, "", "", 0, "", "", false);
  }

  public MunitItem(long itemId) {
    this(itemId, "", "", 0, "", "", false);
  }

  public MunitItem(long itemId, String name, String description, long countryId, String countryName,
      String countryDescription) {
    this(itemId, name, description, countryId, countryName, countryDescription, false);
  }

  public MunitItem(long itemId, String name, String description, long countryId, String countryName,
      String countryDescription, boolean flagged) {
    this.itemId = itemId;
    this.name = name;
    this.description = description;
    this.countryId = countryId;
    this.countryName = countryName;
    this.countryDescription = countryDescription;
    this.flagged = flagged;
  }

  /**
   * The cursor must have the columns _id, name, description and country, plus the country-prefixed
   * name and description; this constructor leaves flagged false.
   */
  public MunitItem(Cursor cursor) {
    this(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
        cursor.getString(cursor.getColumnIndex("description")),
        cursor.getLong(cursor.getColumnIndex("country")),
        cursor.getString(cursor.getColumnIndex(CountryTable.withCountryPrefix("name"))),
        cursor
            .getString(
                cursor.getColumnIndex(CountryTable.withCountryPrefix("description"))));
  }

  public void copyFrom(MunitItem other) {
    itemId = other.itemId;
    name = other.name;
    description = other.description;
    countryId = other.countryId;
    countryName = other.countryName;
    countryDescription = other.countryDescription;

    // copyFrom copies every field except flagged, which it resets to false.
    flagged = false;
  }

  @Override
  public String toString() {
    // For example, name "Paris" with description "A" gives "Paris (A)", and an empty description
    // gives just "Paris".
    return name + (description.length() > 0 ? " (" + description + ")" : "");
  }

  public MunitItem(Parcel p) {
    // Fields are read in exactly the order writeToParcel writes them, so changing one side means
    // changing the other.
    itemId = p.readLong();
    name = p.readString();
    description = p.readString();
    countryId = p.readLong();
    countryName = p.readString();
    countryDescription = p.readString();
    flagged = (p.readInt() == 1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel p, int flags) {
    p.writeLong(itemId);
    p.writeString(name);
    p.writeString(description);
    p.writeLong(countryId);
    p.writeString(countryName);
    p.writeString(countryDescription);
    // flagged is written as an int, 1 for true and 0 for false, matching the read in the Parcel
    // constructor.
    p.writeInt(flagged ? 1 : 0);
  }

  public static final Parcelable.Creator<MunitItem> CREATOR = new MunitItemCreator();
}
