/*
 * Describes the "catalog" table to the DataTable base: an auto-incremented id and a name column
 * with an index on name, no seed rows, empty filter, field and sort setup, and a base query that
 * lists id and name ordered by name.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class CatalogDatabase extends DataTable {

    public CatalogDatabase(Context context) {
        super(context);
    }

    /**
     * Builds the column alias of a catalog column in joined queries; for example "name" gives
     * "catalog_name".
     */
    public static String catalogKey(String column) {
        return "catalog_" + column;
    }

//region DataTable

    @Override
    public String tableName() {
        return "catalog";
    }

    @Override
    public String[] createStatements() {

        String sql1 = "CREATE TABLE catalog (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT);";

        String sql2 = "CREATE INDEX idx_catalog ON catalog" +
                " (name)";

        return new String[] {sql1, sql2};
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<>();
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

        // The table is aliased A1, so the sort key and any where clause must use the A1 prefix;
        // the where clause starts empty.
        String sql = "SELECT A1._id" +
                ", A1.name" +
                "\tFROM catalog A1";

        setBaseQuery(sql);
        setSortKey("A1.name");
        setWhereClause("");
    }

    @Override
    public String idColumn() {
        return "_id";
    }
//endregion
}
