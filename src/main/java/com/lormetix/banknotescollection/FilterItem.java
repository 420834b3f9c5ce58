/*
 * Holds one named filter of an album as a list of field conditions and turns it into an SQL WHERE
 * clause over the coin table. A field counts as active when its first operator code is above zero
 * and it has a value, or when its code is 9 or 10, which need no value; updateFiltered, copyActive
 * and buildWhereClause all apply this test. Copies duplicate each field with FilterFieldItem.copy,
 * so editing a copy leaves the source unchanged. buildWhereClause looks up the coin table on first
 * use and passes each active field to buildClause.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilterItem implements Comparable<FilterItem>, Parcelable {

	public static final Parcelable.Creator<FilterItem> CREATOR
			= new FilterItemCreator();

	long id;
	long albumId;
	String name;
	boolean isNew;
	boolean filtered;

	private List<FilterFieldItem> fields = new ArrayList<>();
	private Context context;
	private String unfilteredName;
	private String[] expressions;
	private CoinTable coinTable;

	public FilterItem(Context context, long albumId) {
		this.context = context;
		// The expression texts that buildCondition indexes by operator code.
		expressions = context.getResources().getStringArray(R.array.filter_expression);
		unfilteredName = context.getResources().getString(R.string.filter_unfiltered);

		id = 0;
		this.albumId = albumId;
		name = context.getResources().getString(R.string.filter_unnamed);
		isNew = true;
		filtered = false;
	}

	public FilterItem(Context context, long id, long albumId, String name, boolean isNew) {
		this(context, albumId);

		this.id = id;
		this.name = name;
		this.isNew = isNew;
	}

	public FilterItem(Context context, Cursor cursor) {
		this.context = context;

		this.expressions = context.getResources().getStringArray(R.array.filter_expression);
		this.unfilteredName = context.getResources().getString(R.string.filter_unfiltered);

		this.id = DatabaseManager.getLong(cursor, "_id");
		this.albumId = DatabaseManager.getLong(cursor, "album");
		this.name = DatabaseManager.getString(cursor, "name");
		// The flag is stored as an int, and only 1 means new.
		this.isNew = DatabaseManager.getInt(cursor, "is_new") == 1;
		this.filtered = false;
	}

	public FilterFieldItem findField(String fieldName) {
		for (FilterFieldItem field : fields)
			if (field.fieldName.equals(fieldName))
				return field;
		return null;
	}

	public void copyTo(FilterItem dst) {
		dst.clearFields();

		for (FilterFieldItem field : fields)
			dst.fields.add(field.copy());

		// updateFiltered works on this item's fields, which dst now copies, so the result also
		// holds for dst.
		dst.filtered = updateFiltered();
	}

	public void copyFrom(FilterItem src) {
		this.id = src.id;
		this.albumId = src.albumId;
		this.name = src.name;
		this.isNew = src.isNew;
		this.filtered = src.filtered;

		this.fields.clear();
		for (FilterFieldItem field : src.fields)
			this.fields.add(field.copy());
	}

	public boolean updateFiltered() {
		filtered = false;
		for (FilterFieldItem field : fields)
		{
			int sqlType = field.getSqlType1();
			// Example: an ftInteger field with type1 7 maps to code 9, so it counts as active even
			// when safetyValues is empty.
			if ((sqlType > 0 && field.safetyValues.length() > 0) || sqlType == 9 || sqlType == 10)
			{
				filtered = true;
				break;
			}
		}

		return filtered;
	}

	public void clearFields() {
		fields.clear();
		filtered = false;
	}

	/**
	 * Takes over the fields of src that hold a condition (as copyActive picks them), leaving out
	 * the empty ones; the quick filter uses it to apply what its drawer edits.
	 */
	public void update(FilterItem src) {
		fields.clear();
		// copyActive has already copied these fields, so this item shares no field objects with
		// src.
		for (FilterFieldItem field : src.copyActive().fields)
			fields.add(field);
		updateFiltered();
	}

	public FilterItem copy() {
		FilterItem destination = new FilterItem(context, id, albumId, name, isNew);

		destination.filtered = filtered;

		for (FilterFieldItem field : fields)
			destination.fields.add(field.copy());

		return destination;
	}

	public FilterItem copyActive() {
		FilterItem destination = new FilterItem(context, id, albumId, name, isNew);

		destination.filtered = filtered;

		for (FilterFieldItem field : fields) {
			int sqlType = field.getSqlType1();
			if ((sqlType > 0 && field.safetyValues.length() > 0) || sqlType == 9 || sqlType == 10) {
				destination.fields.add(field.copy());
			}
		}

		return destination;
	}

	public List<FilterFieldItem> getFields() {
		// Returns the live list, so callers' changes go straight into this filter.
		return fields;
	}

	public String buildWhereClause() {
		if (coinTable == null) {
			coinTable = (CoinTable) DatabaseManager.getInstance(context).findTable("coin");
		}

		StringBuilder whereClause = new StringBuilder();
		for (FilterFieldItem field : fields) {
			int sqlType = field.getSqlType1();
			if ((sqlType > 0 && field.safetyValues.length() > 0) || (sqlType == 9 || sqlType == 10)) {
				String sql;

				// "Other" fields are matched on selectedValue with neither string nor date
				// treatment, and they have no second condition.
				if (field.getOtherType()) {
					sql = buildClause(field.selectedValue, field.fieldName, sqlType, false, false);
					sql = "(" + sql + ")";
				} else {
					boolean stringType = field.getFieldType().equals(FieldType2.ftString);
					boolean dateType = field.getFieldType().equals(FieldType2.ftDate);

					sql = buildClause(field.safetyValues, field.fieldName, sqlType, stringType, dateType);
					sql = "(" + sql + ")";

					int type2 = field.getType2();
					// The second condition is added only when an operator is chosen for it and it
					// has a value.
					if (type2 > 0 && field.selectedValue.length() > 0) {
						String sql2 = buildClause(field.selectedValue, field.fieldName, field.getSqlType2(), stringType, dateType);
						sql = sql + " AND (" + sql2 + ")";
					}
				}

				whereClause.append(sql).append(" AND ");
			}
		}

		String temp;
		// Drops the trailing " AND " (5 characters). With two active fields the result is "(A) AND
		// (B)"; with none it is empty.
		if (whereClause.length() > 5) {
			temp = whereClause.substring(0, whereClause.length() - 5);
		} else {
			temp = whereClause.toString();
		}

		return temp;
	}

	public void sortFields() {
		Collections.sort(fields);
	}

	// Builds one SQL condition on the coin table column; sqlType is the operator code from FilterFieldItem
	private String buildClause(String value, String fieldName, int sqlType, boolean stringType, boolean dateType) {
		String colId = "A1." + coinTable.findFieldByName(fieldName).name;

		// Strings, dates, and codes 9 and 10 are quoted; for codes 9 and 10, zero then gives ''
		// for strings and '0' otherwise.
		String quote = (stringType || dateType || sqlType == 9 || sqlType == 10) ? "'" : "";

		String d1 = stringType ? "UPPER(" : "";
		String d2 = stringType ? ")" : "";

		String zero = stringType ? "" : "0";
		Locale locale = Locale.getDefault();
		String par2;
		if (stringType) {
			// string columns are compared against their upper-case shadow column
			colId = d1 + colId + "_" + d2;
			// The value is upper-cased to match the UPPER() applied to the column.
			par2 = value.toUpperCase(locale);
		} else {
			par2 = value;
		}

		// A comma in a numeric value turns codes 5 and 6 into a list: value "1,2" with code 5
		// gives "A1.col IN (1,2)".
		boolean isList = !stringType && !dateType && value.contains(",");

		if (quote.length() > 0) {
			// Embedded single quotes are doubled so the quoted literal stays intact.
			par2 = par2.replace("'", "''");
		}

		// Prefix match: string value "ab" with code 1 gives UPPER(A1.col_) LIKE 'AB%'.
		String likeString = quote + par2 + "%" + quote;

		// Appended to range comparisons so that empty and NULL columns never match them.
		String otherTerms = " AND " + colId + "<>'' AND " + colId + " IS NOT NULL";

		switch (sqlType) {
			case 1:
				return colId + " LIKE " + likeString;
			case 2:
				return colId + " NOT LIKE " + likeString;
			case 3:
				return colId + "<" + quote + par2 + quote + otherTerms;
			case 4:
				return colId + "<=" + quote + par2 + quote + otherTerms;
			case 5:
				return isList ?  (colId + " IN (" + quote + par2 + quote + ")") : (colId + "=" + quote + par2 + quote);
			case 6:
				return isList ? (colId + " NOT IN (" + quote + par2 + quote + ")") : (colId + "!=" + quote + par2 + quote);
			case 7:
				return colId + ">=" + quote + par2 + quote + otherTerms;
			case 8:
				return colId + ">" + quote + par2 + quote + otherTerms;
			case 9:
				return colId + "=" + quote + zero + quote + " OR " + colId + " IS NULL";
			case 10:
				return colId + "<>" + quote + zero + quote + " AND " + colId + " IS NOT NULL";
		}

		// For any code outside 1 to 10, only the bare value is returned.
		return par2;
	}

	public void addField(FilterFieldItem field)
	{
		fields.add(field);
		// A new field can only make the filter active, never inactive, so the scan is skipped when
		// it is already active.
		if (!filtered) {
			updateFiltered();
		}
	}

	public FilterFieldItem getField(int position) {
		return fields.get(position);
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int compareTo(FilterItem arg) {
		// The "unfiltered" entry always sorts first; all others compare by name, ignoring case.
		if (name.equalsIgnoreCase(unfilteredName)) {
			return -1;
		} else if (arg.name.equalsIgnoreCase(unfilteredName)) {
			return 1;
		} else {
			return name.compareToIgnoreCase(arg.name);
		}
	}

	public String buildCondition(String value, int expressionId) {
		String condition = "";

		// Codes 1 to 8 give the expression text plus the value, and codes 1 and 2 also get a
		// trailing "%". Codes 9 and 10 give only the text, and any other code gives an empty
		// string.
		if (expressionId > 0 && expressionId < 9) {
			condition = expressions[expressionId] + " " + value;

			if (expressionId > 0 && expressionId < 3) {
				condition = condition + "%";
			}
		}
		if (expressionId >= 9 && expressionId < 11) {
			condition = expressions[expressionId];
		}

		return condition;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as FilterItem(Parcel) reads.
		dest.writeLong(id);
		dest.writeLong(albumId);
		dest.writeString(name);
		dest.writeByte((byte) (isNew ? 1 : 0));
		dest.writeByte((byte) (filtered ? 1 : 0));
		dest.writeString(unfilteredName);
		dest.writeStringArray(expressions);
		dest.writeTypedList(fields);
	}

	protected FilterItem(Parcel in) {
		id = in.readLong();
		albumId = in.readLong();
		name = in.readString();
		isNew = in.readByte() != 0;
		filtered = in.readByte() != 0;
		unfilteredName = in.readString();
		expressions = in.createStringArray();
		// Fields are rebuilt through FilterFieldItem.CREATOR in the order writeTypedList wrote
		// them.
		fields = in.createTypedArrayList(FilterFieldItem.CREATOR);
	}
}
