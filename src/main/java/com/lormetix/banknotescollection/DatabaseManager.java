/*
 * Holds the app's single SQLite connection and the list of table definitions that make up its
 * schema. getInstance builds the manager once, registers its tables and opens the database; the
 * inner helper creates and seeds the tables on first run or applies version steps on upgrade.
 * Callers read and write through insert, update, rawQuery and the delete helpers, several of which
 * reopen a closed connection. Static cursor readers turn missing columns or read errors into
 * empty, zero or dash defaults. Bulk deletes put comma-joined id lists into the SQL text and run
 * their statements in one transaction.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lormetix.common.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DatabaseManager {
    /**
     * The shared instance, created lazily under the class lock in getInstance.
     */
    private static DatabaseManager instance;
    /**
     * Table definitions in registration order; each table's index is its code, and onCreate walks
     * the list in this order.
     */
    private ArrayList<DataTable> tables = new ArrayList<>();
    /**
     * Opens bnc.db and runs the create or upgrade steps when the connection is first requested.
     */
    private DatabaseHelper helper;
    /**
     * The connection used by the instance methods; it stays null until openDatabase runs.
     */
    private SQLiteDatabase database;

    private DatabaseManager(Context ctx) {
        // Version 7 is the level onUpgrade brings older files up to; its last step handles
        // oldVersion < 7.
        helper = new DatabaseHelper(ctx, "bnc.db", null, 7);

        // Registration order matters: addTable assigns each table its index as code, and onCreate
        // creates and seeds tables in this order.
        addTable(new CountryTable(ctx));

        addTable(new PlaceTable(ctx));

        addTable(new CategoryTable(ctx));

        addTable(new SafetyTable(ctx));

        addTable(new MetalTable(ctx));

        addTable(new StatusTable(ctx));

        addTable(new MunitDatabase(ctx));

        addTable(new MintTable(ctx));

        addTable(new AlbumStore(ctx));

        addTable(new CatalogDatabase(ctx));

        // filters table
        addTable(new FilterTable(ctx));
        addTable(new FilterFieldTable(ctx));

        addTable(new CoinTable(ctx));
    }

    /**
     * Closes the transaction started by beginTransaction; both use the shared connection directly
     * and assume it is open.
     */
    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * getWritableDatabase creates or upgrades the file on first use through DatabaseHelper's
     * onCreate or onUpgrade; a SQLException reaches the caller.
     */
    void openDatabase() throws SQLException {
        database = helper.getWritableDatabase();
    }

    /**
     * Linear search on tableName(); returns null when no registered table has that name.
     */
    public DataTable findTable(String name) {
        for (DataTable dt : tables) {
            if (dt.tableName().equals(name)) {
                return dt;
            }
        }
        return null;
    }

    /**
     * Returns null when tableName is not registered.
     */
    String getIdColumn(String tableName) {
        DataTable dt = findTable(tableName);
        if (dt != null) {
            return dt.idColumn();
        }

        return null;
    }

    /**
     * An unknown name makes findTable return null, so the getCode call throws
     * NullPointerException.
     */
    public int getTableCode(String tableName) {
        DataTable dt = findTable(tableName);
        return dt.getCode();
    }

    /**
     * Synchronized so that concurrent first calls build only one manager; only the first call's
     * Context is used, and later contexts are ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
            // Opened once here, as beginTransaction, deleteById and execSql expect an open database.
            instance.openDatabase();
        }
        return instance;
    }

    /**
     * Returns "" for SQL NULL and for a missing or unreadable column. getColumnIndex gives -1 for
     * an absent column, which makes getString throw, and the catch logs it.
     */
    public static String getString(Cursor c, String columnName) {
        String result;
        try {
            result = c.getString(c.getColumnIndex(columnName));
        } catch (Exception ex) {
            FileUtils.logDebug(ex.getMessage() + " name: " + columnName);
            result = "";
        }

        return (result == null) ? "" : result;
    }

    /**
     * The row is picked by the id column's value in cv itself, so cv must carry it; for example,
     * _id 5 gives the clause "_id = 5". Without it, cv.get returns null and toString throws.
     */
    public void update(String tableName, ContentValues cv) {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }

        String idColumn = getIdColumn(tableName);
        database.update(
                tableName,
                cv,
                idColumn + " = " + cv.get(idColumn).toString(),
                null);
    }

    /**
     * Logs the SQL and runs it without bound arguments; the caller owns the returned cursor and
     * must close it.
     */
    public Cursor rawQuery(String sql) {
        Cursor result;
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        FileUtils.logDebug(sql);
        result = database.rawQuery(sql, null);

        return result;
    }

    /**
     * Runs a query whose values are bound to its "?" placeholders.
     */
    public Cursor rawQuery(String sql, String[] args) {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        FileUtils.logDebug(sql);
        return database.rawQuery(sql, args);
    }

    /**
     * Gives 0 both for a stored zero and for a missing or unreadable column, so callers cannot
     * tell these apart.
     */
    public static int getInt(Cursor c, String columnName) {
        int result;
        try {
            result = c.getInt(c.getColumnIndex(columnName));
        } catch (Exception ex) {
            FileUtils.logDebug(ex.getMessage() + " name: " + columnName);
            result = 0;
        }

        return result;
    }

    /**
     * Same fallback as getInt but without logging; the boxed Long it returns is never null.
     */
    public static Long getLong(Cursor c, String columnName) {
        long result;
        try {
            result = c.getLong(c.getColumnIndex(columnName));
        } catch (Exception ignored) {
            result = 0;
        }

        return result;
    }

    /**
     * A negative index, such as getColumnIndex returns for an absent column, gives "" without
     * touching the cursor.
     */
    public static String getStringAt(Cursor c, int index) {
        String result;
        if (index >= 0) {
            try {
                result = c.getString(index);
            } catch (Exception ex) {
                FileUtils.logDebug(ex.getMessage() + " index: " + String.valueOf(index));
                result = "";
            }
        } else {
            result = "";
        }

        return (result == null) ? "" : result;
    }

    /**
     * Same rules as getStringAt with "-" in place of "": a negative index, a read error and SQL
     * NULL all give "-", while a stored empty string stays empty.
     */
    public static String getStringOrDash(Cursor c, int index) {
        String result;
        if (index >= 0) {
            try {
                result = c.getString(index);
            } catch (Exception ex) {
                FileUtils.logDebug(ex.getMessage() + " index: " + String.valueOf(index));
                result = "-";
            }
        } else {
            result = "-";
        }

        return (result == null) ? "-" : result;
    }

    /**
     * Starts a non-exclusive transaction on the shared connection; each call must be matched by
     * endTransaction.
     */
    public void beginTransaction() {
        database.beginTransactionNonExclusive();
    }

    public static long getLongAt(Cursor c, int index) {
        long result;
        if (index >= 0) {
            try {
                result = c.getLong(index);
            } catch (Exception ex) {
                FileUtils.logDebug(ex.getMessage() + " index: " + String.valueOf(index));
                result = 0;
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns the new rowid, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(String tableName, ContentValues cv) {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database.insert(tableName, null, cv);
    }

    static float getFloat(Cursor c, String columnName) {
        float result;
        try {
            result = c.getFloat(c.getColumnIndex(columnName));
        } catch (Exception ex) {
            FileUtils.logDebug(ex.getMessage() + " name: " + columnName);
            result = 0;
        }

        return result;
    }

    /**
     * Runs one statement in its own transaction. On SQLException, the finally block still ends the
     * transaction but without the success mark, so the statement rolls back and false is returned.
     */
    boolean execSql(String sql) {
        database.beginTransactionNonExclusive();
        try {
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            return false;
        } finally {
            database.endTransaction();
        }

        return true;
    }

    /**
     * Takes db as a parameter because onCreate calls it with the database being created, before
     * the manager's own connection field is set. Each map entry becomes a string column value, and
     * the result is the rowid or -1.
     */
    long insertRow(SQLiteDatabase db, String tableName, HashMap<String, String> row) {
        if (db == null || !db.isOpen()) {
            openDatabase();
        }
        ContentValues cv = new ContentValues();
        // The empty array only gives toArray its element type.
        String empty[] = {};
        for (String field : row.keySet().toArray(empty)) {
            cv.put(field, row.get(field));
        }

        return db.insert(tableName, null, cv);
    }

    /**
     * Returns 0 for a negative index or a read error, matching getInt by name.
     */
    public static int getIntAt(Cursor c, int index) {
        int result;
        if (index >= 0) {
            try {
                result = c.getInt(index);
            } catch (Exception ex) {
                FileUtils.logDebug(ex.getMessage() + " index: " + String.valueOf(index));
                result = 0;
            }
        } else {
            result = 0;
        }

        return result;
    }

    static double getDouble(Cursor c, String columnName) {
        double result;
        try {
            result = c.getDouble(c.getColumnIndex(columnName));
        } catch (Exception ex) {
            FileUtils.logDebug(ex.getMessage() + " name: " + columnName);
            result = 0;
        }

        return result;
    }

    /**
     * Builds "idColumn = id" from the registered table. There is no reopen check or transaction,
     * so the connection must already be open, as getInstance ensures.
     */
    public void deleteById(String tableName, long id) {
        String where = getIdColumn(tableName) + " = " + id;
        database.delete(tableName, where, null);
    }

    /**
     * All commands share one transaction. If any of them throws SQLException, none take effect and
     * false is returned; for example, a failing second statement also undoes the first.
     */
    boolean executeStatements(String[] commands) {
        database.beginTransactionNonExclusive();

        try {
            for (String cmd : commands) {
                database.execSQL(cmd);
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            return false;
        } finally {
            database.endTransaction();
        }

        return true;
    }

    /**
     * Returns the zero-based index of the row whose _id equals id, or -1 for a null cursor, an
     * empty cursor or no match; for example, ids 4, 9, 2 with id 9 give 1. The cursor is left on
     * the matching row, or past the last row when nothing matched.
     */
    public int findPosition(Cursor cur, long id) {

        if (cur == null) {
            return -1;
        }

        int result;
        boolean ok = false;
        result = -1;
        if (cur.moveToFirst()) {
            int columnIndex = cur.getColumnIndex("_id");
            do {
                // result counts the rows visited, so it equals the current row's index when the
                // loop stops on a match.
                result++;
                if (cur.getLong(columnIndex) == id) {
                    ok = true;
                }
            } while (!ok && cur.moveToNext());
        }

        if (ok) {
            return result;
        } else {
            return -1;
        }
    }

    /**
     * Stores the table's index in the list as its code; for example, the fourth table added gets
     * 3.
     */
    boolean addTable(DataTable dt) {
        boolean result;
        int size = tables.size();
        tables.add(dt);
        int newSize = tables.size();
        if (newSize == size + 1) {
            result = true;
            dt.setCode(newSize - 1);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Zero, a missing column or a read error all give "". With digits above 0, String.format
     * rounds in the default locale, so 2 digits turn 3.14159 into "3.14". With 0 or fewer digits,
     * whole values drop the fraction, so 5.0 gives "5", while 2.5 stays "2.5".
     */
    static String formatDouble(Cursor c, String columnName, int digitsAfterDecPoint) {
        double value;
        String result;

        value = getDouble(c, columnName);
        if (value != 0.0) {
            if (digitsAfterDecPoint > 0) {
                result = String.format("%." + String.valueOf(digitsAfterDecPoint) + "f", value);
            } else {
                long lValue = (long) value;
                if (value == lValue) {
                    result = String.format("%d", lValue);
                } else {
                    result = String.valueOf(value);
                }
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * A stored 0 means no date and gives null; other values are read as epoch milliseconds. The
     * column lookup is outside the try, so an absent column makes getLong(-1) throw.
     */
    public static Date getDate(Cursor c, String columnName) {
        Long value = c.getLong(c.getColumnIndex(columnName));

        if (value == 0) {
            return null;
        }

        Date date;
        try {
            date = new Date(value);
        } catch (Exception ex) {
            FileUtils.logDebug(ex.getMessage() + " name: " + columnName);
            date = new Date();
        }

        return date;
    }

    /**
     * Same as getDate but by index: 0 gives null and other values are read as epoch milliseconds.
     */
    public static Date getDateAt(Cursor c, int index) {
        Long value = c.getLong(index);

        if (value == 0) {
            return null;
        }

        Date date;
        try {
            date = new Date(value);
        } catch (Exception ex) {
            date = new Date();
        }

        return date;
    }

    /**
     * Sets each refTables[i].refTableColumns[i] reference to these ids to null, then deletes the
     * rows, all in one executeStatements transaction. For example, {coin} with {metal} and ids 3
     * and 7 give "update coin set metal=null where metal in (3,7)" followed by the delete.
     * refTableColumns must be at least as long as refTables.
     */
    public void nullifyAndDelete(String tableName, String idColumnName, String[] refTables, String[] refTableColumns, Long[] selectedIds) {
        String idValues = join(selectedIds);
        // %2$s appears twice, so one format fills both the set column and the where column.
        String nullifyFormat = "update %1$s set %2$s=null where %2$s in (" + idValues + ")";
        String[] statements = new String[refTables.length + 1];
        int index = 0;

        for (String refTable : refTables) {
            statements[index] = String.format(nullifyFormat, refTable, refTableColumns[index]);
            index++;
        }

        statements[index] = "delete from " + tableName + " where " + idColumnName + " in (" +
                idValues + ")";
        executeStatements(statements);
    }

    /**
     * Deletes the rows whose id is in the comma-joined list, inside one execSql transaction.
     */
    public void deleteIn(String tableName, String idColumnName, Long[] selectedIds) {
        String values = join(selectedIds);
        String sql = "delete from " + tableName + " where " + idColumnName + " in (" +
                values + ")";
        execSql(sql);
    }

    public void deleteAllRows(String tableName) {
        execSql("delete from " + tableName);
    }

    /**
     * Runs a "select 1 ... limit 1" probe on each reference table and stops at the first table
     * holding any of the ids. Each cursor is closed before the next query, and an empty refTables
     * gives false.
     */
    public boolean hasReferences(String[] refTables, String[] refTableColumns, Long[] selectedIds) {
        boolean result = false;

        String idValues = join(selectedIds);
        String queryFormat = "select 1 from %1$s where %2$s in (" + idValues + ") limit 1";
        for (int i = 0; i < refTables.length; i++) {
            String refTable = refTables[i];
            String column = refTableColumns[i];
            String sql = String.format(queryFormat, refTable, column);
            Cursor c = rawQuery(sql);
            result = c.moveToFirst();
            c.close();

            if (result) {
                break;
            }
        }

        return result;
    }

    /**
     * Comma-joins the values without spaces, so {3, 7, 12} gives "3,7,12" and an empty array gives
     * "".
     */
    private static String join(Object[] numbers) {
        StringBuilder sb = new StringBuilder();

        if (numbers.length > 0) {
            sb.append(numbers[0].toString());
        }

        for (int i = 1; i < numbers.length; i++) {
            sb.append(",");

            sb.append(numbers[i]);
        }

        return sb.toString();
    }

    /**
     * An inner, non-static class, so onCreate reads the manager's tables list. That list is filled
     * in the constructor, before getInstance opens the database and onCreate can run.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // create tables
            for (DataTable dt : tables) {
                // A table may need several statements; for example, StatusTable gives a CREATE
                // TABLE and a CREATE INDEX.
                String[] SQLCommands = dt.createStatements();
                for (String sql : SQLCommands) {
                    db.execSQL(sql);
                }
            }

            // fill tables with seed data
            for (DataTable dt : tables) {
                String table = dt.tableName();
                for (HashMap<String, String> row : dt.buildSeedRows()) {
                    // Rows go through insertRow with the db being created, because
                    // getWritableDatabase has not yet handed the connection to the manager.
                    insertRow(db, table, row);
                }
            }
        }

        /**
         * The steps are cumulative: each block runs when the file is older than its version, so an
         * upgrade from version 2 runs the blocks for 3 through 7 in order.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE coin add column link TEXT;");
            }
            if (oldVersion < 3) {
                db.execSQL("ALTER TABLE coin add column nominali REAL;");

                // IF EXISTS keeps this step from failing on files that lack the dropped index.
                db.execSQL("DROP INDEX IF EXISTS ids_coin_album;");
                db.execSQL("CREATE INDEX idx_coin__name on coin (album,name);");
                db.execSQL("CREATE INDEX idx_coin__nominal on coin (album,nominali);");
                db.execSQL("CREATE INDEX idx_coin__country on coin (album,country,name);");
            }
            if (oldVersion < 4) {
                db.execSQL("DROP INDEX IF EXISTS idx_coin_album;");
            }
            if (oldVersion < 5) {
                db.execSQL("ALTER TABLE coin add column issue TEXT;");
                db.execSQL("ALTER TABLE coin add column sign TEXT;");
                db.execSQL("ALTER TABLE coin add column watermark TEXT;");

                db.execSQL("ALTER TABLE coin add column issue_ TEXT;");
                db.execSQL("ALTER TABLE coin add column sign_ TEXT;");
                db.execSQL("ALTER TABLE coin add column watermark_ TEXT;");

                db.execSQL("CREATE TABLE filter_field (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "filter_id INTEGER," +
                        "field_name TEXT," +
                        "value1 TEXT," +
                        "value2 TEXT," +
                        "type1 INTEGER," +
                        "type2 INTEGER" +
                        ");");
                db.execSQL("CREATE INDEX idx_filter_field ON filter_field (filter_id,field_name);");

                db.execSQL("CREATE TABLE filter (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "album INTEGER," +
                        "name TEXT," +
                        "is_new INTEGER" +
                        ");");
                db.execSQL("CREATE INDEX idx_filter_name ON filter (album,name);");

                // triggers for automatic deleting
                db.execSQL("CREATE TRIGGER filter_ad AFTER DELETE ON filter FOR EACH ROW BEGIN " +
                        "DELETE FROM filter_field WHERE filter_id = OLD._id; " +
                        "END;");
                // The triggers chain: deleting an album deletes its filters, which fires filter_ad
                // and removes their fields.
                db.execSQL("CREATE TRIGGER album_ad AFTER DELETE ON album FOR EACH ROW BEGIN " +
                        "DELETE FROM filter WHERE album = OLD._id; " +
                        "END;");
            }
            if (oldVersion < 6) {
                db.execSQL("ALTER TABLE coin add column obverse_ TEXT;");
                db.execSQL("ALTER TABLE coin add column reverse_ TEXT;");
            }
            if (oldVersion < 7) {
                db.execSQL("ALTER TABLE coin add column obverse_is_link INTEGER;");
                db.execSQL("ALTER TABLE coin add column reverse_is_link INTEGER;");
            }
        }

        /**
         * Overridden to do nothing, so opening a file with a version above 7 keeps its schema
         * instead of raising SQLiteOpenHelper's default downgrade exception.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // NOOP
        }
    }
}
