package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

/**
 * Dialog listing safety rows, loaded asynchronously through a cursor loader keyed by loaderId.
 */
public class SafetyDialogFragment extends BaseDialogFragment {

    android.support.v4.widget.CursorAdapter safetyAdapter;
    /** Gets the picked row, or an empty one from "all rows", as "safety". */
    DialogDismissListener listener;
    /** Set: the dialog offers "clear", which runs this. */
    ActionCallback clearListener;

    @Override
    public void onStart() {
        super.onStart();

        //
        // Asynchronní načtení dat (CursorLoader)
        //
        SafetyLoaderCallbacks loaderCallbacks =
                new SafetyLoaderCallbacks(this);
        // Runs after the dialog is created, so loaderId has already been set in onCreateDialog().
        LoaderManager loaderManager = getActivity().getSupportLoaderManager();

        // Initialising reuses an existing loader with this id, so a rotation does not reload the
        // data.
        loaderManager.initLoader(loaderId, null, loaderCallbacks);

        // znovunačtení, je-li vyžádáno
        reloadFlags.add(new ItemSelection(loaderId));
        // The dirty flag is cleared before restarting so one request triggers exactly one reload.
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);

            // Restart discards the cached cursor and queries again with the same callbacks.
            loaderManager.restartLoader(loaderId, null, loaderCallbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //noinspection InflateParams
        View layout = inflater.inflate(R.layout.catalog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_coin_safety);
        builder.setView(layout);
        builder.setNegativeButton(android.R.string.cancel, null);
        // The positive button is either "all rows" or "clear filter", never both; with neither flag
        // set, only Cancel is shown.
        if (showAllRows)
            builder.setPositiveButton(R.string.all_rows,
                    new SafetyDialogOkListener(this));
        else if (clearListener != null)
            builder.setPositiveButton(R.string.clear_filter,
                new CancelSafetyListener(this));

        // The offset of 100 keeps this loader id apart from ids derived directly from the table
        // limit; for example, a limit of 20 gives id 120.
        loaderId = DatabaseManager.getInstance(getActivity()).findTable("safety").getCode() + 100;

        // vytvoření adapteru
        String[] uiBindFrom = { "_id", "name", "name_long" };
        // Each source column maps positionally to the view id at the same index, so both arrays
        // must stay the same length and order.
        int[] uiBindTo = { R.id.safetyId, R.id.safetyName, R.id.safetyNameLong } ;
        // sloupec _id je povinný (není-li, není možné použít list view (exception))
        safetyAdapter = new SimpleCursorAdapter(getActivity(), R.layout.safety_row_view,
                null, uiBindFrom, uiBindTo, 0);
        ListView list = (ListView)layout.findViewById(android.R.id.list);
        list.setAdapter(safetyAdapter);
        list.setChoiceMode(ListView.CHOICE_MODE_NONE);
        list.setTextFilterEnabled(true);
        list.setOnItemClickListener(new SafetyItemClickListener2(this));

        return builder.create();
    }
}
