/*
 * Shows the list of places in a dialog, loads them through the loader manager and offers buttons
 * to add a place, clear a filter or pick all rows. onCreateDialog builds the dialog and sets
 * loaderId before onStart. onStart needs that id to start the loader and to check the shared
 * reload flags. A new place goes through PlaceEditDialog to PlaceSelectListener2, which saves it,
 * and reloadPlaces forces the loader to run again.
 */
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

public class PlaceCatalogDialog extends SmallScreenDialog {

    /**
     * This adapter is created with a null cursor, so the list stays empty until a cursor is given
     * to it.
     */
    android.support.v4.widget.CursorAdapter cursorAdapter;
    /**
     * Set in onCreateDialog, so any method that uses it must run after the dialog is created.
     */
    DatabaseManager database;
    /** Gets the picked row as "place". */
    DialogDismissListener selectListener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback clearCallback;
    /** Gets an empty "place" from the "all rows" button. */
    DialogButtonListener buttonListener;
    /** Offers the "New" button, which adds a place. */
    boolean editable = true;

    /**
     * Filter mode offers the "all rows" button.
     */
    void setFilterMode(boolean filterMode) {
        // Must be called before onCreateDialog, which reads this flag to choose the positive
        // button.
        showAllRows = filterMode;
    }

    final void showEditDialog() {
        // An empty PlaceItem opens the edit dialog as a new entry.
        final PlaceItem place = new PlaceItem();
        final PlaceEditDialog fragment = PlaceEditDialog.newInstance(place);
        fragment.resultListener = new PlaceSelectListener2(this);
        fragment.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    final void reloadPlaces() {
        final LoaderManager manager = getActivity().getSupportLoaderManager();
        // forceLoad reruns the existing loader, so that loader must already exist from onStart.
        manager.getLoader(loaderId).forceLoad();
        // Marks the flag for the place table's code plus 100 as needing a reload.
        reloadFlags.setSelected(database.getTableCode("place") + 100, true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The neutral button gets its listener here because getButton returns it only once the
        // dialog is shown. A listener set on the button directly also keeps the dialog open after
        // the click.
        if (editable) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new RefreshClickListener4(this));
        }
        final PlaceLoaderCallbacks loaderCallbacks = new PlaceLoaderCallbacks(this);
        final LoaderManager manager = getActivity().getSupportLoaderManager();
        manager.initLoader(loaderId, null, loaderCallbacks);
        // The loader id is registered in the shared reload flags. If it was already marked for
        // reload, the flag is cleared and the loader restarted so the list is fresh.
        reloadFlags.add(new ItemSelection(loaderId));
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            manager.restartLoader(loaderId, null, loaderCallbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        database = DatabaseManager.getInstance(getActivity());
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.catalog, null);
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        mBuilder.setTitle(R.string.text_coin_place);
        mBuilder.setView(layout);
        mBuilder.setNegativeButton(android.R.string.cancel, null);
        // When both apply, the all-rows button wins over clear.
        if (showAllRows) {
            mBuilder.setPositiveButton(R.string.all_rows, new PlaceDialogClickListener(this));
        } else if (clearCallback != null) {
            mBuilder.setPositiveButton(R.string.clear_filter, new ClearClickListener(this));
        }
        if (editable) {
            // Given a null listener here; the real one is set in onStart.
            mBuilder.setNeutralButton(R.string.menu_new, null);
        }
        // The loader id is the place table's code plus 100.
        loaderId = database.findTable("place").getCode() + 100;
        final String[] from = new String[]{"_id", "name"};
        final int[] to = new int[]{R.id.textId, R.id.textName};
        cursorAdapter = new SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, from, to, 0);
        final ListView listView = (ListView) layout.findViewById(android.R.id.list);
        listView.setAdapter(cursorAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Text filtering lets typed characters narrow the shown rows.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new PlaceItemClickListener(this));
        return mBuilder.create();
    }
}
