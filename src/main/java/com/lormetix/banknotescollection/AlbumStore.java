package com.lormetix.banknotescollection;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lormetix.common.TextListHelper;

/**
 * Encapsulates data oriented functions related to albums.
 */
public class AlbumStore extends DataTable {

    public AlbumStore(final Context context) {
        super(context);
    }

    @Override
    public String[] createStatements() {
        // Deleting an album also deletes its filters through the trigger.
        return new String[] {"CREATE TABLE album (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,img TEXT);",
                "CREATE INDEX idx_album ON album (name);",
                "CREATE TRIGGER album_ad AFTER DELETE ON album FOR EACH ROW BEGIN DELETE FROM filter WHERE album = OLD._id; END;"
        };
    }

    @Override
    public String tableName() {
        return "album";
    }

    /** Name of the primary key column in this table */
    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public void initFields() {

    }

    @Override
    public void initSort() {

    }

    @Override
    public void initFilters() {

    }

    @Override
    public void initQuery() {
        // Alias A1 is required: loadAlbum appends a WHERE clause on A1._id.
        setBaseQuery("SELECT A1._id, A1.name, A1.img" +
                "\tFROM album A1");
        setSortKey("A1.name");
        // No default filter; all albums are listed.
        setWhereClause("");
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        return result;
    }

    /**
     * Loads all the albums, returning them in a list.
     *
     * @param database Database manager to use
     * @param loadedAlbums Text list of album ids to be marked
     */
    public List<AlbumItem> loadAlbums(DatabaseManager database, String loadedAlbums) {
        String sqlQuery = getFullQuery();
        List<AlbumItem> result = new ArrayList<>();

        // Every album whose id is in this list is marked selected.
        Long[] loadedAlbumIds = TextListHelper.toLongArray(
                TextListHelper.split(loadedAlbums));
        // Load all the albums
        database.beginTransaction();
        // The transaction ends in finally, even when the query throws.
        try {
            Cursor cursor = database.rawQuery(sqlQuery);
            if (cursor.moveToFirst()) {
                do {
                    AlbumItem album = new AlbumItem(cursor);
                    // Mark the album if its id is in the given list
                    for (long albumId : loadedAlbumIds) {
                        if (albumId == album.id) {
                            album.selected = true;
                            break;
                        }
                    }
                    // Add the item to the existing list
                    result.add(album);
                } while (cursor.moveToNext());
            }
            // Not reached if reading throws; only the transaction is closed in that case.
            cursor.close();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Loads the details of the specified album.
     *
     * @param database Database manager to use
     * @param albumId ID of the album to retrieve
     */
    public AlbumItem loadAlbum(DatabaseManager database, long albumId) {
        // A numeric id is built straight into the SQL; the result is unsorted and holds at most
        // one row.
        Cursor cursor = database.rawQuery(getBaseQuery() + " WHERE A1._id=" + String.valueOf(albumId));
        AlbumItem result;
        if (cursor.moveToFirst()) {
            result = new AlbumItem(cursor);
        } else {
            // An unknown id returns an empty album, not null.
            result = new AlbumItem();
        }
        cursor.close();
        return result;
    }

    /**
     * Builds the column alias of an album column in joined queries.
     *
     * @param column Column of the album table
     * @return Column alias, for example "name" gives "album_name"
     */
    public static String albumKey(String column) {
        return "album_" + column;
    }

}
