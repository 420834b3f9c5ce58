package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.common.ImageUtils;
import com.lormetix.common.ItemSelection;
import com.lormetix.common.SelectionManager;

/**
 * Grid of the albums with their cover photos; the first tile stands for all albums (id 0).
 * Tapping a tile makes that album the current one. Each album's menu renames or deletes it or
 * edits its cover photo; the options menu adds an album.
 */
public class AlbumFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Implemented by the host activity: an album was chosen, deleted (onAlbumAction) or added or
     * renamed (onLookupDataChanged, operation 1 new, 2 edited).
     */
    public interface AlbumActionListener {
        void onAlbumClicked(AlbumItem item);

        void onAlbumAction(AlbumItem item, int operation, Long[] ids);

        void onLookupDataChanged(AlbumItem item, int operation, Long[] ids);
    }

    /**
     * Placeholder listener used while detached, so callers need no null check.
     */
    private static AlbumActionListener defaultListener = new AlbumSelectionListener();
    /**
     * Never null: onAttach sets the host, and onDetach puts the placeholder back.
     */
    AlbumActionListener listener = defaultListener;

    DatabaseManager db;
    /**
     * Shared reload flags: a table code flagged here makes the screen using that code read its
     * rows again.
     */
    private final SelectionManager reloadFlags = SelectionManager.getInstance();
    private AlbumCursorAdapter adapter;
    private GridView grid;
    private int loaderId;
    /**
     * Album to scroll to after the next load; -1 means none.
     */
    private long pendingSelectId = -1;

    /**
     * Reloads the grid and scrolls to the given album once it is loaded.
     */
    static void selectAlbum(AlbumFragment fragment, long albumId) {
        fragment.pendingSelectId = albumId;
        // pendingSelectId is set before the restart, so onLoadFinished sees it when the new rows
        // arrive.
        fragment.getActivity().getSupportLoaderManager().restartLoader(fragment.loaderId, null, fragment);

        // The pickers and the banknote rows show album names
        fragment.reloadFlags.setSelected(fragment.db.getTableCode("album") + 100, true);
        fragment.reloadFlags.setSelected(fragment.db.getTableCode("coin"), true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement AlbumActionListener
        listener = (AlbumActionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = defaultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        db = DatabaseManager.getInstance(getActivity());
        // The album table code is both this grid's loader id and the key of its reload flag.
        loaderId = db.getTableCode("album");
        // Created once per fragment, so the grid gets the same adapter whenever its view is
        // recreated.
        adapter = new AlbumCursorAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        grid = (GridView) view.findViewById(R.id.albumGrid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new CatalogItemClickListener3(this));

        LoaderManager manager = getActivity().getSupportLoaderManager();
        manager.initLoader(loaderId, null, this);

        // A flagged table is read anew instead of showing the cached rows
        reloadFlags.add(new ItemSelection(loaderId));
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            manager.restartLoader(loaderId, null, this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_add) {
            return super.onOptionsItemSelected(item);
        }

        // Id 0 and an empty name open the form for a new album.
        showEditDialog(0, "", true);
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CatalogListFragment2.CatalogCursorLoader(getActivity(), "album");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The "all albums" tile comes first
        MatrixCursor all = new MatrixCursor(new String[] {"_id", "name", "img"});
        // Id 0 marks this tile; bindView gives a menu only to ids above 0.
        all.addRow(new Object[] {0L, getString(R.string.all_rows), ""});
        // The extra tile shifts every album one position down, so positions must come from the
        // merged cursor, not from data.
        adapter.swapCursor(new MergeCursor(new Cursor[] {all, data}));

        // -1, as set after a delete, skips the scroll.
        if (pendingSelectId >= 0) {
            int position = db.findPosition(adapter.getCursor(), pendingSelectId);
            // A negative position means the album is not in the list; the grid then keeps its
            // place.
            if (position >= 0)
                grid.setSelection(position);

            // Cleared so later reloads do not jump back to the same album.
            pendingSelectId = -1;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the merged cursor so the grid holds no rows of a closed loader cursor.
        adapter.swapCursor(null);
    }

    /**
     * Back from the cover photo screen: a changed cover shows in the grid.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code used by openAlbumPhotos; a result without an _id extra gives -1, so the
        // grid reloads without scrolling.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null)
            selectAlbum(this, data.getLongExtra("_id", -1));
    }

    /**
     * Offers the album's actions below its menu button.
     */
    void showItemMenu(View anchor, long id) {
        PopupMenu popup = new PopupMenu(getActivity(), anchor);
        Menu menu = popup.getMenu();
        // Each item gets its own listener holding the album id, so no shared click switch is
        // needed.
        menu.add(Menu.NONE, 1, 0, R.string.menu_rename)
                .setOnMenuItemClickListener(new CoinMenuItemClickListener(this, id));
        menu.add(Menu.NONE, 2, 1, R.string.menu_delete)
                .setOnMenuItemClickListener(new DeleteMenuListener(this, id));
        menu.add(Menu.NONE, 3, 2, R.string.menu_album_photo)
                .setOnMenuItemClickListener(new CoinMenuItemClickListener2(this, id));
        popup.show();
    }

    /**
     * Opens the rename form of the album (the "rename" item of the album's menu).
     */
    void renameAlbum(long id) {
        AlbumItem album = ((AlbumStore) db.findTable("album")).loadAlbum(db, id);
        // The stored id and name open the form in edit mode.
        showEditDialog(album.id, album.name, false);
    }

    /**
     * Asks to delete the album; banknotes in it are taken out of it, its filters go with it.
     */
    void deleteItem(long id) {
        Long[] ids = new Long[] {id};
        String[] linkedTables = new String[] {"coin"};
        String[] linkedColumns = new String[] {"album"};

        // Whether any banknote's album column points to this album; the confirmation and the
        // delete task get this answer.
        boolean hasLinks = db.hasReferences(linkedTables, linkedColumns, ids);

        DeleteSelectedListener listener = new DeleteSelectedListener(this, hasLinks, linkedTables, linkedColumns, ids);
        AppSettings.confirmDelete(getActivity(), hasLinks, AppSettings.debugLogging, listener);
    }

    /**
     * Opens the cover photo screen of the album.
     */
    void openAlbumPhotos(long id) {
        Intent intent = new Intent(getActivity(), PhotoActivity.class);
        intent.putExtra("_id", id);
        startActivityForResult(intent, 101);
    }

    private void showEditDialog(long id, String name, boolean isNew) {
        FormDialogFragment dialog = new FormDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_new", isNew);
        args.putInt("customView", R.layout.edit_text);

        // The hidden _id field carries 0 for a new album and the row id otherwise.
        dialog.addField(new CFilterItem(this, "_id", -1, -1, "", Long.toString(id)));
        // The name is checked before saving; the error message names the field.
        dialog.addField(new CFilterItemValidated(this, "name", R.id.editName, -1,
                getString(R.string.invalid_name, getString(R.string.text_name)), name));

        dialog.setArguments(args);
        dialog.dismissListener = new DismissDialogListener2(this);
        // isNew tells AlbumSaveListener which of the two cases it is saving.
        dialog.resultListener = new AlbumSaveListener(this, dialog, isNew);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * One tile per album: the cover photo (or a plain placeholder), the name and the menu button;
     * the "all albums" tile has no menu.
     */
    static class AlbumCursorAdapter extends android.support.v4.widget.CursorAdapter {
        final AlbumFragment fragment;

        AlbumCursorAdapter(AlbumFragment fragment) {
            super(fragment.getActivity(), null, 0);
            this.fragment = fragment;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Read first, because it decides whether the tile shows a menu.
            long id = DatabaseManager.getLong(cursor, "_id");

            ((TextView) view.findViewById(R.id.albumName)).setText(DatabaseManager.getString(cursor, "name"));

            ImageView cover = (ImageView) view.findViewById(R.id.albumCover);
            ImageUtils.loadImage(context, false, false, DatabaseManager.getString(cursor, "img"),
                    R.drawable.holder_big, 300, cover, false);

            View menuButton = view.findViewById(R.id.albumMenu);
            // INVISIBLE rather than GONE, so the "all albums" tile keeps the same layout as the
            // others.
            menuButton.setVisibility(id > 0 ? View.VISIBLE : View.INVISIBLE);
            // A new listener on each bind, so a recycled tile opens the menu of the album it shows
            // now.
            menuButton.setOnClickListener(new ItemClickListener(this, id));
        }
    }
}
