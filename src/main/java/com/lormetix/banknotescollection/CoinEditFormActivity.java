/*
 * Builds the banknote edit form from a list of FieldBase entries, binds them to the layout, and on
 * Save copies their text back into a CoinItem that is returned to the caller. onCreate loads or
 * restores the coin, addFields creates one field per column from the coin's current values, and
 * each field is then bound to the content view. Lookup fields open pickers that change the coin
 * directly; setFieldValue shows the new name, and updateCountryFilters narrows the munit and mint
 * pickers to a country. saveCoin validates the visible fields, parses the text ones and finishes
 * with the result.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.DateUtils;
import com.lormetix.common.NetworkUtils;
import com.lormetix.common.SelectionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form for adding, editing or copying one banknote. Extras: "_id" (0 for a new banknote) and
 * "isCopy". Save returns RESULT_OK with the edited CoinItem as Parcelable "coin"; a copy comes
 * back with id 0, so the list inserts it as a new row.
 */
public class CoinEditFormActivity extends AppCompatActivity {

    /**
     * Item id of the toolbar Save action, matched in onOptionsItemSelected.
     */
    private static final int MENU_SAVE = 1;

    AppSettings appSettings;
    AdConfig adConfig;
    PublisherAdView adView;
    /**
     * Fetched in onCreate before loadCoin, which reads the coin table through it, and later used
     * by updateCountryFilters.
     */
    DatabaseManager dbHelper;

    /**
     * The banknote being edited; the picker listeners change its lookups in place.
     */
    CoinItem coin;

    /**
     * The date pickers' calendar; pickedYear, pickedMonth and pickedDay hold the year, month
     * (0-11) and day of the date being picked.
     */
    Calendar calendar = Calendar.getInstance();
    int pickedYear;
    int pickedMonth;
    int pickedDay;

    /**
     * The form's fields in layout order; optional ones are hidden as CoinTable's show* flags say.
     */
    private final List<FieldBase> fields = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Language and theme are applied before super.onCreate, so the restored state and the
        // inflated layout already use them.
        appSettings = AppSettings.getInstance();
        appSettings.syncLanguage(this);
        appSettings.applyTheme(this);
        adConfig = AdConfig.getInstance();
        super.onCreate(savedInstanceState);
        AppUtils.setOrientationMode(this, appSettings.orientationMode);

        setContentView(R.layout.coin_edit_form);
        dbHelper = DatabaseManager.getInstance(this);

        Bundle extras = getIntent().getExtras();
        long id = extras.getLong("_id");
        boolean isCopy = extras.getBoolean("isCopy");
        // After a rotation or process restart the saved coin is used, so picker changes made so
        // far survive instead of being reread from the row. A restored copy already has id 0.
        if (savedInstanceState != null) {
            coin = savedInstanceState.getParcelable("coin");
        } else {
            coin = loadCoin(id);
            // A copy is saved as a new banknote.
            if (isCopy)
                coin.id = 0;
        }

        // A copy takes precedence over the id: isCopy with _id 7 gives menu_copy, _id 7 alone
        // gives menu_edit, and _id 0 gives menu_new.
        int title = isCopy ? R.string.menu_copy : (id > 0 ? R.string.menu_edit : R.string.menu_new);
        AppSettings.setupToolbar(this, getString(title), coin.name, false);

        // The fields must exist before binding, and they are built from the coin, so this follows
        // the load or restore above.
        addFields();
        View content = findViewById(android.R.id.content);
        for (FieldBase field : fields) {
            field.bind(content);
        }
        // Runs once the coin is known, so the munit and mint pickers start limited to the loaded
        // country.
        updateCountryFilters(coin.country.id);

        adView = (PublisherAdView) findViewById(R.id.adView);
        adView.setAdListener(new CoinEditAdListener(this));
        // The banner is requested only when hints and ads are on and the device is online;
        // otherwise adView stays without an ad.
        if (appSettings.showHints && adConfig.adsEnabled && NetworkUtils.isOnline(this)) {
            adView.loadAd(new PublisherAdRequest.Builder().build());
        }
    }

    /**
     * An existing banknote is read with its lookups' names; a new one starts empty in the current
     * album.
     */
    private CoinItem loadCoin(long id) {
        CoinItem item;
        // Any id of 0 or below is treated as a new banknote.
        if (id > 0) {
            item = ((CoinTable) dbHelper.findTable("coin")).loadCoin(dbHelper, id);
            // The row holds only the rarity's index; its name comes from the rarity list.
            item.rarity.copyFrom(new RarityCatalog(this).findRarity(item.rarity.id));
        } else {
            item = new CoinItem();
            // The current album is copied only when it is a real row (id above 0); otherwise the
            // new coin keeps CoinItem's default album.
            if (appSettings.getAlbum().id > 0)
                item.album.copyFrom(appSettings.getAlbum());
        }
        return item;
    }

    /**
     * The order here decides which invalid field saveCoin reports first. Numbers go through
     * numberText, and lookups show their name through toString.
     */
    private void addFields() {
        // The name is required; its label is the message shown when it is left blank.
        fields.add(new CoinEditFilterItem(this, "name", R.id.formName, R.id.formLabelName,
                getString(R.string.invalid_name, getString(R.string.text_coin_name)), coin.name));
        addField("nominali", R.id.formNominal, R.id.formLabelNominal, R.string.text_coin_nominal,
                numberText(coin.nominali), CoinTable.showNominal, null);
        addField("munit", R.id.formMunit, R.id.formLabelMunit, R.string.text_coin_munit,
                coin.munit.toString(), CoinTable.showMunit, new MunitPickerClickListener(this));
        // Year, country, safety, album, width and height are passed as always visible; the others
        // follow the CoinTable flags.
        addField("year", R.id.formYear, R.id.formLabelYear, R.string.text_coin_year,
                String.valueOf(coin.year), true, null);
        addField("country", R.id.formCountry, R.id.formLabelCountry, R.string.text_coin_country,
                coin.country.toString(), true, new CoinEditFormHolder(this));
        addField("safety", R.id.formSafety, R.id.formLabelSafety, R.string.text_coin_safety,
                coin.safety.toString(), true, new SafetyButtonClickListener(this));
        addField("album", R.id.formAlbum, R.id.formLabelAlbum, R.string.text_coin_album,
                coin.album.toString(), true, new AlbumButtonClickListener(this));
        addField("catalog", R.id.formCatalog, R.id.formLabelCatalog, R.string.text_coin_catalog,
                coin.catalog.toString(), CoinTable.showCatalog, new CatalogPickerClickListener(this));
        addField("catalog_num", R.id.formCatalogNum, R.id.formLabelCatalogNum, R.string.text_coin_catalog_num,
                coin.catalogNum, CoinTable.showCatalogNum, null);
        addField("rarity", R.id.formRarity, R.id.formLabelRarity, R.string.text_coin_rarity,
                coin.rarity.toString(), CoinTable.showRarity, new RarityViewOpenListener(this));
        addField("category", R.id.formCategory, R.id.formLabelCategory, R.string.text_coin_category,
                coin.category.toString(), CoinTable.showCategory, new CategoryClickListener2(this));
        addField("metal", R.id.formMetal, R.id.formLabelMetal, R.string.text_coin_metal,
                coin.metal.toString(), CoinTable.showMetal, new MetalPickClickListener(this));
        addField("mint", R.id.formMint, R.id.formLabelMint, R.string.text_coin_mint,
                coin.mint.toString(), CoinTable.showMint, new MintViewClickListener2(this));
        addField("place", R.id.formPlace, R.id.formLabelPlace, R.string.text_coin_place,
                coin.place.toString(), CoinTable.showPlace, new PlacePickClickListener(this));
        addField("status", R.id.formStatus, R.id.formLabelStatus, R.string.text_coin_status,
                coin.status.toString(), CoinTable.showStatus, new StatusClickListener(this));
        addField("width", R.id.formWidth, R.id.formLabelWidth, R.string.text_coin_width,
                numberText(coin.width), true, null);
        addField("height", R.id.formHeight, R.id.formLabelHeight, R.string.text_coin_height,
                numberText(coin.height), true, null);
        addField("circulation", R.id.formCirculation, R.id.formLabelCirculation, R.string.text_coin_circulation,
                String.valueOf(coin.circulation), CoinTable.showCirculation, null);
        // Dates are shown with DateUtils.formatDate and read back with DateUtils.parseMillis. Each
        // date field gets its own picker listener.
        addField("from_year", R.id.formFromYear, R.id.formLabelFromYear, R.string.text_coin_from_year,
                DateUtils.formatDate(coin.fromYear), CoinTable.showFromYear, new DatePickerClickListener(this));
        addField("to_year", R.id.formToYear, R.id.formLabelToYear, R.string.text_coin_to_year,
                DateUtils.formatDate(coin.toYear), CoinTable.showToYear, new DatePickerClickListener(this));
        addField("issue", R.id.formIssue, R.id.formLabelIssue, R.string.text_coin_issue,
                coin.issue, CoinTable.showIssue, null);
        addField("sign", R.id.formSign, R.id.formLabelSign, R.string.text_coin_sign,
                coin.sign, CoinTable.showSign, null);
        addField("watermark", R.id.formWatermark, R.id.formLabelWatermark, R.string.text_coin_watermark,
                coin.watermark, CoinTable.showWatermark, null);
        addField("duplicates", R.id.formDuplicates, R.id.formLabelDuplicates, R.string.text_coin_duplicates,
                coin.duplicates, CoinTable.showDuplicates, null);
        addField("buy_price", R.id.formBuyPrice, R.id.formLabelBuyPrice, R.string.text_coin_buy_price,
                numberText(coin.buyPrice), CoinTable.showBuyPrice, null);
        addField("buy_date", R.id.formBuyDate, R.id.formLabelBuyDate, R.string.text_coin_buy_date,
                DateUtils.formatDate(coin.buyDate), CoinTable.showBuyDate, new DatePickerClickListener(this));
        addField("sale_price", R.id.formSalePrice, R.id.formLabelSalePrice, R.string.text_coin_sale_price,
                numberText(coin.salePrice), CoinTable.showSalePrice, null);
        addField("sale_date", R.id.formSaleDate, R.id.formLabelSaleDate, R.string.text_coin_sale_date,
                DateUtils.formatDate(coin.saleDate), CoinTable.showSaleDate, new DatePickerClickListener(this));
        addField("price", R.id.formPrice, R.id.formLabelPrice, R.string.text_coin_price,
                numberText(coin.price), CoinTable.showPrice, null);
        addField("link", R.id.formLink, R.id.formLabelLink, R.string.text_coin_link,
                coin.link, CoinTable.showLink, null);
        addField("description", R.id.formDescription, R.id.formLabelDescription, R.string.text_coin_description,
                coin.description, CoinTable.showDescription, null);
    }

    /**
     * The label resource is resolved to text here. Fields without a picker pass a null listener.
     */
    private void addField(String name, int viewId, int labelId, int label, String value, boolean visible,
                          View.OnClickListener listener) {
        fields.add(new FieldBase(name, viewId, labelId, getString(label), value, visible, listener));
    }

    /**
     * Shows a new value in the field with this name (a lookup's button text).
     */
    void setFieldValue(String name, String value) {
        // Every field with a matching name is updated. The names in addFields are distinct, so at
        // most one changes, and an unknown name changes nothing.
        for (FieldBase field : fields) {
            if (field.getFieldName().equals(name)) {
                field.setValue(value);
            }
        }
    }

    /**
     * The munit and mint pickers list the units and mints of the coin's country (all of them when
     * it has none): the country goes into the setting their tables filter by, and their loaders
     * are flagged for reload.
     */
    void updateCountryFilters(long countryId) {
        // The shared country setting takes the coin's country, and its id is then replaced with
        // countryId, which may differ from coin.country.id.
        CountryItem country = appSettings.getCountry();
        country.copyFrom(coin.country);
        country.id = countryId;
        SelectionManager reloadFlags = SelectionManager.getInstance();
        // For each table, the filter is cleared and the flag at its table code plus 100 is set.
        for (String table : new String[]{"munit", "mint"}) {
            dbHelper.findTable(table).setFilter(null);
            reloadFlags.setSelected(dbHelper.getTableCode(table) + 100, true);
        }
    }

    private String getFieldValue(String name) {
        for (FieldBase field : fields) {
            if (field.getFieldName().equals(name)) {
                // The first field with that name wins, and its text is trimmed. A name that no
                // field has yields an empty string, which the parsers turn into 0.
                return field.getValue().trim();
            }
        }
        return "";
    }

    /**
     * Checks the fields, takes their values into the coin and returns it to the caller.
     */
    private void saveCoin() {
        // Stops at the first visible field, in addFields order, that fails validation: its label
        // is shown as a toast and it gets focus. Nothing is written to the coin until all visible
        // fields pass.
        for (FieldBase field : fields) {
            if (field.isVisible() && !field.isValid()) {
                ToastHelper.showToast(this, field.getLabel(), Toast.LENGTH_SHORT);
                field.focus();
                return;
            }
        }

        // Only typed fields are read back. Lookups such as country, album or rarity were already
        // set on the coin by their pickers.
        coin.name = getFieldValue("name");
        // Blank or non-numeric text becomes 0 through the helpers below.
        coin.nominali = parseDouble(getFieldValue("nominali"));
        // The year is parsed as a long and then narrowed to int.
        coin.year = (int) parseLong(getFieldValue("year"));
        coin.catalogNum = getFieldValue("catalog_num");
        coin.width = parseDouble(getFieldValue("width"));
        coin.height = parseDouble(getFieldValue("height"));
        coin.circulation = parseLong(getFieldValue("circulation"));
        coin.fromYear = DateUtils.parseMillis(getFieldValue("from_year"));
        coin.toYear = DateUtils.parseMillis(getFieldValue("to_year"));
        coin.issue = getFieldValue("issue");
        coin.sign = getFieldValue("sign");
        coin.watermark = getFieldValue("watermark");
        coin.duplicates = getFieldValue("duplicates");
        coin.buyPrice = parseDouble(getFieldValue("buy_price"));
        coin.buyDate = DateUtils.parseMillis(getFieldValue("buy_date"));
        coin.salePrice = parseDouble(getFieldValue("sale_price"));
        coin.saleDate = DateUtils.parseMillis(getFieldValue("sale_date"));
        coin.price = parseDouble(getFieldValue("price"));
        coin.link = getFieldValue("link");
        coin.description = getFieldValue("description");

        // The coin travels as the Parcelable extra "coin", and the form closes right after the
        // result is set.
        Intent data = new Intent();
        data.putExtra("coin", coin);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private static String numberText(double value) {
        // Whole values lose their fraction through the long cast: 5.0 gives "5", while 2.5 fails
        // the rint test and gives "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static double parseDouble(String text) {
        // Empty or unparsable text yields 0, so a cleared price saves as 0. "1,5" is also rejected
        // by Double.parseDouble and becomes 0.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String text) {
        // Only whole numbers parse: "1995" gives 1995, while "1995.0" or "" give 0.
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Save always stays on the toolbar as an action button.
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.menu_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up leaves the form without saving, as Back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == MENU_SAVE) {
            saveCoin();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The coin is saved with any picker changes, so onCreate restores it instead of reloading
        // the row.
        outState.putParcelable("coin", coin);
    }

    @Override
    public void onPause() {
        // The banner pauses before the activity does and resumes after it. adView is set in
        // onCreate, which always runs before these callbacks.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
