package com.lormetix.banknotescollection;

import android.os.Parcel;
import android.os.Parcelable;

/** SortItem is a parcelable class that holds a sort column and its order. */
public class SortItem implements Comparable<SortItem>, Parcelable {
    public static final Parcelable.Creator<SortItem> CREATOR = new SortItemCreator();

    private String name; // Sort item name (displayed in the UI)
    private String column; // Column name used for sorting the resultset
    private boolean ascending; // Sort order (true for ascending).

    public SortItem() {
        this("", "", true);
    }

    public SortItem(String name, String column) {
        this(name, column, true);
    }

    public SortItem(String name, String column, boolean ascending) {
        setName(name);
        setColumn(column);
        setAscending(ascending);
    }

    /**
     * Reads name, then column, then the ascending flag, matching writeToParcel.
     */
    public SortItem(Parcel source) {
        this(source.readString(), source.readString(),
                source.readInt() == 1);
    }

    public SortItem copy() {
        return new SortItem(this.name, this.column, this.ascending);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getColumn() {
        return this.column;
    }

    /** Get sort order suitable for use with SQLite database. */
    public String getSqlOrder() {
        // Gives an ORDER BY fragment, for example "year" or "year DESC".
        return ascending ? column : column + " DESC";
    }

    public String getName() {
        return this.name;
    }

    public boolean isAscending() {
        return this.ascending;
    }

    /**
     * Inverse of getSqlOrder. "year DESC" gives column year, descending. Blank input gives column
     * "" and ascending. The name is never touched.
     */
    public void parse(String sqlOrder) {
        if (sqlOrder.trim().isEmpty()) {
            column = "";
            ascending = true;
        } else {
            int pos = sqlOrder.indexOf(" ");
            // Any suffix other than DESC, ignoring case, such as "ASC", is read as ascending.
            if (pos > 0) {
                column = sqlOrder.substring(0, pos).trim();
                ascending = !sqlOrder.substring(pos + 1).trim().equalsIgnoreCase("DESC");
            } else {
                column = sqlOrder.trim();
                ascending = true;
            }
        }
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeString(this.name);
        dest.writeString(this.column);
        dest.writeInt(this.ascending ? 1 : 0);
    }

    @Override
    public int compareTo(SortItem another) {
        // Empty names sort before non-empty ones. Other names compare ignoring case.
        if (this.name.isEmpty())
            return another.name.isEmpty() ? 0 : -1; // the empty position ("not sorted") first
        else if (another.name.isEmpty())
            return 1;
        else
            return this.name.compareToIgnoreCase(another.name);
    }
}
