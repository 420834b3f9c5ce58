/*
 * Drives the banknote app under Robolectric through its export, share and print features, and
 * checks what each one produces: the .xls file read back with jxl, the intents recorded by the
 * shadow activity, and the print job caught by a proxied print service. Each test inserts rows and
 * starts Main, and may open the detail screen of the first row. It then triggers a menu item or
 * floating button and waits for the dialog tagged for that step before pressing its button.
 * printService must be installed before the print action, because its job array is filled only
 * when the proxy's print method runs.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.IPrintManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.FileUtils;
import com.lormetix.common.MessageDialogFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 9 (J18-J22): Excel export of the list and of one banknote, opening the file, print and share. */
public class ExportTest extends AppTestBase {
    /**
     * Authority prefix of the app's file provider URIs; exported and shared files are checked to
     * start with it, followed by a provider path name such as external_files or cache.
     */
    private static final String PROVIDER = "content://com.lormetix.banknotescollection.provider/";

    /**
     * Returns the new country's id; exports show the country as name plus description in
     * parentheses, as in "France (Europe)".
     */
    private static long france() {
        return insert("country", "name", "France", "description", "Europe");
    }

    /** Waits until a background task shows the dialog of a tag. */
    private static DialogFragment waitForDialog(FragmentActivity activity, String tag, Class<?> type) {
        // Polls up to 300 times with 10 ms sleeps, about three seconds. A fragment with the right
        // tag but another type keeps the loop going, which is how the name dialog and the saved
        // message, both tagged "excel", are told apart.
        for (int i = 0; i < 300; i++) {
            idle();
            Object f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // getDialog() is null until the fragment has built its dialog, so the type check alone
            // does not show the dialog is up.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null)
                return (DialogFragment) f;
            sleep(10);
        }
        throw new AssertionError("no dialog " + tag);
    }

    private static void press(DialogFragment f, int button) {
        ((AlertDialog) f.getDialog()).getButton(button).performClick();
        // idle() after the click lets the handler's effects settle before the caller asserts on
        // them.
        idle();
    }

    /** The rows of the only sheet of the only exported file, cells joined by "|". */
    private static List<String> exported(Context context) throws Exception {
        // Exactly one file must exist in the app's external Documents folder, so a second export
        // in the same test would fail here; element 0 of the result is the sheet name, followed by
        // one string per sheet row.
        File[] files = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        assertEquals(1, files.length);
        Sheet sheet = Workbook.getWorkbook(files[0]).getSheet(0);
        List<String> rows = new ArrayList<>();
        rows.add(sheet.getName());
        for (int r = 0; r < sheet.getRows(); r++) {
            StringBuilder sb = new StringBuilder();
            for (int c = 0; c < sheet.getColumns(); c++)
                sb.append(c > 0 ? "|" : "").append(sheet.getCell(c, r).getContents());
            rows.add(sb.toString());
        }
        return rows;
    }

    /** Taps the first row of Main's list, as on a phone, and starts the detail screen it asks for. */
    private CoinDetailActivity openDetail(Main main) {
        // The row's adapter id is passed as the clicked id, as a real tap would pass it.
        // Robolectric does not launch the requested activity, so the intent Main recorded is used
        // to build the detail activity by hand.
        ListView list = waitForRows(1);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        CoinDetailActivity detail = Robolectric.buildActivity(CoinDetailActivity.class, intent).setup().get();
        CoinDetailFragment fragment = (CoinDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.coinDetailFragment);
        // The fragment loads its coin in the background; this waits up to about three seconds for
        // a coin with a nonzero id, and returns anyway if none arrives.
        for (int i = 0; i < 300 && (fragment.coin == null || fragment.coin.id == 0); i++) {
            idle();
            sleep(10);
        }
        return detail;
    }

    /** Picks an item of the detail screen's toolbar menu. */
    private static void menu(CoinDetailActivity detail, int id) {
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // Hands the toolbar's menu item straight to the activity's selection handler, without
        // opening any overflow menu.
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(id));
        idle();
    }

    /** An image file of the given name in the photos folder, as the photo editor leaves it. */
    private static File photo(String name) throws Exception {
        File file = new File(FileUtils.getPhotosDir(RuntimeEnvironment.getApplication()), name);
        // Writes a 40x20 RGB image as PNG bytes whatever the file's extension, so o_1.jpg and
        // rtemp.tmp both hold PNG data; ImageIO.write returns false when no writer handles the
        // format.
        assertTrue(ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file));
        return file;
    }

    private static Intent sharedIntent(FragmentActivity activity) {
        // Sharing goes through a chooser; the send intent being checked is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void exportsTheListAndOpensTheFile() throws Exception {
        long country = france();
        insertCoin("5 francs", country, 1950);
        insertCoin("10 francs", country, 1963);
        Main main = startMain();
        waitForRows(2);
        // With a single pane the share button is hidden; the two-pane test expects it to be
        // visible.
        assertEquals(View.GONE, main.findViewById(R.id.fab_share).getVisibility());

        main.findViewById(R.id.fab_excel).performClick();
        DialogFragment choice = waitForDialog(main, "excel", ExportToExcelDialog.class);
        // Here the choice list has a single entry; the two-pane layout adds "Selected banknote" at
        // index 1.
        assertEquals(1, ((ListView) choice.getDialog().findViewById(android.R.id.list)).getCount());
        press(choice, DialogInterface.BUTTON_POSITIVE);
        DialogFragment saved = waitForDialog(main, "excel", MessageDialogFragment.class);

        List<String> rows = exported(main);
        assertEquals("All banknotes", rows.get(0));
        // Row 1 is the header; its first cell is empty and sits above the running numbers.
        assertTrue(rows.get(1), rows.get(1).startsWith("|Name|Monetary unit|Year|Country|"));
        assertEquals(3 + 1, rows.size());
        // The expected order is "10 francs" then "5 francs", the reverse of insertion, numbered
        // from 1.
        assertTrue(rows.get(2), rows.get(2).startsWith("1|10 francs||1963|France (Europe)|"));
        assertTrue(rows.get(3), rows.get(3).startsWith("2|5 francs||1950|France (Europe)|"));

        press(saved, DialogInterface.BUTTON_POSITIVE);
        // OK on the saved message opens the file with ACTION_VIEW on a provider content URI, and
        // grants only read permission.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        assertTrue(view.getDataString(), view.getDataString().startsWith(PROVIDER + "external_files/Documents/"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
    }

    @Test
    public void exportsOneBanknoteFromItsDetailAndSaysWhenNoAppOpensIt() throws Exception {
        insertCoin("5 francs", france(), 1950);
        CoinDetailActivity detail = openDetail(startMain());

        menu(detail, R.id.action_excel);
        DialogFragment name = waitForDialog(detail, "excel", ExportToExcelDialog.class);
        ListView names = (ListView) name.getDialog().findViewById(android.R.id.list);
        // The offered file name joins name, year and country without the country's description,
        // while the sheet name checked below includes it.
        assertEquals("5 francs 1950, France", names.getItemAtPosition(0));
        press(name, DialogInterface.BUTTON_POSITIVE);
        DialogFragment saved = waitForDialog(detail, "excel", MessageDialogFragment.class);

        List<String> rows = exported(detail);
        assertEquals("5 francs 1950, France (Europe)", rows.get(0));
        // A single-banknote export lays out one field per row as label|value, not as a table.
        assertEquals("Name|5 francs", rows.get(1));
        assertTrue(rows.contains("Year|1950"));
        assertTrue(rows.contains("Country|France (Europe)"));

        // no app on the device takes an .xls
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw for intents that nothing resolves, so no
        // activity is recorded and the app is expected to show the info dialog instead.
        press(saved, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(detail).getNextStartedActivity());
        DialogFragment info = waitForDialog(detail, "info", ConfirmDialogFragment.class);
        assertEquals("No app on this device can open this file.",
                ((TextView) info.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sharesTheTextOfABanknoteWithoutPhotos() throws Exception {
        // The extra pair sets the nominal column to 5.0, which the shared text shows with two
        // decimals as 5.00.
        insertCoin("5 francs", france(), 1950, "nominali", 5.0);
        CoinDetailActivity detail = openDetail(startMain());

        menu(detail, R.id.action_share);
        DialogFragment share = waitForDialog(detail, "share_dialog", ShareDialogFragment.class);
        // With no photos, both photo options are hidden and the send intent carries only text.
        assertEquals(View.GONE, share.getDialog().findViewById(R.id.share1).getVisibility());
        assertEquals(View.GONE, share.getDialog().findViewById(R.id.share2).getVisibility());
        press(share, DialogInterface.BUTTON_POSITIVE);

        Intent send = sharedIntent(detail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        // the default print fields: name, country, face value, year, condition
        assertEquals("Name: 5 francs\nCountry: France (Europe)\nFace value: 5.00\nYear: 1950\nCondition: \n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesPhotosThroughTheAppsFileProvider() throws Exception {
        // One photo already has a final name, and the other still has a temporary-file name.
        File obverse = photo("o_1.jpg");
        File reverse = photo("rtemp.tmp");
        insertCoin("5 francs", france(), 1950, "obverse", obverse.getAbsolutePath(), "reverse", reverse.getAbsolutePath());
        CoinDetailActivity detail = openDetail(startMain());

        menu(detail, R.id.action_share);
        press(waitForDialog(detail, "share_dialog", ShareDialogFragment.class), DialogInterface.BUTTON_POSITIVE);

        Intent send = sharedIntent(detail);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        // a photo not saved yet (.tmp) goes out as a .jpg copy
        List<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The saved photo keeps its own name under external Pictures, and the temporary one goes
        // out from the cache as share_r.jpg, in obverse then reverse order.
        assertEquals(Arrays.asList(Uri.parse(PROVIDER + "external_files/Pictures/o_1.jpg"), Uri.parse(PROVIDER + "cache/share_r.jpg")), streams);
        // FileUtils.getTmpFile(detail, false) must point at that cache copy, which is compared
        // byte for byte with the reverse file.
        assertTrue(Arrays.equals(Files.readAllBytes(reverse.toPath()),
                Files.readAllBytes(FileUtils.getTmpFile(detail, false).toPath())));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Name: 5 francs\n"));
    }

    /**
     * Robolectric has no print service: the activity's PrintManager is given one that takes the
     * job (name, adapter, attributes) into the returned array.
     */
    private static Object[] printService(final FragmentActivity activity) throws Exception {
        // Slots: 0 holds the job name, 1 the document adapter and 2 the print attributes; all stay
        // null until print is called.
        final Object[] job = new Object[3];
        PrintManager pm = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // Both private fields are set by reflection: the context becomes the given activity and
        // the service becomes a proxy of IPrintManager.
        Field context = PrintManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(pm, activity);
        Field service = PrintManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        service.set(pm, Proxy.newProxyInstance(IPrintManager.class.getClassLoader(), new Class<?>[] {IPrintManager.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
                        // Only the print call is recorded, and every service method returns null.
                        // args[1] wraps the adapter, so the adapter is read from its
                        // mDocumentAdapter field.
                        if (m.getName().equals("print")) {
                            Field adapter = args[1].getClass().getDeclaredField("mDocumentAdapter");
                            adapter.setAccessible(true);
                            job[0] = args[0];
                            job[1] = adapter.get(args[1]);
                            job[2] = args[2];
                        }
                        return null;
                    }
                }));
        return job;
    }

    /**
     * Plays the print framework: lays the document out, then has it write every page. The PDF
     * writer is native and Robolectric has none, so the pages are drawn on canvases that keep
     * the text drawn on them. Returns the page count of the layout and the texts of each page.
     */
    private static List<Object> printDocument(PrintDocumentAdapter adapter, PrintAttributes asked, File out) throws Exception {
        // Collects in order: the layout's page count, then one list of drawn texts per started
        // page, then "written" once the write callback fires.
        final List<Object> result = new ArrayList<>();
        // the framework completes the attributes the app asked for
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(asked.getMediaSize())
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        // onLayout gets null as the old attributes, as on a first layout. The page count is
        // recorded only if the adapter calls onLayoutFinished.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                result.add(info.getPageCount());
            }
        }, new Bundle());
        // The adapter's pdfDocument field is replaced after layout, so onWrite starts its pages on
        // this PdfDocument subclass, whose pages are backed by plain bitmaps.
        Field doc = adapter.getClass().getDeclaredField("pdfDocument");
        doc.setAccessible(true);
        doc.set(adapter, new PdfDocument() {
            @Override
            public Page startPage(PageInfo info) {
                final List<String> texts = new ArrayList<>();
                result.add(texts);
                // Both drawText overloads record their text; all other drawing goes to the bitmap
                // and is not recorded. For a CharSequence, only the start-to-end span is recorded.
                Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        texts.add(text);
                    }

                    @Override
                    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                        texts.add(text.subSequence(start, end).toString());
                    }
                };
                try {
                    // Page's constructor is not public, so it is built by reflection from the
                    // recording canvas and the page info.
                    java.lang.reflect.Constructor<Page> page = Page.class.getDeclaredConstructor(Canvas.class, PageInfo.class);
                    page.setAccessible(true);
                    return page.newInstance(canvas, info);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            // finishPage, writeTo and close do nothing, so the output file stays empty and only
            // the recorded texts are checked.
            @Override
            public void finishPage(Page page) {
            }

            @Override
            public void writeTo(OutputStream stream) {
            }

            @Override
            public void close() {
            }
        });
        // The output file is created if it is absent; ALL_PAGES asks for every page.
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        result.add("written");
                    }
                });
        return result;
    }

    @Test
    public void printsTheBanknoteOnOnePage() throws Exception {
        insertCoin("5 francs", france(), 1950, "obverse", photo("o_1.jpg").getAbsolutePath(), "reverse", photo("r_1.jpg").getAbsolutePath());
        CoinDetailActivity detail = openDetail(startMain());
        Object[] job = printService(detail);

        menu(detail, R.id.action_print);
        // The menu action hands the job to the proxy straight away, and the app asks for A4.
        assertEquals("Banknotes Collection Document", job[0]);
        assertEquals(PrintAttributes.MediaSize.ISO_A4, ((PrintAttributes) job[2]).getMediaSize());
        List<Object> document = printDocument((PrintDocumentAdapter) job[1], (PrintAttributes) job[2], new File(detail.getCacheDir(), "print.pdf"));
        // Expected: a one-page layout, then the heading followed by label and value pairs, with
        // empty face value and condition, then the write confirmation; the two photos add no text.
        assertEquals(Arrays.asList(1, Arrays.asList("5 francs 1950, France (Europe)", "Name", "5 francs", "Country", "France (Europe)",
                "Face value", "", "Year", "1950", "Condition", ""), "written"), document);
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void twoPanesExportShareAndPrintTheSelectedBanknote() throws Exception {
        long country = france();
        insertCoin("5 francs", country, 1950);
        insertCoin("10 francs", country, 1963);
        Main main = startMain();
        waitForRows(2);
        // The wide layout keeps the detail pane inside Main; the wait makes sure its banknote is
        // loaded before the selected-banknote export.
        CoinDetailFragment pane = (CoinDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.detailFragment);
        for (int i = 0; i < 300 && (pane.coin == null || pane.coin.id == 0); i++) {
            idle();
            sleep(10);
        }

        // "selected row": the banknote of the detail pane (the first row), without asking a name
        main.findViewById(R.id.fab_excel).performClick();
        DialogFragment choice = waitForDialog(main, "excel", ExportToExcelDialog.class);
        ListView choices = (ListView) choice.getDialog().findViewById(android.R.id.list);
        assertEquals("Selected banknote", choices.getItemAtPosition(1));
        // Checking entry 1 chooses the selected banknote, and the flow goes straight from the
        // choice to the saved message.
        choices.setItemChecked(1, true);
        press(choice, DialogInterface.BUTTON_POSITIVE);
        waitForDialog(main, "excel", MessageDialogFragment.class);
        // The pane's banknote is "10 francs", the same one listed first in the list export.
        assertEquals("Name|10 francs", exported(main).get(1));

        // In two panes the share button is visible and shares the pane's banknote.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_share).getVisibility());
        main.findViewById(R.id.fab_share).performClick();
        press(waitForDialog(main, "share_dialog", ShareDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
        assertTrue(sharedIntent(main).getStringExtra(Intent.EXTRA_TEXT).startsWith("Name: 10 francs\n"));

        // The print service is replaced before the print button is clicked; only the job name is
        // checked.
        Object[] job = printService(main);
        main.findViewById(R.id.fab_print).performClick();
        idle();
        assertEquals("Banknotes Collection Document", job[0]);
    }
}
