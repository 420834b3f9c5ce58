/*
 * Describes the status table for DatabaseManager: its name and _id key, and the statements that
 * create it with an index on name. It also sets a base query listing id and name, sorted by name
 * with no where clause, and supplies no seed rows. The field, sort and filter hooks are empty.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusTable extends DataTable {
    /**
     * Prefixes the status text unchanged, so "A" gives "status_A".
     */
    public static String getStatusKey(String status) {
        return "status_" + status;
    }

    public StatusTable(Context ctx) {
        super(ctx);
    }

    @Override
    public void initFields() {
    }

    @Override
    public void initQuery() {
        setBaseQuery("SELECT " +
                "A1._id, " +
                "A1.name " +
                "FROM status A1");
        setSortKey("A1.name");
        setWhereClause("");
    }

    @Override
    public void initSort() {
    }

    @Override
    public void initFilters() {
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public String tableName() {
        return "status";
    }

    @Override
    public String[] createStatements() {
        // The table name is kept in a local so the index name follows it, giving "idx_status".
        String tmpTableName = "status";

        String[] result = {
                "CREATE TABLE " + tmpTableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);",
                "CREATE INDEX idx_" + tmpTableName + " ON " + tmpTableName + " (name)"
        };

        return result;
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        // The list is empty, so onCreate inserts no status rows.
        ArrayList<HashMap<String, String>> result = new ArrayList<>();

        // no initial records

        return result;
    }
}
