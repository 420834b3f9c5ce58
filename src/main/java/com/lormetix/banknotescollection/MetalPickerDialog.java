package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogResultListener;
import com.lormetix.common.ItemSelection;

/**
 * Metal picker dialog. Shows a list of metals from
 * which to select.
 *
 */
public class MetalPickerDialog extends SmallScreenDialog {
    /* A database manager */
    DatabaseManager database;
    /* Adapter for metals */
    android.support.v4.widget.CursorAdapter metalAdapter;
    /* Gets the picked row as "metal" */
    DialogResultListener selectedCallback;
    /* Set: the dialog offers "clear", which runs this */
    ActionCallback cancelledCallback;
    /* Gets an empty "metal" from the "all rows" button */
    DialogResultListener clearListener;
    /* Offers the "New" button, which adds a metal */
    boolean addEnabled = true;

    /********************************************************************************************
     ** Edit metal handling
     */

    /**
     * Prompt the user to add a new metal.
     */
    final void addMetal() {
        // Starts from an empty metal so the save path inserts a new row.
        MetalEditDialog dialog = MetalEditDialog.newInstance(new MetalItem());
        // The listener is responsible for persisting the new metal to the database
        dialog.confirmListener = new MetalSaveListener2(this);
        // Show the edit dialog
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /********************************************************************************************
     ** Reload handling
     */

    /**
     * Reloads the metal list and marks the metal data as changed.
     */
    final void reloadMetals() {
        // Re-load the cursor so it refreshes
        getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();
        // Offset 100 is the same picker loader id that onStart() uses; flagging it makes the next onStart()
        // restart the loader.
        reloadFlags.setSelected(database.getTableCode("metal") + 100, true);
    }

    /********************************************************************************************
     ** Basic class processing
     */

    /**
     * Builds the dialog with the list of metals.
     *
     * @param arguments a bundle object
     * @return A reference to a created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle arguments) {
        // Loader id is offset by 100 from the table's own loader so this picker does not share the
        // list's loader.
        super.onCreateDialog(arguments);
        database = DatabaseManager.getInstance(getActivity());
        // Get the root view to the list.
        LayoutInflater layoutInflator = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =
                layoutInflator.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Give the dialog a title
        builder.setTitle(R.string.text_coin_metal);
        builder.setView(view);
        builder.setNegativeButton(android.R.string.cancel, null);

        // "Show all" takes priority; the clear filter button appears only when not showing all
        // rows.
        if (showAllRows) {
            // Add button to show all entries
            builder.setPositiveButton(R.string.all_rows, new MetalConfirmListener(this));
        } else if (cancelledCallback != null) {
            // Add button to clear filter
            builder.setPositiveButton(R.string.clear_filter, new ConfirmDismissListener(this));
        }
        // The add button's click listener is attached in onStart() so that pressing it does not dismiss
        // the dialog.
        if (addEnabled) {
            // The click listener of this button is set in onStart()
            builder.setNeutralButton(R.string.menu_new, null);
        }

        loaderId = database.findTable("metal").getCode() + 100;

        // For the cursor adapter, specify which columns go into which views
        String[] fromColumns = {"_id", "name", "short_name"};
        // Must stay parallel to fromColumns.
        int[] toViews = {R.id.metalId, R.id.metalName, R.id.metalShortName};

        // Create an empty adapter we will use to display the loaded data.
        // We pass null for the cursor
        metalAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.metal_row_view, null, fromColumns, toViews, 0);

        ListView listView = (ListView)view.findViewById(android.R.id.list);
        listView.setAdapter(metalAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Lets typed text filter the list.
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new MetalPickedListener(this));
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's buttons exist only once it is shown, so they are looked up here and not in
        // onCreateDialog().
        if (addEnabled) {
            // Listener for the button is set here, rather than when it is created,
            // so that the dialog doesn't dismiss automatically
            AlertDialog dialog = (AlertDialog)getDialog();
            Button button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            button.setOnClickListener(new ReloadOnClickListener(this));
        }

        MetalLoaderCallbacks callbacks = new MetalLoaderCallbacks(this);
        LoaderManager manager = getActivity().getSupportLoaderManager();
        // Starts the loader, or reconnects to it if it already exists.
        manager.initLoader(loaderId, null, callbacks);

        reloadFlags.add(new ItemSelection(loaderId));
        // Restart the loader if the metal data was marked as changed
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            manager.restartLoader(loaderId, null, callbacks);
        }
    }
}
