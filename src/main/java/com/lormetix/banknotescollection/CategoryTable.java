package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lookup table of category names with an index on name and no seed rows, so it starts empty.
 */
public class CategoryTable extends DataTable {
    /**
     * Builds the column alias of a category column in joined queries, for example "name" becomes
     * "category_name".
     */
    public static String categoryKey(String column) {
        return "category_" + column;
    }

    public CategoryTable(Context ctx) {
        super(ctx);
    }

    /**
     * No fields, sort options or filters are defined for this table; only its base query is set.
     */
    @Override
    public void initFields() {
    }

    @Override
    public void initQuery() {
        // The cursor carries _id and name, the columns CategoryItem(Cursor) reads.
        setBaseQuery("SELECT " +
                "A1._id, " +
                "A1.name " +
                "FROM category A1");
        // Rows come back in name order, which the name index can serve.
        setSortKey("A1.name");
        // An empty where clause lists every category.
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
        return "category";
    }

    @Override
    public String[] createStatements() {
        return new String[]{
                "CREATE TABLE category (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);",
                "CREATE INDEX idx_category ON category (name)"
        };
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();

        // no initial records

        return result;
    }
}
