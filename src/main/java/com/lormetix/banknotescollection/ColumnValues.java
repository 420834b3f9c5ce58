/*
 * Collects the distinct values of one column of the coin table, sorted by that column, into a
 * list. The constructor loads the list at once, and loadValues can be called again to refresh it.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ColumnValues {

    // Fields
    private Context context;
    private List<String> values;
    private String fileName;
    private String column;
    private DatabaseManager dbHelper;

    /**
     * fileName is derived from the column; for example, column "country" gives
     * "country_dictionary.xls".
     */
    public ColumnValues(final Context context, final String column) {
        this.context = context;
        this.values = new ArrayList<>();
        this.column = column;
        fileName = buildFileName();

        // Get the database manager
        dbHelper = DatabaseManager.getInstance(context);

        loadValues();
    }

    private String buildFileName() {
        return column + "_dictionary.xls";
    }

    public List<String> getValues() {
        return values;
    }

    // Load list from cursor
    public void loadValues() {
        // Clearing first makes a reload replace the contents rather than append to them. getValues
        // returns this same list, so callers already holding it see the new values. With no rows,
        // moveToFirst is false and the list stays empty.
        values.clear();
        String sql = "SELECT DISTINCT " + column + " from coin ORDER BY "
                + column;
        Cursor cursor = dbHelper.rawQuery(sql);
        if (cursor.moveToFirst()) {
            do {
                values.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
