/*
 * Defines the mint table, where each row links to a country through country_id, along with its
 * list query. The query joins in the country name and description under prefixed aliases.
 * setFilter replaces the where clause with a country restriction taken from the app settings.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class MintTable extends DataTable {

    protected AppSettings settings;

    /**
     * Prefix for mint column aliases; for example, "name" becomes "mint_name".
     */
    public static String withMintPrefix(final String field) {
        return "mint_" + field;
    }

    public MintTable(final Context context) {
        super(context);
        settings = AppSettings.getInstance();
    }

    @Override
    public String tableName() {
        return "mint";
    }

    @Override
    public String idColumn() {
        return "_id";
    }

    @Override
    public String[] createStatements() {
        // The second index, on (country_id, name), matches the country filter combined with the
        // name sort.
        return new String[]{"CREATE TABLE mint (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, country_id INTEGER);",
            "CREATE INDEX idx_mint ON mint (name)", "CREATE INDEX idx_mint_country ON mint (country_id,name)"};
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
    public void initQuery() {
        // The outer join keeps mints with no matching country; for those rows, country_name and
        // country_description come back null.
        setBaseQuery("SELECT A1._id, A1.name, A1.country_id" + ", A2.name AS " + CountryTable.withCountryPrefix("name") + ", A2.description AS " + CountryTable.withCountryPrefix("description") + " FROM "
                + "mint" + " A1"
                + " LEFT OUTER JOIN " + "country" + " A2 ON A1.country_id=A2._id");
        setWhereClause("");
        setSortKey("A1.name");
    }

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<>();
    }

    @Override
    public void setFilter(FilterItem filter) {
        // The filter argument is ignored, and only the country in settings decides the clause. For
        // example, id 5 gives "A1.country_id=5", while 0 or less gives no restriction.
        final long countryId = settings.getCountry().id;
        if (countryId > 0) {
            setWhereClause("A1.country_id=" + countryId);
        } else {
            setWhereClause("");
        }
    }
}
