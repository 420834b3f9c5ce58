/*
 * Tests the banknote edit form end to end under Robolectric. Each test seeds rows, starts Main,
 * and opens the form from the floating add button or from the action mode on a checked row. It
 * then fills or picks fields, saves, and checks the stored rows with SQL. openForm builds the form
 * from the intent Main started for a result and keeps that intent in formIntent; save hands the
 * form's result back to Main through that same intent, so openForm must run before save. Saves and
 * picker loaders finish in the background, so pickerList and waitUntil poll up to 200 times,
 * sleeping 10 ms and idling between tries, before the test asserts.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The banknote form from Main's list (jobs J3, J4, J5) and the pickers it opens (J27).
 */
public class CoinEditFormTest extends AppTestBase {
    /**
     * Set by openForm and read by save to route the form's result back to Main; each test opens
     * one form, so one field is enough.
     */
    private Intent formIntent;

    /** Opens the form Main's list has just asked for (request code 101). */
    private CoinEditFormActivity openForm(Main main) {
        // The next intent Main started for a result; asserting its class shows the tap really
        // asked for the edit form and not some other screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CoinEditFormActivity.class.getName(), started.intent.getComponent().getClassName());
        formIntent = started.intent;
        // setup() runs the form through create, start and resume, and idle() then lets its own
        // loading settle before the test reads fields.
        CoinEditFormActivity form = Robolectric.buildActivity(CoinEditFormActivity.class, formIntent).setup().get();
        idle();
        return form;
    }

    /** Opens the floating menu and taps its add button. */
    private CoinEditFormActivity addFromFab(Main main) {
        // The floating menu must be expanded first so its add button can be clicked; the idleFor
        // calls let the menu animation run.
        main.findViewById(R.id.fab_expand_menu_button).performClick();
        idleFor(1000);
        main.findViewById(R.id.fab_add).performClick();
        idleFor(1000);
        // After add is tapped the menu is expected to have collapsed again.
        assertFalse(((FloatingActionsMenu) main.findViewById(R.id.fab)).isExpanded());
        return openForm(main);
    }

    /** Checks the first row (a long press) and taps an item of the action mode on it. */
    private CoinEditFormActivity actionOnFirstRow(Main main, int itemId) {
        // Checking the row starts the action mode, as a long press would; idle lets it appear
        // before its menu is used.
        waitForList().setItemChecked(0, true);
        idle();
        ((CoinListFragment) page()).actionMode.getMenu().performIdentifierAction(itemId, 0);
        idle();
        return openForm(main);
    }

    /** Taps Save and hands the form's answer back to Main, as Android does. */
    private void save(Main main, CoinEditFormActivity form) {
        // Item id 1 is the Save item; calling onOptionsItemSelected directly avoids needing a
        // toolbar view for it.
        form.onOptionsItemSelected(shadowOf(form).getOptionsMenu().findItem(1));
        idle();
        assertTrue("the form closed", form.isFinishing());
        // Robolectric does not pass results between activities by itself, so the form's result
        // code and intent are delivered to Main here; Main then stores the banknote.
        shadowOf(main).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    /** The list of a picker, once its loader (if it has one) has delivered. */
    private static ListView pickerList(Dialog picker) {
        ListView list = (ListView) picker.findViewById(android.R.id.list);
        // Polls only while the adapter is a CursorAdapter still without a cursor; any other
        // adapter returns at once. After 200 tries, about two seconds, the list is returned anyway
        // and later assertions fail.
        for (int i = 0; i < 200 && list.getAdapter() instanceof CursorAdapter
                && ((CursorAdapter) list.getAdapter()).getCursor() == null; i++) {
            sleep(10);
            idle();
        }
        return list;
    }

    /** Opens a field's picker and taps the row with this text. */
    private static void pick(Activity form, int field, String text) {
        form.findViewById(field).performClick();
        tapRow(lastDialog(), text);
    }

    /** Taps the row that shows this text in a picker. */
    private static void tapRow(Dialog picker, String text) {
        ListView list = pickerList(picker);
        // Each row text has its cells joined by " | ", so a row reading "Name | 5 francs |
        // Country" splits into three cells, and text must equal one whole cell: "5 francs"
        // matches, "francs" does not.
        List<String> rows = rowTexts(list);
        int i = -1;
        // The i < 0 condition stops at the first matching row.
        for (int r = 0; r < rows.size() && i < 0; r++)
            if (Arrays.asList(rows.get(r).split("\\s*\\|\\s*")).contains(text))
                i = r;
        assertTrue(text + " is not in the picker: " + rows, i >= 0);
        // getView builds a fresh row, since the row may not be laid out yet; performItemClick runs
        // the picker's item listener with the adapter's own id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        idle();
    }

    /** Waits for the background save (or reload) to show its result. */
    private static void waitUntil(BooleanSupplier done) {
        // Does not assert; each caller checks the result afterwards, so a timeout shows up as that
        // assertion failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            sleep(10);
            idle();
        }
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void showFields(String... ids) {
        // commit() writes synchronously, so the set is in place before startMain reads it; form
        // fields not listed are hidden, as hiddenFieldsKeepTheirValuesOnEdit checks for the
        // nominal.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putStringSet("coin_fields", new HashSet<>(Arrays.asList(ids))).commit();
    }

    @Test
    public void editsCheckedBanknote() {
        long france = insert("country", "name", "France", "description", "Europe");
        long id = insertCoin("5 francs", france, 1950);
        Main main = startMain();
        // 102 is the action mode's edit item, offered when one row is checked.
        CoinEditFormActivity form = actionOnFirstRow(main, 102);
        assertEquals("5 francs", shown(form, R.id.formName));
        assertEquals("France (Europe)", shown(form, R.id.formCountry));
        type(form, R.id.formName, "5 nouveaux francs");
        type(form, R.id.formYear, "1960");
        save(main, form);

        // The update runs in the background, so the test waits until the list shows the new year.
        waitUntil(() -> rowTexts(waitForList()).get(0).contains("1960"));
        // The unchanged _id shows the row was updated in place rather than added; name_ is
        // expected to hold the name in upper case.
        assertEquals(Arrays.asList(id + "|5 nouveaux francs|5 NOUVEAUX FRANCS|" + france + "|1960"),
                column("SELECT _id || '|' || name || '|' || name_ || '|' || country || '|' || year FROM coin"));
    }

    @Test
    public void copiesCheckedBanknote() {
        long france = insert("country", "name", "France", "description", "Europe");
        insertCoin("5 francs", france, 1950, "nominali", 5.0);
        Main main = startMain();
        // 2004 opens the form as a copy of the checked banknote, titled "Copy, " plus its name.
        CoinEditFormActivity form = actionOnFirstRow(main, 2004);
        assertEquals("Copy, 5 francs", shown(form, R.id.title));
        save(main, form);

        waitForRows(2);
        // Both rows must match, so every copied column, the nominal included, is checked.
        assertEquals(Arrays.asList("5 francs|5.0|" + france + "|1950", "5 francs|5.0|" + france + "|1950"),
                column("SELECT name || '|' || nominali || '|' || country || '|' || year FROM coin"));
    }

    @Test
    public void blankNameIsRefused() {
        Main main = startMain();
        CoinEditFormActivity form = addFromFab(main);
        // A name of only spaces must count as empty.
        type(form, R.id.formName, "   ");
        type(form, R.id.formYear, "1950");
        // Save is tapped here without save(), since save asserts that the form closes and this
        // form must stay open.
        form.onOptionsItemSelected(shadowOf(form).getOptionsMenu().findItem(1));
        idle();

        assertFalse(form.isFinishing());
        assertEquals("The field \"Name\" must not be empty.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToast)).getText().toString());
        // No row was written.
        assertEquals(Collections.emptyList(), column("SELECT _id FROM coin"));
    }

    @Test
    public void munitNewAddsUnitOfTheCountryToPick() {
        long france = insert("country", "name", "France", "description", "Europe");
        long germany = insert("country", "name", "Germany", "description", "Europe");
        insert("munit", "name", "mark", "description", "", "country", germany);
        Main main = startMain();
        CoinEditFormActivity form = addFromFab(main);
        type(form, R.id.formName, "10 francs");
        pick(form, R.id.formCountry, "France");
        form.findViewById(R.id.formMunit).performClick();
        AlertDialog picker = (AlertDialog) lastDialog();
        // With France picked, the only unit, Germany's mark, is left out, so the picker is empty.
        assertEquals(0, pickerList(picker).getCount());
        // The neutral button opens the new-unit editor, preset with the country already on the
        // form.
        picker.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog editor = (AlertDialog) lastDialog();
        assertEquals("France (Europe)", ((TextView) editor.findViewById(R.id.btnCountry)).getText().toString());
        ((EditText) editor.findViewById(R.id.editName)).setText("franc");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's loader reloads after the insert; the test waits until the new row arrives.
        waitUntil(() -> pickerList(picker).getCount() > 0);
        // The new unit is listed in the picker still open; a tap selects it.
        assertTrue(picker.isShowing());
        tapRow(picker, "franc");
        assertEquals("franc", shown(form, R.id.formMunit));
        save(main, form);

        waitForRows(1);
        // Germany's mark is excluded, so the one row left is the new unit, and it must carry
        // France.
        assertEquals(Arrays.asList("franc|" + france), column("SELECT name || '|' || country FROM munit WHERE country <> " + germany));
        // The banknote points at the new unit's id.
        assertEquals(column("SELECT _id FROM munit WHERE name = 'franc'"), column("SELECT munit FROM coin"));
    }

    @Test
    public void countryMunitAndMintStayOfOneCountry() {
        long france = insert("country", "name", "France", "description", "Europe");
        long germany = insert("country", "name", "Germany", "description", "Europe");
        insert("munit", "name", "mark", "description", "", "country", germany);
        insert("mint", "name", "Berlin", "country_id", germany);
        showFields("1", "11");
        Main main = startMain();
        CoinEditFormActivity form = addFromFab(main);
        type(form, R.id.formName, "1 mark");
        // a unit of another country brings its country; the mint list is then that country's
        pick(form, R.id.formMunit, "mark");
        // Picking a unit fills in that unit's country.
        assertEquals("Germany (Europe)", shown(form, R.id.formCountry));
        pick(form, R.id.formMint, "Berlin");
        // another country drops the unit and the mint of the former one
        pick(form, R.id.formCountry, "France");
        assertEquals("", shown(form, R.id.formMunit));
        assertEquals("", shown(form, R.id.formMint));
        save(main, form);

        waitForRows(1);
        // Cleared unit and mint are stored as 0.
        assertEquals(Arrays.asList(france + "|0|0"), column("SELECT country || '|' || munit || '|' || mint FROM coin"));
    }

    @Test
    public void hiddenFieldsKeepTheirValuesOnEdit() {
        insertCoin("5 francs", null, 1950, "description", "torn", "nominali", 5.0);
        showFields("6");
        Main main = startMain();
        CoinEditFormActivity form = actionOnFirstRow(main, 102);
        // The nominal is not in the shown fields, so its view is GONE, yet its stored 5.0 must
        // survive the save.
        assertEquals(android.view.View.GONE, form.findViewById(R.id.formNominal).getVisibility());
        type(form, R.id.formDescription, "mended");
        save(main, form);

        // Waits until the background update has replaced the old description.
        waitUntil(() -> !column("SELECT description FROM coin").contains("torn"));
        assertEquals(Arrays.asList("mended|5.0"), column("SELECT description || '|' || nominali FROM coin"));
    }

    @Test
    public void picksEveryLookupOfTheForm() {
        long france = insert("country", "name", "France", "description", "Europe");
        insert("munit", "name", "franc", "description", "", "country", france);
        insert("mint", "name", "Paris", "country_id", france);
        insert("metal", "name", "paper", "short_name", "p");
        insert("category", "name", "notes");
        insert("place", "name", "box");
        insert("catalog", "name", "Pick");
        insert("status", "name", "have");
        insert("album", "name", "Europe", "img", "");
        showFields("1", "2", "3", "4", "5", "11", "12", "19");
        Main main = startMain();
        CoinEditFormActivity form = addFromFab(main);
        type(form, R.id.formName, "100 francs");
        // Pairs of field id and row text; the loop below steps by two through them.
        Object[] picks = {R.id.formCountry, "France", R.id.formMunit, "franc", R.id.formMint, "Paris", R.id.formMetal, "paper",
                R.id.formCategory, "notes", R.id.formPlace, "box", R.id.formCatalog, "Pick", R.id.formStatus, "have",
                R.id.formSafety, "XF", R.id.formRarity, "Rare", R.id.formAlbum, "Europe"};
        for (int i = 0; i < picks.length; i += 2)
            pick(form, (Integer) picks[i], (String) picks[i + 1]);
        save(main, form);

        ListView list = waitForRows(1);
        // Each seeded lookup is the first row of its table, so it has id 1; safety and rarity
        // point at preset rows, expected as 3 for XF and 2 for Rare.
        assertEquals(Arrays.asList("1|1|1|1|1|1|1|1|3|2|1"), column("SELECT country || '|' || munit || '|' || mint || '|' || metal"
                + " || '|' || category || '|' || place || '|' || catalog || '|' || status || '|' || safety || '|' || rarity || '|' || album FROM coin"));
        // The list row shows the name and the country as "France (Europe)".
        assertTrue(rowTexts(list).get(0), rowTexts(list).get(0).matches(".*100 francs.*France \\(Europe\\).*"));
    }

    @Test
    public void clearsLookupsAndPicksDatesOnEdit() {
        long france = insert("country", "name", "France", "description", "Europe");
        long notes = insert("category", "name", "notes");
        Calendar bought = new GregorianCalendar(2001, Calendar.MARCH, 4);
        insertCoin("5 francs", france, 1950, "category", notes, "buy_date", bought.getTimeInMillis(), "sale_date", 0L);
        showFields("3", "15", "17");
        Main main = startMain();
        CoinEditFormActivity form = actionOnFirstRow(main, 102);
        // The positive button of a lookup picker clears its value, which then shows as empty.
        for (int field : new int[] {R.id.formCountry, R.id.formCategory}) {
            form.findViewById(field).performClick();
            ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("", shown(form, field));
        }
        // the purchase date opens on the stored day and is cleared; a sale date is picked
        form.findViewById(R.id.formBuyDate).performClick();
        DatePickerDialog date = (DatePickerDialog) lastDialog();
        // The month is 2 because Calendar months count from 0, so March is 2.
        assertEquals(Arrays.asList(2001, 2, 4), Arrays.asList(date.getDatePicker().getYear(),
                date.getDatePicker().getMonth(), date.getDatePicker().getDayOfMonth()));
        // The neutral button clears the purchase date.
        date.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        form.findViewById(R.id.formSaleDate).performClick();
        date = (DatePickerDialog) lastDialog();
        date.updateDate(2005, Calendar.DECEMBER, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", shown(form, R.id.formBuyDate));
        save(main, form);

        // Waits until the background update has stored the cleared country as 0.
        waitUntil(() -> column("SELECT country FROM coin").contains("0"));
        // Cleared lookups and date are 0; the sale date is midnight of 31 December 2005 in
        // milliseconds.
        assertEquals(Arrays.asList("0|0|0|" + new GregorianCalendar(2005, Calendar.DECEMBER, 31).getTimeInMillis()),
                column("SELECT country || '|' || category || '|' || buy_date || '|' || sale_date FROM coin"));
    }
}
