package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import billing.iab.util.BillingHelper;
import billing.iab.util.Purchase;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.NetworkUtils;
import com.lormetix.common.SelectionManager;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import java.util.List;

/**
 * The launcher activity. It shows one page at a time in contentView (the banknote list, the album
 * grid or a handbook list) under a toolbar, with the navigation drawer on the left, the quick
 * filter drawer on the right, the action buttons of the banknote list and a banner for the free
 * version. On two-pane screens the selected banknote's detail stands beside the page. It also
 * holds the purchase state (billing) and starts the ad consent check.
 */
public class Main extends AppCompatActivity implements CoinListFragment.ItemSelectListener,
        CountryListFragment.CountrySelectionCallback, AlbumFragment.AlbumActionListener {

    /**
     * Page names taken by openFragment; the main_page setting holds the one shown at start.
     */
    static final String PAGE_COINS = "coin";
    static final String PAGE_ALBUMS = "album_grid";

    AppSettings appState;

    BillingHelper billing;
    InventoryQueryListener billingListener;
    PurchaseFinishedListener purchaseListener;

    PublisherAdView adView;
    DrawerLayout drawerLayout;
    View contentView;

    /**
     * Rows of the quick filter drawer (appState.sortFilter's fields).
     */
    ArrayAdapter<FilterFieldItem> filterAdapter;

    /**
     * Set while the quick filter drawer is open; its closing then applies the quick filter.
     */
    boolean quickFilterDirty = false;

    private NavigationView navigationView;
    /**
     * Starts on the banknote list. It is saved with the instance state and follows the top
     * fragment's tag.
     */
    private String currentPage = PAGE_COINS;

    /**
     * Set when the settings changed, so that the recreated activity builds its page anew.
     */
    private boolean rebuildPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Settings and the database come first: the fragments that super.onCreate restores read
        // both when they are constructed. The settings screen's defaults (list fields, print
        // fields, quick filter fields...) are in place from the first start.
        int[] prefScreens = {getResources().getBoolean(R.bool.two_pane) ? R.xml.pref_general_tablet : R.xml.pref_general,
                R.xml.pref_coin_view, R.xml.pref_units, R.xml.pref_print, R.xml.pref_statistics,
                R.xml.pref_quick_filter_view, R.xml.pref_photos};
        // readAgain is true, so every screen is read on each start, but only keys that have no
        // value yet are written.
        for (int prefScreen : prefScreens)
            PreferenceManager.setDefaultValues(this, prefScreen, true);
        appState = AppSettings.getInstance();
        loadSettings();
        // Static, and set before super.onCreate together with the other settings that the restored
        // fragments read.
        AppSettings.twoPane = getResources().getBoolean(R.bool.two_pane);
        appState.syncLanguage(this);
        appState.applyTheme(this);
        super.onCreate(savedInstanceState);
        AppUtils.setOrientationMode(this, appState.orientationMode);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        contentView = findViewById(R.id.contentView);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(
                new DrawerItemSelectedListener(this, navigationView.getMenu().findItem(R.id.drawer_buy)));
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        setupQuickFilter();

        // Share and print act on the detail pane, so they are offered only beside it.
        if (AppSettings.twoPane) {
            findViewById(R.id.fab_share).setVisibility(View.VISIBLE);
            findViewById(R.id.fab_print).setVisibility(View.VISIBLE);
        }

        adView = (PublisherAdView) findViewById(R.id.adView);
        adView.setAdListener(new MainAdListener(this));

        // Back from a handbook list changes the back stack: the action buttons and currentPage
        // follow the page that shows again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updatePageViews();
            }
        });
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getString("current_page", PAGE_COINS);
            rebuildPage = savedInstanceState.getBoolean("rebuild_page");
        }
        // A restored activity keeps the fragments it had, unless rebuildPage asks for a new page.
        if (savedInstanceState == null || rebuildPage) {
            // A handbook list shown above the page is closed; the page below it is built anew.
            rebuildPage = false;
            // A null name with INCLUSIVE pops every entry.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Only a fresh start honours pageIndex 1 with the album grid; a rebuild keeps the page
            // that was shown. It is not added to the back stack, so it becomes the bottom page.
            openFragment((savedInstanceState == null && appState.pageIndex == 1) ? PAGE_ALBUMS : currentPage, false);
        }
        updateTitle();

        // Billing answers whether the full version was bought; until then the app is the free one.
        // The code holds no public key of the app's billing account.
        billing = new BillingHelper(this, "");
        billingListener = new InventoryQueryListener(this);
        purchaseListener = new PurchaseFinishedListener(this);
        billing.startSetup(new BillingSetupListener(this));

        // The ad consent is checked once per start; a recreated activity keeps the dialog it shows.
        if (savedInstanceState == null) {
            String[] publisherIds = {"pub-0000000000000000"};
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(publisherIds, new ConsentStatusListener(this));
        }
        // refreshAd is called only here, so a device that comes online later gets no banner until
        // the next start.
        refreshAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_page", currentPage);
        outState.putBoolean("rebuild_page", rebuildPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner follows the activity's life: it resumes after super.onResume and pauses or is
        // destroyed before the super call.
        adView.resume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        // The billing helper lives as long as this activity.
        billing.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes an open drawer first; on the first page of the back stack it asks for a rating, with
     * an exit button, until the app has been rated.
     */
    @Override
    public void onBackPressed() {
        // Back first closes whichever drawer is open, before any page is left.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !appState.rated) {
            RateAppDialog dialog = new RateAppDialog();
            Bundle args = new Bundle();
            args.putBoolean("quit", true);
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "rate_app_dialog");
        } else
            super.onBackPressed();
    }

    /**
     * Request code 100 comes back from the settings: they are read again and the screen is built
     * anew with them (theme, language, list fields and rows).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper takes its own results first, such as request code 103 from
        // purchasePro; those end here.
        if (billing.handleActivityResult(requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            loadSettings();
            // Set before recreate so that onSaveInstanceState carries it into the new instance,
            // which then clears the back stack and builds the page anew.
            rebuildPage = true;
            recreate();
        }
    }

    /**
     * Reads the settings: AppSettings' fields and the banknote fields of the coin table (those in
     * use and those the list rows show).
     */
    private void loadSettings() {
        appState.load(this);
        CoinTable coinTable = (CoinTable) DatabaseManager.getInstance(this).findTable("coin");
        coinTable.loadSelectedFields();
        coinTable.loadShownFields();
        coinTable.initFilters();
    }

    /**
     * Shows a page in contentView: PAGE_ALBUMS is the album grid, any other name the banknote list.
     */
    void openFragment(String name, boolean addToBackStack) {
        Fragment page;
        if (PAGE_ALBUMS.equals(name))
            page = new AlbumFragment();
        else {
            // An unknown name falls back to the banknote list and is recorded as PAGE_COINS.
            name = PAGE_COINS;
            page = new CoinListFragment();
        }
        showPage(page, name, addToBackStack);
    }

    /**
     * Answers the handbooks dialog: closes it and shows the chosen reference list above the
     * current page, so that Back returns to it.
     */
    void handleDialogRequest(Dialog dialog, Bundle request) {
        dialog.dismiss();
        // Other request types only close the dialog.
        if (!"get_handbook_view".equals(request.getString("type")))
            return;

        String tag = request.getString("tag");
        Fragment page = null;
        if ("country_view".equals(tag))
            page = new CountryListFragment();
        else if ("category_view".equals(tag))
            page = new CategoryListFragment();
        else if ("metal_view".equals(tag))
            page = new MetalListFragment();
        else if ("place_view".equals(tag))
            page = new PlaceListFragment();
        else if ("catalog_view".equals(tag))
            page = new CatalogListFragment();
        else if ("safety_view".equals(tag))
            page = new SafetyListFragment();
        else if ("munit_view".equals(tag))
            page = new MunitListFragment();
        else if ("mint_view".equals(tag))
            page = new MintListFragment();
        else if ("status_view".equals(tag))
            page = new StatusListFragment();


        // An unknown tag closes the dialog and shows nothing.
        if (page != null)
            showPage(page, tag, true);
    }

    private void showPage(Fragment page, String name, boolean addToBackStack) {
        // Set before the commit; updatePageViews then takes it from the tag of the fragment that
        // shows.
        currentPage = name;
        FragmentManager fm = getSupportFragmentManager();
        // one list stands once in the back stack: its copies would share one loader's cursor
        if (addToBackStack)
            fm.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.contentView, page, name);
        if (addToBackStack)
            transaction.addToBackStack(name);
        transaction.commit();
        // Runs the commit now so that updatePageViews finds the new fragment in contentView.
        fm.executePendingTransactions();
        updatePageViews();
    }

    /**
     * The action buttons belong to the banknote list, which wires them: they show only under it.
     */
    private void updatePageViews() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.contentView);
        FloatingActionsMenu fab = (FloatingActionsMenu) findViewById(R.id.fab);
        // Collapsed on every page change so that an expanded menu does not carry over to the next
        // page.
        fab.collapse();
        fab.setVisibility(page instanceof CoinListFragment ? View.VISIBLE : View.GONE);
        // The tag is the name given to replace, so after Back currentPage names the page that
        // shows.
        if (page != null && page.getTag() != null)
            currentPage = page.getTag();
    }

    private void updateTitle() {
        AlbumItem album = appState.getAlbum();
        // Only an album id above 0 puts the album's name under the title.
        AppSettings.setupToolbar(this, getString(R.string.app_name), (album.id > 0) ? album.name : "", true);
    }

    /**
     * Builds the quick filter drawer from the quick_fields setting: one row per lookup field, an
     * "equals one of" condition each. Values already chosen for a field that stays are kept.
     * sortFilter is what the drawer edits; keywordFilter, which the banknote query uses, takes it
     * over when the drawer closes.
     */
    private void setupQuickFilter() {
        CoinTable coinTable = (CoinTable) DatabaseManager.getInstance(this).findTable("coin");
        FilterItem oldFields = appState.sortFilter;
        FilterItem fields = new FilterItem(this, 0);
        // The loop starts at 1, so quickFieldIds[0] never becomes a row.
        for (int i = 1; i < appState.quickFieldIds.length; i++) {
            ColumnDef cd = coinTable.findFieldById(appState.quickFieldIds[i]);
            // Unknown ids and hidden fields get no row.
            if (cd == null || !cd.visible)
                continue;
            FilterFieldItem field = new FilterFieldItem(0, 0, getString(cd.size), cd.name, cd.type, "", "", 1, 0);
            // Old values are matched by field name; on the first build sortFilter is null and
            // every field starts empty.
            FilterFieldItem oldField = (oldFields != null) ? oldFields.findField(cd.name) : null;
            if (oldField != null) {
                field.safetyValues = oldField.safetyValues;
                field.selectedValue = oldField.selectedValue;
            }
            fields.addField(field);
        }
        // Sorted once, after all fields are added.
        fields.sortFields();
        fields.updateFiltered();
        appState.sortFilter = fields;
        // Both filters start with the same fields; the drawer's edits go to sortFilter.
        appState.keywordFilter = fields.copy();

        // The adapter holds the fields' own list: the pickers change its items in place and then
        // call notifyDataSetChanged.
        filterAdapter = new QuickFilterAdapter(this, fields.getFields());
        ListView list = (ListView) findViewById(R.id.quickFilterList);
        list.setAdapter(filterAdapter);
        list.setOnItemClickListener(new FilterFieldItemClickListener(this));
    }

    /**
     * Lets a quick filter picker offer "all rows", which empties the field.
     */
    void bindFieldListener(BaseDialogFragment dialog, FilterFieldItem item) {
        dialog.showAllRows = true;
        ClearFilterFieldListener clear = new ClearFilterFieldListener(this, item);
        // Each picker type keeps the clear listener in its own field; a picker of any other type
        // gets only showAllRows.
        if (dialog instanceof CountryPickerDialog)
            ((CountryPickerDialog) dialog).clearListener = clear;
        else if (dialog instanceof SafetyPickerDialog)
            ((SafetyPickerDialog) dialog).clearListener = clear;
        else if (dialog instanceof CategoryFilterDialog)
            ((CategoryFilterDialog) dialog).listener = clear;
        else if (dialog instanceof MetalPickerFragment)
            ((MetalPickerFragment) dialog).clearListener = clear;
        else if (dialog instanceof MintPickerDialog)
            ((MintPickerDialog) dialog).clearListener = clear;
        else if (dialog instanceof MunitListDialogFragment2)
            ((MunitListDialogFragment2) dialog).okListener = clear;
        else if (dialog instanceof PlaceSelectionDialog)
            ((PlaceSelectionDialog) dialog).placeListener = clear;
        else if (dialog instanceof CatalogDialog)
            ((CatalogDialog) dialog).neutralListener = clear;
        else if (dialog instanceof StatusDialog)
            ((StatusDialog) dialog).clearListener = clear;
        else if (dialog instanceof RarityPickerDialog)
            ((RarityPickerDialog) dialog).clearListener = clear;
    }

    /**
     * Loads the banner for the free version while the device is online; MainAdListener shows it
     * once it has loaded.
     */
    private void refreshAd() {
        if (appState.showHints && AdConfig.getInstance().adMobEnabled && NetworkUtils.isOnline(this))
            adView.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Starts buying the full version (drawer item drawer_buy).
     */
    void purchasePro() {
        // Nothing starts once the purchase is owned. Request code 103 comes back through
        // onActivityResult to the billing helper.
        if (!billing.isPurchased())
            billing.purchase(this, "com.example.bnc_premium", 103, purchaseListener, "");
    }

    /**
     * A purchase counts only when it carries the developer payload this app sends with it (none).
     */
    boolean checkPurchase(Purchase purchase) {
        // A null purchase, meaning none was found, counts as not paid.
        return purchase != null && "".equals(purchase.getDeveloperPayload());
    }

    /**
     * Takes the premium purchase found in the inventory or just made: only a purchase that passes
     * checkPurchase unlocks the full version.
     */
    void applyPurchaseResult(Purchase purchase) {
        boolean paid = checkPurchase(purchase);
        // Both flags follow the same check, so a paid purchase clears both.
        appState.isFreeVersion = !paid;
        appState.proLocked = !paid;
        savePreferencesIfPro();
    }

    /**
     * Derives the free/paid flag from the billing state and shows or hides what depends on it:
     * the buy item of the drawer and the banner.
     */
    void savePreferencesIfPro() {
        // Hints and the banner stay while either flag is set.
        appState.showHints = appState.isFreeVersion || appState.proLocked;
        navigationView.getMenu().findItem(R.id.drawer_buy).setVisible(appState.showHints);
        // This hides the banner but does not show it again.
        if (!appState.showHints)
            adView.setVisibility(View.GONE);
    }

    /**
     * A row of the banknote list was selected on a two-pane screen: its detail shows beside it.
     */
    @Override
    public void onItemSelected(long id) {
        // Null when the layout has no detail pane; the selection is then ignored.
        CoinDetailFragment detail = (CoinDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        if (detail != null)
            detail.loadCoin(id);
    }

    /**
     * Countries were added, changed or deleted: the banknote list shows their names.
     */
    @Override
    public void onCountryPicked(CountryItem selectedItem, int parentFragmentId, Long[] ids) {
        markCoinListChanged();
    }

    /**
     * An album was chosen in the album grid: the banknote list shows that album.
     */
    @Override
    public void onAlbumClicked(AlbumItem item) {
        appState.setAlbum(item);
        updateTitle();
        openFragment(PAGE_COINS, false);
    }

    /**
     * Albums were deleted: when the current one is among them the list falls back to all albums.
     */
    @Override
    public void onAlbumAction(AlbumItem item, int operation, Long[] ids) {
        for (Long id : ids) {
            if (id == appState.getAlbum().id) {
                appState.setAlbum(new AlbumItem());
                updateTitle();
            }
        }
        markCoinListChanged();
    }

    /**
     * An album was added (operation 1) or renamed (2): a new name of the current album shows in
     * the toolbar and the list rows.
     */
    public void onLookupDataChanged(AlbumItem item, int operation, Long[] ids) {
        // Only the current album's change reaches the toolbar; a change to any other album only
        // marks the list.
        if (item.id == appState.getAlbum().id) {
            appState.setAlbum(item);
            updateTitle();
        }
        markCoinListChanged();
    }

    /**
     * The banknote list shows the names of the rows it refers to: it reloads when it shows again.
     */
    private void markCoinListChanged() {
        SelectionManager.getInstance().setSelected(DatabaseManager.getInstance(this).getTableCode("coin"), true);
    }

    /**
     * Rows of the quick filter drawer: the field's caption and the values chosen for it.
     */
    private static class QuickFilterAdapter extends ArrayAdapter<FilterFieldItem> {

        QuickFilterAdapter(Context context, List<FilterFieldItem> fields) {
            // text1 is given as the text field, so the base adapter fills it first; getView then
            // overwrites it with the label.
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1, fields);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            FilterFieldItem field = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(field.label);
            ((TextView) row.findViewById(android.R.id.text2)).setText(field.safetyValues);
            return row;
        }
    }
}
