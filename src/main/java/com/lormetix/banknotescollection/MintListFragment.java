/*
 * Fragment over the mint table. onCreate binds each row's id, name and country name to a two-row
 * layout and resets the table filter. The options menu adds a mint or opens the country picker.
 * The action mode edits the single checked row, deletes the checked rows after a reference check
 * against coins, or changes their country through the group dialog followed by a confirmation.
 * After a save or a filter change, selectRow reloads the list and flags the mint and coin loaders.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lormetix.common.AppUtils;
import com.lormetix.common.MessageDialogFragment;

/**
 * List of the mints (table "mint") of the country chosen as filter (all mints when none is
 * chosen): add, edit, delete, and change the country of the checked mints. A mint needs a country.
 */
public class MintListFragment extends CatalogListFragment2 {

    /**
     * Country of the mint in the edit form; the form's country button changes it.
     */
    long countryId;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adding needs no checked row, so the click opens the form with no action mode.
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // The country filter shows the chosen country's name
        CountryItem country = dataManager.getCountry();
        MenuItem item = menu.add(Menu.NONE, R.id.action_country, 0, R.string.text_coin_country);
        // A country id of 0 or less leaves the item with its generic country label.
        if (country.id > 0)
            item.setTitle(country.name);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                showEditDialog(null, true);
                return true;

            case R.id.action_country:
                showCountryFilter();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The country name comes under its prefixed alias, which keeps it apart from the mint's
        // own "name" column, and it fills the row's second line.
        String[] from = {"_id", "name", CountryTable.withCountryPrefix("name")};
        int[] to = {R.id.textId, R.id.textName, R.id.textDescription};
        // The adapter starts with a null cursor and is filled later.
        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.text_2row_view, null, from, to, 0);

        tableName = "mint";
        // The loader id is the mint table's own code; selectRow flags that code plus 100, together
        // with the coin table code.
        loaderId = dbHelper.findTable(tableName).getCode();

        // The table lists the mints of the country chosen as filter
        dbHelper.findTable(tableName).setFilter(null);
    }

    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {
        // If the base setup declines, no items are added and the mode is refused.
        if (!super.setupActionMode(mode, menu)) {
            return false;
        }

        // Ids 102 (edit), 101 (delete) and 2007 (change country) are the ones handleActionItem
        // switches on, so both places must stay in step.
        menu.add(0, 102, 0, R.string.menu_edit)
                .setIcon(R.drawable.ic_edit_white_24dp);
        menu.add(0, 101, 0, R.string.menu_delete)
                .setIcon(R.drawable.ic_delete_white_24dp);
        menu.add(0, 2007, 0, R.string.change_group_dialog_title)
                .setIcon(R.drawable.ic_group_edit_white_24dp);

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

            case 2007:
                showGroupDialog(mode);
                break;

            default:
                // Any other id is reported as not handled.
                return false;
        }

        return true;
    }

    /**
     * Reloads the list with the given row selected and flags the loaders that show mints.
     */
    void selectRow(long rowID) {
        // reloadData passes -1 here after a filter change.
        reloadWithSelection(rowID);

        // Flags the mint code offset by 100 and the coin table code; coin rows refer to mints, as
        // the delete check shows.
        prefs.setSelected(dbHelper.getTableCode("mint") + 100, true);
        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    /**
     * The country filter changed: the table takes it over and the list reloads.
     */
    void reloadData() {
        // Repeats onCreate's filter reset before selectRow, so the reload follows it.
        dbHelper.findTable(tableName).setFilter(null);
        selectRow(-1);
        // Rebuilds the options menu so the country item shows the newly chosen name.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Asks to set the country, chosen in the group dialog, on the checked mints.
     */
    void showChangeGroupDialog(ActionMode mode, ContentValues values, Long[] ids) {
        // The message carries the count of checked ids as text, for example "3" for three rows.
        String message = getString(R.string.change_rows_qry, String.valueOf(ids.length), getString(R.string.shure_qry));
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(getString(R.string.change_group_dialog_title), message, AppUtils.getThemeResourceId(getActivity(), R.attr.warning_resource_src));
        // The dialog calls SaveSelectionListener back, with the values, the ids and the action
        // mode.
        dialog.listener = new SaveSelectionListener(this, values, ids, mode);
        dialog.show(getActivity().getSupportFragmentManager(), "change_group");
    }

    private void showGroupDialog(ActionMode mode) {
        Long[] ids = getCheckedIdsBoxed();
        GroupEditDialog dialog = new GroupEditDialog();
        Bundle args = new Bundle();
        args.putBoolean("country", true);
        dialog.setArguments(args);
        // The title adds the number of checked rows in parentheses, for example " (4)" for four
        // ids.
        dialog.setDialogTitle(getString(R.string.menu_edit) + " (" + String.valueOf(ids.length) + ")");
        // The values chosen in the group dialog reach BulkUpdateListener, together with the ids
        // and the mode.
        dialog.listener = new BulkUpdateListener(this, mode, ids);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * Picks the country whose mints are listed; "all rows" lists the mints of every country.
     */
    private void showCountryFilter() {
        CountryPickerFragment dialog = new CountryPickerFragment();
        dialog.showAllRows = true;
        // Both the picker's action listener and its result listener are bound to this fragment.
        dialog.actionListener = new CountryAddListener(this);
        dialog.resultListener = new CountryDeleteListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), "get_country_view");
    }

    private void showEditDialog(ActionMode actionMode, boolean isNew) {
        // A new mint keeps id 0 and an empty name.
        long currentID = 0;
        String currentName = "";
        String countryName;

        FormDialogFragment dialog = new FormDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_new", isNew);
        args.putInt("customView", R.layout.edit_mint);

        if (isNew) {
            // A new mint belongs to the country chosen as filter
            CountryItem country = dataManager.getCountry();
            countryId = country.id;
            countryName = country.name;
        } else {
            // The id and the cursor row both come from the single checked row, so they describe
            // the same mint.
            currentID = getSingleCheckedId();
            Cursor cursor = (Cursor) adapter.getItem(getSingleCheckedPosition());
            currentName = DatabaseManager.getString(cursor, "name");
            // The country id is read from "country_id", and its name from the prefixed alias bound
            // in onCreate.
            countryId = DatabaseManager.getLong(cursor, "country_id");
            countryName = DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("name"));
        }
        // An empty country button fails the form's country check
        if (countryId <= 0)
            countryName = "";

        // The _id field passes -1 for both resource ids and holds the row id as text, which is "0"
        // for a new mint.
        dialog.addField(new CoinFieldItem(this,
                "_id", -1, -1, "", Long.toString(currentID)));
        dialog.addField(new RequiredTextField2(this,
                "name", R.id.editName, -1,
                getString(R.string.invalid_name, getString(R.string.text_name)),
                currentName));
        // The country is required like the name, and the button's clicks go to
        // CountryViewClickListener4.
        dialog.addField(new RequiredTextFieldWithListener(this,
                "country", R.id.btnCountry, -1,
                getString(R.string.invalid_name, getString(R.string.text_coin_country)),
                countryName, true, new CountryViewClickListener4(this)));

        dialog.setArguments(args);
        // Cancelling ends the action mode only when one was passed; for an add, actionMode is null
        // and nothing is ended.
        dialog.dismissListener = new MintDismissListener(this, actionMode);
        // MintSaveListener gets the dialog and the mode along with the form's result.
        dialog.resultListener = new MintSaveListener(this, dialog, actionMode);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    private void showDeleteConfirm(ActionMode mode) {
        Long[] ids = getCheckedIdsBoxed();

        // The two arrays pair by index, here as table "coin" with column "mint", checked against
        // the selected ids.
        String[] linkedTables = new String[] { "coin" };
        String[] linkedColumns = new String[] { "mint" };

        boolean hasLinks = dbHelper.hasReferences(linkedTables, linkedColumns, ids);

        SelectionDeleteListener listener = new SelectionDeleteListener(this,
                hasLinks, linkedTables, linkedColumns, ids, mode);

        // The same hasLinks value reaches both the confirmation and SelectionDeleteListener, which
        // also holds the link arrays.
        AppSettings.confirmDelete(getActivity(), hasLinks, AppSettings.debugLogging, listener);
    }
}
