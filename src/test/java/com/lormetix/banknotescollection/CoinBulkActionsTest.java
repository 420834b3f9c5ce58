/*
 * Tests actions on several checked coins in Main's list: deleting them with their photos, changing
 * group (country, and album only when paid), and edit path, which moves photo files to another
 * folder. Each test inserts rows directly, starts Main, checks rows by id (which opens the action
 * mode), taps an action item by its id, and answers the dialogs through their buttons. The work
 * then runs in the background, so the tests poll the database or the list with short sleeps before
 * asserting.
 */
package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import billing.iab.util.BillingHelper;
import billing.iab.util.Purchase;

import com.lormetix.common.FileUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 5: delete, change group and edit path on the rows checked in Main's coin list (J6-J8). */
public class CoinBulkActionsTest extends AppTestBase {

    /** Checks the rows of the given coins (the first check opens the action mode, as a long press does). */
    private CoinListFragment check(ListView list, long... ids) {
        // Rows are matched by item id rather than by position, since the app decides the list
        // order; an id with no row is skipped without error.
        for (long id : ids) {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemIdAtPosition(i) == id)
                    list.setItemChecked(i, true);
            }
        }
        idle();
        // This is the fragment whose actionMode the check opened; callers pass it to actionItem.
        return (CoinListFragment) page();
    }

    /** Taps an item of the action mode's menu. */
    private static void actionItem(CoinListFragment page, int itemId) {
        // performIdentifierAction returns false when no menu item has that id, so a wrong id fails
        // here.
        assertTrue(page.actionMode.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /**
     * Presses a button of the newest dialog, which must be a support AlertDialog or the cast
     * fails, then idles so the click's effects run.
     */
    private static void press(int button) {
        ((AlertDialog) lastDialog()).getButton(button).performClick();
        idle();
    }

    private static File photo(String name) throws Exception {
        // createNewFile returns false for a file that already exists, so the or keeps a leftover
        // file from failing the assertion.
        File f = new File(FileUtils.getPhotosDir(RuntimeEnvironment.getApplication()), name);
        assertTrue(f.createNewFile() || f.exists());
        return f;
    }

    @Test
    public void deleteTwoOfThreeCheckedRowsAndTheirPhotos() throws Exception {
        long country = insert("country", "name", "France");
        long a = insertCoin("5 francs", country, 1950);
        long b = insertCoin("10 francs", country, 1963);
        long c = insertCoin("20 francs", country, 1970);
        // Photo names carry each coin's id, and unchecked coin c gets one too, so the test can
        // show that its photo survives.
        File[] photos = {photo("o_" + a + ".jpg"), photo("r_" + a + ".jpg"), photo("o_" + b + ".jpg"), photo("o_" + c + ".jpg")};
        startMain();

        // cancel leaves every row and photo
        CoinListFragment page = check(waitForRows(3), a, b);
        actionItem(page, 101);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, column("SELECT _id FROM coin").size());

        ListView list = waitForRows(3);
        check(list, a, b);
        // Checked rows draw a different background from unchecked ones; comparing b with unchecked
        // c shows that the check took effect.
        assertNotEquals(rowColour(list, c), rowColour(list, b));
        actionItem(page, 101);
        press(DialogInterface.BUTTON_POSITIVE);
        // Deletion runs in the background; waiting for one row keeps the table from being read
        // before it finishes.
        waitForRows(1);

        assertEquals("[" + c + "]", column("SELECT _id FROM coin").toString());
        assertFalse(photos[0].exists() || photos[1].exists() || photos[2].exists());
        assertTrue(photos[3].exists());
    }

    @Test
    public void changeGroupSetsTheCountryOfTheCheckedRows() {
        long france = insert("country", "name", "France");
        long germany = insert("country", "name", "Germany");
        long a = insertCoin("5 francs", france, 1950);
        long b = insertCoin("10 francs", france, 1963);
        long c = insertCoin("20 francs", france, 1970);
        startMain();

        actionItem(check(waitForRows(3), a, b), 2007);
        AlertDialog group = (AlertDialog) lastDialog();
        // The checkbox enables the country change, and its button opens a picker whose list fills
        // in the background, so the loop waits up to 200 rounds for both countries to appear.
        group.findViewById(R.id.checkCountry).performClick();
        group.findViewById(R.id.btnEditCountry).performClick();
        ListView countries = (ListView) lastDialog().findViewById(android.R.id.list);
        for (int i = 0; i < 200 && countries.getCount() < 2; i++) {
            sleep(10);
            idle();
        }
        // Position 1 is picked, and the final assertion expects germany, so the picker shows
        // Germany second.
        countries.performItemClick(null, 1, countries.getItemIdAtPosition(1));
        idle();
        group.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The group dialog's OK opens a confirmation that press answers; the update then runs in
        // the background, so the loop waits until two coins have germany.
        press(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 200 && column("SELECT country FROM coin WHERE country=" + germany).size() < 2; i++)
            sleep(10);

        // Only a and b change, while c, which was never checked, keeps france.
        assertEquals("[" + germany + ", " + germany + ", " + france + "]",
                column("SELECT country FROM coin WHERE _id IN (" + a + "," + b + "," + c + ") ORDER BY _id").toString());
    }

    /** Edit path on the checked coins: a new folder the test made, "delete originals", both dialogs confirmed. */
    private File editPath(long... ids) {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "moved");
        // mkdirs returns false for a folder that already exists, so each test can call this helper
        // only once.
        assertTrue(folder.mkdirs());
        // The helper waits until the list shows every coin in the table before it checks any rows.
        actionItem(check(waitForRows(column("SELECT _id FROM coin").size()), ids), 2009);
        AlertDialog dialog = (AlertDialog) lastDialog();
        ((TextView) dialog.findViewById(R.id.editPath)).setText(folder.getAbsolutePath());
        dialog.findViewById(R.id.checkDeleteFile).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // This second positive press answers the confirmation that follows the path dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        // Polls until some obverse path contains moved, then sleeps and idles again, so file moves
        // that finish after the database update are done before the assertions.
        for (int i = 0; i < 200 && column("SELECT _id FROM coin WHERE obverse LIKE '%moved%'").isEmpty(); i++)
            sleep(10);
        sleep(100);
        idle();
        return folder;
    }

    @Test
    public void editPathMovesBothPhotosToTheNewFolder() throws Exception {
        // The files are named without any coin id, and the moved copies keep these names in the
        // new folder.
        File obverse = photo("o_1.jpg");
        File reverse = photo("r_1.jpg");
        long a = insertCoin("5 francs", insert("country", "name", "France"), 1950,
                "obverse", obverse.getAbsolutePath(), "reverse", reverse.getAbsolutePath());
        startMain();

        File folder = editPath(a);
        File[] moved = {new File(folder, "o_1.jpg"), new File(folder, "r_1.jpg")};
        assertTrue(moved[0].exists() && moved[1].exists());
        assertFalse(obverse.exists() || reverse.exists());
        assertEquals("[" + moved[0] + ", " + moved[1] + "]",
                column("SELECT obverse FROM coin UNION ALL SELECT reverse FROM coin").toString());
    }

    /** Several coins at once (progress dialog): a link stays as it is, a file another coin still uses is kept. */
    @Test
    public void editPathLeavesLinksAndKeepsFilesOtherCoinsUse() throws Exception {
        long country = insert("country", "name", "France");
        File shared = photo("o_1.jpg");
        long a = insertCoin("5 francs", country, 1950, "obverse", shared.getAbsolutePath());
        // obverse_is_link set to 1 marks b's obverse as a link, which the move leaves unchanged.
        long b = insertCoin("10 francs", country, 1963, "obverse", "http://example.com/o.jpg", "obverse_is_link", 1);
        long c = insertCoin("20 francs", country, 1970, "obverse", shared.getAbsolutePath());
        startMain();

        File folder = editPath(a, b);
        // a now points to the copy in the folder. c was not checked and still points to the
        // original, so that file must survive even with delete originals on.
        assertEquals("[" + new File(folder, "o_1.jpg") + ", http://example.com/o.jpg, " + shared + "]",
                column("SELECT obverse FROM coin WHERE _id IN (" + a + "," + b + "," + c + ") ORDER BY _id").toString());
        assertTrue(shared.exists());
    }

    @Test
    public void freeVersionChangesOnlyTheCountry() {
        long a = insertCoin("5 francs", insert("country", "name", "France"), 1950);
        startMain();

        actionItem(check(waitForRows(1), a), 2007);
        AlertDialog group = (AlertDialog) lastDialog();
        CheckBox album = (CheckBox) group.findViewById(R.id.checkAlbum);
        // In the free version the album checkbox unchecks itself, and an info dialog with the
        // limited message appears over the group dialog.
        album.performClick();
        assertFalse(album.isChecked());
        TextView message = (TextView) lastDialog().findViewById(android.R.id.message);
        assertEquals(page().getString(R.string.info_limited_message), message.getText().toString());
    }

    @Test
    public void fullVersionSetsTheAlbumToo() {
        // A paid purchase is registered before start so the album field is unlocked.
        BillingHelper.addTestPurchase(new Purchase("com.example.bnc_premium", ""));
        long france = insert("country", "name", "France");
        long album = insert("album", "name", "Europe");
        long a = insertCoin("5 francs", france, 1950);
        startMain();

        actionItem(check(waitForRows(1), a), 2007);
        AlertDialog group = (AlertDialog) lastDialog();
        // The album picker is clicked at position 0, with the album's id passed as the item id.
        group.findViewById(R.id.checkAlbum).performClick();
        group.findViewById(R.id.btnEditAlbum).performClick();
        ((ListView) lastDialog().findViewById(android.R.id.list)).performItemClick(null, 0, album);
        idle();
        group.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 200 && column("SELECT album FROM coin WHERE album=" + album).isEmpty(); i++)
            sleep(10);

        // Joining both columns into one value checks one row for two things: the album is set and
        // the country is unchanged.
        assertEquals("[" + album + "|" + france + "]", column("SELECT album||'|'||country FROM coin").toString());
    }
}
