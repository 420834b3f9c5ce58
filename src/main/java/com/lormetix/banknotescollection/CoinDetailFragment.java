/*
 * Shows the details of one collection item read from the database by id, and lets the user share,
 * export to Excel or print that item. loadCoin starts LoadCoinTask, which reads the row on a
 * background thread into the shared coin field and then fills the bound text views and image
 * frames on the UI thread. onCreateView must run first, because it binds those views and sets up
 * the table description and rarity catalog that loading, printing and export rely on. The share,
 * print and export menu actions all read coin; share and print return early while its id is 0.
 * Which rows appear on screen and in the sheet depends on static flags in CoinTable, and the
 * choice between image frames and the info block depends on the twoPane and showCover settings.
 */
package com.lormetix.banknotescollection;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;
import com.lormetix.common.MessageDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment per la visualizzazione delle informazioni delle monete
 */

public class CoinDetailFragment extends Fragment {

    /**
     * Database access used for the detail query and the table lookup in onCreateView. It is
     * fetched once in the constructor and kept for the fragment's lifetime.
     */
    private DatabaseManager dbHelper;
    private AppSettings settings;
    /**
     * Field description of the "coin" table, set in onCreateView. It supplies the base query used
     * by LoadCoinTask and the field lookup used by getVisibleFields, so neither can run before the
     * view exists.
     */
    private CoinTable coinFieldSet;
    /**
     * Resolves a rarity id to its full entry, both when a row is loaded and when the Excel sheet
     * is filled.
     */
    private RarityCatalog rarityRepository;
    private ImageView obverseImage, reverseImage;
    private View obverseImageLayout, reverseImageLayout;
    private View obverseText, reverseText;
    /**
     * Target size for the detail images, taken once in onCreate from the dialog width setting and
     * passed on to every image load.
     */
    private int thumbnailSize;

    private TextView nominalView;
    private TextView yearView, countryView, safetyView, albumView, rarityView;
    private TextView munitView, categoryView, placeView, catalogView, catalogNumView;
    private TextView descriptionView, issueView, signView, watermarkView, duplicatesView;
    private TextView widthView, heightView, fromYearView, toYearView, circulationView, mintView;
    private TextView metalView, statusView, buyDateView, buyPriceView, priceView, saleDateView, salePriceView;
    private TextView obversePathView, reversePathView;

    private View scrollView;

    /**
     * Item currently shown. LoadCoinTask replaces it from the background thread, and loadCoin
     * replaces it with an empty item for ids of 0 or less. Share, print, export and getFieldText
     * all read it.
     */
    CoinItem coin;

    /**
     * Both helpers are obtained once per instance; because onCreate retains the instance, they
     * survive activity recreation together with coin.
     */
    public CoinDetailFragment() {
        dbHelper = DatabaseManager.getInstance(getActivity());
        settings = AppSettings.getInstance();
    }


    /**
     * Runs only in the two-pane layout with images shown. Example: a 1920 x 1080 px screen at
     * density 2 gives width 1880 and height 1040, so both image frames are narrowed to 1040 px.
     * Portrait screens keep their layout width.
     */
    private void adjustImageWidths() {
        // when the screen is wider than tall,
        // limit the image width to the screen height
        if (AppSettings.twoPane && !settings.showCover) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // density * 20 turns a 20 dp margin into pixels, so the comparison uses the usable
            // area rather than the raw display size.
            float screenWidth = displayMetrics.widthPixels - displayMetrics.density * 20;
            int width = (int) screenWidth;
            int height = (int) (displayMetrics.heightPixels - displayMetrics.density * 20);
            if (width > height) {
                // The value is stored in the existing layout params, and requestLayout makes the
                // new width take effect on the next layout pass.
                obverseImageLayout.getLayoutParams().width = height;
                obverseImageLayout.requestLayout();
                reverseImageLayout.getLayoutParams().width = height;
                reverseImageLayout.requestLayout();
            }
        }
    }

    /**
     * Ottieni l'insieme di campi da visualizzare
     */
    final List<ColumnDef> getVisibleFields() {
        // The fields are kept in the order given by printFields, and that order is the row order
        // of the printed table.
        List<ColumnDef> result = new ArrayList<>();
        // printFields holds field ids separated by semicolons. Empty pieces, such as the one after
        // a trailing ";", are skipped. Each id must parse as an integer and match a field, or this
        // throws.
        String[] fids = settings.printFields.split(";");
        for(String fid : fids) {
            if(!fid.isEmpty()) {
                ColumnDef fr = coinFieldSet.findFieldById(Integer.parseInt(fid));
                // A field that is neither visible nor required is left out, so hidden optional
                // fields never reach the printout.
                if(fr.visible || fr.required)
                    result.add(fr);
            }
        }
        return result;
    }

    /**
     * Esporta in Excel
     */
    public void exportExcel() {
        // In two-pane cover mode the sheet is written at once to a file chosen by FileUtils; in
        // every other layout a dialog asks for the file name first.
        if(AppSettings.twoPane && settings.showCover)
            new ExportExcelTask().execute();
        else {
            // richiedi l'inserimento del nome file
            String defName = AppSettings.buildFullLabel(coin.name, coin.year, "", coin.country.name);
            Bundle args = new Bundle();
            // The dialog reads its default text from the "string_array" argument, which here holds
            // a single entry.
            args.putStringArray("string_array", new String[]{defName});
            ExportToExcelDialog excelDialog = new ExportToExcelDialog();
            excelDialog.setArguments(args);
            // Confirming the dialog hands control to ImportCountryCallback, which is given this
            // fragment.
            excelDialog.okListener = new ImportCountryCallback(this);
            excelDialog.show(getActivity().getSupportFragmentManager(), "excel");
        }
    }

    /**
     * Swaps between the image view and the info block. In two-pane mode, showCover hides both
     * image captions and frames and shows coinInfoLayout, and turning it off does the reverse. In
     * single-pane mode the info block is always hidden. The image frame fields must already be
     * bound, because they are used even when getView returns null.
     */
    public void updateInfoVisibility() {
        View rootView = getView();
        if(AppSettings.twoPane) {
            int vis = settings.showCover ? View.GONE : View.VISIBLE;
            if(rootView != null) {
                rootView.findViewById(R.id.detailObverseText).setVisibility(vis);
                rootView.findViewById(R.id.detailReverseText).setVisibility(vis);
                rootView.findViewById(R.id.coinInfoLayout).setVisibility(settings.showCover ? View.VISIBLE : View.GONE);
            }
            obverseImageLayout.setVisibility(vis);
            reverseImageLayout.setVisibility(vis);
        } else
            if(rootView != null)
                rootView.findViewById(R.id.coinInfoLayout).setVisibility(View.GONE);
        // Called on every visibility change, so a rotation or a cover toggle also resizes the
        // frames.
        adjustImageWidths();
    }

    /**
     * Aggiorna l'interfaccia delle monete con i campi correnti
     */
    public void updateFieldVisibility() {
        View rootView = getView();
        if(rootView != null) {
            rootView.findViewById(R.id.detailMunitLayout).setVisibility(CoinTable.showMunit ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailRarityLayout).setVisibility(CoinTable.showRarity ? View.VISIBLE : View.GONE );
            rootView.findViewById(R.id.detailStatusLayout).setVisibility(CoinTable.showStatus ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailCategoryLayout).setVisibility(CoinTable.showCategory ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailPlaceLayout).setVisibility(CoinTable.showPlace ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailDescriptionLayout).setVisibility(CoinTable.showDescription ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailIssueLayout).setVisibility(CoinTable.showIssue ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailSignLayout).setVisibility(CoinTable.showSign ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailWatermarkLayout).setVisibility(CoinTable.showWatermark ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailDuplicatesLayout).setVisibility(CoinTable.showDuplicates ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailFromYearLayout).setVisibility(CoinTable.showFromYear ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailToYearLayout).setVisibility(CoinTable.showToYear ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailCirculationLayout).setVisibility(CoinTable.showCirculation ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailMintLayout).setVisibility(CoinTable.showMint ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailMetalLayout).setVisibility(CoinTable.showMetal ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailCatalogLayout).setVisibility(CoinTable.showCatalog ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailCatalogNumLayout).setVisibility(CoinTable.showCatalogNum ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailBuyPriceLayout).setVisibility(CoinTable.showBuyPrice ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailBuyDateLayout).setVisibility(CoinTable.showBuyDate ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailSalePriceLayout).setVisibility(CoinTable.showSalePrice ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailSaleDateLayout).setVisibility(CoinTable.showSaleDate ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailPriceLayout).setVisibility(CoinTable.showPrice ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailObversePathLayout).setVisibility(CoinTable.showObverseVirtual ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.detailReversePathLayout).setVisibility(CoinTable.showReverseVirtual ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Condividi moneta
     */
    public void shareCoin() {
        // An id of 0 marks an empty item, either one that was never loaded or one whose row was
        // not found, so there is nothing to share.
        if(coin.id == 0)
            return;

        ShareDialogFragment shareDialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        android.support.v4.app.FragmentActivity activity = getActivity();
        // Each side can be offered only if its image file exists on the device. The same flags go
        // both to the dialog arguments and to the choice listener, so the options shown and the
        // actions taken agree.
        boolean share1 = fileExists(coin.obverse);
        boolean share2 = fileExists(coin.reverse);
        args.putBoolean("share1", share1);
        args.putBoolean("share2", share2);
        shareDialog.setArguments(args);
        shareDialog.cancelListener = new ShareDialogListener(this);
        // The listener keeps the activity captured here, not a fresh getActivity call made when
        // the user chooses.
        shareDialog.choiceListener = new ShareChoiceListener(this, share1, activity, share2);
        shareDialog.show(getActivity().getSupportFragmentManager(), "share_dialog");
    }

    /**
     * Stampa moneta (solo API 19)
     */
    @TargetApi(19)
    public void printCoin() {
        // As in shareCoin, nothing is printed for an empty item.
        if(coin.id == 0)
            return;
        // The print framework exists only from API 19, which is also the level at which
        // onCreateOptionsMenu adds the print item.
        if(Build.VERSION.SDK_INT >= 19) {
            PrintManager printManager =
                    (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

            // The job name shown by the system print queue is the app name followed by "
            // Document".
            String jobName = getActivity().getString(R.string.app_name) + " Document";

            // A4 is only the initial media size. The user can change it in the print dialog, and
            // onLayout then recomputes the page size from the chosen media.
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();

            // An exception while starting the job is only logged, so the user sees no message.
            try {
                PrintAdapter printAdapter = new PrintAdapter(getActivity());
                printManager.print(jobName, printAdapter, attributes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stampa PDF (solo API 19)
     */
    @TargetApi(19)
    private class PrintAdapter extends PrintDocumentAdapter {

        /**
         * Builds a single-page PDF for the current item. onLayout creates a fresh document and
         * page size for each set of attributes, and onWrite draws into that document, writes it
         * out and closes it.
         */
        Context context;
        private PdfDocument pdfDocument;
        private int pageHeight;
        private int pageWidth;
        private Paint linePaint;
        private TextPaint textPaint;

        /**
         * Snapshot of the printable fields taken when the adapter is built. A later change to
         * printFields does not affect a job already started.
         */
        private List<ColumnDef> fields;

        boolean portrait;

        PrintAdapter(Activity activity) {
            context = activity;
            // getVisibleFields runs here, on the UI thread, when printCoin creates the adapter.
            fields = getVisibleFields();
        }

        /**
         * pageCount is never changed, so every printout is exactly one page and any table rows
         * that do not fit are dropped.
         */
        private int pageCount = 1;
        private final int margin = 100;

        /**
         * The framework calls this again whenever the user changes attributes such as the paper
         * size. It only reports document metadata; the drawing happens in onWrite.
         */
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback,
                             Bundle metadata) {

            // This name is passed only as the document name in PrintDocumentInfo.
            String fileName = FileUtils.createPdfFileName(getActivity());
            // A document of an earlier pass that was not written is closed first.
            if (pdfDocument != null) pdfDocument.close();
            pdfDocument = new PrintedPdfDocument(getActivity(), newAttributes);
            // Media size comes in thousandths of an inch, converted to 72 points per inch: A4 at
            // 8267 x 11692 mils gives 595 wide and 841 high.
            pageHeight = newAttributes.getMediaSize().getHeightMils() * 72 / 1000;
            pageWidth = newAttributes.getMediaSize().getWidthMils() * 72 / 1000;

            // The orientation is recorded, but drawPage works from pageWidth and pageHeight alone.
            portrait = newAttributes.getMediaSize().isPortrait();

            // New paints are made on each layout; drawPage sets their colour, style and text size
            // itself.
            linePaint = new Paint();
            textPaint = new TextPaint();

            // Respond to cancellation request
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            // Return print information to print framework
            if (pageCount > 0) {
                // Passing true to onLayoutFinished tells the framework the layout changed, so it
                // requests a new onWrite with the document created above.
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder(fileName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageCount)
                        .build();
                callback.onLayoutFinished(info, true);
            } else {
                callback.onLayoutFailed("");
            }
        }

        /**
         * Works in two passes. The first measures the total table height th, so the images can be
         * sized to leave room for it. The second places the title at the top, then the images,
         * then draws the label and value table below them. All positions are in PDF points from
         * the top-left corner.
         */
        private void drawPage(PdfDocument.Page page) {
            Canvas canvas = page.getCanvas();
            linePaint.setColor(Color.BLACK);
            linePaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(16);

            // Each column is half the page less 50 points, with text wrapped 10 points narrower.
            // For a 595-point page, cw is 247 and text wraps at 237.
            int cw = (pageWidth / 2) - 50;
            int ch;
            int th = 0;
            for(int i = 0; i < fields.size(); i++) {
                ColumnDef fr = fields.get(i);
                // The label string resource is taken from position, or from size when position is
                // 0. The same rule is used in the drawing pass below.
                String lbl = getResources().getString(fr.position != 0 ? fr.position : fr.size);
                String txt = getFieldText(fr);
                StaticLayout hf = new StaticLayout(lbl, textPaint, cw - 10, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                StaticLayout hv = new StaticLayout(txt, textPaint, cw - 10, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                // A row is as tall as the taller of its wrapped label and wrapped value, and never
                // less than 25 points.
                ch = (hf.getHeight() >= hv.getHeight() ? hf.getHeight() : hv.getHeight());
                if(ch < 25) ch = 25;
                th += ch;
            }

            // The title is drawn larger and centred. A 200-point-wide title on a 595-point page
            // starts at x 197.5, with its baseline at y 50.
            textPaint.setTextSize(20);
            String coinTitle = AppSettings.buildFullLabel(coin.name, coin.year, "", coin.country.toString());
            float lw = textPaint.measureText(coinTitle);
            float lx = (pageWidth - lw) / 2;
            canvas.drawText(coinTitle, lx, 50, textPaint);

            boolean e_obv = fileExists(coin.obverse);
            boolean e_rev = fileExists(coin.reverse);

            int startY;

            // With both sides present, each image gets half the usable width and the height left
            // after the 150 points of top and bottom space and the table. On an 841 by 595 page
            // with th = 300, this gives h = 391 and w = 237; both are raised to at least 100.
            if(e_obv && e_rev) {
                int h = pageHeight - 100 - 50 - th;
                int w = (pageWidth - 100 - 20) / 2;
                if (w < 100) w = 100;
                if (h < 100) h = 100;
                Bitmap obv = ImageUtils.decodeSampledBitmap(coin.obverse, w, h);
                float rw = (float) w / obv.getWidth();
                float rh = (float) h / obv.getHeight();
                // The smaller ratio scales the image to fit inside w by h while keeping its
                // proportions. A 474 x 316 bitmap gives rw 0.5 and rh about 1.24, so rf is 0.5 and
                // the image is drawn at 237 x 158, leaving eh1 = 233 and ew1 = 0.
                float rf = Math.min(rw, rh);
                float eh1 = h - obv.getHeight() * rf;
                float ew1 = w - obv.getWidth() * rf;
                Matrix mo = new Matrix();
                mo.setScale(rf, rf);

                Bitmap rev = ImageUtils.decodeSampledBitmap(coin.reverse, w, h);
                rw = (float) w / rev.getWidth();
                rh = (float) h / rev.getHeight();
                rf = Math.min(rw, rh);
                float eh2 = h - rev.getHeight() * rf;
                Matrix mr = new Matrix();
                mr.setScale(rf, rf);

                // The obverse is pushed right by its spare width so it ends near the centre, and
                // the reverse starts 5 points right of the centre, so the two meet in the middle.
                // Both tops are at y 80.
                mo.postTranslate(50 + ew1 + 5, 80);
                canvas.drawBitmap(obv, mo, linePaint);

                mr.postTranslate(pageWidth / 2 + 5, 80);
                canvas.drawBitmap(rev, mr, linePaint);

                // The table starts under the taller of the two scaled images: the smaller leftover
                // height belongs to the taller image, so 80 + h - min(eh1, eh2) is its bottom
                // edge.
                startY = (int) (80 + (h - Math.min(eh1, eh2)));
            } else {
                if(e_obv || e_rev) {
                    // With only one side present, that image gets the full width between the
                    // 50-point margins and is centred horizontally by adding half of its spare
                    // width.
                    String img = e_obv ? coin.obverse : coin.reverse;
                    int h = pageHeight - 100 - 50 - th;
                    int w = pageWidth - 100;
                    if (w < 100) w = 100;
                    if (h < 100) h = 100;
                    Bitmap obv = ImageUtils.decodeSampledBitmap(img, w, h);
                    float rw = (float) w / obv.getWidth();
                    float rh = (float) h / obv.getHeight();
                    float rf = Math.min(rw, rh);
                    float eh = h - obv.getHeight() * rf;
                    float ew = w - obv.getWidth() * rf;
                    Matrix mo = new Matrix();
                    mo.setScale(rf, rf);
                    mo.postTranslate(50 + ew / 2f, 80);
                    canvas.drawBitmap(obv, mo, linePaint);

                    // The table starts under the single image, at 80 plus its scaled height. With
                    // no image the table follows the title baseline at 50, as in the branch below.
                    startY = (int) (80 + (h - eh));
                } else
                    startY = 50;
            }

            // Leaves a 20-point gap between the content above and the first table row.
            startY += 20;

            textPaint.setTextSize(16);
            // The label column runs from the left margin to the middle of the page and the value
            // column from the middle to 50 points before the right edge. Both start 25 points tall
            // and are resized per row.
            Rect boxF = new Rect(50, startY, pageWidth/2, startY + 25);
            Rect boxV = new Rect(pageWidth/2, startY, pageWidth - 50, startY + 25);
            for(int i = 0; i < fields.size(); i++) {
                ColumnDef fr = fields.get(i);
                String label = getResources().getString(fr.position != 0 ? fr.position : fr.size);
                String text = getFieldText(fr);
                // Each row is drawn through translations, so save and restore return the canvas to
                // the page origin before the borders and the next row are drawn.
                canvas.save();

                StaticLayout hf = new StaticLayout(label, textPaint, boxF.width() - 10, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                int hh = hf.getHeight();
                StaticLayout hv = new StaticLayout(text, textPaint, boxV.width() - 10, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                int rh = hv.getHeight();
                ch = hh >= rh ? hh : rh;
                if(ch < 25) ch = 25;
                // Both cells share the bottom of the taller text, so label and value borders stay
                // level.
                boxF.bottom = boxF.top + ch;
                boxV.bottom = boxF.bottom;
                // A row is drawn only if its bottom stays at least 10 points above the page
                // bottom. The first row that does not fit ends the loop without borders, and it
                // and every later row are left off the page.
                if(boxF.bottom <= pageHeight - 10) {
                    canvas.translate(boxF.left + 5, boxF.top);
                    hf.draw(canvas);
                    // Moves from the label cell to the value cell: the shift is the distance
                    // between the two column starts, plus the 5-point inset already applied.
                    canvas.translate(boxV.left - boxF.left, 0);
                    hv.draw(canvas);
                }

                canvas.restore();

                // stop when the page is full, otherwise draw the cell borders
                if(boxF.bottom > pageHeight - 10)
                    break;
                canvas.drawRect(boxF, linePaint);
                canvas.drawRect(boxV, linePaint);

                // Both boxes move down by this row's height, so the next row starts right under
                // it.
                boxF.offset(0, ch);
                boxV.offset(0, ch);
            }
        }

        /**
         * Draws every requested page, writes the whole document to the destination and closes it
         * on every exit path. A following write therefore needs a new onLayout to create a new
         * document.
         */
        @Override
        public void onWrite(final PageRange[] pageRanges,
                            final ParcelFileDescriptor destination,
                            final CancellationSignal cancellationSignal,
                            final WriteResultCallback callback) {
            for (int i = 0; i < pageCount; i++) {
                if (isPageInRange(pageRanges, i)) {
                    // Pages are numbered from 0 and sized in the points computed by onLayout.
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();
                    PdfDocument.Page page = pdfDocument.startPage(newPage);

                    /** Check for cancellation */
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        pdfDocument.close();
                        pdfDocument = null;
                        return;
                    }

                    drawPage(page);

                    /** Rendering is complete, so page can be finalized. */
                    pdfDocument.finishPage(page);
                }
            }

            /** Write PDF document to file */
            try {
                // The finally block closes and clears the document both after a successful write
                // and when the write fails.
                pdfDocument.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                pdfDocument.close();
                pdfDocument = null;
            }

            // The ranges requested are reported back as written.
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Both ends of each range are inclusive. The all-pages range, which runs from 0 to
         * Integer.MAX_VALUE, matches page 0.
         */
        private boolean isPageInRange(PageRange[] pageRanges, int page) {
            for (PageRange range : pageRanges) {
                if ((page >= range.getStart()) && (page <= range.getEnd()))
                    return true;
            }
            return false;
        }
    }

    /**
     * Rotation can change whether the screen is wider than tall, so the frame widths and the info
     * visibility are recomputed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateInfoVisibility();
    }

    /**
     * Hides both the caption and the frame of one side. onPostExecute shows them again before each
     * load, so a side hidden for one item does not stay hidden for the next.
     */
    private void hideEmptyImage(boolean obverse) {
        if(obverse) {
            obverseText.setVisibility(View.GONE);
            obverseImageLayout.setVisibility(View.GONE);
        } else {
            reverseText.setVisibility(View.GONE);
            reverseImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The options menu adds share, Excel and print actions. setRetainInstance keeps this fragment
     * object, and with it coin and any running task, across activity recreation.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The size is read once, so a later change to the dialog width setting takes effect only
        // for a new fragment.
        this.thumbnailSize = settings.getDialogWidth();
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each recognised item returns true below. An unknown item is passed to the superclass,
        // which decides whether it is consumed.
        if (id == R.id.action_share)
            shareCoin();
        else if (id == R.id.action_excel)
            exportExcel();
        else if (id == R.id.action_print) {
            // The same API check as in printCoin, so the item does nothing on older systems.
            if(Build.VERSION.SDK_INT >= 19)
                printCoin();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Tells the user where the sheet was written and offers an Open button. OpenFileCallback
     * receives the full path.
     */
    private void showExcelSaved(final String fullPath) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(getResources().getString(R.string.export_to_excel), getResources().getString(R.string.saved_to_file) + " " + fullPath, AppUtils.getThemeResourceId(getActivity(), R.attr.info_resource_src));
        dialog.setPositiveLabel(R.string.action_open);
        dialog.listener = new OpenFileCallback(this, fullPath);
        dialog.show(getActivity().getSupportFragmentManager(), "excel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Besides binding the views, this sets coinFieldSet and rarityRepository, which later
        // calls need. loadCoin must therefore not be called before this runs.
        View rootView = inflater.inflate(R.layout.coin_detail_view, container, false);
        obverseImageLayout = rootView.findViewById(R.id.detailImageObverseL);
        obverseImage = (ImageView) rootView.findViewById(R.id.detailImageObverse);
        obverseText = rootView.findViewById(R.id.detailObverseText);
        reverseImageLayout = rootView.findViewById(R.id.detailImageReverseL);
        reverseImage = (ImageView) rootView.findViewById(R.id.detailImageReverse);
        reverseText = rootView.findViewById(R.id.detailReverseText);
        coinFieldSet = (CoinTable) dbHelper.findTable("coin");
        rarityRepository = new RarityCatalog(getActivity());
        nominalView = (TextView) rootView.findViewById(R.id.detailNominal);
        // The link movement method makes the anchor set in onPostExecute clickable; without it the
        // link is shown as plain text.
        nominalView.setMovementMethod(LinkMovementMethod.getInstance());
        yearView = (TextView) rootView.findViewById(R.id.detailYear);
        countryView = (TextView) rootView.findViewById(R.id.detailCountry);
        safetyView = (TextView) rootView.findViewById(R.id.detailSafety);
        munitView = (TextView) rootView.findViewById(R.id.detailMunit);
        rarityView = (TextView) rootView.findViewById(R.id.detailRarity);
        categoryView = (TextView) rootView.findViewById(R.id.detailCategory);
        placeView = (TextView) rootView.findViewById(R.id.detailPlace);
        descriptionView = (TextView) rootView.findViewById(R.id.detailDescription);
        issueView = (TextView) rootView.findViewById(R.id.detailIssue);
        signView = (TextView) rootView.findViewById(R.id.detailSign);
        watermarkView = (TextView) rootView.findViewById(R.id.detailWatermark);
        duplicatesView = (TextView) rootView.findViewById(R.id.detailDuplicates);
        widthView = (TextView) rootView.findViewById(R.id.detailWidth);
        heightView = (TextView) rootView.findViewById(R.id.detailHeight);
        fromYearView = (TextView) rootView.findViewById(R.id.detailFromYear);
        toYearView = (TextView) rootView.findViewById(R.id.detailToYear);
        circulationView = (TextView) rootView.findViewById(R.id.detailCirculation);
        mintView = (TextView) rootView.findViewById(R.id.detailMint);
        metalView = (TextView) rootView.findViewById(R.id.detailMetal);
        statusView = (TextView) rootView.findViewById(R.id.detailStatus);
        buyDateView = (TextView) rootView.findViewById(R.id.detailBuyDate);
        buyPriceView = (TextView) rootView.findViewById(R.id.detailBuyPrice);
        saleDateView = (TextView) rootView.findViewById(R.id.detailSaleDate);
        salePriceView = (TextView) rootView.findViewById(R.id.detailSalePrice);
        priceView = (TextView) rootView.findViewById(R.id.detailPrice);
        albumView = (TextView) rootView.findViewById(R.id.detailAlbum);
        catalogView = (TextView) rootView.findViewById(R.id.detailCatalog);
        catalogNumView = (TextView) rootView.findViewById(R.id.detailCatalogNum);
        obversePathView = (TextView) rootView.findViewById(R.id.detailObversePath);
        reversePathView = (TextView) rootView.findViewById(R.id.detailReversePath);
        // scrollView holds the whole detail content and is hidden when no item is loaded.
        scrollView = rootView.findViewById(R.id.detailScrollView);
        return rootView;
    }

    // --- esportazione Excel asincrona
    class ExportExcelTask extends AsyncTask<Void, Void, Void> {

        /**
         * Output file chosen by FileUtils in the background step, and read again in onPostExecute
         * for the confirmation.
         */
        private File outputFile;

        @Override
        protected Void doInBackground(Void... params) {
            outputFile = FileUtils.createXlsFile(getActivity());
            // The workbook uses the device's default locale.
            jxl.WorkbookSettings ws = new jxl.WorkbookSettings();
            ws.setLocale(Locale.getDefault());
            try {
                jxl.write.WritableWorkbook wb = jxl.Workbook.createWorkbook(outputFile, ws);
                wb.createSheet(getResources().getString(R.string.menu_coins), 0);
                jxl.write.WritableSheet s = wb.getSheet(0);

                // Three cell formats are used: ctv is plain bordered text, dtv adds the dd/MM/yyyy
                // date pattern for the purchase and sale date values, and rtv is bold, wrapped,
                // grey-filled text for the labels.
                jxl.write.WritableFont font = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 12);
                jxl.write.WritableCellFormat ctv = new jxl.write.WritableCellFormat(font);
                ctv.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);

                jxl.write.DateFormat format = new jxl.write.DateFormat("dd/MM/yyyy");
                jxl.write.WritableCellFormat dtv = new jxl.write.WritableCellFormat(font, format);
                dtv.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);

                jxl.write.WritableFont boldFont = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 12, jxl.write.WritableFont.BOLD);
                jxl.write.WritableCellFormat rtv = new jxl.write.WritableCellFormat(boldFont);
                rtv.setBackground(jxl.format.Colour.GRAY_25);
                rtv.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
                rtv.setWrap(true);

                Resources res = getResources();
                // r is the row index. Labels go in column 0 and values in column 1, each under the
                // same flags and in the same order, so each value lands beside its label. Adding a
                // field means adding it to both lists at the same place.
                int r = 0;

                // crea le etichette (righe)
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_name), rtv);
                if(CoinTable.showMunit) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_munit), rtv);
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_year), rtv);
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_country), rtv);
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_safety), rtv);
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_album), rtv);
                if(CoinTable.showRarity) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_rarity), rtv);
                if(CoinTable.showStatus) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_status), rtv);
                if(CoinTable.showCategory) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_category), rtv);
                if (CoinTable.showPlace) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_place), rtv);
                if (CoinTable.showDescription) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_description), rtv);
                if (CoinTable.showIssue) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_issue), rtv);
                if (CoinTable.showSign) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_sign), rtv);
                // filigrana
                if(CoinTable.showWatermark) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_watermark), rtv);
                // duplicati
                if(CoinTable.showDuplicates) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_duplicates), rtv);
                // larghezza
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_width), rtv);
                // altezza
                SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_height), rtv);
                // da data
                if(CoinTable.showFromYear) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_from_year), rtv);
                // a data
                if(CoinTable.showToYear) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_to_year), rtv);
                // tiratura
                if(CoinTable.showCirculation) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_circulation), rtv);
                // zecca
                if(CoinTable.showMint) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_mint), rtv);
                // metallo
                if(CoinTable.showMetal) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_metal), rtv);
                // catalogo
                if(CoinTable.showCatalog) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_catalog), rtv);
                // numero catalogo
                if(CoinTable.showCatalogNum) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_catalog_num), rtv);
                // prezzo di acquisto
                if(CoinTable.showBuyPrice) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_buy_price), rtv);
                if(CoinTable.showBuyDate) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_buy_date), rtv);
                // prezzo di vendita
                if(CoinTable.showSalePrice) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_sale_price), rtv);
                if(CoinTable.showSaleDate) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_sale_date), rtv);
                // prezzo a catalogo
                if(CoinTable.showPrice) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_price), rtv);

                if(CoinTable.showLink) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_link), rtv);
                if(CoinTable.showObverseVirtual) SheetWriter.write(s, 0, r++, res.getString(R.string.text_coin_obverse), rtv);
                // The last label does not advance r because no row follows it; the value list ends
                // the same way.
                if(CoinTable.showReverseVirtual) SheetWriter.write(s, 0, r, res.getString(R.string.text_coin_reverse), rtv);

                // Crea le celle contenenti i dati (righe)
                if(coin != null && coin.id > 0) {
                    r = 0;
                    // nominale
                    SheetWriter.write(s, 1, r++, coin.name, ctv);
                    // unità monetaria
                    if(CoinTable.showMunit) SheetWriter.write(s, 1, r++, coin.munit.toString(), ctv);
                    // anno
                    SheetWriter.write(s, 1, r++, AppSettings.formatSignedNumber(coin.year), ctv);
                    // stato
                    SheetWriter.write(s, 1, r++, coin.country.toString(), ctv);
                    // sicurezza
                     SheetWriter.write(s, 1, r++, coin.safety.toString(), ctv);
                     // album
                     SheetWriter.write(s, 1, r++, coin.album.toString(), ctv);
                     // rarità
                     if(CoinTable.showRarity) {
                         // The rarity is looked up again by id, so the sheet shows the catalog's
                         // current entry.
                         RarityItem rf = rarityRepository.findRarity(coin.rarity.id);
                         SheetWriter.write(s, 1, r++, rf.toString(), ctv);
                     }
                     // stato archivio
                     if(CoinTable.showStatus) SheetWriter.write(s, 1, r++, coin.status.toString(), ctv);
                     // categoria
                     if(CoinTable.showCategory) SheetWriter.write(s, 1, r++, coin.category.toString(), ctv);
                     // luogo
                     if(CoinTable.showPlace) SheetWriter.write(s, 1, r++, coin.place.toString(), ctv);
                     // descrizione
                     if(CoinTable.showDescription) SheetWriter.write(s, 1, r++, coin.description, ctv);
                     // emissione
                     if(CoinTable.showIssue) SheetWriter.write(s, 1, r++, coin.issue, ctv);
                     // firma
                     if(CoinTable.showSign) SheetWriter.write(s, 1, r++, coin.sign, ctv);
                     // filigrana
                     if(CoinTable.showWatermark) SheetWriter.write(s, 1, r++, coin.watermark, ctv);
                     // duplicati
                     if(CoinTable.showDuplicates) SheetWriter.write(s, 1, r++, AppSettings.formatCount(coin.duplicates), ctv);
                     // larghezza
                     SheetWriter.write(s, 1, r++, AppSettings.formatAmount(coin.width), ctv);
                     // altezza
                     SheetWriter.write(s, 1, r++, AppSettings.formatAmount(coin.height), ctv);
                     // da data
                     if(CoinTable.showFromYear) SheetWriter.write(s, 1, r++, com.lormetix.common.DateUtils.formatDate(coin.fromYear), ctv);
                     // a data
                     if(CoinTable.showToYear) SheetWriter.write(s, 1, r++, com.lormetix.common.DateUtils.formatDate(coin.toYear), ctv);
                     // tiratura
                     if(CoinTable.showCirculation) SheetWriter.write(s, 1, r++, String.valueOf(coin.circulation), ctv);
                     // zecca
                     if(CoinTable.showMint) SheetWriter.write(s, 1, r++, coin.mint.toString(), ctv);
                     // metallo
                     if(CoinTable.showMetal) SheetWriter.write(s, 1, r++, coin.metal.toString(), ctv);
                     // catalogo
                     if(CoinTable.showCatalog) SheetWriter.write(s, 1, r++, coin.catalog.toString(), ctv);
                     // numero catalogo
                     if(CoinTable.showCatalogNum) SheetWriter.write(s, 1, r++, coin.catalogNum, ctv);
                    // prezzo di acquisto
                     if(CoinTable.showBuyPrice) SheetWriter.write(s, 1, r++, AppSettings.formatMoney(coin.buyPrice), ctv);
                     // Date values are written with dtv, the only cells that carry the date
                     // pattern; every other value uses ctv.
                     if(CoinTable.showBuyDate) SheetWriter.write(s, 1, r++, com.lormetix.common.DateUtils.formatDate(coin.buyDate), dtv);
                     // prezzo di vendita
                     if(CoinTable.showSalePrice) SheetWriter.write(s, 1, r++, AppSettings.formatMoney(coin.salePrice), ctv);
                     if(CoinTable.showSaleDate) SheetWriter.write(s, 1, r++, com.lormetix.common.DateUtils.formatDate(coin.saleDate), dtv);
                     // prezzo a catalogo
                     if(CoinTable.showPrice) SheetWriter.write(s, 1, r++, AppSettings.formatMoney(coin.price), ctv);

                     if(CoinTable.showLink) SheetWriter.write(s, 1, r++, coin.link, ctv);
                     // immagine 1
                     if(CoinTable.showObverseVirtual) SheetWriter.write(s, 1, r++, coin.obverse, ctv);
                     // immagine 2
                     if(CoinTable.showReverseVirtual) SheetWriter.write(s, 1, r, coin.reverse, ctv);

                    // Both columns are sized automatically to their content.
                    jxl.CellView po = new jxl.CellView();
                    po.setAutosize(true);
                    s.setColumnView(0, po);
                    s.setColumnView(1, po);
                    // The sheet is renamed to the item's label; it was created above with the
                    // generic coins title.
                    s.setName(AppSettings.buildFullLabel(coin.name, coin.year, "", coin.country.toString()));
                }

                // Closing ends the workbook after writing. Any exception from creating, filling or
                // writing is only logged.
                wb.write();
                wb.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the background step and shows the path chosen in
         * doInBackground.
         */
        protected void onPostExecute(final Void results) {
            super.onPostExecute(results);
            showExcelSaved(outputFile.getAbsolutePath());
        }

    }

    // --- caricamento della moneta tramite task asincrono ---
    private class LoadCoinTask extends AsyncTask<Long, Void, Void> {

        /**
         * The id requested, taken from the first execute argument.
         */
        long coinId;
        /**
         * Set only when the query returns a row; onPostExecute uses it to choose between filling
         * the views and hiding them.
         */
        private boolean found = false;

        @Override
        protected Void doInBackground(Long... params) {
            coinId = params[0];
            // The numeric id is added to the base query as a filter on A1._id, so at most one row
            // is expected.
            Cursor c = dbHelper.rawQuery(coinFieldSet.getBaseQuery() + " WHERE A1._id=" + coinId);
            // Only the first row is read, and the cursor is closed on both paths.
            if(c.moveToFirst()) {
                found = true;
                coin = new CoinItem(c);
                // The rarity built from the row is replaced with the full catalog entry for the
                // same id, which onPostExecute then shows.
                coin.rarity = rarityRepository.findRarity(coin.rarity.id);
            } else
                coin = new CoinItem();
            c.close();
            return null;
        }

        /**
         * Runs on the UI thread before the query, so the row visibility matches the current flags.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            updateFieldVisibility();
        }

        protected void onPostExecute(final Void results) {
            super.onPostExecute(results);
            // A missing item hides all detail content instead of showing empty fields.
            if(!found)
                scrollView.setVisibility(View.GONE);
            else {
                // Images are loaded only in layouts that show them, never in the cover layout. A
                // side hidden for the banknote shown before is shown again first.
                if(!AppSettings.twoPane || !settings.showCover) {
                    obverseText.setVisibility(View.VISIBLE);
                    obverseImageLayout.setVisibility(View.VISIBLE);
                    reverseText.setVisibility(View.VISIBLE);
                    reverseImageLayout.setVisibility(View.VISIBLE);
                    loadImage(coin.obverse, obverseImage, thumbnailSize, true, coin.obverseIsLink);
                    loadImage(coin.reverse, reverseImage, thumbnailSize, false, coin.reverseIsLink);
                }
                // The name becomes a link only when links are enabled and the text is non-empty
                // and passes URLUtil's URL check; otherwise plain text replaces any earlier link.
                if(CoinTable.showLink && coin.link.length() > 0 && URLUtil.isValidUrl(coin.link)) {
                    String nominal = "<a href=\"" + coin.link + "\">" + coin.name + "</a>";
                    AppUtils.setHtmlText(nominalView, nominal);
                } else
                    nominalView.setText(coin.name);
                if(CoinTable.showMunit) munitView.setText(coin.munit.toString());
                yearView.setText(AppSettings.formatSignedNumber(coin.year));
                countryView.setText(coin.country.toString());
                safetyView.setText(coin.safety.toString());
                albumView.setText(coin.album.toString());
                if(CoinTable.showRarity) {
                    // A negative rarity id means no rarity is set, and the field is cleared rather
                    // than left with the previous item's text.
                    if(coin.rarity.id >= 0)
                        rarityView.setText(coin.rarity.toString());
                    else
                        rarityView.setText("");
                }
                if(CoinTable.showCategory) categoryView.setText(coin.category.toString());
                if(CoinTable.showPlace) placeView.setText(coin.place.toString());
                if(CoinTable.showCatalog) catalogView.setText(coin.catalog.toString());
                if(CoinTable.showCatalogNum) catalogNumView.setText(coin.catalogNum);
                if(CoinTable.showDescription) descriptionView.setText(coin.description);
                if(CoinTable.showIssue) issueView.setText(coin.issue);
                if(CoinTable.showSign) signView.setText(coin.sign);
                if(CoinTable.showWatermark) watermarkView.setText(coin.watermark);

                // Width and height are always filled, like their rows, which have no visibility
                // flag; every other optional field is written only when its flag is on.
                if(CoinTable.showDuplicates) duplicatesView.setText(AppSettings.formatCount(coin.duplicates));
                widthView.setText(AppSettings.formatAmount(coin.width));
                heightView.setText(AppSettings.formatAmount(coin.height));
                if(CoinTable.showFromYear) fromYearView.setText(com.lormetix.common.DateUtils.formatDate(coin.fromYear));
                if(CoinTable.showToYear) toYearView.setText(com.lormetix.common.DateUtils.formatDate(coin.toYear));
                if(CoinTable.showCirculation) circulationView.setText(String.valueOf(coin.circulation));
                if(CoinTable.showMint) mintView.setText(coin.mint.toString());
                if(CoinTable.showMetal) metalView.setText(coin.metal.toString());
                if(CoinTable.showBuyPrice) buyPriceView.setText(AppSettings.formatMoney(coin.buyPrice));
                if(CoinTable.showBuyDate) buyDateView.setText(com.lormetix.common.DateUtils.formatDate(coin.buyDate));
                if(CoinTable.showSalePrice) salePriceView.setText(AppSettings.formatMoney(coin.salePrice));
                if(CoinTable.showSaleDate) saleDateView.setText(com.lormetix.common.DateUtils.formatDate(coin.saleDate));
                if(CoinTable.showPrice) priceView.setText(AppSettings.formatMoney(coin.price));
                if(CoinTable.showStatus) statusView.setText(coin.status.toString());
                if(CoinTable.showObverseVirtual) obversePathView.setText(coin.obverse);
                if(CoinTable.showReverseVirtual) reversePathView.setText(coin.reverse);
            }
        }
    }

    /**
     * obverse selects the side to hide: true for obverse. isLink marks an image given by a link,
     * which is passed on without checking the local file. A local path that is empty or missing
     * hides that side.
     */
    private void loadImage(String urlPath, ImageView imageView, int thumbnailSize, boolean obverse, boolean isLink) {
        // Link images go straight to the loader, while local paths are checked first so a missing
        // file hides its side instead of showing the placeholder.
        if(TextUtils.isEmpty(urlPath))
            hideEmptyImage(obverse);
        else if(isLink)
            ImageUtils.loadImage(getActivity(), false, isLink, urlPath, R.drawable.holder, thumbnailSize, imageView, settings.useImageCache);
        else {
            // Only the file's existence is checked here; the loader receives the path unchanged.
            File f = new File(urlPath);
            if(f.exists())
                ImageUtils.loadImage(getActivity(), false, isLink, urlPath, R.drawable.holder, thumbnailSize, imageView, settings.useImageCache);
            else
                hideEmptyImage(obverse);
        }
    }

    /**
     * False for a null or empty path and for a path that does not exist on disk. Sharing and
     * printing use this to decide which sides to offer or draw.
     */
    private boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * An id of 0 or less clears the item and hides the content at once. A positive id shows the
     * content again and loads it in the background, so coin keeps the previous item until the task
     * finishes.
     */
    public void loadCoin(long coinId) {
        if(coinId <= 0) {
            scrollView.setVisibility(View.GONE);
            coin = new CoinItem();
        }
        else {
            if(scrollView.getVisibility() == View.GONE)
                scrollView.setVisibility(View.VISIBLE);
            // An AsyncTask runs only once, so every load needs a new task.
            new LoadCoinTask().execute(coinId);
        }
    }

    /**
     * Opens a file in another app chosen by the system, using a MIME type guessed from the file
     * name.
     */
    final void openFile(final File file) {
        // The extension is taken from the file name: for "list.xls" it is "xls", which the MIME
        // map then resolves.
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Activity c = getActivity();
        // An unknown extension gives no MIME type, so any type is offered and the system lets any
        // viewer handle it.
        if(mimeType == null)
            mimeType = "*/*";
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= 24) {
            viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = android.support.v4.content.FileProvider.getUriForFile(c, "com.lormetix.banknotescollection.provider", file);
            viewIntent.setDataAndType(fileUri, mimeType);
        }
        else
            viewIntent.setDataAndType(Uri.fromFile(file), mimeType);
        try {
            startActivity(viewIntent);
        } catch (ActivityNotFoundException ex) {
            ConfirmDialogFragment infoDialog = new ConfirmDialogFragment();
            infoDialog.setContent(R.string.dialog_no_app_title, R.string.dialog_no_app_message, AppUtils.getThemeResourceId(c, R.attr.warning_resource_src), getResources());
            infoDialog.show(getActivity().getSupportFragmentManager(), "info");
        }
    }

    /**
     * Turns one field of coin into text for the printout. Name checks come before type checks, so
     * year, width, height, duplicates and prices get their own formats, and date fields use the
     * date format. Each cast requires the stored value to have that type, or a ClassCastException
     * is thrown.
     */
    String getFieldText(final ColumnDef fr) {
        if(fr == null)
            return "";
        // coin must be loaded; a null field gives an empty string before coin is read.
        Object v = coin.getValue(fr);
        String res;
        // The year goes through the same signed number format used on screen and in the sheet.
        if(fr.name.equalsIgnoreCase("year"))
            res = AppSettings.formatSignedNumber((Integer) v);
        else if(fr.name.equalsIgnoreCase("width") || fr.name.equalsIgnoreCase("height"))
            res = AppSettings.formatAmount((Double) v);
        else if(fr.type == FieldType2.ftDate)
            res = com.lormetix.common.DateUtils.formatDate((Long) v);
        else if(fr.name.equalsIgnoreCase("duplicates"))
            res = AppSettings.formatCount((String) v);
        else if(fr.name.equalsIgnoreCase("price") || fr.name.equalsIgnoreCase("buy_price") || fr.name.equalsIgnoreCase("sale_price"))
            res = AppSettings.formatMoney((Double) v);
        else if(v instanceof Number) // nominal (Double) and circulation (Long); 0 is not set
            res = ((Number) v).doubleValue() == 0 ? "" : AppUtils.formatNumber(((Number) v).doubleValue(), v instanceof Double ? 2 : 0);
        else
            res = (String) v;
        return res;
    }

    /**
     * The items onOptionsItemSelected handles: share, export to Excel and, from API 19, print.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Share is shown as a toolbar icon when there is room. Excel and print stay in the
        // overflow menu.
        menu.add(Menu.NONE, R.id.action_share, Menu.NONE, R.string.detail_menu_share)
                .setIcon(android.R.drawable.ic_menu_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.action_excel, Menu.NONE, R.string.detail_menu_excel);
        if (Build.VERSION.SDK_INT >= 19)
            menu.add(Menu.NONE, R.id.action_print, Menu.NONE, R.string.detail_menu_print);
        // The superclass is called after the items are added.
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The info block and the image frames follow the layout from the start, not only after a
     * configuration change.
     */
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        updateInfoVisibility();
    }
}
