package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One grouping choice of the statistics: its caption (name) and the column or alias it groups
 * by (value); level tells the grouping (1 or 2) it was chosen for, 0 when none.
 */
public class GroupItem implements Parcelable, Comparable<GroupItem> {

    String name;

    String value;

    /**
     * Ignored by compareTo, so two items that differ only in level sort as equal.
     */
    int level;

    /**
     * The empty item, which stands for "no grouping".
     */
    public GroupItem() {
        // Empty strings, not null, so compareTo and toString still work on this item.
        this("", "");
    }

    /**
     * level stays 0, which means the item is not chosen for any grouping.
     */
    public GroupItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Chosen item of a grouping level; note the value comes first here.
     */
    public GroupItem(String value, String name, int level) {
        // Delegates with the arguments swapped back into name, value order.
        this(name, value);
        this.level = level;
    }

    /**
     * Read order must match writeToParcel: name, value, level.
     */
    public GroupItem(Parcel in) {
        name = in.readString();
        value = in.readString();
        level = in.readInt();
    }

    /**
     * Items sort by caption, so the empty item stays first.
     */
    @Override
    public int compareTo(GroupItem another) {
        // Case is ignored, so "Year" and "year" compare equal; a null name would throw here.
        return name.compareToIgnoreCase(another.name);
    }

    /**
     * The caption, shown by the spinners' adapter.
     */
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
        dest.writeString(value);
        dest.writeInt(level);
    }

    public static final Parcelable.Creator<GroupItem> CREATOR = new GroupItemCreator();
}
