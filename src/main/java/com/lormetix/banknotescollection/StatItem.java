package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field of the statistics: its caption (name), its column (extra), its value kind (type) and
 * the aggregates chosen for it: isPrimary = sum, isSecondary = average, isTertiary = minimum,
 * isQuaternary = maximum. The choice is kept as a flag string "column:SAMX", e.g. "price:1100"
 * for sum and average of the price.
 */
public class StatItem implements Parcelable, Comparable<StatItem> {

    String name;

    String extra;

    FieldType type;

    boolean isPrimary;

    boolean isSecondary;

    boolean isTertiary;

    boolean isQuaternary;

    public StatItem() {
        this("", "", FieldType.ftUnknown);
    }

    public StatItem(String name, String extra, FieldType type) {
        this.name = name;
        this.extra = extra;
        this.type = type;
    }

    /**
     * Read order must match writeToParcel: name, extra, type, then the four flags as 1 or 0.
     */
    public StatItem(Parcel in) {
        name = in.readString();
        extra = in.readString();
        // valueOf throws IllegalArgumentException for a name the enum does not have. Storing the
        // name, not the ordinal, keeps parcels readable if the enum is reordered.
        type = FieldType.valueOf(in.readString());
        isPrimary = in.readInt() == 1;
        isSecondary = in.readInt() == 1;
        isTertiary = in.readInt() == 1;
        isQuaternary = in.readInt() == 1;
    }

    /**
     * The column and the chosen aggregates, e.g. "price:1100"; "" when none is chosen.
     */
    String toFlagString() {
        // A field with no aggregate chosen yields "" and so leaves no entry behind.
        if (!isPrimary && !isSecondary && !isTertiary && !isQuaternary)
            return "";
        return extra + ":" + (isPrimary ? "1" : "0") + (isSecondary ? "1" : "0")
                + (isTertiary ? "1" : "0") + (isQuaternary ? "1" : "0");
    }

    /**
     * Reads a flag string made by toFlagString into extra and the four flags; a text without
     * flags sets only extra.
     */
    void loadFlags(String value) {
        String text = value.trim();
        // Splits at the last colon, so a column name that contains ':' keeps it: "a:b:1000" gives
        // extra "a:b" and flags "1000".
        int c = text.lastIndexOf(':');
        String flags = c >= 0 ? text.substring(c + 1) : "";
        extra = c >= 0 ? text.substring(0, c).trim() : text;
        // Missing or short flags read as off: "price:1" turns on the sum only, and "price" sets
        // extra and turns every flag off.
        isPrimary = flags.length() > 0 && flags.charAt(0) == '1';
        isSecondary = flags.length() > 1 && flags.charAt(1) == '1';
        isTertiary = flags.length() > 2 && flags.charAt(2) == '1';
        isQuaternary = flags.length() > 3 && flags.charAt(3) == '1';
    }

    /**
     * Items sort by caption.
     */
    @Override
    public int compareTo(StatItem another) {
        // The comparison ignores case, so "Price" and "price" compare equal.
        return name.compareToIgnoreCase(another.name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(extra);
        // Written by name to match the FieldType.valueOf call in the Parcel constructor.
        dest.writeString(type.name());
        dest.writeInt(isPrimary ? 1 : 0);
        dest.writeInt(isSecondary ? 1 : 0);
        dest.writeInt(isTertiary ? 1 : 0);
        dest.writeInt(isQuaternary ? 1 : 0);
    }

    /**
     * Android looks up the Parcelable creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<StatItem> CREATOR = new StatItemCreator();
}
