package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Catalog list of places: add, edit and delete rows of the "place" table.
 */
public class PlaceListFragment extends CatalogListFragment2 {
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                /* User chose the "Add" item, show the edit dialog for a new place */
                showEditDialog(null, true);
                return true;

            default:
                // If we got here, the user's action was not recognized.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For the cursor adapter, specify which columns go into which views
        String[] fromColumns = {"_id", "name"};
        // Must stay parallel to fromColumns: _id goes to textId, name to textName.
        int[] toViews = {R.id.textId, R.id.textName};

        // Create an empty adapter we will use to display the loaded data.
        // We pass null for the cursor
        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.text_row_view, null, fromColumns, toViews, 0);

        tableName = "place";
        // Loader id comes from the table definition, so tableName must be set first.
        loaderId = dbHelper.findTable(tableName).getCode();
    }

    /**
     * Adds the edit and delete items to the action mode menu.
     *
     * @param mode The current ActionMode
     * @param menu The items installed into the action mode and displayed.

     * @return true if we added any items to the ActionBar
     */
    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {
        // Items are added only when the base class allows the action menu.
        if (super.setupActionMode(mode, menu)) {
            // For editing each row
            menu.add(Menu.NONE, 102, 0, R.string.menu_edit)
                    .setIcon(R.drawable.ic_edit_white_24dp);
            // For deleting current selection
            menu.add(Menu.NONE, 101, 0, R.string.menu_delete)
                    .setIcon(R.drawable.ic_delete_white_24dp);
            // Return true so that the action mode is shown
            addActionMenuItem(102);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean handleActionItem(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Menu id 102 is edit and 101 is delete; they must match the ids added in
            // setupActionMode.
            case 102:
                showEditDialog(mode, false);
                return true;

            case 101:
                showDeleteDialog(mode);
                return true;
        }
        return false;
    }

    void selectAndRefresh(long id) {
        reloadWithSelection(id);
        // Offset 100 marks the picker-side loader for places, separate from the list loader; coin
        // data is flagged too because coins refer to places.
        prefs.setSelected(dbHelper.getTableCode("place") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    /**
     * Show the edit dialog.
     *
     * @param mode Current action dialog
     * @param isAdd If <code>true</code> adding a new row
     */
    private void showEditDialog(ActionMode mode, boolean isAdd) {
        String name;
        long id;
        FormDialogFragment editDialog = new FormDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_new", isAdd);
        args.putInt("customView", R.layout.edit_text);
        // Editing reads id and name from the single checked row; adding uses id 0 and an empty
        // name.
        if (!isAdd) {
            id = getSingleCheckedId();
            Cursor cursor = (Cursor)adapter.getItem(getSingleCheckedPosition());
            name = DatabaseManager.getString(cursor, "name");
        } else {
            id = 0;
            name = "";
        }
        // Add fields
        editDialog.addField(new TextField(this, "_id", -1,
                -1, "", Long.toString(id)));
        // Place name
        editDialog.addField(new RequiredTrimmedTextField(this, "name",
                R.id.editName, -1, getString(R.string.invalid_name,
                getString(R.string.text_name)), name));
        // Arguments must be set before the dialog is shown.
        editDialog.setArguments(args);
        // The listener is responsible for actually saving the new record to the database,
        // or if it has been modified, updating the database with the entered edits.
        editDialog.dismissListener = new PlaceEditOkListener(this, mode);
        editDialog.resultListener =
                new PlaceSaveListener(this, editDialog, mode);
        editDialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * Asks to delete the checked places, flagging whether any coin still refers to them.
     */
    private void showDeleteDialog(ActionMode mode) {
        // Create an array of the current selection, to use in the background task
        Long[] ids = getCheckedIdsBoxed();
        // Check to see if it can safely be deleted
        String[] tables = {"coin"};
        String[] columns = {"place"};
        // Checks the coin.place column for each selected id.
        boolean inUse = dbHelper.hasReferences(tables, columns, ids);
        // Dismiss listener
        SelectionActionListener deleteListener = new SelectionActionListener(this,
                inUse, tables, columns,  ids, mode);
        // Ask the user to confirm the deletion
        AppSettings.confirmDelete(getActivity(),
                inUse, AppSettings.debugLogging, deleteListener);
    }
}
