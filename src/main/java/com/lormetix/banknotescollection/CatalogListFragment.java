/*
 * Lists rows of the "catalog" table. The options menu has an add action, and the contextual action
 * mode has edit and delete actions. onCreate builds the cursor adapter and sets tableName and
 * loaderId from the table code, which the base class then uses for loading. Adding and editing
 * open a form dialog whose dismiss and save callbacks receive this fragment and the action mode.
 * Deleting first checks whether coin rows still reference the selected ids.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class CatalogListFragment extends CatalogListFragment2 {

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_add:
        // Adding from the options menu has no action mode, so null is passed on to the dialog's
        // dismiss and save callbacks.
        showEditForm(null, true);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Create an empty adapter we will use to display the loaded data.
    String[] from = new String[]{"_id", "name"};
    int[] to = new int[]{R.id.textId, R.id.textName};
    // The adapter starts with no cursor; "from" maps the _id and name columns, in order, onto the
    // textId and textName views.
    adapter = new android.support.v4.widget.SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, from, to, 0);

    tableName = "catalog";
    loaderId = dbHelper.findTable(tableName).getCode();
  }

 @Override
  public boolean setupActionMode(ActionMode mode, Menu menu) {
    if (super.setupActionMode(mode, menu)) {
      // The item ids 102 (edit) and 101 (delete) must match the cases in handleActionItem.
      menu.add(0, 102, 0, R.string.menu_edit)
          .setIcon(R.drawable.ic_edit_white_24dp);
      menu.add(0, 101, 0, R.string.menu_delete)
          .setIcon(R.drawable.ic_delete_white_24dp);

      addActionMenuItem(102);

      return true;
    } else
      return false;
  }

  @Override
  public boolean handleActionItem(ActionMode mode, MenuItem item) {
    switch (item.getItemId()) {
      case 102:
        showEditForm(mode, false);
        return true;
      case 101:
        confirmDelete(mode);
        return true;
    }

    return false;
  }

  void reloadCatalogs(long catalogId) {
    reloadWithSelection(catalogId);
    // Mark catalog and coin data for reload.
    int catalogDeleteFlag = dbHelper.getTableCode("catalog") + 100;
    prefs.setSelected(catalogDeleteFlag, true);
    int coinDeleteFlag = dbHelper.getTableCode("coin");
    prefs.setSelected(coinDeleteFlag, true);
  }

  private void showEditForm(ActionMode mode, boolean add) {
    FormDialogFragment editForm = new FormDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean("is_new", add);

    int customLayout = R.layout.edit_text;
    args.putInt("customView", customLayout);

    long id;
    String name;
    // A new row gets id 0 and an empty name; an edit reads the id and the name column from the
    // single checked row in the adapter.
    if (add) {
      id = 0;
      name = "";
    } else {
      id = getSingleCheckedId();
      Cursor cursor = (Cursor) adapter.getItem(getSingleCheckedPosition());
      name = DatabaseManager.getString(cursor, "name");
    }

    // The _id field carries the row id as text (0 for a new row) next to the validated name field,
    // so the save callback can see which row it is saving.
    editForm.addField(new CatalogTextField(this, "_id", -1, -1, "", Long.toString(id)));
    editForm.addField(new ValidatedTextField(this, "name", R.id.editName, -1,
        getString(R.string.invalid_name, getString(R.string.text_name)),
        name));
    editForm.setArguments(args);

    editForm.dismissListener = new ActionModeDismissListener(this, mode);
    editForm.resultListener = new SaveRowCallback2(this, editForm, mode);

    editForm.show(getActivity().getSupportFragmentManager(), "edit_row");
  }

  private void confirmDelete(ActionMode mode) {
    // hasRefs is handed both to the confirmation and to the delete listener, so both know whether
    // coin rows refer to the selected catalog ids.
    Long[] ids = getCheckedIdsBoxed();
    String[] targets = new String[] { "coin" };
    String[] otherTargets = new String[] { "catalog" };
    boolean hasRefs = dbHelper.hasReferences(targets, otherTargets, ids);
    DeleteSelectionListener deleteListener =
        new DeleteSelectionListener(this, hasRefs, targets, otherTargets, ids, mode);
    AppSettings.confirmDelete(getActivity(), hasRefs, AppSettings.debugLogging, deleteListener);
  }
}
