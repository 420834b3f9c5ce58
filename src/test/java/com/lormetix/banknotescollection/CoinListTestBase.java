package com.lormetix.banknotescollection;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives Main's banknote list (filter panel, dialogs, drawer) with two countries and four
 * banknotes of known years and prices: France 1950 (10.00) and 1963 (20.00), Japan 1953 (15.00)
 * and 1990 (5.00).
 */
public abstract class CoinListTestBase extends AppTestBase {
    Main seedAndStart() {
        long france = insert("country", "name", "France", "description", "");
        long japan = insert("country", "name", "Japan", "description", "");
        insertCoin("Franc 5", france, 1950, "price", 10.0, "buy_date", bought(1950));
        insertCoin("Franc 10", france, 1963, "price", 20.0, "buy_date", bought(1963));
        insertCoin("Yen 100", japan, 1953, "price", 15.0, "buy_date", bought(1953));
        insertCoin("Yen 1000", japan, 1990, "price", 5.0, "buy_date", bought(1990));
        Main main = startMain();
        // The four seeded banknotes must be listed before a test acts on the list.
        waitForRows(4);
        return main;
    }

    /** A saved filter of an album: the name starts with the text. */
    static long savedFilter(long album, String name, String text) {
        long f = insert("filter", "album", album, "name", name, "is_new", 0);
        insert("filter_field", "filter_id", f, "field_name", "name", "value1", text, "value2", "", "type1", 1, "type2", 0);
        return f;
    }

    /** Purchase date of a banknote: 1 January of its year, in milliseconds as the app keeps dates. */
    static long bought(int year) {
        // Month 0 is January. The time is midnight in the default time zone.
        return new GregorianCalendar(year, 0, 1).getTimeInMillis();
    }

    CoinListFragment coins() {
        return (CoinListFragment) page();
    }

    /** The list shows exactly the banknotes of these years, in this order. */
    void assertRows(int... years) {
        List<String> rows = rowTexts(waitForRows(years.length));
        for (int i = 0; i < years.length; i++)
            assertTrue(rows.toString(), rows.get(i).contains("| " + years[i] + " |"));
    }

    /** Picks an entry of a spinner, as its drop-down does, and lets the selection be reported. */
    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                idleFor(100);
                return;
            }
        }
        fail("no entry " + text);
    }

    /** Clicks the row of a dialog's list that shows the given text. */
    static void pickRow(AlertDialog dialog, String text) {
        ListView list = (ListView) dialog.findViewById(android.R.id.list);
        // The loop waits at most 200 rounds of 10 ms for the dialog's list to fill.
        for (int n = 0; n < 200 && list.getAdapter().getCount() == 0; n++) {
            sleep(10);
            idle();
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // This is a substring match over all texts of the row, so "France" also matches
            // "France (Europe)".
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /**
     * A text view contributes its text followed by "|". Groups are walked depth-first, and any
     * other view contributes nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView)
            return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Closes Main and starts the app again, as after the process ended. */
    void restart() throws Exception {
        controller.pause().stop().destroy();
        // Clearing the controller makes startMain build a new Main instead of reusing the
        // destroyed one.
        controller = null;
        resetApp();
        startMain();
    }

    /** Waits until a query gives the expected rows (the app writes them in the background). */
    static void waitFor(String sql, String... rows) {
        for (int n = 0; n < 200 && !column(sql).equals(Arrays.asList(rows)); n++) {
            sleep(10);
            idle();
        }
        // This assertion repeats the comparison so that a timeout fails with both lists shown.
        assertEquals(Arrays.asList(rows), column(sql));
    }

    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms (about 1 s) are enough for the drawer's slide to run to its end, and
        // computeScroll advances it each frame.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idleFor(16);
        }
    }

    /** Clicks an item of the popup menu under the filter panel's menu icon. */
    void popup(int title) {
        coins().getView().findViewById(R.id.filterFunc).performClick();
        idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a wrapper whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(controller.get().getString(title))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("no popup item " + controller.get().getString(title));
    }

    <T extends Dialog> T dialog(String tag) {
        return dialog(controller.get(), tag);
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog(FragmentActivity activity, String tag) {
        // Pending fragment transactions run first, so a dialog that was just shown can be found by
        // its tag.
        idle();
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return (T) f.getDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Clicks the value button of a field row of the filter editor. */
    void editField(int label) {
        FilterEditDialog editor = (FilterEditDialog) controller.get().getSupportFragmentManager().findFragmentByTag("coin_filter_view");
        ListView list = (ListView) editor.getDialog().findViewById(android.R.id.list);
        for (int i = 0; i < editor.adapter.getCount(); i++) {
            if (editor.adapter.getItem(i).label.equals(controller.get().getString(label))) {
                // The adapter builds a new row view here; its value button carries the same click
                // handling as the row on screen.
                editor.adapter.getView(i, null, list).findViewById(R.id.filterValue).performClick();
                idle();
                return;
            }
        }
        fail("no filter field " + label);
    }

    /** New (or edited) filter: the name starts with the text (the string dialog's preset condition). */
    void nameFilter(int menuItem, String text) {
        popup(menuItem);
        editField(R.string.text_coin_name);
        // The string dialog opens on the editor's name field. Its positive button closes it, and
        // then the editor's positive button applies the filter.
        AlertDialog d = dialog("get_filter_string_view");
        ((TextView) d.findViewById(R.id.editFilterValue)).setText(text);
        press(d, BUTTON_POSITIVE);
        press(dialog("coin_filter_view"), BUTTON_POSITIVE);
    }
}
