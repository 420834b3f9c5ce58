/*
 * Tests Main's first screen under Robolectric: the list of banknotes, its empty state and count
 * label, links in row names, the action mode of checked rows, and the detail shown for a tapped
 * row. Tests seed rows with insertTwoBanknotes or insertCoin before startMain, then find rows by
 * text with rowWith and tap them by position with tapRow. The detail loads in the background, so
 * waitForDetail polls until the expected name shows. Tests marked with @Config qualifiers run on a
 * wide landscape screen, where the detail sits in a pane beside the list instead of opening its
 * own activity.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 3 (jobs J1, J2): the first screen lists the collection; a tapped banknote shows its detail.
 */
public class CollectionListTest extends AppTestBase {
    private static void insertTwoBanknotes() {
        long country = insert("country", "name", "France", "description", "Europe");
        // The VF grade is created with the schema, so its id is looked up rather than assumed.
        long vf = Long.parseLong(column("select _id from safety where name='VF'").get(0));
        insertCoin("5 francs", country, 1950, "safety", vf);
        insertCoin("10 francs", country, 1963, "safety", vf);
    }

    /** The position of the row whose texts contain the given text. */
    private static int rowWith(ListView list, String text) {
        List<String> rows = rowTexts(list);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(text))
                return i;
        // Failing here lists every row text, which shows what the list held.
        throw new AssertionError(text + " not in " + rows);
    }

    private static void tapRow(ListView list, int position) {
        // getChildAt takes a child index, which equals the position only while the first row is at
        // the top, as with the two-row lists here.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the detail's background load to show a banknote's name. */
    private static View waitForDetail(View root, String name) {
        // Polls up to 200 times, 10 ms apart; the assertion after the loop fails with the text
        // actually shown.
        for (int i = 0; i < 200 && !name.equals(text(root, R.id.detailNominal)); i++) {
            sleep(10);
            idle();
        }
        assertEquals(name, text(root, R.id.detailNominal));
        return root;
    }

    @Test
    public void startListsEachBanknoteWithItsNameAndCountry() {
        insertTwoBanknotes();
        startMain();
        List<String> rows = rowTexts(waitForRows(2));
        // The 1963 banknote is listed before the 1950 one.
        assertTrue(rows.toString(), rows.get(0).startsWith("Name | 10 francs | Country | France (Europe) |"));
        assertTrue(rows.toString(), rows.get(1).startsWith("Name | 5 francs | Country | France (Europe) |"));
        assertEquals("2", text(page().getView(), R.id.filterCountRows));
    }

    @Test
    public void firstStartCreatesTheSchemaWithTheGradesAndShowsTheEmptyList() {
        startMain();
        // A first start seeds the four grades, read here in position order.
        assertEquals(Arrays.asList("F", "VF", "XF", "UNC"), column("select name from safety order by position"));
        List<String> tables = column("select name from sqlite_master where type='table'");
        for (String t : new String[] {"country", "place", "category", "safety", "metal", "status", "munit",
                "mint", "album", "catalog", "filter", "filter_field", "coin"})
            assertTrue(t + " in " + tables, tables.contains(t));
        // user_version is SQLite's schema version number; the schema is expected at 7.
        assertEquals(Arrays.asList("7"), column("pragma user_version"));

        ListView list = waitForList();
        assertEquals(0, list.getCount());
        View empty = list.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main().getString(R.string.list_empty), ((TextView) empty).getText().toString());
        // With no rows, the count label is blank rather than "0".
        assertEquals("", text(page().getView(), R.id.filterCountRows));
    }

    @Test
    public void aWebLinkTurnsTheRowNameIntoThatLink() {
        insertCoin("1 dollar", null, 1935, "link", "https://example.org/note");
        startMain();
        CharSequence name = ((TextView) waitForRows(1).getChildAt(0).findViewById(R.id.coinField1)).getText();
        assertEquals("1 dollar", name.toString());
        URLSpan[] links = ((Spanned) name).getSpans(0, name.length(), URLSpan.class);
        // The stored link becomes a URLSpan over the whole name.
        assertEquals("https://example.org/note", links[0].getURL());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onTwoPanesAnEmptyListHidesTheDetail() {
        startMain();
        assertEquals(0, waitForList().getCount());
        // the pane's view is the detail's scroll view
        View pane = main().getSupportFragmentManager().findFragmentById(R.id.detailFragment).getView();
        assertEquals(View.GONE, pane.getVisibility());
    }

    @Test
    public void tappingARowOpensItsDetail() {
        insertTwoBanknotes();
        startMain();
        ListView list = waitForRows(2);
        tapRow(list, rowWith(list, "5 francs"));

        // On one pane a tap starts CoinDetailActivity, which the test then builds from that intent
        // by hand.
        Intent intent = shadowOf(main()).getNextStartedActivity();
        assertEquals(CoinDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CoinDetailActivity> detail = Robolectric.buildActivity(CoinDetailActivity.class, intent).setup();
        try {
            View root = waitForDetail(detail.get().getWindow().getDecorView(), "5 francs");
            assertEquals("1950", text(root, R.id.detailYear));
            assertEquals("France (Europe)", text(root, R.id.detailCountry));
            assertTrue(text(root, R.id.detailSafety), text(root, R.id.detailSafety).startsWith("VF"));
            assertTrue(text(root, R.id.title), text(root, R.id.title).startsWith("5 francs 1950"));
        } finally {
            // Destroys the detail even when an assertion fails.
            detail.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onTwoPanesTheTappedRowShowsInTheDetailPane() {
        insertTwoBanknotes();
        startMain();
        ListView list = waitForRows(2);
        View pane = main().getSupportFragmentManager().findFragmentById(R.id.detailFragment).getView();
        // the first row is shown at start
        waitForDetail(pane, "10 francs");

        tapRow(list, rowWith(list, "5 francs"));
        waitForDetail(pane, "5 francs");
        assertEquals("1950", text(pane, R.id.detailYear));
        assertEquals("France (Europe)", text(pane, R.id.detailCountry));
        // No activity was started, since the pane showed the detail.
        assertNull(shadowOf(main()).getNextStartedActivity());
    }

    @Test
    public void longPressSelectsARowAndAllRowsSelectsEveryRow() {
        insertTwoBanknotes();
        startMain();
        ListView list = waitForRows(2);
        View row = list.getChildAt(0);
        // A long press is made by hand: down at the row's centre, a wait past the long-press
        // timeout plus 200 ms, then up.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 200);
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();

        CoinListFragment page = (CoinListFragment) page();
        assertNotNull("action mode", page.actionMode);
        assertEquals(1, list.getCheckedItemCount());
        // While the action mode is open, the toolbar, the floating button and the filter panel are
        // hidden.
        assertEquals(View.GONE, main().findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, main().findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, main().findViewById(R.id.filterPanel).getVisibility());
        assertTrue("edit offered for one row", page.actionMode.getMenu().findItem(102).isVisible());

        View counter = page.actionMode.getCustomView().findViewById(R.id.customActionSpinner);
        // The counter spinner shows how many rows are checked.
        assertEquals("1", ((Spinner) ((ViewGroup) counter).getChildAt(0)).getSelectedItem());
        counter.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        assertEquals(main().getString(R.string.all_rows), items.getAdapter().getItem(0).toString());
        // The popup's first entry, all rows, checks every row of the list.
        items.performItemClick(null, 0, items.getItemIdAtPosition(0));
        idle();

        assertEquals(2, list.getCheckedItemCount());
        assertEquals("2", ((Spinner) ((ViewGroup) counter).getChildAt(0)).getSelectedItem());
        // Edit is offered for one row only; item 101 stays visible with two.
        assertFalse("edit hidden for two rows", page.actionMode.getMenu().findItem(102).isVisible());
        assertTrue(page.actionMode.getMenu().findItem(101).isVisible());

        // Finishing the action mode clears the field, shows the bars again and unchecks the rows.
        page.actionMode.finish();
        idle();
        assertNull(page.actionMode);
        assertEquals(View.VISIBLE, main().findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, main().findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, main().findViewById(R.id.filterPanel).getVisibility());
        assertEquals(0, list.getCheckedItemCount());
    }

    private Main main() {
        return controller.get();
    }

    /**
     * Depth-first search returning the first ListView found, or null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView)
            return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
