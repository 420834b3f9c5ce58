package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lormetix.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Reference lists (job J25) opened from the drawer's handbooks dialog, and importing countries
 * (job J26).
 */
public class HandbooksTest extends ListsTestBase {

    /** Countries: add one, rename it through the action mode, delete it (unused). */
    @Test
    public void addRenameDeleteCountry() {
        // The country list is reached only through the drawer's handbooks dialog, so the test
        // never opens it directly.
        startMain();
        handbook("country_view");
        assertTrue(page() instanceof CountryListFragment);
        option(R.id.action_add);
        form("France", "Europe");
        assertEquals(Arrays.asList("France | Europe |"), rowTexts(waitForRows(1)));
        checkRow(0);
        action(102);
        // Passing null leaves the description the form already holds, so "Europe" survives the
        // rename, as the next wait checks.
        form("Francia", null);
        // A save reloads the list in the background, so the text is waited for rather than read
        // once.
        waitForTexts("Francia | Europe |");
        checkRow(0);
        action(101);
        clickOk();
        waitForRows(0);
        // An empty list is not enough: the row must also be gone from the table itself.
        assertEquals(0, column("SELECT name FROM country").size());
    }

    /** A country a banknote uses: the warning, then the banknote's country is empty. */
    @Test
    public void deleteCountryInUse() {
        long france = insert("country", "name", "France");
        // This banknote refers to the country, which makes deletion show the in-use warning
        // instead of the plain question.
        long coin = insertCoin("5 francs", france, 1950);
        startMain();
        handbook("country_view");
        waitForRows(1);
        checkRow(0);
        action(101);
        assertTrue(message().startsWith(controller.get().getString(R.string.info_delete_message)));
        clickOk();
        waitForRows(0);
        // The banknote row stays after the delete, and only its country column is set to null.
        assertEquals(Arrays.asList((String) null), column("SELECT country FROM coin WHERE _id=" + coin));
    }

    /** Metals: add one and delete it. */
    @Test
    public void addAndDeleteMetal() {
        startMain();
        handbook("metal_view");
        option(R.id.action_add);
        form("Silver", null);
        waitForRows(1);
        checkRow(0);
        action(101);
        // A metal no banknote uses gets the plain question, unlike the in-use country warning.
        assertEquals(controller.get().getString(R.string.shure_qry), message());
        clickOk();
        waitForRows(0);
        assertEquals(0, column("SELECT name FROM metal").size());
    }

    /** Condition grades: VF moves above F; moving the top grade up changes nothing. */
    @Test
    public void moveGradeUp() {
        startMain();
        handbook("safety_view");
        // The four grades already exist without any insert, in the order F, VF, XF, UNC.
        waitForRows(4);
        // Row 1 is VF, which the move swaps with F above it.
        checkRow(1);
        action(103);
        assertEquals(Arrays.asList("VF", "F", "XF", "UNC"), gradesWhenMoved("VF"));
        // VF is now on top, so a second move up must leave the order as it is.
        action(103);
        // There is no change to wait for, so a fixed pause lets any background write finish before
        // the table is read.
        sleep(200);
        idle();
        assertEquals(Arrays.asList("VF", "F", "XF", "UNC"), column("SELECT name FROM safety ORDER BY position"));
    }

    /** Monetary units: one added under a country shows only while that country is the filter. */
    @Test
    public void munitOfCountry() {
        insert("country", "name", "France");
        insert("country", "name", "Japan");
        startMain();
        handbook("munit_view");
        // No unit exists yet, so the list is empty whatever the filter.
        waitForRows(0);
        pickCountryFilter("France");
        option(R.id.action_add);
        // The add form takes its country from the current filter.
        assertEquals("France", ((android.widget.Button) lastDialog().findViewById(R.id.btnCountry)).getText().toString());
        form("Franc", null);
        waitForTexts("Franc |");
        // The join checks the stored country id, not just the text shown.
        assertEquals(Arrays.asList("France"), column("SELECT C.name FROM munit M JOIN country C ON C._id=M.country"));
        pickCountryFilter("Japan");
        // Switching the filter hides a unit that belongs to another country.
        waitForRows(0);
    }

    /** Countries, Metals, Countries again: Back leaves the lists for the banknote list. */
    @Test
    public void backThroughReopenedList() {
        startMain();
        handbook("country_view");
        option(R.id.action_add);
        form("France", null);
        waitForRows(1);
        handbook("metal_view");
        waitForRows(0);
        handbook("country_view");
        option(R.id.action_add);
        form("Japan", null);
        waitForRows(2);
        // Reopening a list after another one must not stack pages: one Back goes straight to the
        // banknote list.
        controller.get().onBackPressed();
        idle();
        assertTrue(page() instanceof CoinListFragment);
        waitForList();
    }

    /** Deleting the country the unit list is filtered on: that list shows every unit again. */
    @Test
    public void deletedCountryReloadsUnits() {
        long france = insert("country", "name", "France");
        insert("munit", "name", "Franc", "country", france);
        insert("munit", "name", "Yen", "country", insert("country", "name", "Japan"));
        startMain();
        handbook("munit_view");
        pickCountryFilter("France");
        waitForTexts("Franc |");
        handbook("country_view");
        ListView list = waitForRows(2);
        checkRow(0);
        // The checked row must be drawn in a colour different from the unchecked one.
        assertNotEquals(rowColour(list, list.getItemIdAtPosition(1)), rowColour(list, list.getItemIdAtPosition(0)));
        action(101);
        clickOk();
        waitForRows(1);
        handbook("munit_view");
        // Both units show again: Franc keeps its row though its country is gone, and the France
        // filter no longer applies.
        waitForRows(2);
    }

    /**
     * Import: country.xls offers four countries, one already present (in other case); the user
     * unticks one: two new rows.
     */
    @Test
    public void importCountries() throws Exception {
        // A lower-case name, so the sheet's "France" must match it regardless of case.
        insert("country", "name", "france");
        File file = FileUtils.getStorageFile(RuntimeEnvironment.getApplication(), "country.xls");
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("countries", 0);
        // The blank row ends the import, so Brazil after it is never offered, which leaves four
        // rows.
        String[][] rows = {{"France", "Europe"}, {"Japan", "Asia"}, {"Peru", "America"}, {"Chile", "America"}, {"", ""}, {"Brazil", ""}};
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < 2; c++)
                sheet.addCell(new Label(c, r, rows[r][c]));
        // The workbook must be written and closed before the app reads the file.
        book.write();
        book.close();

        startMain();
        handbook("country_view");
        waitForRows(1);
        option(R.id.action_import);
        // the rows end at the first blank name; a present name is offered unticked
        ListView offered = waitForImportRows(4);
        assertEquals(Arrays.asList(false, true, true, true), checks(offered));
        // Row 3 is Chile; tapping it unticks it.
        offered.performItemClick(offered.getAdapter().getView(3, null, offered), 3, 3);
        assertEquals(Arrays.asList(false, true, true, false), checks(offered));
        clickOk();
        // Only Japan and Peru are added: one existing row plus two new ones gives three.
        waitForRows(3);
        // The existing row keeps its lower-case name and null description, because the sheet's
        // France does not overwrite it.
        assertEquals(Arrays.asList("Japan|Asia", "Peru|America", "france|null"),
                column("SELECT name || '|' || ifnull(description, 'null') FROM country ORDER BY name"));
    }

    /** With no country.xls in storage the one the app ships is put there and offered. */
    @Test
    public void importShippedCountries() {
        startMain();
        handbook("country_view");
        option(R.id.action_import);
        // Passing -1 waits for any rows at all; the file the app ships offers 15.
        assertEquals(15, waitForImportRows(-1).getCount());
        // The shipped file is copied into the app's external files folder, not only read from the
        // app.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "country.xls").isFile());
    }

    // ---- helpers ----

    /** Waits until the list shows these rows (a save reloads it in the background). */
    void waitForTexts(String... rows) {
        // Up to 200 tries 10 ms apart, about 2 s; the assertion then reports the last rows seen.
        for (int i = 0; i < 200 && !rowTexts(waitForList()).equals(Arrays.asList(rows)); i++)
            sleep(10);
        assertEquals(Arrays.asList(rows), rowTexts(waitForList()));
    }

    /** The grade names in list order, once the row moved has reached the top. */
    List<String> gradesWhenMoved(String top) {
        for (int i = 0; i < 200; i++) {
            List<String> names = column("SELECT name FROM safety ORDER BY position");
            ListView list = waitForList();
            // Both the table and the list must show the moved grade on top, since the list reloads
            // only after the write.
            if (names.get(0).equals(top) && rowTexts(list).get(0).startsWith(top + " |"))
                return names;
            sleep(10);
        }
        throw new AssertionError("the grade did not move");
    }

    /** Picks the country filter of the list through its options item. */
    void pickCountryFilter(String name) {
        option(R.id.action_country);
        ListView countries = (ListView) lastDialog().findViewById(android.R.id.list);
        // The dialog's countries load in the background, so the loop idles until rows arrive.
        for (int i = 0; i < 200 && countries.getCount() == 0; i++) {
            sleep(10);
            idle();
        }
        for (int i = 0; i < countries.getCount(); i++)
            if (name.equals(DatabaseManager.getString((Cursor) countries.getItemAtPosition(i), "name"))) {
                countries.performItemClick(null, i, countries.getItemIdAtPosition(i));
                idle();
                return;
            }
        throw new AssertionError("no country " + name);
    }

    /** The import dialog's list once the file has been read. */
    static ListView waitForImportRows(int count) {
        ListView list = (ListView) lastDialog().findViewById(android.R.id.list);
        // A negative count accepts any non-empty list; otherwise the loop waits up to about 3 s
        // for exactly that count.
        for (int i = 0; i < 300 && (count < 0 ? list.getCount() == 0 : list.getCount() != count); i++) {
            sleep(10);
            idle();
        }
        if (count >= 0)
            assertEquals(count, list.getCount());
        return list;
    }

    /**
     * Each row's view is built anew from the adapter, so the ticks read are the adapter's current
     * state.
     */
    static List<Boolean> checks(ListView list) {
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            checked.add(((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.check)).isChecked());
        return checked;
    }

    /** Opens the handbooks dialog from the drawer and taps the entry of the given list. */
    void handbook(String tag) {
        drawer(R.id.drawer_handbooks);
        ListView entries = (ListView) lastDialog().findViewById(android.R.id.list);
        for (int i = 0; i < entries.getCount(); i++)
            if (((HandbooksDialog.HandbookEntry) entries.getItemAtPosition(i)).target.equals(tag)) {
                entries.performItemClick(null, i, i);
                idle();
                return;
            }
        throw new AssertionError("no entry " + tag);
    }

    /** Checks a row as a long press does; the first one starts the list's action mode. */
    void checkRow(int position) {
        waitForList().setItemChecked(position, true);
        idle();
    }

    /** Taps an item of the action mode's bar. */
    void action(int itemId) {
        ((CatalogListFragment2) page()).actionMode.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }
}
