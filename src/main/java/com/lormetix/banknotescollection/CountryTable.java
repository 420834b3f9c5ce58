/*
 * Defines the country table for the shared table framework: its name, its id column, its creation
 * SQL and the select query that lists rows sorted by name. Field, filter and sort setup are empty,
 * and no seed rows are supplied.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryTable extends DataTable {

    /**
     * Builds the column alias used when country columns are joined into another query; for
     * example, "name" becomes "country_name".
     */
    public static String withCountryPrefix(final String field) {
        return "country_" + field;
    }

    public CountryTable(final Context context) {
        super(context);
    }

    @Override
    public String tableName() {
        return "country";
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public String[] createStatements() {
        // The index on name backs lookups and the name sort used by the list query.
        return new String[]{"CREATE TABLE country (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,description TEXT);",
                "CREATE INDEX idx_country_name ON country (name)"};
    }

    @Override
    public void initFields() {
    }

    @Override
    public void initFilters() {

    }

    @Override
    public void initSort() {

    }

    @Override
    public void initQuery() {
        setBaseQuery("SELECT A1._id, A1.name, A1.description FROM " + "country" + " A1");
        setSortKey("A1.name");
        setWhereClause("");
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<>();
    }

}
