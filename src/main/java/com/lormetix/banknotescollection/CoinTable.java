/*
 * Implements DataTable's overrides for the coin table: its SQLite schema, its column metadata, the
 * joined base query, the default sort, and the filter, group, sort and statistic choices offered
 * to the user. initFields builds the column list, then applies the user's saved column visibility
 * and display order from the default SharedPreferences. The filter, group, sort and statistic
 * builders that follow offer only visible columns. setFilter merges the album and keyword filter
 * held in AppSettings with the filter's own clause into the where clause. loadCoin runs the base
 * query for a single id. The sort order and the fields to print also round-trip through
 * SharedPreferences.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.lormetix.common.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CoinTable extends DataTable {

    /**
     * These flags are static, so the most recent loadSelectedFields call on any instance sets them
     * for the whole process. Each one stays false until that first load and is then filled from
     * isFieldEnabled.
     */
    static boolean showCatalogNum;
    static boolean showLink;
    static boolean showNominal;
    static boolean showIssue;
    static boolean showSign;
    static boolean showWatermark;
    static boolean showObverseVirtual;
    static boolean showReverseVirtual;
    static boolean showMunit;
    static boolean showMetal;
    static boolean showCategory;
    static boolean showRarity;
    static boolean showMint;
    static boolean showPlace;
    static boolean showStatus;
    static boolean showBuyDate;
    static boolean showSaleDate;
    static boolean showCirculation;
    static boolean showFromYear;
    static boolean showToYear;
    static boolean showDescription;
    static boolean showBuyPrice;
    static boolean showSalePrice;
    static boolean showPrice;
    static boolean showDuplicates;
    static boolean showCatalog;


    /**
     * Column metadata that stays null until initFields creates it. The finders, the builders and
     * the preference loaders all iterate it, so initFields must have run before any of them.
     */
    private List<ColumnDef> cols;

    /**
     * Obtained from AppSettings.getInstance() once, when the table is constructed. setFilter reads
     * the selected album and the keyword filter from it.
     */
    AppSettings state = AppSettings.getInstance();

    public CoinTable(Context context) {
        super(context);
    }

    @Override
    public String[] createStatements() {
		// Creates one table and five indexes. tableName and idColumn return the table and key
		// named here, and initQuery selects these columns under alias A1. A renamed column must
		// therefore also change there and in initFields. Three indexes start with album, the
		// column setFilter compares first when an album is selected.
		String [] sqlStatements = {
			"CREATE TABLE coin (" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"name TEXT," +
			"name_ TEXT," +
			"nominali REAL," +
			"year INTEGER," +
			"obverse TEXT," +
			"obverse_ TEXT," +
			"obverse_is_link INTEGER," +
			"reverse TEXT," +
			"reverse_ TEXT," +
			"reverse_is_link INTEGER," +
			"from_year INTEGER," +
			"to_year INTEGER," +
			"circulation INTEGER," +
			"description TEXT," +
			"description_ TEXT," +
			"width REAL," +
			"height REAL," +
			"price REAL," +
			"buy_price REAL," +
			"buy_date INTEGER," +
			"sale_price REAL," +
			"sale_date INTEGER," +
			"country INTEGER," +
			"munit INTEGER," +
			"mint INTEGER," +
			"metal INTEGER," +
			"rarity INTEGER," +
			"place INTEGER," +
			"safety INTEGER," +
			"category INTEGER," +
			"status INTEGER," +
			"album INTEGER," +
			"catalog INTEGER," +
			"catalog_num TEXT," +
			"catalog_num_ TEXT," +
			"link TEXT," +
			"duplicates INTEGER," +
			"issue TEXT," +
			"issue_ TEXT," +
			"sign TEXT," +
			"sign_ TEXT," +
			"watermark TEXT," +
			"watermark_ TEXT);",
	        "CREATE INDEX idx_coin_name on coin (name)",
	        "CREATE INDEX idx_coin_country on coin (country,name)",
	        "CREATE INDEX idx_coin__name on coin (album,name)",
	        "CREATE INDEX idx_coin__nominal on coin (album,nominali)",
	        "CREATE INDEX idx_coin__country on coin (album,country,name)",
        };

        return sqlStatements;
    }

    /**
     * Ids below 1 are never matched by the preference loaders.
     */
    ColumnDef findFieldById(int id) {
        // Linear scan that returns the first column whose fieldId matches, or null when none does.
        for (ColumnDef cd : cols) {
            if (cd.fieldId == id) return cd;
        }
        return null;
    }

    ColumnDef findFieldByIndex(int index) {
        // Same first-match scan over cd.index; returns null when no column matches.
        for (ColumnDef cd : cols) {
            if (cd.index == index) return cd;
        }
        return null;
    }

	ColumnDef findFieldByName(String fieldName) {
        // Exact, case-sensitive match. createGroupItems and createSortItems dereference the result
        // without a null check, so every name they pass must stay registered in initFields.
        for (ColumnDef cd : cols) {
            if (cd.name.equals(fieldName)) return cd;
        }
        return null;
    }

    // проверить включена ли в настройках отображения указанное поле
    boolean isFieldEnabled(String fieldName) {
        // A name that no column carries counts as enabled: isFieldEnabled("unknown") returns true
        // rather than hiding anything.
        for (ColumnDef cd : cols) {
            if (cd.name.equals(fieldName)) return cd.visible;
        }
        return true;
    }

	@Override
	public void initFields() {
        // Entries are appended to any existing list rather than replacing it. If this ran again,
        // the finders, which return the first match, would keep seeing the first registration.
        if (cols == null) cols = new ArrayList<>();

        // index - это порядковый номер
        // fieldId - это id поля
        cols.add(new ColumnDef("name", R.string.text_coin_name, FieldType2.ftString, 20, true, true, true));
        cols.add(new ColumnDef("year", R.string.text_coin_year, FieldType2.ftInteger, 21, true, true, true));
        cols.add(new ColumnDef("obverse", 0, FieldType2.ftImage, 0, true, false, true));
        cols.add(new ColumnDef("reverse", 0, FieldType2.ftImage, 0, true, false, true));
        cols.add(new ColumnDef("country", R.string.text_coin_country, FieldType2.ftCountry, 22, true, true, true));
        cols.add(new ColumnDef("safety", R.string.text_coin_safety, FieldType2.ftSafety, 23, true, true, true));
        cols.add(new ColumnDef("album", R.string.text_coin_album, FieldType2.ftAlbum, 24, true, true, true));
        cols.add(new ColumnDef("width", R.string.text_coin_width, FieldType2.ftFloat, 25, true, true, true));
        cols.add(new ColumnDef("height", R.string.text_coin_height, FieldType2.ftFloat, 26, true, true, true));

        cols.add(new ColumnDef("munit", R.string.text_coin_munit, FieldType2.ftMunit, 1));
        cols.add(new ColumnDef("rarity", R.string.text_coin_rarity, FieldType2.ftRarity, 2));
        cols.add(new ColumnDef("category", R.string.text_coin_category, FieldType2.ftCategory, 3));
        cols.add(new ColumnDef("place", R.string.text_coin_place, FieldType2.ftPlace, 4));
        cols.add(new ColumnDef("status", R.string.text_coin_status, FieldType2.ftStatus, 5));
        cols.add(new ColumnDef("description", R.string.text_coin_description, FieldType2.ftString, 6));
        cols.add(new ColumnDef("duplicates", R.string.text_coin_duplicates, FieldType2.ftInteger, 7));
        cols.add(new ColumnDef("from_year", R.string.text_coin_from_year, FieldType2.ftDate, 8));
        cols.add(new ColumnDef("to_year", R.string.text_coin_to_year, FieldType2.ftDate, 9));
        cols.add(new ColumnDef("circulation", R.string.text_coin_circulation, FieldType2.ftInteger, 10));
        cols.add(new ColumnDef("mint", R.string.text_coin_mint, FieldType2.ftMint, 11));
        cols.add(new ColumnDef("catalog", R.string.text_coin_catalog, FieldType2.ftCatalog, 12));
        cols.add(new ColumnDef("catalog_num", R.string.text_coin_catalog_num, FieldType2.ftString, 13));
        cols.add(new ColumnDef("buy_price", R.string.text_coin_buy_price, FieldType2.ftFloat, 14));
        cols.add(new ColumnDef("buy_date", R.string.text_coin_buy_date, FieldType2.ftDate, 15));
        cols.add(new ColumnDef("sale_price", R.string.text_coin_sale_price, FieldType2.ftFloat, 16));
        cols.add(new ColumnDef("sale_date", R.string.text_coin_sale_date, FieldType2.ftDate, 17));
        cols.add(new ColumnDef("price", R.string.text_coin_price, FieldType2.ftFloat, 18));
        cols.add(new ColumnDef("metal", R.string.text_coin_metal, FieldType2.ftMetal, 19));
        cols.add(new ColumnDef("link", R.string.text_coin_link, FieldType2.ftString, 27));
        cols.add(new ColumnDef("nominali", R.string.text_coin_nominal, FieldType2.ftFloat, 28));
        cols.add(new ColumnDef("issue", R.string.text_coin_issue, FieldType2.ftString, 29));
        cols.add(new ColumnDef("sign", R.string.text_coin_sign, FieldType2.ftString, 30));
        cols.add(new ColumnDef("watermark", R.string.text_coin_watermark, FieldType2.ftString, 31));
        // виртуальное поле
        cols.add(new ColumnDef("virtual1", R.string.text_coin_full_name, FieldType2.ftString, 37, false, false, false, true));
        // Each virtual column is completed after construction by reaching the entry just added
        // through cols.size()-1, so every fix-up must directly follow its own add.
        cols.get(cols.size()-1).position = R.string.text_coin_full_name_;
        // виртуальное поле
        cols.add(new ColumnDef("virtual2", R.string.text_coin_catalog_and_num, FieldType2.ftString, 38, false, false, false, true));
        cols.get(cols.size()-1).position = R.string.text_coin_catalog_and_num_;
        // виртуальное поле
        cols.add(new ColumnDef("virtual3", R.string.text_coin_catalog_num_and_safety, FieldType2.ftString, 42, false, false, false, true));
        cols.get(cols.size()-1).position = R.string.text_coin_catalog_num_and_safety_;
        // виртуальное поле-ссылка на картинку аверса
        cols.add(new ColumnDef("virtual4", R.string.obverse_photo_location, FieldType2.ftString, 43, true, true, false, true));
        cols.get(cols.size()-1).position = R.string.text_coin_obverse;
        cols.get(cols.size()-1).label = "obverse";
        // виртуальное поле-ссылка на картинку реверса
        cols.add(new ColumnDef("virtual5", R.string.reverse_photo_location, FieldType2.ftString, 44, true, true, false, true));
        cols.get(cols.size()-1).position = R.string.text_coin_reverse;
        cols.get(cols.size()-1).label = "reverse";

        // _id gets field id 0, so the preference loaders never hide it or reorder it.
        cols.add(new ColumnDef("_id", R.string.text_coin_id, FieldType2.ftInteger, 0, false, true, true));

        // Visibility must be loaded before display order; both read the preferences by field id.
        loadSelectedFields();
        loadShownFields();
	}

	@Override
	public void initFilters() {
        // The snapshot is taken before clearFields so the user's current conditions can be copied
        // onto the rebuilt fields. Columns that are no longer visible or searchable are dropped
        // along with their conditions.
        FilterItem oldFilter = getFilter().copy();
        getFilter().clearFields();
        FilterFieldItem ffi, oldFi;
        Resources res = context.getResources();

        for (ColumnDef cd : cols) {
            if (cd.visible && cd.searchable)  {
                // The caption is the localized string from cd.size, and the parent id is the old
                // filter's id. Both value strings start empty until a matching old field fills
                // them.
                ffi = new FilterFieldItem(0, oldFilter.id,
                        res.getString(cd.size),
                        cd.name,
                        cd.type,
                        "", "", 0, 0
                );
                // Fields are matched by column name, so a condition survives changes to its
                // localized caption or to the field order.
                oldFi = oldFilter.findField(cd.name);
                if (oldFi != null) {
                    ffi.safetyValues = oldFi.safetyValues;
                    ffi.selectedValue = oldFi.selectedValue;
                    ffi.setType1(oldFi.getType1());
                    ffi.setType2(oldFi.getType2());
                }
                getFilter().addField(ffi);
            }
        }
        getFilter().sortFields();
	}

	@Override
	public void initQuery() {
        // Every lookup is a LEFT OUTER JOIN, so a coin with a null or dangling reference still
        // appears, with null in the joined name columns. Other methods rely on the aliases A1 to
        // A11: createSortItems sorts by A2.name to A11.name, setFilter filters on A1.album,
        // initSort defaults to A1.name, and loadCoin appends WHERE A1._id.
        setBaseQuery("SELECT " +
                "A1._id, A1.name, A1.name_, A1.year, A1.obverse, A1.obverse_, A1.obverse_is_link, " +
                        "A1.reverse, A1.reverse_, A1.reverse_is_link, A1.price, " +
                        "A1.metal, A1.buy_price, A1.buy_date, A1.sale_price, " +
                        "A1.sale_date, A1.from_year, A1.to_year, A1.circulation, " +
                        "A1.width, A1.height, A1.country, A1.status, A1.category, A1.safety, " +
                        "A1.munit, A1.mint, A1.place, A1.album, " +
                        "A1.catalog, A1.catalog_num, A1.catalog_num_, A1.link, " +
                        "A1.nominali, A1.duplicates, A1.issue, A1.issue_, A1.sign, A1.sign_, " +
                        "A1.watermark, A1.watermark_, " +
                        "A1.rarity, A1.description, A1.description_, " +
                    "A2.name AS " + CountryTable.withCountryPrefix("name") +
                    " , A2.description AS " + CountryTable.withCountryPrefix("description") +

                    " , A3.name AS " + MetalTable.tableName("name") +
                    ", A3.short_name AS " + MetalTable.tableName("short_name") +

                    ", A4.name AS " + SafetyTable.tableNameOf("name") +
                    ", A4.name_long AS " + SafetyTable.tableNameOf("name_long") +

                    ", A5.name AS " + MunitDatabase.prefixedAlias("name") +

                    ", A6.name AS " + PlaceTable.placeKey("name") +
                    ", A7.name AS " + CategoryTable.categoryKey("name") +
                    ", A8.name AS " + StatusTable.getStatusKey("name") +

                    ", A9.name AS " + MintTable.withMintPrefix("name") +
                    ", A10.name AS " + AlbumStore.albumKey("name") +
                    ", A10.img AS " + AlbumStore.albumKey("img") +

                    ", A11.name AS " + CatalogDatabase.catalogKey("name") +
                    "  FROM coin A1" +
                    "  LEFT OUTER JOIN country A2" +
                    "  ON A1.country = A2._id" +
                    " LEFT OUTER JOIN metal A3" +
                    "  ON A1.metal = A3._id" +
                    " LEFT OUTER JOIN safety A4" +
                    "  ON A1.safety = A4._id" +
                    " LEFT OUTER JOIN munit A5" +
                    "  ON A1.munit = A5._id" +
                    " LEFT OUTER JOIN place A6" +
                    "  ON A1.place = A6._id" +
                    " LEFT OUTER JOIN category A7" +
                    "  ON A1.category = A7._id" +
                    " LEFT OUTER JOIN status A8" +
                    "  ON A1.status = A8._id" +
                    " LEFT OUTER JOIN mint A9" +
                    "  ON A1.mint = A9._id" +
                    " LEFT OUTER JOIN album A10" +
                    "  ON A1.album = A10._id" +
                    " LEFT OUTER JOIN catalog A11" +
                    "  ON A1.catalog = A11._id"
        );
	}

	@Override
	public void initSort() {
        // Restores the clause stored by saveSortOrder under the same key. When nothing is stored,
        // coins sort by A1.name.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        setSortKey(settings.getString("coinSortOrder", "A1.name"));
	}

    @Override
    public ArrayList<HashMap<String, String>> buildSeedRows() {
        return new ArrayList<>();
    }

    FilterItem buildQuery() {
        // Unlike initFilters and copyFilter, this builds a blank filter with id 0 and carries no
        // conditions over. It takes its fields only from visible, searchable columns.
        FilterItem filter = new FilterItem(context, 0);
        FilterFieldItem ff;
        Resources res = context.getResources();

        for (ColumnDef cd : cols) {
            if (cd.visible && cd.searchable) {
                ff = new FilterFieldItem(0, 0, res.getString(cd.size), cd.name,
                                cd.type, "", "", 0, 0);
                filter.addField(ff);
            }
        }
        filter.sortFields();
        return filter;
    }

    GroupItemList createGroupItems() {
        GroupItemList groups = new GroupItemList();
        // The default GroupItem is added before any column-based entry. groups.sort() runs at the
        // end, so its final place depends on GroupItemList's sort.
        groups.add(new GroupItem());
        Resources res = context.getResources();

        // если поле нельзя группировать поставить searchable = false

        for (ColumnDef cd : cols) {
            //если поле пользователя или недоступно для поиска
            if (cd.isNotBasicType() || !cd.visible || !cd.searchable || cd.required) continue;
            // Columns that pass the test above group by their own column name, that is, by the raw
            // value stored in the coin row.
            groups.add(new GroupItem(res.getString(cd.size), cd.name));
        }

        ColumnDef cd;
        
        // Lookup columns group by the name alias from their joined table. For example, groups show
        // the country name instead of the integer stored in coin.country. Each is added only while
        // its column is visible.
        cd = findFieldByName("country");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), CountryTable.withCountryPrefix("name")));
        cd = findFieldByName("metal");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), MetalTable.tableName("name")));
        cd = findFieldByName("safety");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), SafetyTable.tableNameOf("name")));
        cd = findFieldByName("munit");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), MunitDatabase.prefixedAlias("name")));
        cd = findFieldByName("place");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), PlaceTable.placeKey("name")));
        cd = findFieldByName("category");
        // Category and rarity take their captions from fixed resources rather than cd.size. Rarity
        // groups by the raw rarity column, which has no joined table in initQuery.
        if (cd.visible) groups.add(new GroupItem(res.getString(R.string.text_coin_category), CategoryTable.categoryKey("name")));
        cd = findFieldByName("status");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), StatusTable.getStatusKey("name")));
        cd = findFieldByName("mint");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), MintTable.withMintPrefix("name")));
        cd = findFieldByName("album");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), AlbumStore.albumKey("name")));
        cd = findFieldByName("catalog");
        if (cd.visible) groups.add(new GroupItem(res.getString(cd.size), CatalogDatabase.catalogKey("name")));
        cd = findFieldByName("rarity");
        if (cd.visible) groups.add(new GroupItem(res.getString(R.string.text_coin_rarity), "rarity"));

        groups.sort();

        return groups;
    }

    SortItemList createSortItems() {
        SortItemList sorts = new SortItemList();
        sorts.add(new SortItem());

        Resources res = context.getResources();

        for (ColumnDef cd : cols) {
            //если поле пользователя или недоступно для поиска
            if (!(cd.isNotBasicType() || !cd.visible || !cd.searchable || cd.required)
                    || (cd.name.equals("_id"))
                ) {
                // This admits exactly the columns the grouping test admits, and also lets _id
                // through regardless of that test. Keys get the A1 prefix because the joined
                // tables share column names such as name.
                sorts.add(new SortItem(res.getString(cd.size), "A1." + cd.name));
            }
        }

        ColumnDef cd;

        // Lookup columns sort by the joined table's name column through the aliases fixed in
        // initQuery; for example, A2 is country.
        cd = findFieldByName("country");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A2.name"));
        cd = findFieldByName("metal");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A3.name"));
        cd = findFieldByName("safety");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A4.name"));
        cd = findFieldByName("munit");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A5.name"));
        cd = findFieldByName("place");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A6.name"));
        cd = findFieldByName("category");
        if (cd.visible) sorts.add(new SortItem(res.getString(R.string.text_coin_category), "A7.name"));
        cd = findFieldByName("status");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A8.name"));
        cd = findFieldByName("mint");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A9.name"));
        cd = findFieldByName("album");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A10.name"));
        cd = findFieldByName("catalog");
        if (cd.visible) sorts.add(new SortItem(res.getString(cd.size), "A11.name"));

        sorts.sort();

        return sorts;
    }

    StatItemList createStatItems() {
        StatItemList stats = new StatItemList();

        Resources res = context.getResources();

        // fields and types are parallel arrays paired by index. For example, nominali at index 5
        // pairs with FieldType.ftNominal, so both arrays must be edited together and keep the same
        // length.
        String[] fields = { "buy_price", "height", "width", "price", "sale_price", "nominali", "duplicates" };
        FieldType[] types = {
                FieldType.ftPrice, FieldType.ftSize, FieldType.ftSize, FieldType.ftPrice,
                FieldType.ftPrice, FieldType.ftNominal, FieldType.ftQuantity };

        ColumnDef cd;

        for (int c = 0; c < fields.length; c ++) {
            cd = findFieldByName(fields[c]);
            // Unlike createGroupItems, this checks for null. A hidden or unregistered column
            // simply produces no statistic.
            if (cd != null && cd.visible) stats.addItem(new StatItem(res.getString(cd.size), cd.name, types[c]));
        }

        stats.sortItems();

        return stats;
    }

    String getFieldsToPrint() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> fields = preferences.getStringSet("fields2print", null);
        List<SortableEntry> items = new ArrayList<>();
        StringBuilder result = new StringBuilder();

        // Each stored entry has the form order@@@id@@@flag. An entry with a different part count,
        // a flag other than 1, or a non-numeric order or id is skipped.
        if (fields != null) {
            for (String s : fields) {
                String[] parts = s.split("@@@");
                if (parts.length != 3) continue;
                try {
                    if (parts[2].equalsIgnoreCase("1")) {
                        int order = Integer.parseInt(parts[0]);
                        int id = Integer.parseInt(parts[1]);
                        items.add(new SortableEntry(order, id));
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // Kept entries are ordered by SortableEntry's own ordering, then their ids are written,
        // each followed by a semicolon. A single kept entry 4@@@9@@@1 gives "9;", and an absent
        // preference gives an empty string.
        Collections.sort(items);

        for (int c = 0; c < items.size(); c++) {
            result.append(items.get(c).value).append(";");
        }

        return result.toString();
    }

    void saveSortOrder() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = preferences.edit();
        // Stores the current order clause under the key initSort reads, so the chosen sort
        // persists in the default preferences.
        e.putString("coinSortOrder", getOrderClause());
        e.apply();
    }

    void loadSelectedFields() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> fields = preferences.getStringSet("coin_fields", null);
        int[] items;
        int index = 1;
        int id;

        if (fields != null) {
            // Slot 0 is reserved and set to 0 below. Each stored entry is parsed with parseInt
            // without a catch, so a non-numeric entry throws out of this method.
            items = new int[fields.size() + 1];
            for (String s : fields) {
                id = Integer.parseInt(s);
                items[index] = id;
                index++;
            }

        } else {
            items = new int[1];
        }
        items[0] = 0; // id

        for (ColumnDef cd : cols) {
            // Only columns with fieldId above 0 that are not sortable are switched by the
            // preference, so slot 0 never matches one of them. With the set {"3","7"}, items
            // becomes [0, 3, 7]: such a column with fieldId 7 stays visible, and one with fieldId
            // 4 is hidden. With no stored set, every such column is hidden.
            if (cd.fieldId > 0 && !cd.sortable) {
                cd.setVisible(false);
                for (int c : items) {
                    if (cd.fieldId == c) {
                        cd.setVisible(true);
                        break;
                    }
                }
            }
        }

        // заполнить значения констант видимости неключевых полей

        showMunit = isFieldEnabled("munit");
        showMetal = isFieldEnabled("metal");
        showCategory = isFieldEnabled("category");
        showRarity = isFieldEnabled("rarity");
        showMint = isFieldEnabled("mint");
        showPlace = isFieldEnabled("place");
        showStatus = isFieldEnabled("status");
        showBuyDate = isFieldEnabled("buy_date");
        showSaleDate = isFieldEnabled("sale_date");
        showCirculation = isFieldEnabled("circulation");
        showFromYear = isFieldEnabled("from_year");
        showToYear = isFieldEnabled("to_year");
        showDescription = isFieldEnabled("description");
        showBuyPrice = isFieldEnabled("buy_price");
        showSalePrice = isFieldEnabled("sale_price");
        showPrice = isFieldEnabled("price");
        showDuplicates = isFieldEnabled("duplicates");
        showCatalog = isFieldEnabled("catalog");
        showCatalogNum = isFieldEnabled("catalog_num");
        showLink = isFieldEnabled("link");
        showNominal = isFieldEnabled("nominali");
        showIssue = isFieldEnabled("issue");
        showSign = isFieldEnabled("sign");
        showWatermark = isFieldEnabled("watermark");
        showObverseVirtual = isFieldEnabled("virtual4");
        showReverseVirtual = isFieldEnabled("virtual5");
    }

    void loadShownFields() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Entries have the form order@@@id. Anything with a different part count or non-numeric
        // parts is skipped.
        Set<String> fields = preferences.getStringSet("coin_shown_fields", null);
        List<SortableEntry> items = new ArrayList<>();

        if (fields != null) {
            for (String s : fields) {
                String[] parts = s.split("@@@");
                if (parts.length != 2) continue;
                try {
                    int order = Integer.parseInt(parts[0]);
                    int id = Integer.parseInt(parts[1]);
                    items.add(new SortableEntry(order, id));
                } catch (Exception e) {
                    continue;
                }
            }
        }

        for (ColumnDef cd : cols) {
            // Every column with fieldId above 0 first drops to index 0. It then takes order + 1
            // from the first entry carrying its id, so 0 stays reserved for columns with no saved
            // position. For example, "2@@@13" gives the column with fieldId 13 index 3. Entries
            // with id 0 are ignored.
            if (cd.fieldId > 0) {
                cd.setIndex(0);
                for (SortableEntry se : items) {
                    if (se.value != 0) {
                        if (cd.fieldId == se.value) {
                            cd.setIndex(se.sortOrder + 1);
                            break;
                        }
                    }
                }
            }
        }
    }

    public FilterFieldItem localizeFilterField(FilterFieldItem ffi) {
        // On entry, ffi.label holds a column name. When that name matches a column, the label
        // becomes the localized caption and the type is refreshed; otherwise ffi comes back
        // unchanged. The same object is mutated and returned.
        Resources res = context.getResources();
        ColumnDef cd;

        cd = findFieldByName(ffi.label);
        if (cd != null) {
            ffi.label = res.getString(cd.size);
            ffi.setFieldType(cd.type);
        }
        return ffi;
    }

    FilterItem copyFilter(FilterItem oldFilter) {
        // This performs the same rebuild as initFilters, but into a new FilterItem that keeps the
        // old id, album id, name and isNew. The table's own filter is not cleared, and conditions
        // move across by column name.
        FilterItem result = new FilterItem(context, oldFilter.id, oldFilter.albumId,
                oldFilter.name, oldFilter.isNew);
        FilterFieldItem ffi, oldFi;
        Resources res = context.getResources();

        for (ColumnDef cd : cols) {
            if (cd.visible && cd.searchable) {
                ffi = new FilterFieldItem(0, result.id,
                        res.getString(cd.size),
                        cd.name,
                        cd.type,
                        "", "", 0, 0
                );
                oldFi = oldFilter.findField(cd.name);
                if (oldFi != null) {
                    ffi.safetyValues = oldFi.safetyValues;
                    ffi.selectedValue = oldFi.selectedValue;
                    ffi.setType1(oldFi.getType1());
                    ffi.setType2(oldFi.getType2());
                }
                result.addField(ffi);
            }
        }
        result.sortFields();
        return result;
    }

    StatItemList fillStatValues(StatItemList oldItems) {
        // A fresh list supplies current captions and types, matched to the caller's items through
        // each old item's extra. The method returns oldItems itself. Old entries with no match
        // keep their previous name and type, and statistics present only in the new list are not
        // added.
        StatItemList newList = createStatItems();
        StatItem oldStat;
        int index;

        List<StatItem> items = oldItems.getItems();

        for (Iterator<StatItem> it = items.iterator(); it.hasNext();) {
            oldStat = it.next();
            if ((index = newList.indexOfItem(oldStat.extra)) >= 0) {
                oldStat.name = newList.getItem(index).name;
                oldStat.type = newList.getItem(index).type;
                FileUtils.logDebug(oldStat.extra + " :" + oldStat.name + ":" + oldStat.type.toString());
            }
        }

        return oldItems;
    }

    @Override
    public void setFilter(FilterItem filter) {
        // The where clause is built as the album condition, then the keyword condition, then the
        // filter's own clause, joined with AND and skipping empty parts. With album 5, keyword
        // clause K and filter clause Q, the result is "A1.album=5 AND K AND Q". With album 0, no
        // keyword filter and an empty Q, the result is empty.
        getFilter().copyFrom(filter);
        String query = filter.buildWhereClause().trim();
        String albumSelector = "";
        String keywordSelector = "";

        // An album id of 0 means no album restriction.
        if (state.getAlbum().id != 0) {
            albumSelector = "A1.album=" + state.getAlbum().id;
        }
        if (state.keywordFilter.filtered) {
            keywordSelector = state.keywordFilter.buildWhereClause();
        }

        if (!albumSelector.isEmpty() && !keywordSelector.isEmpty()) {
            albumSelector = albumSelector + " AND " + keywordSelector;
        }

        // With no album, the keyword clause alone fills the album slot, so the join with query
        // below works in every combination.
        if (albumSelector.isEmpty()) {
            albumSelector = keywordSelector;
        }

        if (query.isEmpty()) {
            query = albumSelector;
        } else {
            if (!albumSelector.isEmpty()) query = albumSelector + " AND " + query;
        }

        setWhereClause(query);
    }

    CoinItem loadCoin(DatabaseManager dbmgr, long coinId) {
        CoinItem ci;
        // получаем курсор
        Cursor cursor = dbmgr.rawQuery(getBaseQuery() + " WHERE A1._id=" + String.valueOf(coinId));

        // ставим позицию курсора на первую строку выборки
        // если в выборке нет строк, вернется false
        if (cursor.moveToFirst()) {
            ci = new CoinItem(cursor);
        } else {
            // When no row matches, a new empty CoinItem is returned rather than null, so callers
            // always get an object.
            ci = new CoinItem();
        }
        // The cursor is closed on both branches before the item is returned.
        cursor.close();
        return ci;
    }

    @Override
    public String idColumn() {
        // Must match the primary key created in createStatements.
        return "_id";
    }

    @Override
    public String tableName() {
        // Must match the table created in createStatements, which initQuery also reads as A1.
        return "coin";
    }
}
