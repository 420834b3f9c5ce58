package com.lormetix.banknotescollection;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import billing.iab.util.BillingHelper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lormetix.common.SelectionManager;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does and drives it as a user would. Each test gets a fresh
 * database and settings: the app's process singletons are cleared before it runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set by startMain; closeDatabase tears down whatever it holds last.
     */
    protected ActivityController<Main> controller;

    @Before
    public void resetApp() throws Exception {
        // Nulling each static "instance" makes the next getInstance build a new one, so no state
        // carries between tests.
        for (Class<?> c : new Class<?>[] {DatabaseManager.class, AppSettings.class, SelectionManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Every test starts unpaid unless it adds a purchase itself.
        BillingHelper.clearTestPurchases();
        // FileProvider keeps each authority's roots for the process; every test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Drops animations an earlier test left in the static animation handler.
        ValueAnimator.clearAllAnimations();
        // the user answered the ad consent question on an earlier start (tests of the question clear it)
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
    }

    @After
    public void closeDatabase() {
        // Null when the test never started Main.
        if (controller != null) {
            try {
                // Teardown errors are dropped so they do not replace the test's own result.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    protected static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts Main as the launcher intent does and waits for its list to load. */
    protected Main startMain() {
        // setup() runs create, start, post-create, resume and visible in order.
        controller = Robolectric.buildActivity(Main.class).setup();
        idle();
        waitForList();
        return controller.get();
    }

    protected static void idle() {
        // Runs tasks already due on the main looper; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the looper clock by millis and runs what falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The page shown in Main's content area. */
    protected Fragment page() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    /** The list of the page in the content area, once its background loader has delivered. */
    protected ListView waitForList() {
        // Up to 200 rounds of 10 ms: the cursor arrives from a background loader, so real time
        // must pass as well as looper idling.
        for (int i = 0; i < 200; i++) {
            idle();
            Fragment page = page();
            ListView list = page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(android.R.id.list);
            // Only a CursorAdapter holding a cursor counts as loaded; a list with no cursor yet
            // does not.
            if (list != null && list.getAdapter() instanceof android.support.v4.widget.CursorAdapter
                    && ((android.support.v4.widget.CursorAdapter) list.getAdapter()).getCursor() != null) {
                // a layout pass of the whole window, as a frame would do it
                View root = list.getRootView();
                // Without this pass the list has no child views, and rowColour reads those.
                list.requestLayout();
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
                return list;
            }
            sleep(10);
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("the page's list did not load");
        return null;
    }

    /** Waits until the list shows the given number of rows (a reload runs in the background). */
    protected ListView waitForRows(int count) {
        ListView list = null;
        for (int i = 0; i < 200; i++) {
            // Fetched anew each round, since a reload can swap the page's list or cursor.
            list = waitForList();
            if (list.getCount() == count)
                return list;
            sleep(10);
        }
        fail("expected " + count + " rows, the list shows " + list.getCount());
        return list;
    }

    /** The texts of the text views of each row of a list, in order. */
    protected static List<String> rowTexts(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built fresh from the adapter, so rows off screen are included too.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder sb = new StringBuilder();
            collectTexts(row, sb);
            // Each text ends with " | " and the whole is trimmed: texts "5 francs" and "1950" give
            // "5 francs | 1950 |".
            rows.add(sb.toString().trim());
        }
        return rows;
    }

    /** The colour that the shown row of the given item draws as its background in its present state. */
    protected static int rowColour(ListView list, long id) {
        // Only rows on screen have views; child i shows adapter position firstVisible + i.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getItemIdAtPosition(list.getFirstVisiblePosition() + i) == id)
                return ((ColorDrawable) list.getChildAt(i).getBackground().getCurrent()).getColor();
        throw new AssertionError("no row shows item " + id);
    }

    private static void collectTexts(View v, StringBuilder sb) {
        // Hidden views and everything under them are skipped, and empty texts are left out.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                sb.append(t).append(" | ");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectTexts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The dialog shown last, asserted to be showing. */
    protected static Dialog lastDialog() {
        idle();
        // Asserted showing, so a dialog already dismissed is not returned.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is showing", d != null && d.isShowing());
        return d;
    }

    /** Inserts a row into a table through the app's own DatabaseManager and returns its id. */
    protected static long insert(String table, Object... columnsAndValues) {
        ContentValues cv = new ContentValues();
        // Arguments alternate column and value; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object v = columnsAndValues[i + 1];
            String col = (String) columnsAndValues[i];
            if (v == null)
                cv.putNull(col);
            else if (v instanceof Long || v instanceof Integer)
                cv.put(col, ((Number) v).longValue());
            else if (v instanceof Double)
                cv.put(col, (Double) v);
            else
                cv.put(col, v.toString());
        }
        return db().insert(table, cv);
    }

    /** Inserts a banknote with its upper-case search copy of the name, as the app's form does. */
    protected static long insertCoin(String name, Long country, int year, Object... more) {
        // Extra column-value pairs in more follow these base columns.
        Object[] base = {"name", name, "name_", name.toUpperCase(), "country", country, "year", year};
        Object[] all = new Object[base.length + more.length];
        System.arraycopy(base, 0, all, 0, base.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return insert("coin", all);
    }

    /** The first column of every row of a query, as strings. */
    protected static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        Cursor c = db().rawQuery(sql);
        try {
            while (c.moveToNext())
                values.add(c.getString(0));
        } finally {
            // Closed in finally, so a failing read does not leave the cursor open.
            c.close();
        }
        return values;
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wraps the interrupt so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
