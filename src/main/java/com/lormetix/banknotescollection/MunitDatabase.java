/*
 * Defines the munit table, with a name, a description and a country reference, and its base query
 * joined to the country table. loadMunits runs a query built from that base, optionally limited to
 * munits used by coins, and flags rows whose ids appear in a selection string split by
 * TextListHelper. setFilter narrows the where clause to the country held in AppSettings.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.database.Cursor;

import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MunitDatabase extends DataTable {
    protected AppSettings settings;

    public MunitDatabase(Context context) {
        super(context);

        settings = AppSettings.getInstance();
    }

    /**
     * Forms a column alias, e.g. name becomes munit_name.
     */
    public static String prefixedAlias(String name) {
        return "munit_" + name;
    }

    @Override
    public String[] createStatements() {
        ArrayList<String> result = new ArrayList<String>();

        // country holds the _id of a country row, matched by the join in initQuery.
        result.add("CREATE TABLE munit (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, " + "description TEXT, "
                + "country INTEGER);");
        result.add("CREATE INDEX idx_munit ON munit (name)");
        // The composite index matches a country filter combined with ordering by name.
        result.add("CREATE INDEX idx_munit_country ON munit (country,name)");

        return result.toArray(new String[0]);
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public String tableName() {
        return "munit";
    }

    @Override
    public void initQuery() {
        String countryName = CountryTable.withCountryPrefix("name");
        String countryDescription = CountryTable.withCountryPrefix("description");

        // LEFT OUTER JOIN keeps munits with no matching country; the aliased country columns then
        // come back null.
        setBaseQuery("SELECT A1._id, A1.name, A1.description, A1.country, "
                + "A2.name AS " + countryName + ", A2.description AS "
                + countryDescription + " "
                + "FROM munit A1 LEFT OUTER JOIN country A2 "
                + "ON A1.country = A2._id");
        setWhereClause("");
        setSortKey("A1.name");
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
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<HashMap<String, String>>();
    }

    public List<MunitItem> loadMunits(DatabaseManager manager, String selectedMunits, long albumId) {
        String query = getBaseQuery();

        // add album only filter to fill munits which exists in his coins
        if (albumId >= 0) {
            // The subquery picks the munit ids referenced by coin rows.
            String filterWithAlbum = query + " WHERE A1._id IN (select distinct A2.munit from coin A2";

            // test for album id > 0 to check if we want for album specific OR across all albums
            if (albumId > 0) {
                // albumId below 0 keeps every munit, 0 keeps munits used by any coin, and above 0
                // only those used by coins of that album, e.g. 5 appends where A2.album=5.
                query = filterWithAlbum + " where A2.album=" + String.valueOf(albumId) + ")";
            } else {
                query = filterWithAlbum + ")";
            }
        }

        // Ordering is taken from the table the manager finds under the name munit.
        query = query + " ORDER BY " + manager.findTable("munit").getOrderClause();

        // munits listed in selectedMunits are flagged as selected
        List<MunitItem> returnMunits = new ArrayList<MunitItem>();
        Cursor c;
        // Parsed once; each loaded row is then checked against all ids by a linear scan.
        Long selectedIds[] = TextListHelper.toLongArray(TextListHelper.split(selectedMunits));

        // The finally block ends the transaction begun here whether or not the query throws.
        manager.beginTransaction();

        try {
            c = manager.rawQuery(query);

            // An empty cursor leaves the returned list empty.
            if (c.moveToFirst()) {
                do {
                    MunitItem entry = new MunitItem(c);

                    // flag item if it is in the selected list
                    for (Long selectedId : selectedIds) {
                        if (selectedId.longValue() == entry.itemId) {
                            entry.flagged = true;
                            break;
                        }
                    }

                    returnMunits.add(entry);
                } while (c.moveToNext());
            }

            c.close();
        } finally {
            manager.endTransaction();
        }

        return returnMunits;
    }

    @Override
    public void setFilter(FilterItem filterItem) {
        String selectionSQL = "";

        // have selected country?
        if (settings.getCountry().id > 0) {
            // A country id of 0 or less leaves the where clause empty; otherwise rows are limited
            // to that country, e.g. id 12 gives A1.country=12.
            selectionSQL = "A1.country=" + settings.getCountry().id;
        }

        // set filter
        setWhereClause(selectionSQL);
    }
}
