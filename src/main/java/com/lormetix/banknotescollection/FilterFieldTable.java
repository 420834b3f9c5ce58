/*
 * Describes the "filter_field" table for DataTable. It provides the create statements, a base
 * select sorted on filter_id with an empty where clause, and no filters, fields or sort options.
 * Every init hook except initQuery is empty.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterFieldTable extends DataTable {
	public FilterFieldTable(Context context) {		
		super(context);
	}

	@Override
	public String tableName() {
		return "filter_field";
	}

	@Override
	public void initFilters() {
	}

	@Override
	public void initFields() {
	}

	@Override
	public void initSort() {
	}

	@Override
	public void initQuery() {
		this.setBaseQuery("SELECT A1._id, A1.filter_id, A1.field_name, A1.value1, A1.value2, A1.type1, A1.type2 FROM filter_field A1");
		this.setSortKey("A1.filter_id");
		this.setWhereClause("");
	}

	@Override
	public String[] createStatements() {
		// The table holds a filter's field name with two values and two types per row. The
		// composite index covers lookups by filter_id alone, or by filter_id and field_name
		// together.
		return new String[] {
			"CREATE TABLE filter_field (_id INTEGER PRIMARY KEY AUTOINCREMENT, filter_id INTEGER,field_name TEXT,value1 TEXT,value2 TEXT,type1 INTEGER,type2 INTEGER);",
			"CREATE INDEX idx_filter_field ON filter_field (filter_id,field_name)"
		};
	}	
	
	@Override
	public String idColumn() {
		return "_id";
	}

	@Override
	public ArrayList<HashMap<String, String>> buildSeedRows() {	
		return new ArrayList<HashMap<String,String>>();
	}

}
