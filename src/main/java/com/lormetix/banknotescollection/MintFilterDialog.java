/*
 * Lists the mints of one country in a dialog backed by a cursor loader. The user can pick a mint,
 * take all rows, clear a filter or add a new mint. onCreateDialog builds the list and the buttons
 * and computes loaderId; onStart then wires the New button and starts the loader, restarting it if
 * its reload flag is set. reloadMints forces a load and sets a reload flag. The country comes from
 * the "country" argument, and showEditDialog depends on it.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogResultListener;
import com.lormetix.common.ItemSelection;

public class MintFilterDialog extends SmallScreenDialog {
    /**
     * Set from the "country" argument in onCreateDialog; a new mint is created under this
     * country's id, name and description.
     */
    CountryItem country;
    /**
     * Starts with no cursor and shows the _id and name columns.
     */
    android.support.v4.widget.CursorAdapter adapter;
    DatabaseManager database;
    /** Gets the picked row, or an empty one from "all rows", as "mint". */
    DialogResultListener listener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback filterListener;
    /** Offers the "New" button, which adds a mint for the dialog's country. */
    boolean canAddNew = true;

    final void showEditDialog() {
        // The editor receives a blank mint tied to this dialog's country, and
        // MintDialogOkListener2 is set as the editor's callback.
        MintItem newItem = new MintItem(0, "", country.id, country.name, country.description);
        EditMintDialogFragment dialog = EditMintDialogFragment.newInstance(newItem);
        dialog.callback = new MintDialogOkListener2(this);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    final void reloadMints() {
        // Reloads the current loader immediately. The flag set below is keyed by the mint table
        // code plus 100, which equals loaderId when getTableCode("mint") matches the table's
        // getCode(). For code 7 that key is 107, and onStart later restarts that loader.
        getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();
        int min = database.getTableCode("mint") + 100;
        reloadFlags.setSelected(min, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The neutral button exists only after the dialog is shown, and only if canAddNew added it
        // in onCreateDialog. Setting its listener here, rather than in the builder, keeps the
        // dialog open when the button is clicked.
        if (canAddNew) {
            ((android.support.v7.app.AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(new AgOpenClickListener(this));
        }
        MintLoaderCallbacks callbacks = new MintLoaderCallbacks(this);
        android.support.v4.app.LoaderManager lm = getActivity().getSupportLoaderManager();
        // initLoader reuses any existing loader for loaderId, so the list is refreshed here only
        // when the flag below forces a restart.
        lm.initLoader(loaderId, null, callbacks);
        reloadFlags.add(new ItemSelection(loaderId));
        // The flag is cleared before restarting, so each reload request causes a single restart.
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            lm.restartLoader(loaderId, null, callbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        database = DatabaseManager.getInstance(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.catalog, null);
        country = getArguments().getParcelable("country");
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_mint);
        builder.setView(layout);
        builder.setNegativeButton(android.R.string.cancel, null);
        // showAllRows takes precedence over filterListener. At most one positive button is added,
        // and none if both are off.
        if (showAllRows) {
            builder.setPositiveButton(R.string.all_rows, new MintDialogOkListener(this));
        } else if (filterListener != null) {
            builder.setPositiveButton(R.string.clear_filter, new CancelFilterListener(this));
        }
        if (canAddNew) {
            builder.setNeutralButton(R.string.menu_new, null);
        }

        DataTable table = database.findTable("mint");
        // Computed here because onStart runs after onCreateDialog and relies on this value.
        loaderId = 100 + table.getCode();
        // create table adapter
        String[] cols = new String[]{"_id", "name"};
        int[] ids = new int[]{R.id.textId, R.id.textName};
        // Cursor columns map to views by position: _id to textId and name to textName.
        adapter = new android.support.v4.widget.SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, cols, ids, 0);
        ListView list = layout.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        // The list keeps no checked state; picks are handled by MintItemClickListener2.
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        list.setTextFilterEnabled(true);
        list.setOnItemClickListener(new MintItemClickListener2(this));
        return builder.create();
    }
}
