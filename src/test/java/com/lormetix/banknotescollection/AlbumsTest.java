package com.lormetix.banknotescollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Albums (job J23): the album grid from the drawer, add, rename, delete, and the current album.
 */
public class AlbumsTest extends ListsTestBase {

    /** From the drawer: add two albums, rename one through its tile menu. */
    @Test
    public void addAndRenameAlbums() {
        startMain();
        drawer(R.id.drawer_albums);
        // The "All" tile is always first, so an empty album table still shows one tile.
        waitForGrid(1);
        option(R.id.action_add);
        form("Asia", null);
        waitForGrid(2);
        option(R.id.action_add);
        form("Europe", null);
        assertEquals(Arrays.asList("All", "Asia", "Europe"), tileNames(waitForGrid(3)));

        // Tiles after "All" are sorted by name, so position 2 is Europe; item 1 is rename.
        tileMenu(2, 1);
        assertEquals("Europe", ((EditText) lastDialog().findViewById(R.id.editName)).getText().toString());
        form("Africa", null);
        // The tiles re-sort after the rename, while the table keeps insertion order.
        assertEquals(Arrays.asList("All", "Africa", "Asia"), tileNames(waitForGrid(3, "Africa")));
        assertEquals(Arrays.asList("Asia", "Africa"), column("SELECT name FROM album ORDER BY _id"));
    }

    /** Tapping an album makes it the current one: the banknote list shows only its banknotes. */
    @Test
    public void pickCurrentAlbum() {
        long asia = insert("album", "name", "Asia");
        long europe = insert("album", "name", "Europe");
        insertCoin("1 yen", null, 1950, "album", asia);
        insertCoin("5 francs", null, 1960, "album", europe);
        startMain();
        waitForRows(2);
        drawer(R.id.drawer_albums);
        GridView grid = waitForGrid(3);
        // Position 1 is Asia, the first tile after "All"; the album id goes in as the item id.
        grid.performItemClick(grid.getChildAt(1), 1, asia);
        idle();
        assertTrue(page() instanceof CoinListFragment);
        assertEquals(1, waitForRows(1).getCount());
        assertTrue(rowTexts(waitForList()).get(0).contains("1950"));
        assertTrue(((android.widget.TextView) main().findViewById(R.id.title)).getText().toString().contains("Asia"));

        // the "All" tile brings all albums back
        drawer(R.id.drawer_albums);
        grid = waitForGrid(3);
        // The "All" tile is passed with item id 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(2, waitForRows(2).getCount());
    }

    /** Deleting an album: the warning for its banknotes, then the album and its filters are gone. */
    @Test
    public void deleteAlbumWithBanknotesAndFilters() {
        long asia = insert("album", "name", "Asia");
        long europe = insert("album", "name", "Europe");
        long coin = insertCoin("5 francs", null, 1950, "album", europe);
        insert("filter", "album", europe, "name", "Old", "is_new", 0);
        insert("filter", "album", asia, "name", "Yen", "is_new", 0);
        startMain();
        drawer(R.id.drawer_albums);
        waitForGrid(3);
        // Position 2 is Europe; item 2 is delete.
        tileMenu(2, 2);
        assertTrue(message().startsWith(main().getString(R.string.info_delete_message)));
        clickOk();
        assertEquals(Arrays.asList("All", "Asia"), tileNames(waitForGrid(2)));
        assertEquals(Arrays.asList("Yen"), column("SELECT name FROM filter"));
        // The banknote stays, with its album set to null.
        assertEquals(Arrays.asList((String) null), column("SELECT album FROM coin WHERE _id=" + coin));
    }

    /** A blank name is refused: the form stays open and no album is written. */
    @Test
    public void blankAlbumNameRefused() {
        startMain();
        drawer(R.id.drawer_albums);
        waitForGrid(1);
        option(R.id.action_add);
        Dialog dialog = lastDialog();
        // Only spaces: a name that is all whitespace counts as blank.
        form("  ", null);
        assertTrue(dialog.isShowing());
        assertEquals(0, column("SELECT name FROM album").size());
    }

    // ---- helpers ----

    Main main() {
        return controller.get();
    }

    /** Opens the menu of a tile and picks one of its items (1 rename, 2 delete, 3 cover photo). */
    void tileMenu(int position, int itemId) {
        // -1 takes the grid at any tile count.
        GridView grid = waitForGrid(-1);
        grid.getChildAt(position).findViewById(R.id.albumMenu).performClick();
        // the support PopupMenu shows its items in a list inside the latest popup window
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // Menu items sit at list positions itemId - 1, so itemId must be 1 to 3.
        items.performItemClick(null, itemId - 1, itemId);
        idle();
    }

    /**
     * Depth-first; returns the first ListView found, or null.
     */
    static ListView findList(View v) {
        if (v instanceof ListView)
            return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null)
                    return l;
            }
        return null;
    }

    GridView waitForGrid(int count) {
        return waitForGrid(count, null);
    }

    /** The album grid once it shows count tiles (-1: any), laid out, with the given name among them. */
    GridView waitForGrid(int count, String name) {
        GridView grid = null;
        // Up to 200 rounds of 10 ms, about 2 s, since the grid is filled in the background and
        // real time must pass.
        for (int i = 0; i < 200; i++) {
            idle();
            View v = page().getView();
            grid = v == null ? null : (GridView) v.findViewById(R.id.albumGrid);
            if (grid != null && grid.getAdapter() != null && grid.getCount() > 0
                    && (count < 0 || grid.getCount() == count) && (name == null || tileNames(grid).contains(name))) {
                // A fixed 1080x1920 layout creates the tile views; without it getChildAt returns
                // null.
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 1080, 1920);
                return grid;
            }
            sleep(10);
        }
        throw new AssertionError("grid shows " + (grid == null ? -1 : grid.getCount()) + " tiles, not " + count);
    }

    static List<String> tileNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Tiles are built fresh from the adapter, so every item is read, not only those laid
            // out.
            View tile = grid.getAdapter().getView(i, null, grid);
            names.add(((android.widget.TextView) tile.findViewById(R.id.albumName)).getText().toString());
        }
        return names;
    }
}
