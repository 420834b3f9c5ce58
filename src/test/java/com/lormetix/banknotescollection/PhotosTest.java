/*
 * Drives a banknote's photo editor and the album cover screen as a user would under Robolectric,
 * then checks what ends up in the coin and album rows and in the photos folder. The @Before method
 * registers a gallery and a camera handler, grants storage and writes a small picture into a
 * folder the in-app picker opens at. Tests reach the editor through openImages, which uses started
 * to build the requested activity and to remember its intent in requests. back later hands that
 * same intent, with the screen's result code and data, to the caller, so started must have run for
 * a screen before back is called for it. playCamera plays the camera app, and waitFor polls the
 * database until the expected value appears.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lormetix.common.FileUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 6: a banknote's photos (EditCoinImages, J9) and the album cover photo (PhotoActivity, J24). */
public class PhotosTest extends AppTestBase {
    /**
     * Path of the test's own picture in the "mine" folder; tests compare column text against it
     * because File.toString gives the path.
     */
    private File picked;

    /** A gallery and a camera app are installed, storage is mounted and allowed (the camera is not yet); the test's own picture lies in a folder of its own. */
    @Before
    public void devicePhotos() throws Exception {
        // One fake handler for a pick-image intent and one for an image-capture intent, so the
        // package manager resolves both while the tests run.
        for (Intent i : new Intent[] {new Intent(Intent.ACTION_PICK).setType("image/*"), new Intent(MediaStore.ACTION_IMAGE_CAPTURE)}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "other.app";
            info.activityInfo.name = "other.app.Photos";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(i, info);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mounted external storage plus the granted permission above let the photos folders be
        // used during the tests.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without this mapping Robolectric's MimeTypeMap knows no type for the jpg extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // A folder apart from the app's photos folder, so a test can tell a file used where it
        // lies from one copied in as o_<id>.jpg.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mine");
        folder.mkdirs();
        picked = new File(folder, "note.jpg");
        // Three arbitrary bytes, not a real image; the tests only look at this file's path and
        // whether it still exists.
        write(picked);
        // the in-app picker opens at the default photos folder (setting)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("default_photos_path", folder.getAbsolutePath()).commit();
    }

    /**
     * Creates or overwrites f with three fixed bytes.
     */
    private static void write(File f) throws Exception {
        OutputStream os = new FileOutputStream(f);
        os.write(new byte[] {1, 2, 3});
        os.close();
    }

    /**
     * Expects the latest dialog to be an AlertDialog, clicks the given button, then runs queued
     * work.
     */
    private static void press(int button) {
        ((AlertDialog) lastDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Clicks the view with this id in activity a, then runs queued work.
     */
    private static void fab(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The activity the last click started for a result, built as Android would. */
    private <T extends Activity> T started(Activity from, Class<T> type) {
        // Consumes the next recorded start-for-result, so a second call for the same click would
        // find nothing left.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // A fresh instance built from the very intent the app sent, taken through setup to the
        // resumed state.
        T a = Robolectric.buildActivity(type, request.intent).setup().get();
        idle();
        // Kept so back can return the result under the request it answers.
        requests.put(a, request.intent);
        return a;
    }

    /**
     * Maps each screen built by started to the intent that started it; back reads it.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /** Taps a thumbnail (1 the first, obverse in two-image rows; 2 the reverse) of a banknote's row in Main's list. */
    private EditCoinImages openImages(long coinId, int side) {
        // Only visible rows have child views, so child i matches adapter position firstVisible +
        // i; a banknote scrolled out of view gets no click and started then fails.
        ListView list = waitForList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getItemIdAtPosition(list.getFirstVisiblePosition() + i) == coinId)
                list.getChildAt(i).findViewById(side == 1 ? R.id.coinImageL1 : R.id.coinImageL2).performClick();
        }
        // The tapped thumbnail is expected to have started EditCoinImages for a result.
        return started(controller.get(), EditCoinImages.class);
    }

    /** Back on a photo screen, answering its save question if one is given; its result goes back to the caller. */
    private void back(Activity screen, Activity caller, Integer answer) {
        // A screen with no change finishes at once; with a change the save question shows and
        // answer presses its button.
        screen.onBackPressed();
        idle();
        if (answer != null)
            press(answer);
        // Every answer passed here ends the screen, including the negative one.
        assertTrue(screen.isFinishing());
        // Delivers the screen's result to the caller under the intent recorded by started.
        shadowOf(caller).receiveResult(requests.get(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** The camera app writes its picture to the uri it was given. */
    private static void playCamera(Activity screen) throws Exception {
        // The capture request the screen sent; its EXTRA_OUTPUT must be the FileProvider uri of
        // the temporary image file.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File temp = FileUtils.getTempImageFile(screen, "");
        assertEquals(FileProvider.getUriForFile(screen, "com.lormetix.banknotescollection.provider", temp), out);
        // ImageIO.write returns false when no writer exists, so the assertion makes sure a real
        // 1600×1200 JPEG is on disk before the result is sent.
        assertTrue(ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", temp));
        // The result intent is empty because the camera's output is the file itself.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    /**
     * Up to 300 rounds of 10 ms plus idle; compares List.toString, so a single path reads
     * "[/…/note.jpg]" and an empty column reads "[null]".
     */
    private static void waitFor(String sql, String expected) {
        for (int i = 0; i < 300 && !expected.equals(column(sql).toString()); i++) {
            sleep(10);
            idle();
        }
        assertEquals(expected, column(sql).toString());
    }

    /**
     * Obverse picked from the in-app list, reverse set as a link on page 1, then the save is
     * accepted.
     */
    @Test
    public void pickedObverseAndLinkedReverseAreWrittenToTheRow() {
        long id = insertCoin("5 francs", insert("country", "name", "France"), 1950);
        startMain();
        EditCoinImages images = openImages(id, 1);
        fab(images, R.id.action_image_gallery);
        ListView files = (ListView) lastDialog().findViewById(android.R.id.list);
        // Rows show more than the name, so the picked file is found by its text prefix.
        for (int i = 0; i < files.getCount(); i++) {
            if (rowTexts(files).get(i).startsWith("note.jpg"))
                files.performItemClick(null, i, i);
        }
        idle();
        // Page 0 is the obverse and page 1 the reverse in this two-image layout.
        images.pager.setCurrentItem(1);
        fab(images, R.id.action_image_link);
        AlertDialog link = (AlertDialog) lastDialog();
        ((EditText) link.findViewById(R.id.editName)).setText("http://example.com/r.jpg");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        back(images, controller.get(), DialogInterface.BUTTON_POSITIVE);

        // a picked file is used where it lies: only a camera picture is stored as o_<id>.jpg
        waitFor("SELECT obverse FROM coin WHERE _id=" + id, "[" + picked + "]");
        assertEquals("[0|http://example.com/r.jpg|1]",
                column("SELECT obverse_is_link||'|'||reverse||'|'||reverse_is_link FROM coin WHERE _id=" + id).toString());
        // A picked file is not copied, so no o_<id>.jpg appears in the photos folder.
        assertFalse(new File(FileUtils.getPhotosDir(images), "o_" + id + ".jpg").exists());
    }

    /**
     * After a configuration change the link dialog must still reach a page that is attached.
     */
    @Test
    public void aLinkSetAfterRotationShowsOnItsPage() {
        long id = insertCoin("5 francs", insert("country", "name", "France"), 1950);
        startMain();
        Intent intent = openImages(id, 1).getIntent();
        // recreate destroys and rebuilds this second instance, as a rotation would.
        ActivityController<EditCoinImages> rotated = Robolectric.buildActivity(EditCoinImages.class, intent).setup().recreate();
        idle();
        fab(rotated.get(), R.id.action_image_link);
        AlertDialog link = (AlertDialog) lastDialog();
        ((EditText) link.findViewById(R.id.editName)).setText("http://example.com/o.jpg");
        press(DialogInterface.BUTTON_POSITIVE);
        // Any added page showing a link counts; pages left over from before the rebuild are
        // skipped by isAdded.
        boolean shown = false;
        for (Fragment page : rotated.get().getSupportFragmentManager().getFragments())
            shown |= page.isAdded() && ((CoinImageFragment) page).isImageLink;
        assertTrue(shown);
    }

    /**
     * Three passes: no change, a change cancelled, a change kept.
     */
    @Test
    public void backAsksOnlyAfterAChangeAndClearEmptiesTheObverse() throws Exception {
        File reverse = new File(FileUtils.getPhotosDir(RuntimeEnvironment.getApplication()), "r.jpg");
        write(reverse);
        long id = insertCoin("5 francs", insert("country", "name", "France"), 1950,
                "obverse", picked.getAbsolutePath(), "reverse", reverse.getAbsolutePath());
        startMain();

        // Counting shown dialogs before and after proves Back asked nothing when nothing changed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        EditCoinImages images = openImages(id, 1);
        back(images, controller.get(), null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(images).getResultCode());

        // Cancel on the save question drops the change
        images = openImages(id, 1);
        fab(images, R.id.action_image_clear);
        back(images, controller.get(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(images).getResultCode());

        images = openImages(id, 1);
        fab(images, R.id.action_image_clear);
        back(images, controller.get(), DialogInterface.BUTTON_POSITIVE);
        waitFor("SELECT obverse FROM coin WHERE _id=" + id, "[null]");
        assertEquals("[" + reverse + "]", column("SELECT reverse FROM coin WHERE _id=" + id).toString());
        // Clearing only empties the column; the file it named stays on disk.
        assertTrue(picked.exists());
    }

    /** Rows with one image showing the reverse, the system gallery instead of the in-app picker. */
    @Test
    public void singleImageRowAndSystemGallery() {
        // With one image per row showing side 2, tapping thumbnail 1 opens the pager on the
        // reverse page, and the system gallery replaces the in-app picker.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("coin_dual_view", "1").putString("main_side", "2")
                .putBoolean("custom_photo_selector", false).commit();
        long id = insertCoin("5 francs", insert("country", "name", "France"), 1950);
        startMain();

        EditCoinImages images = openImages(id, 1);
        assertEquals(1, images.pager.getCurrentItem());
        fab(images, R.id.action_image_gallery);
        Intent request = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", request.getAction() + " " + request.getType());
        // The gallery answers with a file uri of picked; its path becomes the reverse.
        shadowOf(images).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        back(images, controller.get(), DialogInterface.BUTTON_POSITIVE);
        waitFor("SELECT reverse FROM coin WHERE _id=" + id, "[" + picked + "]");
    }

    /**
     * The camera picture is copied into the photos folder as r_<id>.jpg and stored as a file, not
     * a link.
     */
    @Test
    public void cameraPictureIsStoredAsTheCoinsFile() throws Exception {
        long id = insertCoin("5 francs", insert("country", "name", "France"), 1950);
        startMain();

        EditCoinImages images = openImages(id, 2);
        fab(images, R.id.action_image_camera);
        // the system asks for the camera first; the camera starts once the user allows it
        assertEquals(Manifest.permission.CAMERA, shadowOf(images).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(images).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the permission request, so the callback is called by hand
        // with request code 102 and a granted result.
        images.onRequestPermissionsResult(102, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        playCamera(images);
        // Polls until the screen has taken in the picture; Back before that would leave nothing to
        // save.
        for (int i = 0; i < 300 && !images.reverseChanged; i++) {
            sleep(10);
            idle();
        }
        back(images, controller.get(), DialogInterface.BUTTON_POSITIVE);

        File stored = new File(FileUtils.getPhotosDir(images), "r_" + id + ".jpg");
        waitFor("SELECT reverse FROM coin WHERE _id=" + id, "[" + stored + "]");
        assertTrue(stored.length() > 0);
        assertEquals("[0]", column("SELECT reverse_is_link FROM coin WHERE _id=" + id).toString());
    }

    /**
     * The cover chosen from an album's menu and shot by the camera is saved as album_<id>.jpg.
     */
    @Test
    public void albumCoverFromTheCameraIsStoredWithTheAlbum() throws Exception {
        long album = insert("album", "name", "Europe");
        Main main = startMain();
        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.drawer_albums, 0));
        GridView grid = (GridView) page().getView().findViewById(R.id.albumGrid);
        // Waits for at least two grid items; the second child is the one whose menu is opened.
        for (int i = 0; i < 300 && grid.getCount() < 2; i++) {
            sleep(10);
            idle();
        }
        // Robolectric lays out nothing by itself; without measure and layout the grid has no
        // children and getChildAt returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).findViewById(R.id.albumMenu).performClick();
        idle();
        View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the menu's ListView or a container holding it first.
        ListView menu = items instanceof ListView ? (ListView) items : (ListView) ((ViewGroup) items).getChildAt(0);
        // The third menu entry starts PhotoActivity for a result, which started checks.
        menu.performItemClick(null, 2, 2);
        idle();

        PhotoActivity photo = started(main, PhotoActivity.class);
        // Granted before the tap, so the camera starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fab(photo, R.id.action_image_camera);
        playCamera(photo);
        for (int i = 0; i < 300 && !photo.changed; i++) {
            sleep(10);
            idle();
        }
        back(photo, main, DialogInterface.BUTTON_POSITIVE);

        File stored = new File(FileUtils.getPhotosDir(photo), "album_" + album + ".jpg");
        assertEquals("[" + stored + "]", column("SELECT img FROM album").toString());
        assertTrue(stored.length() > 0);
    }
}
