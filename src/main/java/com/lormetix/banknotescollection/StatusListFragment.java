/*
 * Lists the rows of the status table through the CatalogListFragment2 machinery and lets the user
 * add, edit and delete them. The add item of the options menu and the edit item of the action mode
 * both open a FormDialogFragment with "_id" and "name" fields, and SaveListener then inserts or
 * updates in an AsyncTask. Delete first checks whether coin.status refers to the checked ids, and
 * picks between a plain delete and one that clears those references. After either change,
 * refreshList reloads the list and sets two preference flags, and any open action mode is
 * finished.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogResultListener;

/**
 * List of the statuses (table "status") that the handbooks dialog opens: add, edit and delete,
 * as in the other reference lists.
 */
public class StatusListFragment extends CatalogListFragment2 {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item except add goes to the base class.
        if (item.getItemId() != R.id.action_add) {
            return super.onOptionsItemSelected(item);
        }

        // A null action mode, because adding from the options menu has no selection to end.
        showEditDialog(null, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] from = {"_id", "name"};
        int[] to = {R.id.textId, R.id.textName};
        // Created with no cursor; the _id and name columns fill textId and textName in each row.
        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.text_row_view, null, from, to, 0);

        tableName = "status";
        // The loader id is the status table's code.
        loaderId = dbHelper.findTable(tableName).getCode();
    }

    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {
        // When the base setup declines, no items are added and false is returned.
        if (!super.setupActionMode(mode, menu)) {
            return false;
        }

        // Item ids 102 (edit) and 101 (delete) are the ones handleActionItem matches.
        menu.add(0, 102, 0, R.string.menu_edit)
                .setIcon(R.drawable.ic_edit_white_24dp);
        menu.add(0, 101, 0, R.string.menu_delete)
                .setIcon(R.drawable.ic_delete_white_24dp);

        addActionMenuItem(102);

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

            default:
                // Other ids return false so the caller can handle them.
                return false;
        }

        return true;
    }

    /**
     * Reloads the list with the given row selected and flags the loaders that show statuses.
     */
    void refreshList(long rowID) {
        reloadWithSelection(rowID);

        // Flags two preference keys: the status table's code plus 100, and the coin table's code.
        prefs.setSelected(dbHelper.getTableCode("status") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    private void showEditDialog(ActionMode actionMode, boolean isNew) {
        // Defaults for a new row: id 0, which SaveListener treats as an insert, and an empty name.
        long currentID = 0;
        String currentName = "";

        FormDialogFragment dialog = new FormDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_new", isNew);
        args.putInt("customView", R.layout.edit_text);

        if (!isNew) {
            // Edit needs exactly one checked row; its id and name come from the adapter's cursor
            // at that position.
            currentID = getSingleCheckedId();
            Cursor cursor = (Cursor) adapter.getItem(getSingleCheckedPosition());
            currentName = DatabaseManager.getString(cursor, "name");
        }

        // View and label ids of -1: this field only carries the row id through the form to
        // SaveListener.
        dialog.addField(new FieldBase("_id", -1, -1, "", Long.toString(currentID)));
        dialog.addField(new NameField("name", R.id.editName, -1,
                getString(R.string.invalid_name, getString(R.string.text_name)),
                currentName));

        dialog.setArguments(args);
        // Cancelling ends the action mode here; a save ends it in SaveListener.
        dialog.dismissListener = new FinishModeListener(actionMode);
        dialog.resultListener = new SaveListener(dialog, actionMode);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    private void showDeleteConfirm(ActionMode mode) {
        Long[] ids = getCheckedIdsBoxed();

        String[] linkedTables = new String[] { "coin" };
        String[] linkedColumns = new String[] { "status" };

        // True when any coin row's status is one of the checked ids; both the confirmation and the
        // kind of delete depend on it.
        boolean hasLinks = dbHelper.hasReferences(linkedTables, linkedColumns, ids);

        AppSettings.confirmDelete(getActivity(), hasLinks, AppSettings.debugLogging,
                new DeleteListener(hasLinks, linkedTables, linkedColumns, ids, mode));
    }

    /**
     * Name field that is valid only with a non-blank value.
     */
    private static class NameField extends FieldBase {
        NameField(String fieldName, int viewId, int labelId, String label, String value) {
            super(fieldName, viewId, labelId, label, value);
        }

        @Override
        public boolean isValid() {
            // Adds a blank check to the base rule, so a value of only spaces fails after trim.
            return super.isValid() && !getValue().trim().isEmpty();
        }
    }

    /**
     * Ends the action mode, if there is one, when the edit form is cancelled.
     */
    private static class FinishModeListener implements DialogResultListener {
        final ActionMode mode;

        FinishModeListener(ActionMode mode) {
            this.mode = mode;
        }

        @Override
        public void onDialogResult(DialogInterface dialog, Bundle args) {
            if (mode != null)
                mode.finish();
        }
    }

    /**
     * Saves the form in the background: a positive id updates, any other value inserts.
     */
    private class SaveListener implements DialogActionListener {
        final FormDialogFragment form;
        final ActionMode mode;

        SaveListener(FormDialogFragment form, ActionMode mode) {
            this.form = form;
            this.mode = mode;
        }

        @Override
        public void onDialogAction(final DialogInterface dialog, Bundle result) {
            // The id comes back from the form as text, and it is "0" for a new row.
            final long rowId = Long.parseLong(form.getValueFor("_id"));
            ContentValues values = new ContentValues();
            values.put("name", form.getValueFor("name"));
            // _id goes into the values only for an update.
            if (rowId > 0)
                values.put("_id", rowId);

            new AsyncTask<ContentValues, Void, Long>() {
                @Override
                protected Long doInBackground(ContentValues... cv) {
                    if (rowId > 0) {
                        dbHelper.update("status", cv[0]);
                        return rowId;
                    }
                    // insert returns the new row id, and refreshList then selects that row.
                    return dbHelper.insert("status", cv[0]);
                }

                @Override
                protected void onPostExecute(Long savedId) {
                    // Runs on the UI thread after the write, so the list reloads before the dialog
                    // closes.
                    refreshList(savedId);
                    dialog.dismiss();
                    if (mode != null)
                        mode.finish();
                }
            }.execute(values);
        }
    }

    /**
     * Deletes the checked statuses in the background; statuses in use are first cleared from the
     * banknotes.
     */
    private class DeleteListener implements DialogActionListener {
        final boolean inUse;
        final String[] tables;
        final String[] columns;
        final Long[] ids;
        final ActionMode mode;

        DeleteListener(boolean inUse, String[] tables, String[] columns, Long[] ids, ActionMode mode) {
            this.inUse = inUse;
            this.tables = tables;
            this.columns = columns;
            this.ids = ids;
            this.mode = mode;
        }

        @Override
        public void onDialogAction(DialogInterface dialog, Bundle result) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Statuses in use go through nullifyAndDelete with the coin.status link; the
                    // others are deleted directly by id.
                    if (inUse)
                        dbHelper.nullifyAndDelete("status", "_id", tables, columns, ids);
                    else
                        dbHelper.deleteIn("status", "_id", ids);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // -1 means there is no row to select after a delete.
                    refreshList(-1);
                    if (mode != null)
                        mode.finish();
                }
            }.execute();
        }
    }
}
