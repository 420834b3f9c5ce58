package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

/**
 * Catalog picker: lists the catalogs through a loader, with optional "all rows", "clear" and
 * "New" buttons.
 */
public class CatalogDialogFragment extends SmallScreenDialog {
    DatabaseManager database;
    android.support.v4.widget.CursorAdapter catalogAdapter;
    /** Gets the picked row as "catalog". */
    DialogDismissListener selectListener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback clearListener;
    /** Gets an empty "catalog" from the "all rows" button. */
    DialogButtonListener resetListener;
    /** Offers the "New" button, which adds a catalog. */
    boolean allowNew = true;

    /**
     * Filter mode offers the "all rows" button.
     */
    void setFilterMode(boolean filterMode) {
        // Read in onCreateDialog, so it must be set before the dialog is shown.
        showAllRows = filterMode;
    }

    /**
     * Opens the editor for a new, empty catalog; CategoryEditor inserts its result.
     */
    final void showEditDialog() {
        CatalogEditDialog dialog = CatalogEditDialog.newInstance(new CatalogItem());
        dialog.resultListener = new CategoryEditor(this);
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * Reloads the list and flags the catalog pickers for reload.
     */
    final void refresh() {
        // Needs the loader that onStart creates; getLoader returns null before that.
        getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();
        // Flags the catalog pickers; a picker checks and clears the flag in onStart.
        reloadFlags.setSelected(database.getTableCode("catalog") + 100, true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The neutral button's handler is set here, so a click does not close the dialog.
        if (allowNew) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new CatalogNewClickListener(this));
        }

        CatalogLoaderCallbacks callbacks = new CatalogLoaderCallbacks(this);
        LoaderManager manager = getActivity().getSupportLoaderManager();
        manager.initLoader(loaderId, null, callbacks);

        reloadFlags.add(new ItemSelection(loaderId));
        // A pending reload flag is cleared before the restart, so it triggers only one reload.
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            manager.restartLoader(loaderId, null, callbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        database = DatabaseManager.getInstance(getActivity());

        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_catalog);
        builder.setView(view);
        builder.setNegativeButton(android.R.string.cancel, null);
        // "All rows" and "clear" share the positive button, so in filter mode "clear" is not
        // offered even when clearListener is set.
        if (showAllRows) {
            builder.setPositiveButton(R.string.all_rows, new CatalogDialogOkListener(this));
        } else if (clearListener != null) {
            builder.setPositiveButton(R.string.clear_filter, new DismissClickListener(this));
        }
        if (allowNew) {
            // Added without a handler; onStart attaches the real one.
            builder.setNeutralButton(R.string.menu_new, null);
        }

        // The picker's loader id is the catalog table's code plus 100.
        loaderId = database.findTable("catalog").getCode() + 100;

        String[] from = new String[] { "_id", "name" };
        int[] to = new int[] { R.id.textId, R.id.textName };
        // Starts with no cursor; the loader callbacks supply the rows.
        catalogAdapter = new SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, from, to, 0);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(catalogAdapter);
        // No checked state; a tap is handled only by CatalogItemClickListener.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Typing narrows the list to matching rows.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new CatalogItemClickListener(this));

        return builder.create();
    }
}
