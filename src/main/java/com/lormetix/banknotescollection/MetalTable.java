/*
 * Table definition for metals: an autoincrement id, a name and a short name, with an index on each
 * text column. Rows are read through a fixed select aliased A1 and sorted by name. The table seeds
 * no rows and sets up no fields, filters or sorts of its own.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class MetalTable extends DataTable {

    public MetalTable(Context context) {
        super(context);
    }

    /**
     * Builds a derived name from the root; for example, suffix tmp gives metal_tmp.
     */
    public static String tableName(final String suffix) {
        return ROOT_NAME + "_" + suffix;
    }

    @Override
    public String tableName() {
        return ROOT_NAME;
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public void initQuery() {
        setBaseQuery(BASE_QUERY);
        setSortKey("A1.name");
        // An empty where clause leaves the base query unfiltered.
        setWhereClause("");
    }

    @Override
    public String[] createStatements() {
        return new String[]{"CREATE TABLE metal (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, short_name TEXT);",
                "CREATE INDEX idx_metal ON metal (name)",
                "CREATE INDEX idx_metal_short ON metal (short_name)"};
    }

    @Override
    public void initFields() {
        // Nothing to do
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        // Nothing to do
        return new ArrayList<>();
    }

    @Override
    public void initFilters() {
        // Nothing to do
    }

    @Override
    public void initSort() {
        // Nothing to do
    }

    private static final String ROOT_NAME = "metal";

    private static final String BASE_QUERY = "SELECT A1._id, A1.name, A1.short_name FROM metal A1";

}
