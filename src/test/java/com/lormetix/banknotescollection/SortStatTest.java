/*
 * Drives Main's sort and statistics dialogs under Robolectric and checks what they produce: the
 * order of the banknote list, the saved preferences, the statistics table and its Excel export.
 * The statistics helper walks both statistics dialogs in order, first the grouping levels and then
 * the per-field options. It then builds StatActivity from the intent Main started and waits for
 * its table to fill. The table helper flattens that table into strings, so each test compares it
 * with one list. Every test starts from the rows seedAndStart puts in.
 */
package com.lormetix.banknotescollection;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.lormetix.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Sorting the banknote list and its statistics (issue 8), from Main's banknote list.
 */
public class SortStatTest extends CoinListTestBase {

    @Test
    public void sortByYearDescendingIsKeptAfterRestart() throws Exception {
        Main main = seedAndStart();
        main.findViewById(R.id.fab_sort).performClick();
        AlertDialog d = dialog("sort_view");
        // a slot without a saved column shows the empty entry ("not sorted")
        assertEquals("", ((Spinner) d.findViewById(R.id.spinnerSort2)).getSelectedItem().toString());
        // Year becomes the first sort column; the click on imageSort1 switches that slot to
        // descending, as the expected order 1990, 1963, 1953, 1950 shows.
        select((Spinner) d.findViewById(R.id.spinnerSort1), main.getString(R.string.text_coin_year));
        d.findViewById(R.id.imageSort1).performClick();
        press(d, BUTTON_POSITIVE);
        assertRows(1990, 1963, 1953, 1950);

        // The same order after a restart shows the choice was stored, not only held by the open
        // dialog.
        restart();
        assertRows(1990, 1963, 1953, 1950);
    }

    @Test
    public void statisticsMinAndMaxAreLockedInTheFreeVersion() {
        Main main = seedAndStart();
        main.findViewById(R.id.fab_stat).performClick();
        // The grouping dialog is accepted with its default choice, so only the field options
        // matter here.
        press(dialog("stat_view1"), BUTTON_POSITIVE);
        AlertDialog fields = dialog("stat_view2");
        ListView list = (ListView) fields.findViewById(android.R.id.list);
        // Passing null as the convertView makes the adapter build a new row view for item 0, and
        // the clicks act on that view's checkboxes.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.checkMin).performClick();
        row.findViewById(R.id.checkMax).performClick();
        // In the free version neither box stays checked after its click; the info dialog with the
        // limited message appears instead.
        assertFalse(((CheckBox) row.findViewById(R.id.checkMin)).isChecked() || ((CheckBox) row.findViewById(R.id.checkMax)).isChecked());
        assertTrue(texts(dialog("info").getWindow().getDecorView()).contains(main.getString(R.string.info_limited_message)));
        press(dialog("info"), BUTTON_POSITIVE);
        press(fields, BUTTON_POSITIVE);
        // The default "?" comes back only when the key is absent, so "" shows the field selection
        // was written, and written empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("statString", "?"));
    }

    /** The cells of each row of the statistics table, trimmed and joined by "|". */
    static List<String> table(StatActivity stat) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < stat.statTable.getChildCount(); r++) {
            TableRow row = (TableRow) stat.statTable.getChildAt(r);
            StringBuilder sb = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++)
                sb.append(((TextView) row.getChildAt(c)).getText().toString().trim().replace('\n', ' ')).append('|');
            rows.add(sb.toString());
        }
        return rows;
    }

    /** Statistics from fab_stat: the groups of both levels, then the price aggregates (checkSum, checkAvg...). */
    ActivityController<StatActivity> statistics(String level1, String level2, int... boxes) {
        Main main = controller.get();
        main.findViewById(R.id.fab_stat).performClick();
        AlertDialog groups = dialog("stat_view1");
        select((Spinner) groups.findViewById(R.id.spinnerGroup11), level1);
        if (level2 != null)
            select((Spinner) groups.findViewById(R.id.spinnerGroup21), level2);
        press(groups, BUTTON_POSITIVE);
        AlertDialog fields = dialog("stat_view2");
        ListView list = (ListView) fields.findViewById(android.R.id.list);
        // Only items whose extra is "price" get the boxes; each box is clicked once, on a view
        // built fresh for that item.
        for (int i = 0; i < list.getCount(); i++)
            if (((StatItem) list.getAdapter().getItem(i)).extra.equals("price"))
                for (int box : boxes)
                    list.getAdapter().getView(i, null, list).findViewById(box).performClick();
        press(fields, BUTTON_POSITIVE);

        // Robolectric does not launch started activities itself, so the intent Main started is
        // taken and StatActivity is built from it by hand.
        ActivityController<StatActivity> c = Robolectric.buildActivity(StatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Polls at most 200 times with 10 ms sleeps, about two seconds, until the table holds a
        // header and at least one row; if it never fills, the loop just ends and the assertions
        // fail.
        for (int n = 0; n < 200 && c.get().statTable.getChildCount() < 2; n++) {
            sleep(10);
            idle();
        }
        return c;
    }

    @Test
    public void statisticsByCountryWithSumOfPricesAndTheirExcelExport() throws Exception {
        seedAndStart();
        ActivityController<StatActivity> c = statistics("Country", null, R.id.checkSum);
        StatActivity stat = c.get();
        // The last row totals the groups: 2 countries, 30.00 + 20.00 = 50.00 and 2 + 2 = 4
        // banknotes.
        assertEquals(Arrays.asList("Group 1|Sum   Value|Count|", "France|30.00|2|", "Japan|20.00|2|", "2|50.00|4|"), table(stat));

        File dir = FileUtils.getExportFile(stat).getParentFile();
        stat.onOptionsItemSelected(shadowOf(stat).getOptionsMenu().findItem(R.id.stat_action_excel));
        press(dialog(stat, "excel"), BUTTON_POSITIVE);
        // Exactly one file is expected, so the export folder must hold nothing but this export.
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // jxl's getCell takes the column first: row 0 is the header, row 1 France, row 2 Japan and
        // row 3 the total.
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        assertEquals("Japan", sheet.getCell(0, 2).getContents());
        assertEquals(20.0, ((jxl.NumberCell) sheet.getCell(1, 2)).getValue(), 0.001);
        assertEquals(50.0, ((jxl.NumberCell) sheet.getCell(1, 3)).getValue(), 0.001);
        c.pause().stop().destroy();
    }

    @Test
    public void statisticsOnTwoLevelsShowSubtotalsAndAverages() {
        seedAndStart();
        ActivityController<StatActivity> c = statistics("Country", "Year", R.id.checkSum, R.id.checkAvg);
        // Header row skipped; each country lists its years, then a subtotal whose second cell
        // counts the years, e.g. France's average 15.00 = 30.00 / 2, and the grand average 12.50 =
        // 50.00 / 4.
        assertEquals(Arrays.asList("France|1950|10.00|10.00|1|", "France|1963|20.00|20.00|1|", "France|2|15.00|30.00|2|",
                "Japan|1953|15.00|15.00|1|", "Japan|1990|5.00|5.00|1|", "Japan|2|10.00|20.00|2|", "2|4|12.50|50.00|4|"),
                table(c.get()).subList(1, 8));
        c.pause().stop().destroy();
    }
}
