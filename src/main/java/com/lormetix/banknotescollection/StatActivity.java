/*
 * Builds the statistics screen. onCreate applies language and theme before the views are inflated,
 * binds the table and its two scroll views, requests an ad only when hints are on and the device
 * is online, and starts StatLoadTask to fill the table. addStatCell tags each cell with whether it
 * holds a number, and the decimal and rounding helpers format values. For export, the menu item
 * opens a question answered through StatRefreshListener. exportToExcel checks for an existing
 * file, and exportToFile reads the shown table back and writes tagged cells as numbers.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lormetix.common.AdConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.FileUtils;
import com.lormetix.common.MessageDialogFragment;
import com.lormetix.common.NetworkUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.List;
import java.util.Locale;

/**
 * Statistics screen: StatLoadTask groups the rows of the current coin list by the saved groups
 * (statGroup1/statGroup2) and fills statTable with one row per group, subtotals and a total, for
 * the aggregates chosen in StatFieldsDialog (statString). The table can be exported to Excel.
 */
public class StatActivity extends AppCompatActivity {

    DatabaseManager bcHelper;
    List<StatSelection> statRows;
    TableLayout statTable;
    RarityCatalog rarityCatalog;
    GestureDetector gestureDetector;
    /**
     * Its lifecycle follows the activity: onPause, onResume and onDestroy forward pause, resume
     * and destroy to it.
     */
    PublisherAdView adView;
    AppSettings settings;
    AdConfig appConfig;

    private ScrollView verticalScroll;
    private HorizontalScrollView horizontalScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language and theme are set before super.onCreate and setContentView so the inflated
        // views use them.
        settings = AppSettings.getInstance();
        settings.syncLanguage(this);
        settings.applyTheme(this);
        appConfig = AdConfig.getInstance();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stat_view);
        AppSettings.setupToolbar(this, getString(R.string.stat_title), "", false);

        bcHelper = DatabaseManager.getInstance(this);
        statTable = (TableLayout) findViewById(R.id.statTable);
        verticalScroll = (ScrollView) findViewById(R.id.statScroll);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.statHScroll);

        // The table scrolls both ways at once: the touch listener hands every event to this
        // detector, which moves both scroll views.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll distances are the last position minus the current one, which is already
                // the direction scrollBy expects, so they pass straight through.
                horizontalScroll.scrollBy((int) distanceX, 0);
                verticalScroll.scrollBy(0, (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Fling velocity points the way the finger moves, opposite to the content's scroll
                // direction, hence the minus signs.
                horizontalScroll.fling((int) -velocityX);
                verticalScroll.fling((int) -velocityY);
                return true;
            }
        });
        verticalScroll.setOnTouchListener(new StatTouchListener(this));

        adView = (PublisherAdView) findViewById(R.id.adView);
        adView.setAdListener(new StatAdListener(this));
        // Whether or not an ad is requested, the view exists and still receives the lifecycle
        // calls below.
        if (settings.showHints && NetworkUtils.isOnline(this)) {
            adView.loadAd(new PublisherAdRequest.Builder().build());
        }

        // Started only after every view is bound, since the task fills statTable.
        new StatLoadTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon comes from a theme attribute, so it matches whichever theme applyTheme set.
        menu.add(Menu.NONE, R.id.stat_action_excel, Menu.NONE, R.string.export_to_excel)
                .setIcon(AppUtils.getThemeResourceId(this, R.attr.excel_resource_src))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button simply closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.stat_action_excel) {
            // Exporting starts with a question; the answer goes to StatRefreshListener.
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.setMessage(getString(R.string.export_to_excel), getString(R.string.stat_export_query),
                    AppUtils.getThemeResourceId(this, R.attr.excel_resource_src));
            dialog.listener = new StatRefreshListener(this);
            dialog.show(getSupportFragmentManager(), "excel");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Adds one cell to a table row. Bold cells are headers and group names; right-aligned cells
     * hold the numbers (the export writes them as numbers); highlighted cells use the accent
     * colour.
     */
    void addStatCell(Context context, TableRow row, String text, boolean bold, boolean right, boolean highlight) {
        TextView cell = new TextView(context);
        cell.setText(text);
        // These padding values are raw pixels, not density-scaled.
        cell.setPadding(8, 4, 8, 4);
        cell.setGravity(right ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (bold) {
            cell.setTypeface(null, Typeface.BOLD);
        }
        if (highlight) {
            TypedValue value = new TypedValue();
            // With resolveRefs true, value.data holds the colour itself. If the theme lacks
            // colorAccent, the cell keeps its default colour.
            if (context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)) {
                cell.setTextColor(value.data);
            }
        }
        // exportToFile uses this tag alone to decide which cells to parse as numbers. A numeric
        // cell added with right=false is therefore exported as text.
        cell.setTag(right);
        row.addView(cell);
    }

    /**
     * Decimals shown for a statistic kind, from the statistics_precision_* settings.
     */
    int decimalsFor(FieldType type) {
        // Precision is stored as text and parsed below. With no setting saved, a price gets 2
        // decimals, a size 1, a nominal 2 and a quantity 0; every other kind gets 0.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String value;
        switch (type) {
            case ftPrice:
                value = prefs.getString("statistics_precision_price", "2");
                break;
            case ftSize:
                value = prefs.getString("statistics_precision_size", "1");
                break;
            case ftNominal:
                value = prefs.getString("statistics_precision_nominal", "2");
                break;
            case ftQuantity:
                value = prefs.getString("statistics_precision_quantity", "0");
                break;
            default:
                value = "0";
        }
        return Integer.parseInt(value);
    }

    /**
     * Rounds to the given number of decimals, halves away from zero.
     */
    float roundTo(float value, int decimals) {
        // For example, 1.25 at 1 decimal becomes 1.3 and -1.25 becomes -1.3, since halves move
        // away from zero.
        return new BigDecimal(AppUtils.floatToDouble(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Cuts a value read from the database to the given number of decimals (rounded).
     */
    float scaleToDigits(float value, int decimals) {
        // Delegates to roundTo, so values read from the database round the same way as computed
        // ones.
        return roundTo(value, decimals);
    }

    String formatValue(float value, int decimals) {
        return AppUtils.formatNumber(AppUtils.floatToDouble(value), decimals);
    }

    /**
     * Starts the export of the table to a new .xls file; an existing file of that name is only
     * replaced after a confirmation.
     */
    void exportToExcel() {
        // The same path goes as text to FileConfirmListener when the file already exists.
        File file = FileUtils.getExportFile(this);
        if (file.exists()) {
            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.setMessage(getString(R.string.export_to_excel), getString(R.string.stat_file_exists) + " " + file.getAbsolutePath(),
                    AppUtils.getThemeResourceId(this, R.attr.warning_resource_src));
            dialog.listener = new FileConfirmListener(this, file.getAbsolutePath());
            dialog.show(getSupportFragmentManager(), "excel");
        } else {
            exportToFile(file);
        }
    }

    /**
     * Writes the table as shown, row by row and cell by cell, into one sheet of the file; the
     * value cells become numbers. The result is reported in an info dialog.
     */
    void exportToFile(File file) {
        String message;
        // Parsing uses the default locale's number format and must agree with how the cells were
        // formatted. Text it cannot parse completely stays a text cell.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        jxl.WorkbookSettings workbookSettings = new jxl.WorkbookSettings();
        workbookSettings.setLocale(Locale.getDefault());
        try {
            // Creates any missing folders on the path; its result is not checked.
            file.getParentFile().mkdirs();
            jxl.write.WritableWorkbook workbook = jxl.Workbook.createWorkbook(file, workbookSettings);
            jxl.write.WritableSheet sheet = workbook.createSheet(getString(R.string.stat_title), 0);
            jxl.write.WritableFont boldFont = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 10, jxl.write.WritableFont.BOLD);
            jxl.write.WritableCellFormat boldFormat = new jxl.write.WritableCellFormat(boldFont);
            boldFormat.setWrap(true);
            jxl.write.WritableCellFormat plainFormat = new jxl.write.WritableCellFormat();
            // Table row r and child c map straight to sheet row r and column c, so the first table
            // row becomes sheet row 0.
            for (int r = 0; r < statTable.getChildCount(); r++) {
                TableRow row = (TableRow) statTable.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    TextView cell = (TextView) row.getChildAt(c);
                    String text = cell.getText().toString().trim();
                    Number number = null;
                    // Only cells tagged true by addStatCell are parsed; Boolean.TRUE.equals treats
                    // a missing or false tag as text.
                    if (Boolean.TRUE.equals(cell.getTag())) {
                        ParsePosition position = new ParsePosition(0);
                        number = format.parse(text, position);
                        // A parse that stops early is rejected. For example, "12.5 %" stops at
                        // index 4 of 6, so partly numeric text is kept as written.
                        if (position.getIndex() != text.length()) {
                            number = null;
                        }
                    }
                    if (number != null) {
                        SheetWriter.write(sheet, c, r, number.doubleValue(), plainFormat);
                    } else {
                        // Text cells in row 0 get the bold, wrapping header format; numeric cells
                        // always get the plain one.
                        SheetWriter.write(sheet, c, r, text, r == 0 ? boldFormat : plainFormat);
                    }
                }
            }
            // write puts the sheet into the file, and close then releases it.
            workbook.write();
            workbook.close();
            message = getString(R.string.saved_to_file) + " " + file.getAbsolutePath();
        } catch (Exception e) {
            FileUtils.logDebug("stat export: " + e.toString());
            message = e.toString();
        }
        // Shown on both paths, with either the saved path or the exception text.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.setContent(getString(R.string.export_to_excel), message,
                AppUtils.getThemeResourceId(this, R.attr.excel_resource_src));
        dialog.show(getSupportFragmentManager(), "info");
    }
}
