/*
 * Describes one field condition of a saved filter: the column, two operator indexes with their
 * values, and the field's type. computeSqlType turns each operator index (type1, type2) into an
 * operator code, kept in sqlType1 and sqlType2, which FilterItem uses to build SQL. The setters
 * recompute these codes whenever the field type or an index changes, so they stay in step. Items
 * load from a cursor row, travel in a Parcel, and sort by label.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class FilterFieldItem implements Parcelable, Comparable<FilterFieldItem> {

	public static final Parcelable.Creator<FilterFieldItem> CREATOR
			= new FilterFieldItemCreator();

	long rowId;
	long filterId;
	String label;
	String fieldName;
	public String safetyValues;
	String selectedValue;
	private int type1;
	private int type2;
	private int sqlType1;
	private int sqlType2;
	private FieldType2 fieldType;
	private boolean otherType;

	public FilterFieldItem(long rowId, long filterId, String label, String fieldName, FieldType2 fieldType, String safetyValues, String selectedValue, int type1, int type2) {
		this.rowId = rowId;
		this.filterId = filterId;
		this.label = label;
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.safetyValues = safetyValues;
		this.selectedValue = selectedValue;
		this.type1 = type1;
		this.type2 = type2;

		// Runs last because it derives otherType and both SQL codes from type1 and type2, which
		// must already be assigned.
		setFieldType(fieldType);
	}

	public FilterFieldItem(long rowId, long filterId, String fieldName, String safetyValues, String selectedValue, int type1, int type2) {
		// The label falls back to the column name, and the type falls back to ftString.
		this(rowId, filterId, fieldName, fieldName, FieldType2.ftString, safetyValues, selectedValue, type1, type2);
	}

	public FilterFieldItem copy() {
		FilterFieldItem item = new FilterFieldItem(rowId, filterId, fieldName, safetyValues, selectedValue, type1, type2);
		// The short constructor resets the label to fieldName and the type to ftString, so both
		// are restored here; setFieldType also recomputes both SQL codes for the real type.
		item.filterId = this.filterId;
		item.label = this.label;
		item.setFieldType(this.fieldType);
		return item;
	}

	public int getSqlType1() {
		return sqlType1;
	}

	public int getSqlType2() {
		return sqlType2;
	}

	public FieldType2 getFieldType() {
		return fieldType;
	}

	public int getType1() {
		return type1;
	}

	public int getType2() {
		return type2;
	}

	public boolean getOtherType() {
		return otherType;
	}

	public void setType2(int type2) {
		this.type2 = type2;

		// Only the second code changes; sqlType1 keeps its value.
		sqlType2 = computeSqlType(type2, false);
	}

	public void setType1(int type1) {
		this.type1 = type1;

		sqlType1 = computeSqlType(type1, true);
	}

	public void setFieldType(FieldType2 fieldType) {
		this.fieldType = fieldType;

		// Must come before the two computeSqlType calls, because they branch on otherType.
		otherType = isOtherType();

		sqlType1 = computeSqlType(type1, true);
		sqlType2 = computeSqlType(type2, false);
	}

	private boolean isOtherType() {
		return !fieldType.equals(FieldType2.ftString) && !fieldType.equals(FieldType2.ftInteger) && !fieldType.equals(FieldType2.ftFloat) && !fieldType.equals(FieldType2.ftDate) && !fieldType.equals(FieldType2.ftImage);
	}

	// Maps the expression index chosen for this field type to the operator code used in the SQL builder
	private int computeSqlType(int type, boolean isFirst) {
		// Example: an ftInteger field with type1 3 keeps 3, type1 5 becomes 7, and type2 1 becomes
		// 3. An "other" field with type 3 becomes 9. An ftString field keeps its index unchanged.
		if (otherType) {
			if (type >= 1 && type <= 2) {
				return type + 4;
			} else if (type == 0) {
				return 0;
			} else {
				return type + 6;
			}
		} else {
			if (fieldType.equals(FieldType2.ftInteger) || fieldType.equals(FieldType2.ftFloat) || fieldType.equals(FieldType2.ftDate)) {
				if (isFirst) {
					if (type >= 1 && type <= 2) {
						return type + 4;
					} else if (type >= 3 && type <= 4) {
						return type;
					} else if (type >= 5) {
						return type + 2;
					}
				} else {
					if (type == 0) {
						return 0;
					}
					return type + 2;
				}
			} else if (fieldType.equals(FieldType2.ftString)) {
				return type;
			}
		}

		// Reached for ftImage fields and for a numeric first index of 0 or below.
		return 0;
	}

	public FilterFieldItem(Cursor cursor) {
		this(DatabaseManager.getLong(cursor, "_id"), DatabaseManager.getLong(cursor, "filter_id"),
				DatabaseManager.getString(cursor, "field_name"), DatabaseManager.getString(cursor, "value1"),
				DatabaseManager.getString(cursor, "value2"), DatabaseManager.getInt(cursor, "type1"),
				DatabaseManager.getInt(cursor, "type2"));
	}

	public FilterFieldItem(Parcel in) {
		// Reads in writeToParcel order; label and field type are not in the parcel, so they come
		// back as fieldName and ftString.
		this(in.readLong(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(rowId);
		dest.writeLong(filterId);
		dest.writeString(fieldName);
		dest.writeString(safetyValues);
		dest.writeString(selectedValue);
		dest.writeInt(type1);
		dest.writeInt(type2);
	}

	@Override
	public int compareTo(FilterFieldItem arg) {
		// Sorts by label, ignoring case; FilterItem.sortFields relies on this.
		return label.compareToIgnoreCase(arg.label);
	}
}
