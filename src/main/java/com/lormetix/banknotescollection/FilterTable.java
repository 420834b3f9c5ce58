/*
 * Defines the filter table for the DataTable framework, covering its schema, base query and empty
 * seed rows. It also provides the operations on saved filters: loading an album's filters with
 * their filter_field rows, saving a filter and reconciling its field rows, renaming, moving a
 * filter to another album, counting and deleting. Each operation runs through the DatabaseManager
 * passed in. loadFilters and saveFilter look up the filter-field and coin tables from that
 * manager, and they change the where clause held by those table objects, which stays set after the
 * call.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterTable extends DataTable {
    public FilterTable(Context context) {
        super(context);
    }

    /**
     * No filters, sort options or fields are defined for this table.
     */
    @Override
    public void initFilters() {
    }

    @Override
    public void initSort() {
    }

    @Override
    public void initFields() {
    }

    @Override
    public void initQuery() {
        // Every column is aliased A1, so any where clause set on this table must use the A1
        // prefix. Rows sort by album, then name.
        setBaseQuery("SELECT A1._id, A1.album, A1.name, A1.is_new FROM filter A1");
        setSortKey("A1.album, A1.name");
        // The where clause is empty by default. loadFilters replaces it, and the new value stays
        // afterwards.
        setWhereClause("");
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public String tableName() {
        return "filter";
    }

    @Override
    public String[] createStatements() {
        // The delete trigger removes a filter's filter_field rows whenever the filter row is
        // deleted, so deleteFilter and deleteByAlbum leave the fields to the database.
        return new String[] {
            "CREATE TABLE filter (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "album INTEGER,name TEXT,is_new INTEGER);",
            "CREATE INDEX idx_filter_name ON filter (album,name);",
            "CREATE TRIGGER filter_ad AFTER DELETE ON filter " +
                    "FOR EACH ROW BEGIN DELETE FROM filter_field " +
                    "WHERE filter_id = OLD._id; END;"
        };
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        // An empty list, so no seed rows are inserted for this table.
        return new ArrayList<HashMap<String, String>>();
    }

    /**
     * Writes only the name, keyed by _id, leaving album and is_new unchanged.
     */
    public void updateFilter(DatabaseManager manager, FilterItem item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.id);
        values.put("name", item.name);
        manager.update(tableName(), values);
    }

    public boolean deleteByAlbum(DatabaseManager manager, long albumId) {
        // Returns the result of execSql. The trigger removes the field rows of each deleted
        // filter.
        return manager.execSql("DELETE FROM " + tableName() + " WHERE album=" + String.valueOf(albumId));
    }

    public int countFilters(DatabaseManager manager) {
        int result = 0;
        Cursor c = manager.rawQuery("SELECT COUNT(1) FROM " + tableName());
        // The result stays 0 if the cursor has no first row.
        if (c.moveToFirst()) result = DatabaseManager.getIntAt(c, 0);
        c.close();
        return result;
    }

    public void deleteFilter(DatabaseManager manager, long id) {
        manager.deleteById(tableName(), id);
    }

    public List<FilterItem> loadFilters(DatabaseManager manager, long albumId) {
        List<FilterItem> result = new ArrayList<FilterItem>();
        // Adds filters records
        setWhereClause("A1.album=" + String.valueOf(albumId));
        // The album where clause set just above stays on this table after the method returns.
        Cursor c = manager.rawQuery(getFullQuery());
        if (c.moveToFirst()) {
            do {
                FilterItem item = new FilterItem(context, c);
                result.add(item);
            } while (c.moveToNext());
        }
        c.close();
        // Adds each filter fields, if any
        FilterFieldTable fftb = (FilterFieldTable)manager.findTable("filter_field");
        CoinTable ctb = (CoinTable)manager.findTable("coin");
        for (FilterItem item : result) {
            // Each filter needs its own query on the filter-field table. Each field is localized
            // by the coin table before it is added.
            fftb.setWhereClause("A1.filter_id=" + String.valueOf(item.id));
            c = manager.rawQuery(fftb.getFullQuery());
            if (c.moveToFirst()) {
                do {
                    FilterFieldItem ffi = new FilterFieldItem(c);
                    ctb.localizeFilterField(ffi);
                    item.addField(ffi);
                } while (c.moveToNext());
                // Fields are sorted only when at least one was read.
                item.sortFields();
            }
            c.close();
        }
        return result;
    }

    public long saveFilter(DatabaseManager manager, FilterItem item) {
        // The rest of the method works on the copyActive result, so the rowIds found below are
        // written onto it and not onto item.
        FilterItem active = item.copyActive();
        long id = active.id;
        ContentValues values = new ContentValues();
        values.put("name", active.name);
        values.put("is_new", active.isNew ? 1 : 0);
        // An id of 0 marks a new filter, which is inserted with its album, and the new id is
        // returned. An existing filter is updated and its album is left as it was.
        if (id == 0) {
            values.put("album", active.albumId);
            id = manager.insert(tableName(), values);
        } else {
            values.put("_id", id);
            manager.update(tableName(), values);
        }
        FilterFieldTable fftb = (FilterFieldTable)manager.findTable("filter_field");
        fftb.setWhereClause("A1.filter_id=" + String.valueOf(active.id));
        Cursor c = manager.rawQuery(fftb.getFullQuery());
        // Stored field rows are matched to fields by position in cursor order. The first iCount
        // rows are reused through their rowId, extra rows are deleted, and fields beyond the
        // stored rows get rowId 0 so they are inserted. With 3 stored rows and 2 fields, rows 1
        // and 2 are updated and row 3 is deleted. With 1 stored row and 3 fields, fields 2 and 3
        // are inserted.
        int i = 0;
        int iCount = active.getFields().size();
        List<Long> values2Delete = new ArrayList<Long>();
        if (c.moveToFirst()) {
            do {
                long rowId = DatabaseManager.getLong(c, "_id");
                if (i < iCount) {
                    active.getField(i).rowId = rowId;
                } else {
                    values2Delete.add(rowId);
                }
                i += 1;
            } while (c.moveToNext());
        }
        c.close();
        for (Long value : values2Delete) {
            manager.deleteById("filter_field", value);
        }
        while (i < iCount) {
            active.getField(i).rowId = 0;
            i += 1;
        }
        for (FilterFieldItem field : active.getFields()) {
            // values is reused from the filter write, so it is cleared before each field row.
            values.clear();
            long rowId = field.rowId;
            values.put("filter_id", id);
            values.put("field_name", field.fieldName);
            values.put("value1", field.safetyValues);
            values.put("value2", field.selectedValue);
            values.put("type1", field.getType1());
            values.put("type2", field.getType2());
            if (rowId == 0) {
                manager.insert("filter_field", values);
            } else {
                values.put("_id", rowId);
                manager.update("filter_field", values);
            }
        }
        return id;
    }

    public boolean addFilterToAlbum(DatabaseManager manager, FilterItem filter,
                                    long albumId) {
        // A name already used in the target album, compared ignoring case, blocks the move, leaves
        // the row unchanged and returns false.
        if (nameExistsInAlbum(manager, albumId, filter.name)) return false;
        ContentValues values = new ContentValues();
        values.put("_id", filter.id);
        values.put("album", albumId);
        manager.update(tableName(), values);
        return true;
    }

    /**
     * Reads every filter name in the album and stops at the first case-insensitive match.
     */
    private boolean nameExistsInAlbum(DatabaseManager manager, long albumId, String name) {
        boolean result = false;
        String sql = "SELECT A1.name FROM " + tableName() +
                " A1 WHERE A1.album=" + String.valueOf(albumId) + " ORDER BY A1.name";
        Cursor c = manager.rawQuery(sql);
        if (c.moveToFirst()) {
            do {
                String val = DatabaseManager.getStringAt(c, 0);
                if (val.equalsIgnoreCase(name)) {
                    result = true;
                    break;
                }
            } while (c.moveToNext());
        }
        c.close();
        return result;
    }
}
