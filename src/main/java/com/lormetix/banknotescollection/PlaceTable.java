/*
 * Supplies the DataTable hooks for the place table: its create statements with a name index, and a
 * query selecting id and name with no WHERE part, sorted by name. It has no seed rows and leaves
 * filters, fields and sort setup empty.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaceTable extends DataTable {

    public PlaceTable(Context context) {
        super(context);
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<>();
    }

    @Override
    public String[] createStatements() {
        return new String[]{
                "CREATE TABLE place (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "name TEXT);",
                "CREATE INDEX idx_place ON place (name)"};
    }

    @Override
    public void initFilters() {
    }

    @Override
    public void initQuery() {
        // The tab character only separates the column list from FROM; the sort key is the name
        // column, which idx_place indexes.
        setBaseQuery("SELECT A1._id, A1.name" +
            "\tFROM place A1");
        setSortKey("A1.name");
        setWhereClause("");
    }

    @Override
    public void initFields() {
    }

    @Override
    public void initSort() {
    }

    @Override
    public String tableName() {
        return "place";
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    /**
     * Prefixes the text with "place_", so "Lisbon" gives "place_Lisbon".
     */
    public static String placeKey(String text) {
        return "place_" + text;
    }
}
