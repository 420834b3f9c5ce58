/*
 * Drives the grade list: a cursor adapter shows id, short name and long name, the options menu
 * adds a grade, and the action mode edits, deletes or moves checked rows. Edits go through a
 * FormDialogFragment whose SaveRowCallback saves in the background and returns through
 * refreshAfterSave to refreshList. A move reads both rows' ids and positions from the adapter and
 * hands them to SwapPositionsTask. A delete first asks the database whether any coin row still
 * points at the chosen ids, and the confirmation depends on that answer.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * List of the condition grades (table "safety"): add, edit, delete, and move a grade up or down,
 * which swaps its position with the neighbouring row. Grades are listed by position.
 */
public class SafetyListFragment extends CatalogListFragment2 {

    /**
     * Reloads the list after a save, from the save task.
     */
    static void refreshAfterSave(SafetyListFragment fragment, long rowID) {
        fragment.refreshList(rowID);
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

        // No action mode is open when adding, so null is passed, and isNew makes the form start
        // empty with id 0.
        showEditDialog(null, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Short name and long name of each grade
        String[] from = {"_id", "name", "name_long"};
        // Parallel to from: the i-th column fills the i-th view, so both arrays must keep the same
        // order and length.
        int[] to = {R.id.safetyId, R.id.safetyName, R.id.safetyNameLong};
        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.safety_row_view, null, from, to, 0);

        tableName = "safety";
        // The table's code doubles as the loader id, so tableName must be set first, as on the
        // line above.
        loaderId = dbHelper.findTable(tableName).getCode();
    }

    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {
        // When the base class declines to set up the mode, no items are added and false is passed
        // on.
        if (!super.setupActionMode(mode, menu)) {
            return false;
        }

        // The item ids 101 to 104 must match the cases in handleActionItem.
        menu.add(0, 102, 0, R.string.menu_edit)
                .setIcon(R.drawable.ic_edit_white_24dp);
        menu.add(0, 101, 0, R.string.menu_delete)
                .setIcon(R.drawable.ic_delete_white_24dp);
        menu.add(0, 103, 0, R.string.menu_move_up);
        menu.add(0, 104, 0, R.string.menu_move_down);

        // Edit and moving act on one row only
        addActionMenuItem(102);
        addActionMenuItem(103);
        addActionMenuItem(104);

        return true;
    }

    @Override
    public boolean handleActionItem(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case 102:
                showEditDialog(mode, false);
                break;

            case 101:
                showDeleteConfirm(mode);
                break;

            case 103:
                // A step of -1 swaps with the row above and a step of 1 with the row below.
                swapWithNeighbour(-1);
                break;

            case 104:
                swapWithNeighbour(1);
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Reloads the list with the given row selected and flags the loaders that show grades.
     */
    void refreshList(long rowID) {
        reloadWithSelection(rowID);

        // Two preference keys are flagged: the safety table code offset by 100, and the coin table
        // code, because coin screens show grade names.
        prefs.setSelected(dbHelper.getTableCode("safety") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    void refreshAfterDelete(long rowID) {
        // A deletion reloads the list the same way a save does.
        refreshList(rowID);
    }

    /**
     * Swaps the position of the checked row with the row above (-1) or below (1); nothing happens
     * at either end of the list.
     */
    private void swapWithNeighbour(int step) {
        // A negative index means no single row is checked. The same bounds test covers both ends:
        // with 5 rows and row 4 checked, a step of 1 gives other = 5, which equals getCount(), so
        // nothing moves.
        int index = getSingleCheckedPosition();
        int other = index + step;
        if (index < 0 || other < 0 || other >= adapter.getCount()) {
            return;
        }

        // The id and position come from the adapter's cursor at each index.
        Cursor cursor = (Cursor) adapter.getItem(index);
        long id = DatabaseManager.getLong(cursor, "_id");
        int position = DatabaseManager.getInt(cursor, "position");

        cursor = (Cursor) adapter.getItem(other);
        long otherId = DatabaseManager.getLong(cursor, "_id");
        int otherPosition = DatabaseManager.getInt(cursor, "position");

        // The positions are passed crossed. For example, id 7 at position 3 and id 9 at position 4
        // go in as (7, 4, 9, 3), so each row takes the other's place.
        new SwapPositionsTask(this, id, otherPosition, otherId, position).execute();
    }

    private void showEditDialog(ActionMode actionMode, boolean isNew) {
        // Defaults for a new row. An id of 0 makes SaveRowCallback insert, because only a positive
        // id updates.
        long currentID = 0;
        String currentName = "";
        String currentNameLong = "";

        FormDialogFragment dialog = new FormDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_new", isNew);
        args.putInt("customView", R.layout.edit_country);

        if (!isNew) {
            // Editing needs exactly one checked row; its id and names are read from the adapter's
            // cursor at that position.
            currentID = getSingleCheckedId();
            Cursor cursor = (Cursor) adapter.getItem(getSingleCheckedPosition());
            currentName = DatabaseManager.getString(cursor, "name");
            currentNameLong = DatabaseManager.getString(cursor, "name_long");
        }

        // The id rides along as a form field so SaveRowCallback can read it back with
        // getValueFor("_id") and parse it as a long.
        dialog.addField(new FkFilterItem(this,
                "_id", -1, -1, "", Long.toString(currentID)));
        // Only the short name carries an error text, built from invalid_name with the field
        // caption; the long name gets an empty one.
        dialog.addField(new SafetyNameField(this,
                "name", R.id.editName, -1,
                getString(R.string.invalid_name, getString(R.string.text_name)),
                currentName));
        dialog.addField(new SafetyDescriptionField(this,
                "name_long", R.id.editDescription, -1, "", currentNameLong));

        dialog.setArguments(args);
        // Both listeners get the same action mode, so a save or a dismiss can end the selection.
        // For a new row that mode is null.
        dialog.dismissListener = new FinishActionModeListener(this, actionMode);
        dialog.resultListener = new SaveRowCallback(this, dialog, actionMode);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    private void showDeleteConfirm(ActionMode mode) {
        // All checked ids are taken, not just one, so a delete works on a multi-selection.
        Long[] ids = getCheckedIdsBoxed();

        String[] linkedTables = new String[] { "coin" };
        String[] linkedColumns = new String[] { "safety" };

        // The two arrays are paired by index: column safety of table coin is searched for any of
        // the ids.
        boolean hasLinks = dbHelper.hasReferences(linkedTables, linkedColumns, ids);

        SafetyDeleteParams listener = new SafetyDeleteParams(this,
                hasLinks, linkedTables, linkedColumns, ids, mode);

        // The confirmation differs when links exist. SafetyDeleteParams holds the same tables, ids
        // and mode to act on the answer.
        AppSettings.confirmDelete(getActivity(), hasLinks, AppSettings.debugLogging, listener);
    }
}
