/*
 * Shows the munits of one country, taken from the "country" argument, in a list dialog fed by a
 * loader. onCreateDialog builds the buttons from the mode fields, so those fields must be set
 * before the dialog is created; it also fixes the loader id. onStart starts or restarts the loader
 * and wires the New button. New opens an edit dialog whose save listener returns here, and
 * reloadList forces a reload and sets the munit change flag in reloadFlags.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

public class MunitListDialogFragment extends SmallScreenDialog {
  CountryItem country;

  android.support.v4.widget.CursorAdapter adapter;

  DatabaseManager database;

  /** Gets the picked row as "munit". */
  DialogDismissListener resultListener;

  /** Set: the dialog offers "clear", which runs this. */
  ActionCallback activeFilter;

  /** Gets an empty "munit" from the "all rows" button. */
  DialogButtonListener actionListener;

  /** Offers the "New" button, which adds a munit for the dialog's country. */
  boolean allowNew = true;

  @Override
  public void onStart() {
    super.onStart();

    // The neutral button is created with a null listener in onCreateDialog; replacing its click
    // listener here means tapping New does not close this dialog.
    if (allowNew) {
      AlertDialog dialog = (AlertDialog) getDialog();
      Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
      neutralButton.setOnClickListener(new RefreshClickListener2(this));
    }

    MunitLoaderCallbacks loaderListener = new MunitLoaderCallbacks(this);
    LoaderManager loaderManager = getActivity().getSupportLoaderManager();
    loaderManager.initLoader(loaderId, null, loaderListener);

    // Keep track of caller ID for data reloads.
    reloadFlags.add(new ItemSelection(loaderId));

    // Restart if needed to update CursorAdapter.
    if (reloadFlags.isSelected(loaderId)) {
      // The flag is cleared before restarting, so one pending change causes exactly one restart.
      reloadFlags.setSelected(loaderId, false);
      loaderManager.restartLoader(loaderId, null, loaderListener);
    }
  }

  final void showEditDialog() {
    // The new munit gets id 0 and this dialog's country id, name and description, so country must
    // already have been read in onCreateDialog.
    MunitItem munit = new MunitItem(0, "", "", country.id, country.name, country.description);

    MunitEditDialog dialog = MunitEditDialog.newInstance(munit);
    dialog.resultListener = new MunitSaveListener(this);

    dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
  }

  final void reloadList() {
    // This expects the loader that onStart registered under loaderId to exist already.
    getActivity().getSupportLoaderManager().getLoader(loaderId).forceLoad();

    // Mark that data has changed .
    int deleteFlag = database.getTableCode("munit") + 100;
    // For example, a munit table code of 7 sets flag 107.
    reloadFlags.setSelected(deleteFlag, true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);

    database = DatabaseManager.getInstance(getActivity());

    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(R.layout.catalog, null);

    country = getArguments().getParcelable("country");

    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.text_coin_munit);
    builder.setView(view);
    builder.setNegativeButton(android.R.string.cancel, null);
    // At most one positive button is set: "all rows" comes before "clear filter", and when neither
    // mode is on there is no positive button.
    if (showAllRows)
      builder.setPositiveButton(R.string.all_rows, new MunitConfirmListener(this));
    else if (activeFilter != null)
      builder.setPositiveButton(R.string.clear_filter, new FilterClearListener(this));
    if (allowNew)
      builder.setNeutralButton(R.string.menu_new, null);

    // The loader id is the munit table code plus 100; for example, code 7 gives 107.
    loaderId = database.findTable("munit")
        .getCode() + 100;

    String[] columnNames = new String[]{"_id", "name", "description"};
    int[] columnFields = new int[]{R.id.textId, R.id.textName, R.id.textDescription};
    adapter = new android.support.v4.widget.SimpleCursorAdapter(getActivity(), R.layout.text_2row_view, null, columnNames,
        columnFields, 0);

    final ListView listView = (ListView) view.findViewById(android.R.id.list);
    listView.setAdapter(adapter);
    // The list keeps no selection; each tap goes straight to MunitItemClickListener.
    listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
    listView.setTextFilterEnabled(true);
    listView.setOnItemClickListener(new MunitItemClickListener(this));

    return builder.create();
  }
}
