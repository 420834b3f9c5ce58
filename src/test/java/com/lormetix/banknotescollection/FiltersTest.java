/*
 * Tests Main's saved filters and quick filter end to end. Each test seeds banknotes, drives the
 * filter dialogs found by tag, and checks the visible rows by year with assertRows and the stored
 * filter and filter_field rows with SQL. From the assertions, the yen and Japan notes are the ones
 * of 1953 and 1990, and the franc notes those of 1963 and 1950. The tests cover building,
 * renaming, moving between albums and deleting saved filters, and picking quick-filter values that
 * take effect only when the drawer closes.
 */
package com.lormetix.banknotescollection;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import billing.iab.util.BillingHelper;
import billing.iab.util.Purchase;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Saved filters and the quick filter (issue 7), from Main's banknote list.
 */
public class FiltersTest extends CoinListTestBase {
    @Test
    public void textFilterOnNameNarrowsList() {
        seedAndStart();
        // A name filter on "yen" keeps only the two yen notes, 1953 and 1990.
        nameFilter(R.string.new_filter_title, "yen");
        assertRows(1953, 1990);
    }

    @Test
    public void numberFilterWithTwoConditionsNarrowsList() {
        seedAndStart();
        popup(R.string.new_filter_title);
        editField(R.string.text_coin_year);
        AlertDialog d = dialog("get_filter_num_view");
        // The second spinner joins a second condition: year >= 1953 and < 1990 keeps 1963 and
        // 1953, drops 1950, and excludes the upper bound 1990.
        select((Spinner) d.findViewById(R.id.editFilterCondition1), ">=");
        ((TextView) d.findViewById(R.id.editFilterValue1)).setText("1953");
        select((Spinner) d.findViewById(R.id.editFilterCondition2), "and <");
        ((TextView) d.findViewById(R.id.editFilterValue2)).setText("1990");
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
        assertRows(1963, 1953);
    }

    @Test
    public void emptyNumberFilterMatchesZero() {
        seedAndStart();
        // Adds a 1940 note priced 0.0; "is empty" on a number field matches that zero, and this
        // note is the only expected match.
        insertCoin("Note", null, 1940, "price", 0.0);
        popup(R.string.new_filter_title);
        editField(R.string.text_coin_price);
        AlertDialog d = dialog("get_filter_num_view");
        select((Spinner) d.findViewById(R.id.editFilterCondition1), "is empty");
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
        assertRows(1940);
    }

    @Test
    public void dateFilterOnPurchaseDateNarrowsList() {
        HashSet<String> fields = new HashSet<>(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.prefs_coin_fields_default)));
        fields.add("15");
        // commit() writes the widened coin_fields set synchronously before the app starts, and the
        // purchase date field is then edited.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putStringSet("coin_fields", fields).commit();
        seedAndStart();
        popup(R.string.new_filter_title);
        editField(R.string.text_coin_buy_date);
        AlertDialog d = dialog("get_filter_date_view");
        select((Spinner) d.findViewById(R.id.editFilterCondition1), ">=");
        d.findViewById(R.id.editFilterValue1).performClick();
        DatePickerDialog picker = dialog("get_date_view");
        // Months are zero-based, so (1960, 0, 1) is 1 January 1960; >= that date keeps 1963 and
        // 1990.
        picker.updateDate(1960, 0, 1);
        picker.getButton(BUTTON_POSITIVE).performClick();
        idle();
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
        assertRows(1963, 1990);
    }

    @Test
    public void lookupFilterOnOneCountryNarrowsList() {
        seedAndStart();
        popup(R.string.new_filter_title);
        editField(R.string.text_coin_country);
        AlertDialog d = dialog("get_filter_catalog_view");
        d.findViewById(R.id.editFilterValue).performClick();
        // In this version the country picker takes one row; the paid-version test below uses a
        // multi-select picker instead.
        pickRow(dialog("get_country_view"), "Japan");
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
        assertRows(1953, 1990);
    }

    @Test
    public void renamedFilterIsSavedAndNarrowsAfterRestart() throws Exception {
        seedAndStart();
        nameFilter(R.string.new_filter_title, "yen");
        popup(R.string.menu_edit_filter_title);
        AlertDialog d = dialog("editFilterTitle");
        ((TextView) d.findViewById(R.id.editFilterName)).setText("Yen notes");
        press(d, BUTTON_POSITIVE);
        // The rename leaves one saved filter in album 0 with is_new 0, whose one condition row
        // reads "name yen 1".
        assertEquals(Arrays.asList("Yen notes"), column("SELECT name FROM filter WHERE album=0 AND is_new=0"));
        assertEquals(Arrays.asList("name yen 1"), column("SELECT field_name||' '||value1||' '||type1 FROM filter_field"));

        // After the restart the list is unfiltered again, and selecting the saved name reapplies
        // its condition.
        restart();
        assertRows(1963, 1950, 1953, 1990);
        select(coins().filterSpinner, "Yen notes");
        assertRows(1953, 1990);
    }

    static String toast() {
        // Reads the latest toast's text from the textToast label of its custom view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToast)).getText().toString();
    }

    @Test
    public void renameRefusesEmptyAndDuplicateNames() {
        // "Yen notes" exists before start, so the new filter cannot take a name that differs only
        // in case and surrounding spaces.
        savedFilter(0, "Yen notes", "yen");
        Main main = seedAndStart();
        nameFilter(R.string.new_filter_title, "yen");
        popup(R.string.menu_edit_filter_title);
        AlertDialog d = dialog("editFilterTitle");
        // OK with the name field left empty is refused with the empty-name toast.
        press(d, BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.filter_name_empty), toast());
        ((TextView) d.findViewById(R.id.editFilterName)).setText(" yen NOTES ");
        press(d, BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.filter_name_exists), toast());
        // After the refusal the dialog stays open, and the filter table still holds only the
        // original name.
        assertTrue(d.isShowing());
        assertEquals(Arrays.asList("Yen notes"), column("SELECT name FROM filter"));
    }

    @Test
    public void moveFilterToAnotherAlbumRefusesDuplicateName() {
        long a = insert("album", "name", "Album A");
        long b = insert("album", "name", "Album B");
        // Album A already holds "yen notes", so moving the all-albums "Yen notes" there clashes
        // despite the different case; the info dialog reports it and the album stays 0.
        savedFilter(a, "yen notes", "yen");
        long f = savedFilter(0, "Yen notes", "yen");
        Main main = seedAndStart();
        select(coins().filterSpinner, "Yen notes");
        assertRows(1953, 1990);

        popup(R.string.menu_change_filter_album);
        pickRow(dialog("editFilterAlbum"), "Album A");
        assertTrue(texts(dialog("info").getWindow().getDecorView()).contains(main.getString(R.string.filter_name_exists)));
        assertEquals(Arrays.asList("0"), column("SELECT album FROM filter WHERE _id=" + f));

        press(dialog("info"), BUTTON_POSITIVE);
        popup(R.string.menu_change_filter_album);
        pickRow(dialog("editFilterAlbum"), "Album B");
        // Album B has no clash, so the move succeeds and the filter leaves the current list's
        // filters, which shows all four rows again.
        assertEquals(Arrays.asList(String.valueOf(b)), column("SELECT album FROM filter WHERE _id=" + f));
        assertRows(1963, 1950, 1953, 1990);
        assertEquals(1, coins().filterAdapter.getCount());
    }

    @Test
    public void moveFilterOfTheCurrentAlbumToAllAlbums() {
        long a = insert("album", "name", "Album A");
        long f = savedFilter(a, "Yen notes", "yen");
        Main main = seedAndStart();
        // Moves every banknote into Album A, so the list still shows all four notes once Album A
        // is current.
        db().execSql("UPDATE coin SET album=" + a);
        // the album grid (navigation drawer) makes Album A the current album
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_albums, 0);
        GridView grid = (GridView) page().getView().findViewById(R.id.albumGrid);
        // Waits up to about two seconds for the album grid to fill before tapping its first cell
        // with Album A's id.
        for (int n = 0; n < 200 && grid.getCount() == 0; n++) {
            sleep(10);
            idle();
        }
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, a);
        select(coins().filterSpinner, "Yen notes");
        assertRows(1953, 1990);

        popup(R.string.menu_change_filter_album);
        // OK without picking an album moves the filter to album 0, and the current album's list
        // drops back to unfiltered.
        press(dialog("editFilterAlbum"), BUTTON_POSITIVE);
        assertEquals(Arrays.asList("0"), column("SELECT album FROM filter WHERE _id=" + f));
        assertRows(1963, 1950, 1953, 1990);
        assertEquals(1, coins().filterAdapter.getCount());
    }

    @Test
    public void deleteOneFilterThenAllFilters() {
        savedFilter(0, "Francs", "franc");
        long f2 = savedFilter(0, "Yens", "yen");
        seedAndStart();
        select(coins().filterSpinner, "Francs");
        popup(R.string.menu_delete_filter);
        press(dialog("deleteFilter"), BUTTON_POSITIVE);
        // Deletion runs in the background, so this waits until only "Yens" remains; the remaining
        // conditions all belong to f2, so the deleted filter's fields went with it.
        waitFor("SELECT name FROM filter", "Yens");
        assertEquals(Arrays.asList(String.valueOf(f2)), column("SELECT filter_id FROM filter_field"));

        popup(R.string.menu_delete_all_filters);
        press(dialog("deleteAllFilters"), BUTTON_POSITIVE);
        // After deleting all filters, the filter table is awaited empty and no filter_field rows
        // remain.
        waitFor("SELECT name FROM filter");
        assertEquals(0, column("SELECT _id FROM filter_field").size());
        assertEquals(1, coins().filterAdapter.getCount());
    }

    /** Opens the quick filter drawer with the toolbar item and taps the row of a field. */
    AlertDialog quickField(int label, String pickerTag) {
        Main main = controller.get();
        // The quick filter opens through the list fragment's options item, and settle lets the
        // drawer finish before the field list is read; each row whose label matches is clicked,
        // then the dialog of pickerTag is returned.
        coins().onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_quick_filter));
        settle((DrawerLayout) main.findViewById(R.id.drawer_layout));
        ListView fields = (ListView) main.findViewById(R.id.quickFilterList);
        for (int i = 0; i < fields.getCount(); i++)
            if (((FilterFieldItem) fields.getAdapter().getItem(i)).label.equals(main.getString(label)))
                fields.performItemClick(fields.getAdapter().getView(i, null, fields), i, i);
        return dialog(pickerTag);
    }

    @Test
    public void quickFilterOnOneCountryNarrowsListWhenDrawerCloses() {
        insert("country", "name", "Peru", "description", "");
        Main main = seedAndStart();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        AlertDialog picker = quickField(R.string.text_coin_country, "get_countries_view");
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // only the countries of the album's banknotes are offered
        assertEquals(2, ((ListView) picker.findViewById(android.R.id.list)).getAdapter().getCount());
        pickRow(picker, "Japan");
        press(picker, BUTTON_POSITIVE);
        // Picking a value does not filter yet: all four rows stay until the drawer closes.
        assertRows(1963, 1950, 1953, 1990);
        drawer.closeDrawers();
        settle(drawer);
        assertRows(1953, 1990);

        // the picker's "All" button clears the field
        press(quickField(R.string.text_coin_country, "get_countries_view"), BUTTON_NEUTRAL);
        drawer.closeDrawers();
        settle(drawer);
        assertRows(1963, 1950, 1953, 1990);
    }

    @Test
    public void everyQuickFilterFieldOpensItsPicker() {
        Main main = seedAndStart();
        coins().onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_quick_filter));
        ListView fields = (ListView) main.findViewById(R.id.quickFilterList);
        for (int i = 0; i < fields.getCount(); i++) {
            // Each field must open a new dialog, so the latest dialog must differ from the one
            // before the click, with the label as the failure message; each dialog is dismissed
            // before the next field is tried.
            Dialog before = ShadowDialog.getLatestDialog();
            fields.performItemClick(fields.getAdapter().getView(i, null, fields), i, i);
            assertNotSame(((FilterFieldItem) fields.getAdapter().getItem(i)).label, before, lastDialog());
            lastDialog().dismiss();
        }
    }

    @Test
    public void editingSavedFilterSavesItsNewCondition() {
        long f = savedFilter(0, "Notes", "yen");
        seedAndStart();
        select(coins().filterSpinner, "Notes");
        assertRows(1953, 1990);
        // Editing the selected saved filter replaces its condition under the same filter id
        // instead of adding a filter.
        nameFilter(R.string.edit_filter_title, "franc");
        assertRows(1963, 1950);
        assertEquals(Arrays.asList(f + " name franc"), column("SELECT filter_id||' '||field_name||' '||value1 FROM filter_field"));
    }

    @Test
    public void paidVersionLookupFilterUsesMultiSelectPicker() {
        // A test purchase enables the paid version, where the country picker takes several rows
        // and the condition offers "is none of"; none of Japan leaves the franc notes, 1963 and
        // 1950.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", ""));
        seedAndStart();
        popup(R.string.new_filter_title);
        editField(R.string.text_coin_country);
        AlertDialog d = dialog("get_filter_catalog_view");
        d.findViewById(R.id.editFilterValue).performClick();
        AlertDialog picker = dialog("get_countries_view");
        pickRow(picker, "Japan");
        press(picker, BUTTON_POSITIVE);
        select((Spinner) d.findViewById(R.id.editFilterCondition), "is none of");
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
        assertRows(1963, 1950);
    }
}
