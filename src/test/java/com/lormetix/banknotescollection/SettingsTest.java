/*
 * Opens the settings screen from Main's drawer under Robolectric and checks that choices reach the
 * app: fields in the banknote form, the theme after a restart, the default photos folder, and
 * backup and restore of banknotes, photos and preferences. openSettings builds SettingsActivity
 * from the intent Main started and keeps its controller in settings; waitForDialog reads that
 * field, so openSettings must run first in each test. Reports of background tasks appear in a
 * dialog fragment tagged "info", which waitForDialog polls for. Backup and restore are exercised
 * both with a registered test purchase and without one.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import billing.iab.util.BillingHelper;
import billing.iab.util.Purchase;

import com.lormetix.common.AppConfig;
import com.lormetix.common.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settings from Main's drawer: fields in use, theme, photos folder, backup and restore.
 */
public class SettingsTest extends AppTestBase {
    /**
     * Controller of the settings screen opened last; each openSettings replaces it.
     */
    private ActivityController<SettingsActivity> settings;

    /** Picks a drawer item of Main as the user does. */
    static void drawer(Main main, int itemId) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // Runs queued work so the screen the item starts is recorded before the caller reads it.
        idle();
    }

    /** Opens the settings from Main's drawer and returns their fragment. */
    private SettingsFragment openSettings(Main main) {
        // The drawer item must start settings for a result with request code 100.
        drawer(main, R.id.drawer_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup();
        idle();
        // The settings fragment is looked up under the tag "Settings".
        return (SettingsFragment) settings.get().getSupportFragmentManager().findFragmentByTag("Settings");
    }

    /** Ticks the rows of a list dialog as the user does. */
    private static void tick(Dialog d, int... positions) {
        // Clicks go through the ListView so the dialog's own item listener toggles each tick; a
        // position already ticked is unticked.
        ListView list = ((AlertDialog) d).getListView();
        for (int p : positions)
            list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        idle();
    }

    /** Opens the banknote form from Main's list and tells whether a field of it shows. */
    private static boolean formShows(Main main, int fieldId) {
        // Each call taps the add button, consumes the next start-for-result and builds a new form,
        // so every call checks a fresh form.
        main.findViewById(R.id.fab_add).performClick();
        Intent form = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CoinEditFormActivity.class, form).setup().get()
                .findViewById(fieldId).getVisibility() == View.VISIBLE;
    }

    /**
     * By default the catalog field shows and the metal field does not; ticking rows 12 and 19
     * swaps this.
     */
    @Test
    public void fieldsAndThemeReachMain() {
        long country = insert("country", "name", "France", "description", "Europe");
        insertCoin("5 francs", country, 1950);
        Main main = startMain();
        assertTrue(formShows(main, R.id.formCatalog));
        assertFalse(formShows(main, R.id.formMetal));

        SettingsFragment fragment = openSettings(main);
        fragment.findPreference("coin_fields").performClick();
        Dialog d = lastDialog();
        tick(d, 12, 19); // catalog off, metal on
        press(d, DialogInterface.BUTTON_POSITIVE);
        // The Up button closes settings without any other step.
        settings.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.get().isFinishing());
        // Delivered as cancelled with no data, yet Main must still pick up the new fields.
        shadowOf(main).receiveResult(settings.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        idle();
        // Main is read again from the controller instead of reusing the local reference.
        main = controller.get();
        waitForRows(1);
        assertFalse(formShows(main, R.id.formCatalog));
        assertTrue(formShows(main, R.id.formMetal));

        fragment = openSettings(main);
        fragment.findPreference("style").performClick();
        tick(lastDialog(), 7); // Dark, green
        // Choosing a style finishes settings at once and starts Main again.
        assertTrue(settings.get().isFinishing());
        Intent restart = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Main.class.getName(), restart.getComponent().getClassName());
        // The old Main is torn down and the shared controller replaced by one built from the
        // restart intent.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(Main.class, restart).setup();
        assertEquals(R.style.AppDarkTheme3, controller.get().getThemeResId());
        // The banknote inserted earlier is still listed after the restart.
        assertEquals(1, waitForRows(1).getCount());
    }

    /** Presses a button of a dialog as the user does. */
    static void press(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        // Runs queued work so the button's effect is visible at once.
        idle();
    }

    /** Waits for the dialog that a background task of the settings shows under a tag. */
    private Dialog waitForDialog(String tag) {
        // Up to 500 rounds with 10 ms sleeps; idle runs first in each round so work posted by the
        // task can show the dialog.
        for (int i = 0; i < 500; i++) {
            idle();
            android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                    settings.get().getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment whose dialog is missing or not yet showing does not count.
            if (f != null && f.getDialog() != null && f.getDialog().isShowing())
                return f.getDialog();
            sleep(10);
        }
        // Fails the test when no showing dialog appeared in time.
        throw new AssertionError("no dialog " + tag);
    }

    @Test
    public void photosPathPickerStoresFolder() {
        grantStorage();
        File scans = new File(photos(), "scans");
        assertTrue(scans.mkdirs());
        SettingsFragment fragment = openSettings(startMain());
        fragment.findPreference("default_photos_path").performClick();
        Dialog d = lastDialog();
        ListView list = (ListView) d.findViewById(android.R.id.list);
        // Walks the rows until one starts with "scans"; a missing folder ends in an
        // IndexOutOfBoundsException.
        int row = 0;
        while (!rowTexts(list).get(row).startsWith("scans"))
            row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        press(d, DialogInterface.BUTTON_POSITIVE);
        // The chosen folder must reach the stored preference, the preference summary and the
        // AppSettings singleton.
        assertEquals(scans.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(settings.get()).getString("default_photos_path", ""));
        assertEquals(scans.getAbsolutePath(), fragment.findPreference("default_photos_path").getSummary());
        assertEquals(scans.getAbsolutePath(), AppSettings.getInstance().photosPath);
    }

    /** Writes a photo file and returns its path. */
    private static String photo(String name) throws Exception {
        // The file's bytes are its own name, so it is never empty.
        File f = new File(photos(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(name.getBytes());
        out.close();
        return f.getAbsolutePath();
    }

    /**
     * This preference serves as a marker: the tests read it back to see whose settings a restore
     * brought.
     */
    private static void unit(String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_length_unit", value).commit();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File photos() {
        // The photos folder the app uses, resolved through FileUtils.
        return FileUtils.getPhotosDir(RuntimeEnvironment.getApplication());
    }

    private static File backupDir() {
        // Backups go to <external storage>/<appName>/backup.
        return new File(Environment.getExternalStorageDirectory(), AppConfig.appName + "/backup");
    }

    @Test
    public void paidBackupAndRestoreBringBanknotesBack() throws Exception {
        // A registered test purchase; without one the backup only shows a tip, as the last test
        // checks.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", ""));
        long country = insert("country", "name", "France", "description", "Europe");
        insertCoin("5 francs", country, 1950, "obverse", photo("o_1.jpg"));
        long gone = insertCoin("10 francs", country, 1963, "obverse", photo("o_2.jpg"));
        unit("cm");
        SettingsFragment fragment = openSettings(startMain());

        // the first backup asks for the storage permission, then the question
        fragment.findPreference("backup_button").performClick();
        // The first backup asks for storage with request code 103; Robolectric does not answer, so
        // the callback is called by hand.
        assertEquals(103, shadowOf(settings.get()).getLastRequestedPermission().requestCode);
        grantStorage();
        settings.get().onRequestPermissionsResult(103, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        press(lastDialog(), DialogInterface.BUTTON_POSITIVE);
        press(waitForDialog("info"), DialogInterface.BUTTON_POSITIVE);
        // The backup folder must hold a file named "v" and a copy of the photo o_2.jpg.
        assertTrue(new File(backupDir(), "v").exists());
        assertTrue(new File(backupDir(), "o_2.jpg").exists());

        // Data and preferences are changed after the backup so the restore has something to undo.
        unit("in");
        db().deleteById("coin", gone);
        assertTrue(new File(photos(), "o_2.jpg").delete());
        confirm(fragment, "recovery_button");
        // Both banknotes are back, the deleted photo file is restored and the unit returns to
        // "cm".
        assertEquals(Arrays.asList("10 francs", "5 francs"), column("SELECT name FROM coin ORDER BY name"));
        assertTrue(new File(photos(), "o_2.jpg").exists());
        assertEquals("cm", PreferenceManager.getDefaultSharedPreferences(settings.get()).getString("pref_length_unit", ""));
        // After a restore settings restarts Main.
        assertEquals(Main.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Presses a backup or restore button, answers its question and closes its report. */
    private void confirm(SettingsFragment fragment, String button) {
        // Unlike the first backup above, no permission step: the tests that call this grant
        // storage beforehand.
        fragment.findPreference(button).performClick();
        press(lastDialog(), DialogInterface.BUTTON_POSITIVE);
        press(waitForDialog("info"), DialogInterface.BUTTON_POSITIVE);
    }

    /** A second restore in one run brings the settings of the backup it restores. */
    @Test
    public void secondRestoreReadsItsOwnSettings() {
        // Backup "cm", restore, backup "in", then set "ft"; the last restore must give "in", so it
        // reads the newer backup and not settings left from the first restore.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", ""));
        grantStorage();
        unit("cm");
        SettingsFragment fragment = openSettings(startMain());
        confirm(fragment, "backup_button");
        confirm(fragment, "recovery_button");
        unit("in");
        confirm(fragment, "backup_button");
        unit("ft");
        sleep(1000); // Robolectric's stat tells file times in whole seconds
        confirm(fragment, "recovery_button");
        assertEquals("in", PreferenceManager.getDefaultSharedPreferences(settings.get()).getString("pref_length_unit", ""));
    }

    /**
     * The report names the backup folder, and the banknote already present stays.
     */
    @Test
    public void restoreWithoutBackupKeepsData() {
        grantStorage();
        insertCoin("5 francs", null, 1950);
        SettingsFragment fragment = openSettings(startMain());
        fragment.findPreference("recovery_button").performClick();
        press(lastDialog(), DialogInterface.BUTTON_POSITIVE);
        TextView message = (TextView) waitForDialog("info").findViewById(android.R.id.message);
        assertEquals(settings.get().getString(R.string.backup_not_found, backupDir().toString()), message.getText().toString());
        assertEquals(Arrays.asList("5 francs"), column("SELECT name FROM coin"));
    }

    /**
     * Without a purchase the backup shows only the info fragment, opens no backup_and_restore
     * fragment and creates no backup folder.
     */
    @Test
    public void freeBackupShowsTipAndWritesNothing() {
        grantStorage();
        SettingsFragment fragment = openSettings(startMain());
        fragment.findPreference("backup_button").performClick();
        idle();
        assertTrue(settings.get().getSupportFragmentManager().findFragmentByTag("info") != null);
        assertTrue(settings.get().getSupportFragmentManager().findFragmentByTag("backup_and_restore") == null);
        assertFalse(backupDir().exists());
    }
}
